/*
 * Thumbnail for a special product entry. Callers fill the model with FilterMetaData, display
 * options and the outline flag, then call notifyChange, which copies the metadata text into the
 * four labels, loads the first special info's value as an image URL through ImageLoader, and
 * reruns the base positioning pass. The layout source is the parent metadata's
 * filterUICreationInfo, and the cell state is always enDefault. Drawing clips to a rounded
 * rectangle that onSizeChanged keeps fitted to the padded bounds, and clicks reach the delegate
 * only while metadata is present.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.obrirex.juicer.filtering.model.FilterInfoForUICreation;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

public class SpecialProductThumbnailComp extends ProductThumbnailComp
{
	public static interface SpecialProductThumbnailCompDelegate
	{
		public abstract void specialProductThumbnailCompClicked(SpecialProductThumbnailComp thumbnailComp);
	}

	public static class SpecialProductThumbnailCompModel extends ProductThumbnailCompModel
	{
		/**
		 * Read at construction and on each notifyChange to switch the gradient borders, so a
		 * change shows on the next notifyChange.
		 */
		public boolean shouldDrawOutline;
		/**
		 * Eight dp in pixels, shared by the border corners and the clip path in onDraw.
		 */
		public final int cornerRadiusInPX = RUIHelperFunctions.dpToPx(8);
		public FilterMetaData filterMetaData;
	}

	public final SpecialProductThumbnailCompModel thumbnailCompModel = new SpecialProductThumbnailCompModel();
	/**
	 * May be null, in which case clicks are ignored.
	 */
	public SpecialProductThumbnailCompDelegate delegate;

	/**
	 * Reused on every draw instead of allocating a new path and rectangle each frame.
	 */
	private final Path mPath = new Path();
	private final RectF mFrame = new RectF();

	// --------------------Constructors-----------------------

	public SpecialProductThumbnailComp(Context context)
	{
		super(context, ProductThumbnailCompType.eSpecial);
		_initializeSpecialProductThumbnailComp();
	}

	// -----------------------Overrides--------------------------

	@Override
	public void notifyChange()
	{
		// The download icon is hidden on every refresh, although the positioning pass still sets
		// its params.
		mCloudView.setVisibility(View.GONE);

		FilterMetaData filterMetaData = thumbnailCompModel.filterMetaData;

		// Without metadata the pending load is cancelled before clearing, so an earlier request
		// does not land in the emptied view; the base pass then gets a null layout source and,
		// once measured, only hides the labels.
		if (null == filterMetaData)
		{
			// Clear everything and return
			ImageLoader.getInstance().cancelDisplayTask(getThumbnailImageView());
			getThumbnailImageView().setImageDrawable(null);
			mSuperTitleView.setText(null);
			mTitleView.setText(null);
			mSubTitleView.setText(null);
			mSubTitle2View.setText(null);

			super.notifyChange();
			return;
		}

		mSuperTitleView.setText(filterMetaData.superTitle);
		mTitleView.setText(filterMetaData.name);
		mSubTitleView.setText(filterMetaData.subtitle1);
		mSubTitle2View.setText(filterMetaData.subtitle2);

		// Set the drawables on thumbnail view to have rounded corners and borders if applicable
		shouldShowBorders(thumbnailCompModel.shouldDrawOutline, thumbnailCompModel.cornerRadiusInPX);

		ArrayList<FilterMetaData.SpecialInfo> specialInfoListArray = filterMetaData.specialInfoArray;

		// Only the first special info is used, and its value is the image URL; a missing or empty
		// list clears the image instead.
		if ((null != specialInfoListArray) && (0 != specialInfoListArray.size()))
		{
			FilterMetaData.SpecialInfo specialInfo = specialInfoListArray.get(0);

			// A null first entry clears the image the same way as an empty list before
			// positioning.
			if (null == specialInfo)
			{
				ImageLoader.getInstance().cancelDisplayTask(getThumbnailImageView());
				getThumbnailImageView().setImageDrawable(null);
				super.notifyChange();
				return;
			}
			String imageUrl = specialInfo.value;
			ImageLoader.getInstance().displayImage(imageUrl, getThumbnailImageView(), thumbnailCompModel.imageDisplayOptions);
		}
		else
		{
			ImageLoader.getInstance().cancelDisplayTask(getThumbnailImageView());
			getThumbnailImageView().setImageDrawable(null);
		}

		super.notifyChange();
		return;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Inset by the padding so the clip matches the content area; onDraw rebuilds the path from
		// this frame on every draw.
		mFrame.left = getPaddingLeft();
		mFrame.top = getPaddingTop();
		mFrame.right = getWidth() - getPaddingRight();
		mFrame.bottom = getHeight() - getPaddingBottom();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		final int r = thumbnailCompModel.cornerRadiusInPX;
		mPath.reset();
		mPath.addRoundRect(mFrame, r, r, Path.Direction.CW);

		// Below that flag no clip is applied, so the corners drawn here stay square.
		if (GenericDefaults.IS_JELLY_BEAN_AND_ABOVE)
			canvas.clipPath(mPath);

		super.onDraw(canvas);
	}

	@Override
	protected FilterInfoForUICreation getFilterInfoForUICreation()
	{
		// Layout info comes from the parent entry's metadata, not this entry's; with no metadata
		// or no parent reference it is null and the base pass skips positioning.
		FilterInfoForUICreation filterUICreationInfo = null;
		if (thumbnailCompModel.filterMetaData != null && thumbnailCompModel.filterMetaData.parentFilterMetaData != null)
		{
			FilterMetaData parentFilterMetaData = thumbnailCompModel.filterMetaData.parentFilterMetaData.get();
			filterUICreationInfo = parentFilterMetaData.filterUICreationInfo;
		}
		return filterUICreationInfo;
	}

	@Override
	protected ThumbNailCellCompData.ThumbnailCellCompState getThumbnailCellCompState()
	{
		// Special thumbnails have a single layout state, so the state-table lookup always uses
		// enDefault.
		return ThumbNailCellCompData.ThumbnailCellCompState.enDefault;
	}

	// ------------------Private methods-------------------

	private void _initializeSpecialProductThumbnailComp()
	{
		// A background drawable, even a transparent one, makes the ViewGroup run onDraw, where the
		// rounded clip is applied.
		setBackgroundColor(Color.TRANSPARENT);

		shouldShowBorders(thumbnailCompModel.shouldDrawOutline, thumbnailCompModel.cornerRadiusInPX);

		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both the metadata and the delegate must be set for a click to be forwarded.
				FilterMetaData filterMetaData = thumbnailCompModel.filterMetaData;

				if (null != filterMetaData)
				{
					if (null != delegate)
						delegate.specialProductThumbnailCompClicked(SpecialProductThumbnailComp.this);
				}
			}
		});
	}

	/**
	 * This does nothing with lightweight views, which have no gradient view.
	 */
	private void shouldShowBorders(boolean show, int cornerRadiusInPx)
	{
		if (!mLoadLightWeightViews)
		{
			// The same radius drives the onDraw clip, so the border corners and the clipped
			// corners match.
			mThumbnailGradientView.setBorderCornerRadiusInPX(cornerRadiusInPx);
			mThumbnailGradientView.setShouldDrawBorders(show);
		}
	}
}
