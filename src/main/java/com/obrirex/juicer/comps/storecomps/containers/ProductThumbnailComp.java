/*
 * Builds a thumbnail cell as a RelativeLayout holding an image view, four single-line text labels
 * and a download icon, then places them from templates whose coordinates and sizes are fractions
 * of the measured size. onMeasure records the width and height and runs the positioning pass. That
 * pass hides the four labels, looks up the states table for the subclass's template type and the
 * entry for the subclass's cell state, then sets margins and sizes on each child's
 * RelativeLayout.LayoutParams. Subclasses supply the layout source and the state through the two
 * abstract getters, and can rerun the pass with notifyChange.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.filtering.model.FilterInfoForUICreation;
import com.obrirex.juicer.filtering.model.ThumbnailCellCompLayoutInfo;
import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageView;

public abstract class ProductThumbnailComp extends RelativeLayout
{
	/**
	 * Kind of thumbnail, fixed at construction; eSpecial makes positionOfLabel honour the layout
	 * source's shouldShowText flag.
	 */
	public enum ProductThumbnailCompType
	{
		eStandard(0), eSpecial(1), eInvalid(2);
		private final int value;

		ProductThumbnailCompType(int i)
		{
			value = i;
		}

		public int getValue()
		{
			return value;
		}

		/**
		 * Maps 0, 1 and 2 to the constants and any other integer to null; being an instance
		 * method, it needs an existing constant to be called on.
		 */
		public ProductThumbnailCompType fromInt(int x)
		{
			switch (x)
			{
				case 0:
					return eStandard;
				case 1:
					return eSpecial;
				case 2:
					return eInvalid;
			}
			return null;
		}
	}

	public static abstract class ProductThumbnailCompModel
	{
		/**
		 * SpecialProductThumbnailComp passes these options to ImageLoader.displayImage when
		 * loading the thumbnail.
		 */
		public DisplayImageOptions imageDisplayOptions;
	}

	// -----------------------View UI elements-------------------

	protected ThumbnailGradientView mThumbnailGradientView;
	protected RUIImageView mThumbnailImageView;
	protected JuicerTextView mSuperTitleView;
	protected JuicerTextView mTitleView;
	protected JuicerTextView mSubTitleView;
	protected JuicerTextView mSubTitle2View;
	protected RUIImageView mCloudView;

	protected final boolean SHOW_BACKGROUND_COLOR = false;

	/**
	 * Size from the last onMeasure; both stay 0 until the first measure pass, and the positioning
	 * pass does nothing while either is 0 or less.
	 */
	protected int _width = 0;
	protected int _height = 0;

	/**
	 * Read by _initializeProductThumbnailComp inside the constructor, where it still holds its
	 * initial false, so the gradient view is the image view created; the two view getters read it
	 * again and must reach that same view.
	 */
	protected boolean mLoadLightWeightViews = false;

	private ProductThumbnailCompType mThumbnailCompType = ProductThumbnailCompType.eInvalid;

	public ProductThumbnailCompType getProductThumbnailCompType()
	{
		return mThumbnailCompType;
	}

	/**
	 * Written by positionOfCloud into both vertical alignment rules before the placement switch
	 * adds new ones.
	 */
	private static int NO_SIBLING_REFERENCE = -1;

	public ProductThumbnailComp(Context context, ProductThumbnailCompType thumbnailCompType)
	{
		super(context);
		// The type is stored before the children are built, and the children exist by the time a
		// subclass constructor body runs.
		mThumbnailCompType = thumbnailCompType;
		_initializeProductThumbnailComp();
	}

	public void notifyChange()
	{
		// Uses the size from the last measure, so before the first onMeasure this returns without
		// changing anything.
		_positionForCustomLayout();
	}

	/**
	 * Records the measured size and positions the child views before measuring them.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		_width = MeasureSpec.getSize(widthMeasureSpec);
		_height = MeasureSpec.getSize(heightMeasureSpec);
		// Runs before super.onMeasure so RelativeLayout measures the children with the margins and
		// sizes just written.
		_positionForCustomLayout();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Cancels any pending image load task for the thumbnail.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		ImageLoader.getInstance().cancelDisplayTask(getThumbnailImageView());
	}

	protected void _positionForCustomLayout()
	{
		// A zero size, as on an unmeasured view or an UNSPECIFIED measure spec, leaves every child
		// as it was.
		if (_width <= 0 || _height <= 0)
		{
			return;
		}
		else
		{
			// All four labels start hidden; only a template with visible set turns one back on, so
			// a label with no template stays gone.
			mSuperTitleView.setVisibility(View.GONE);
			mTitleView.setVisibility(View.GONE);
			mSubTitleView.setVisibility(View.GONE);
			mSubTitle2View.setVisibility(View.GONE);

			FilterInfoForUICreation filterInfoForUICreation = getFilterInfoForUICreation();

			if (filterInfoForUICreation == null)
			{
				// With no layout source the labels stay hidden and the image keeps its previous
				// params.
				return;
			}

			// With no states table for the template type, or no entry for the current state, the
			// image falls back to full width at the original aspect ratio and every label stays
			// hidden.
			ThumbnailCellCompLayoutInfo.ThumbnailCellCompStatesInfo statesInfo = ThumbnailCellCompLayoutInfo.ThumbnailCellCompLayoutInfoProvider.getInstance().getThumbnailCellCompStatesDataOfType(filterInfoForUICreation.templateType);
			if (statesInfo == null)
			{
				positionOfImage(getThumbnailView());
				return;
			}

			ThumbNailCellCompData.ThumbnailCellCompState state = getThumbnailCellCompState();
			ThumbnailCellCompLayoutInfo.ThumbnailCellCompStateInfo stateInfo = statesInfo.getThumbnailCellCompStateInfoOfType(state);
			if (stateInfo == null)
			{
				positionOfImage(getThumbnailView());
				return;
			}

			// Labels are placed before the cloud because the cloud's alignment rules refer to the
			// labels by id.
			positionOfLabel(mSuperTitleView, stateInfo.superTitleTemplate);
			positionOfLabel(mTitleView, stateInfo.titleTemplate);
			positionOfLabel(mSubTitleView, stateInfo.subTitleTemplate);
			positionOfLabel(mSubTitle2View, stateInfo.subTitle2Template);

			// Scale modes other than these two keep the image view's current scale type.
			switch (stateInfo.scaleMode)
			{

				case enScaleToFit:
					getThumbnailImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
					break;
				case enFill:
					getThumbnailImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
					break;

				default:
					break;
			}

			positionOfImage(getThumbnailView(), stateInfo.imageTemplate);
			positionOfCloud(mCloudView, stateInfo.downloadLayoutInfo);
		}
	}

	protected RUIImageView getThumbnailImageView()
	{
		// The gradient view wraps its own image view: the loader draws into that inner view, while
		// getThumbnailView returns the outer view, which is the one that gets positioned.
		return mLoadLightWeightViews ? mThumbnailImageView : mThumbnailGradientView.getImageView();
	}

	protected View getThumbnailView()
	{
		return mLoadLightWeightViews ? mThumbnailImageView : mThumbnailGradientView;
	}

	protected abstract FilterInfoForUICreation getFilterInfoForUICreation();

	/**
	 * Places one label from a template whose start point and width are fractions of the thumbnail.
	 * Example: a 300x200 thumbnail, startCordinateX 0.5 and maxWidthFactor 0.8 give width 240 and
	 * x 150; enCenter subtracts 120, so x is 30 and the label is centred on the point, while
	 * enRight would give 30 as well only at half width, here 150 minus 240, which is -90.
	 */
	protected void positionOfLabel(JuicerTextView label, ThumbnailCellCompLayoutInfo.TextTemplate template)
	{
		if (null == template)
			return;

		// A template with visible false does not hide the label here; it keeps the GONE set
		// earlier in the positioning pass.
		if (template.visible)
		{
			label.setVisibility(View.VISIBLE);
		}

		// For special thumbnails shouldShowText overrides the template's visibility, but the label
		// is still sized and placed below.
		if (mThumbnailCompType == ProductThumbnailCompType.eSpecial)
		{
			FilterInfoForUICreation uiCreationInfo = getFilterInfoForUICreation();
			if (uiCreationInfo != null && !uiCreationInfo.shouldShowText)
			{
				label.setVisibility(View.GONE);
			}
		}

		int widthOfThumb = _width;
		int heightOfThumb = _height;

		Point positionOflabel = new Point();

		positionOflabel.x = (int) (widthOfThumb * template.startCordinateX);
		positionOflabel.y = (int) (heightOfThumb * template.startCordinateY);

		int widthOfLabel = (int) (template.maxWidthFactor * widthOfThumb);

		switch (template.textJustification)
		{
			case enLeft:
				label.setGravity(Gravity.LEFT);
				break;
			case enCenter:
				positionOflabel.x -= widthOfLabel * 0.5f;
				label.setGravity(Gravity.CENTER);
				break;
			case enRight:
				positionOflabel.x -= widthOfLabel;
				label.setGravity(Gravity.RIGHT);
				break;
			default:
				break;
		}

		// The font size is a fraction of the thumbnail height in pixels, converted to dp because
		// setTextSize is given dip units; for example, 200 px with fontFactor 0.1 is 20 px before
		// conversion.
		float fontSizeInDP = RUIHelperFunctions.pxToDp(heightOfThumb * template.fontFactor);

		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeInDP);

		// The line height is converted to dp before the comparison, and when it is over the limit
		// the text size is set to maxHeight itself.
		if (RUIHelperFunctions.pxToDp(label.getLineHeight()) > template.maxHeight)
		{
			// Cap the text size at the template's maximum height
			label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, template.maxHeight);
		}

		// Height is line height of text with the specified font
		int heightOfLabel = label.getLineHeight();

		// The cast relies on each label having been added with RelativeLayout params in
		// _initializeProductThumbnailComp; the fields are then changed in place on that object.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label.getLayoutParams();

		layoutParams.leftMargin = positionOflabel.x;
		layoutParams.topMargin = positionOflabel.y;
		layoutParams.width = widthOfLabel;
		layoutParams.height = heightOfLabel;

		label.setHorizontalFadingEdgeEnabled(true);
	}

	/**
	 * Gives the image frame for this thumbnail cell comp by the image template
	 * 
	 * @param thumbnailView
	 * @param template
	 */
	protected void positionOfImage(View thumbnailView, ThumbnailCellCompLayoutInfo.ImageTemplate template)
	{
		// Within this class it is reached only after _positionForCustomLayout has checked the
		// layout source for null, which the getter calls below depend on.
		if (null == template)
			return;

		int widthOfThumb = _width;
		int heightOfThumb = _height;

		int originX = (int) (template.startCordinateX * widthOfThumb);
		int originY = (int) (template.startCordinateY * heightOfThumb);

		int width = widthOfThumb;
		int height = heightOfThumb;

		// Fall back to a fixed aspect ratio when the original height or width is unknown
		FilterInfoForUICreation filterInfoForUICreation = getFilterInfoForUICreation();
		if (filterInfoForUICreation.get_originalHeight() == 0 || filterInfoForUICreation.get_originalWidth() == 0)
		{
			// For example, a 310 px wide thumbnail gets height 174, since 310 / 1.7741935 is about
			// 174.7 and the cast truncates it.
			height = (int) (widthOfThumb / 1.7741935f);
		}
		else
		{
			// Integer arithmetic multiplies before dividing, so with width 300 and an original of
			// 1920x1080 the height is 324000 / 1920 = 168, with 168.75 truncated.
			height = widthOfThumb * filterInfoForUICreation.get_originalHeight() / filterInfoForUICreation.get_originalWidth();
		}

		// Both sides scale by widthFactor, which keeps the aspect ratio; the thumbnail height
		// plays no part in the image height.
		width = (int) (width * template.widthFactor);
		height = (int) (height * template.widthFactor);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailView.getLayoutParams();

		layoutParams.leftMargin = originX;
		layoutParams.topMargin = originY;
		layoutParams.width = width;
		layoutParams.height = height;
	}

	/**
	 * Gives the image frame for this thumbnail cell comp when no layout info is specified
	 * 
	 * @param thumbnailView
	 */
	protected void positionOfImage(View thumbnailView)
	{
		int widthOfThumb = _width;
		int heightOfThumb = _height;

		int originX = 0;
		int originY = 0;

		int width = widthOfThumb;
		int height = heightOfThumb;

		// Compute height appropriately if we have the height and width of the original trailer
		FilterInfoForUICreation filterUICreationInfo = getFilterInfoForUICreation();
		// Unlike the templated version, an unknown original size leaves the height equal to the
		// thumbnail height, and a known one rounds up: width 300 with 1920x1080 gives ceil(168.75)
		// = 169.
		if ((filterUICreationInfo.get_originalWidth() > 0) && (filterUICreationInfo.get_originalHeight() > 0))
		{
			height = (int) Math.ceil((double) filterUICreationInfo.get_originalHeight() * widthOfThumb / filterUICreationInfo.get_originalWidth());
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailView.getLayoutParams();

		layoutParams.leftMargin = originX;
		layoutParams.topMargin = originY;
		layoutParams.width = width;
		layoutParams.height = height;
	}

	// Must be overriden by thumbailComp.
	protected abstract ThumbNailCellCompData.ThumbnailCellCompState getThumbnailCellCompState();

	/**
	 * Children are added image first and cloud last, so the labels and the cloud draw over the
	 * image. Each child gets a new params object because positioning later edits each view's
	 * params in place, and a shared object would make the views move together. The ids let the
	 * cloud's alignment rules name the labels.
	 */
	private void _initializeProductThumbnailComp()
	{
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		if (!mLoadLightWeightViews)
		{
			mThumbnailGradientView = new ThumbnailGradientView(getContext());
			mThumbnailGradientView.setId(R.id.store_thumbnail_view);
			mThumbnailGradientView.drawBorderAndCorner = true;

			addView(mThumbnailGradientView, layoutParams);
		}
		else
		{
			mThumbnailImageView = new RUIImageView(getContext());
			mThumbnailImageView.setId(R.id.store_thumbnail_image_view);

			addView(mThumbnailImageView, layoutParams);
		}

		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mSuperTitleView = new JuicerTextView(getContext());
		mSuperTitleView.setId(R.id.store_super_title);

		mSuperTitleView.setSingleLine(true);
		mSuperTitleView.setIncludeFontPadding(false);
		addView(mSuperTitleView, layoutParams);

		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mTitleView = new JuicerTextView(getContext());
		mTitleView.setId(R.id.store_title);

		mTitleView.setSingleLine(true);
		mTitleView.setIncludeFontPadding(false);
		mTitleView.setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultWhite);
		addView(mTitleView, layoutParams);

		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mSubTitleView = new JuicerTextView(getContext());
		mSubTitleView.setId(R.id.store_subtitle);

		mSubTitleView.setSingleLine(true);
		mSubTitleView.setIncludeFontPadding(false);
		addView(mSubTitleView, layoutParams);

		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mSubTitle2View = new JuicerTextView(getContext());
		mSubTitle2View.setId(R.id.store_subtitle2);
		mSubTitle2View.setSingleLine(true);

		mSubTitle2View.setIncludeFontPadding(false);
		addView(mSubTitle2View, layoutParams);

		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mCloudView = new RUIImageView(getContext());
		mCloudView.setId(R.id.store_cloudview);
		addView(mCloudView, layoutParams);
	}

	/**
	 * The horizontal offset is a fraction of the width, and the vertical position comes either
	 * from a fractional top margin or from alignment rules against one label's id.
	 */
	private void positionOfCloud(RUIImageView cloud, ThumbnailCellCompLayoutInfo.DownloadLayoutInfo template)
	{
		if (null == template)
			return;

		int widthOfThumb = _width;
		int heightOfThumb = _height;

		// The normal icon is set first and replaced only on tablets whose template asks for the
		// large download image; the useLargeLedImage branch keeps the normal icon.
		cloud.setImageResource(R.drawable.cloud_icon_normal);

		// Set the image
		if (template.useLargeDownloadImage && GenericDefaults.IS_TABLET)
		{
			cloud.setImageResource(R.drawable.cloud_large);
		}
		else if (template.useLargeLedImage)
		{
		}

		RelativeLayout.LayoutParams cloudParams = (RelativeLayout.LayoutParams) cloud.getLayoutParams();

		// Set the horizontal offset
		cloudParams.leftMargin = (int) (widthOfThumb * template.cloudStartCordinateX);

		// Reset vertical alignment rules
		cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, NO_SIBLING_REFERENCE);
		cloudParams.addRule(RelativeLayout.ALIGN_TOP, NO_SIBLING_REFERENCE);

		// Set the align with sibling
		switch (template.cloudPlacement)
		{
			// The default and both bottom-to-image placements use the fractional top margin; the
			// label cases leave topMargin unchanged and align to that label instead.
			case enDefaultPlacement:
				cloudParams.topMargin = (int) (heightOfThumb * template.cloudStartCordinateY);
				break;
			case enBottomToImage:
			case enBottomToTotalComp:
				cloudParams.topMargin = (int) (heightOfThumb * template.cloudStartCordinateY);
				break;
			case enBottomToTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mTitleView.getId());
				break;
			case enBottomToSuperTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mSuperTitleView.getId());
				break;
			case enBottomToSubTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mSubTitleView.getId());
				break;
			case enBottomToSubTitle2:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mSubTitle2View.getId());
				break;
			// Aligning both the top and the bottom to one label fits the icon between that label's
			// top and bottom edges.
			case enCenterToTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mTitleView.getId());
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mTitleView.getId());
				break;
			case enCenterToSuperTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mSuperTitleView.getId());
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mSuperTitleView.getId());
				break;
			case enCenterToSubTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mSubTitleView.getId());
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mSubTitleView.getId());
				break;
			case enCenterToSubTitle2:
				cloudParams.addRule(RelativeLayout.ALIGN_BOTTOM, mSubTitle2View.getId());
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mSubTitle2View.getId());
				break;
			case enTopToTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mTitleView.getId());
				break;
			case enTopToSuperTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mSuperTitleView.getId());
				break;
			case enTopToSubTitle:
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mSubTitleView.getId());
				break;
			case enTopToSubTitle2:
				cloudParams.addRule(RelativeLayout.ALIGN_TOP, mSubTitle2View.getId());
				break;
			default:
				break;
		}

	}
}
