/*
 * Shows a horizontally paged "what's new" strip in which each page holds a grid of images, or a
 * single image in lightweight mode. CMWhatsNewViewInfo carries the image data plus rows, columns
 * and spacing, and derives the header, cell and container sizes from them. onFinishInflate looks
 * up the child views and wires the recycler, adapter and decorator, so clear and refresh depend on
 * it having run first. setWhatsNewViewInfo clears the old pages, then refresh recomputes sizes,
 * sets the recycler height and paging data, and rebinds. Clicks from collage tiles or single image
 * views return through the delegate methods and are forwarded to CMWhatsNewRCViewDelegate.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.ImageInfo;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerImageHolderCollageView;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIGridLayoutManager;
import com.ralrarex.views.RUIRecyclerView;
import com.ralrarex.views.RUIRecyclerView.RUIItemDecoration;
import com.ralrarex.views.RUIRecyclerView.RUIRecyclerViewPagingMetaData;

import java.io.File;
import java.util.ArrayList;

import org.taptwo.android.widget.CircleFlowIndicator;

/**
 * Implements the collage, recycler-position and image-view callbacks so that page changes drive
 * the flow indicator and clicks from either child kind reach one outward delegate.
 */
public class CMWhatsNewRCView extends RelativeLayout implements
		JuicerImageHolderCollageView.JuicerImageHolderCollageViewDelegate,
		RUIRecyclerView.RUIRecyclerViewPositionDelegate,
		CMImageView.CMIMageViewDelegate {

	// //////////////////////
	// Delegate
	// //////////////////////
	public interface CMWhatsNewRCViewDelegate {
		/**
		 * Called from both click callbacks with the ImageInfo that was tapped.
		 */
		public void cmWhatsNewRCViewClickOnLink(CMWhatsNewRCView whatsnewView,
				CommunityModel.ImageInfo imageInfo);
	}

	/**
	 * Caller-filled model plus derived sizes; refresh computes headerImageSize, then imageSize,
	 * then containerSize, because cell width comes from getProperWidth, which reads
	 * headerImageSize, and the container is built from imageSize.
	 */
	public static class CMWhatsNewViewInfo {
		// //////
		// Static default sizes
		// //////
		private static final Point HEADER_DEFAULT_SIZE = new Point(1014, 292);
		/**
		 * Fallback source sizes, used only when an image has no parsed size and no cached file.
		 */
		private static final Point IMAGE_DEFAULT_SIZE = new Point(500, 500);

		// //////
		// Core Data
		// ////
		public CommunityModel.ImageInfo headerImageInfo;
		/**
		 * Consumed by the adapter in pages of row * column entries.
		 */
		public ArrayList<CommunityModel.ImageInfo> imageInfos;

		// /////
		// Grid Calculations
		// /////
		private int parentWidth;
		public int verticalSpacing;
		public int horizontalSpacing;
		/**
		 * The adapter reports zero pages unless both column and row are above zero.
		 */
		public int column;
		public int row;

		public int totalItems;
		public int totalScreens;

		// ////
		// Sizes
		// /////
		public Point headerImageSize;
		public Point containerSize;
		public Point imageSize;

		// /////
		// Density Ratio
		// /////
		public float headerImageDensityRatio = 1.0f;

		// /////
		// Raw Values
		// /////
		private Point rawHeaderImageSize;
		/**
		 * Filled on the first calculation, even when it comes out 0x0, and reused by every later
		 * refresh, so source sizes are read only once per info object.
		 */
		private Point rawIndividualImageSize;

		// /////
		// Refresh Cycle Values
		// /////
		private int orientation = -1;
		/**
		 * Starts at -1 so the first refresh sees an orientation change whenever the reported
		 * orientation differs from -1.
		 */
		private int whatsNewWidth = 0;

		// ////
		// Paging
		// ///
		RUIRecyclerView.RUIRecyclerViewPagingMetaData pagingMetaData;

		// ////
		// Display
		// ////
		boolean loadLightWeightViews = false;
		/**
		 * When positive, replaces parentWidth as the width the header is fitted into.
		 */
		int headerContainerWidth = 0;
		/**
		 * Stays FIT_XY unless a grid cell falls back to the default image size in a layout with
		 * more than one row or column.
		 */
		private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

		@Override
		public String toString() {
			// Empty until the header size is known; the other sizes are printed alongside it
			// because refresh sets all three together.
			String string = "";
			if (headerImageSize != null) {
				string = "ImageSize " + imageSize.toString()
						+ " HeaderImageSize " + headerImageSize.toString()
						+ " containerSize " + containerSize.toString()
						+ " Parent Width " + parentWidth + " orientation "
						+ orientation + " whatsNewWidth " + whatsNewWidth;
			}

			return string;
		}

		/**
		 * Recalculates when the orientation differs from the last one seen, when asked to, or when
		 * a derived size is missing or 0x0; otherwise the cached sizes stand.
		 */
		public void refresh(boolean recalculate) {
			// Refresh on orientation changes, on request or when sizes are missing
			boolean refresh = false;
			int currentOrientation = RUIHelperFunctions
					.getCurrentOrientation(MyApplication.getAppContext());
			if (currentOrientation != orientation || recalculate
					|| headerImageSize == null
					|| headerImageSize.equals(0, 0)
					|| imageSize.equals(0, 0)) {
				refresh = true;
			}

			if (refresh) {
				orientation = currentOrientation;

				// The order matters: each step reads the result of the one before it.
				calculateHeaderImageSize(this);
				calculateIndividualImageSize(this);
				calculateContainerSize(this);
			}
		}

		public void setParentWidth(int parentWidth) {
			// Recalculates only on an actual change, forcing it with recalculate so that the
			// orientation test does not suppress it.
			if (parentWidth != this.parentWidth) {
				this.parentWidth = parentWidth;
				refresh(true);
			}
		}

		public int getParentWidth() {
			return this.parentWidth;
		}

		/**
		 * Uses the header width unless whatsNewWidth exceeds 40dp; headerImageSize must already be
		 * set.
		 */
		public int getProperWidth() {
			int properWidth = headerImageSize.x;
			if (whatsNewWidth > RUIHelperFunctions.dpToPx(40)) {
				properWidth = whatsNewWidth;
			}
			return properWidth;
		}

		/**
		 * Cell width is (width - (column - 1) * horizontalSpacing) / column, and height keeps the
		 * first image's aspect ratio. The source size is taken from parsed metadata, then the
		 * cached file, then the 500x500 default. With no images the raw size stays 0x0, and the
		 * height becomes 0 * 0 / 0.0f, which is NaN and casts to 0.
		 */
		private void calculateIndividualImageSize(
				final CMWhatsNewViewInfo viewInfo) {
			int headerWidth = getProperWidth();
			Point sizeOfComponent = new Point();
			if (viewInfo.rawIndividualImageSize == null) {
				if (viewInfo.imageInfos != null
						&& viewInfo.imageInfos.size() > 0) {

					ImageInfo imageInfo = imageInfos.get(0);
					sizeOfComponent = new Point(imageInfo.imageUrlParsedSize.x,
							imageInfo.imageUrlParsedSize.y);
					if (sizeOfComponent.equals(0, 0)) {
						File cacheFile = RUIHelperFunctions
								.imageExistsInCache(imageInfo.imageUrl);
						if (cacheFile != null) {
							sizeOfComponent = RUIHelperFunctions
									.getImageSizeAtPath(cacheFile
											.getAbsolutePath());
						} else {
							sizeOfComponent.x = IMAGE_DEFAULT_SIZE.x;
							sizeOfComponent.y = IMAGE_DEFAULT_SIZE.y;
							if (row > 1 || column > 1) {
								scaleType = ImageView.ScaleType.CENTER_INSIDE;
							}
						}
					}
				}
				viewInfo.rawIndividualImageSize = sizeOfComponent;
			} else {
				sizeOfComponent.x = viewInfo.rawIndividualImageSize.x;
				sizeOfComponent.y = viewInfo.rawIndividualImageSize.y;
			}

			Point calculatedSize = new Point();
			// Example: width 1014, 3 columns, spacing 12 gives (1014 - 24) / 3 = 330; a 500x500
			// source then gives a height of 330.
			calculatedSize.x = (int) ((headerWidth - (viewInfo.column - 1)
					* viewInfo.horizontalSpacing) / (viewInfo.column * 1.0f));
			calculatedSize.y = (int) (calculatedSize.x * sizeOfComponent.y / (sizeOfComponent.x * 1.0f));

			viewInfo.imageSize = calculatedSize;
		}

		private void calculateContainerSize(final CMWhatsNewViewInfo viewInfo) {
			Point size = new Point();
			// Example: 3 * 330 + 2 * 12 = 1014 wide, matching the header; with 2 rows and vertical
			// spacing 10, the height is 2 * 330 + 10 = 670.
			size.x = viewInfo.column * viewInfo.imageSize.x
					+ (viewInfo.column - 1) * viewInfo.horizontalSpacing;
			size.y = viewInfo.row * viewInfo.imageSize.y
					+ (viewInfo.row - 1) * viewInfo.verticalSpacing;

			viewInfo.containerSize = size;
		}

		/**
		 * The header size comes from parsed metadata, then the cached file, then the 1014x292
		 * default. It is scaled by the density ratio, then fitted to the container width with an
		 * unbounded height of Integer.MAX_VALUE, so only the width limits it.
		 */
		private void calculateHeaderImageSize(final CMWhatsNewViewInfo viewInfo) {
			ImageInfo headerImageInfo = viewInfo.headerImageInfo;

			Point sizeOfHeaderImage = new Point();
			if (viewInfo.rawHeaderImageSize == null) {
				// //////////////////////
				// Explicit sizeof the imageInfo
				// //////////////////////
				sizeOfHeaderImage = new Point(headerImageInfo.imageUrlParsedSize.x,
						headerImageInfo.imageUrlParsedSize.y);
				if (sizeOfHeaderImage.equals(0, 0)) {
					// If cached use cache.
					File cacheFile = RUIHelperFunctions
							.imageExistsInCache(headerImageInfo.imageUrl);
					if (cacheFile != null) {
						sizeOfHeaderImage = RUIHelperFunctions
								.getImageSizeAtPath(cacheFile.getAbsolutePath());
					}
				}

				// //////////////////////
				// If all else fails, use default size.
				// /////////////////////
				if (sizeOfHeaderImage.equals(0, 0)) {
					sizeOfHeaderImage.x = HEADER_DEFAULT_SIZE.x;
					sizeOfHeaderImage.y = HEADER_DEFAULT_SIZE.y;
				}

				// Cache the raw size.
				viewInfo.rawHeaderImageSize = new Point(sizeOfHeaderImage.x,
						sizeOfHeaderImage.y);
			} else {
				sizeOfHeaderImage.x = viewInfo.rawHeaderImageSize.x;
				sizeOfHeaderImage.y = viewInfo.rawHeaderImageSize.y;
			}

			// //////////////////
			// Apply density ratio.
			// ////////////////
			if (!sizeOfHeaderImage.equals(0, 0)) {

				sizeOfHeaderImage.x = (int) (sizeOfHeaderImage.x * viewInfo.headerImageDensityRatio);
				sizeOfHeaderImage.y = (int) (sizeOfHeaderImage.y * viewInfo.headerImageDensityRatio);

			}

			// //////////////////////
			// Now calculate the subset for super point imageSize and
			// parentViewSize.
			// ////////////////////
			int containerWidth = viewInfo.parentWidth;
			if (viewInfo.headerContainerWidth > 0) {
				containerWidth = viewInfo.headerContainerWidth;
			}
			Point superPoint = new Point(containerWidth, Integer.MAX_VALUE);
			sizeOfHeaderImage = RUIHelperFunctions.getSubsetPointForSuperPoint(
					superPoint, sizeOfHeaderImage);

			viewInfo.headerImageSize = sizeOfHeaderImage;
		}

		/**
		 * Checks the cache only; nothing is loaded or stored.
		 */
		public boolean headerFileExistsInCache() {
			boolean returnValue = false;
			if (RUIHelperFunctions.imageExistsInCache(headerImageInfo.imageUrl) != null) {
				returnValue = true;
			}
			return returnValue;
		}

		public Point getHeaderImageSize() {
			// Recomputes only the header; imageSize and containerSize keep their previous values.
			calculateHeaderImageSize(this);
			return headerImageSize;
		}
	}

	// Recycler View
	private class CMWhatsNewItemDecorator extends RUIItemDecoration {

		/**
		 * The resource gap is a starting value; refresh replaces it with horizontalSpacing.
		 */
		public CMWhatsNewItemDecorator(Context context, int orientation) {
			super(context, orientation);
			setGap((int) getResources().getDimension(R.dimen.default_gap_between_views));
		}

		/**
		 * Every page gets a right offset of horizontalSpacing except the last, which gets none.
		 */
		@Override
		public void getItemOffsets(Rect outRect, View view,
				RecyclerView parent, RecyclerView.State state) {
			int position = ((RecyclerView.LayoutParams) view.getLayoutParams())
					.getViewPosition();
			int totalCount = state.getItemCount();
			calculateItemOffset(position, outRect, totalCount);
		}

		/**
		 * Also called directly by the adapter, so page widths include the same gap the decorator
		 * adds. Example: with 3 pages, positions 0 and 1 get a right offset equal to the spacing
		 * and position 2 gets 0.
		 */
		private void calculateItemOffset(final int position,
				final Rect outRect, final int totalCount) {
			int top = 0, left = 0, right = mWhatsNewViewInfo.horizontalSpacing, bottom = 0;
			if (position == totalCount - 1) {
				right = 0;
			}
			outRect.set(left, top, right, bottom);
		}

	}

	/**
	 * Each adapter item is one page, not one image.
	 */
	public class CMWhatsNewRCAdapter extends
			RecyclerView.Adapter<CMWhatsNewRCAdapter.ViewHolder> {
		/**
		 * Set to null by clear, which makes getItemCount return 0.
		 */
		private CMWhatsNewViewInfo mNewViewInfo;

		public void setWhatsNewViewInfo(CMWhatsNewViewInfo newInfo) {
			mNewViewInfo = newInfo;
		}

		// //////////////////////////
		// Recycler Adapter Methods
		// /////////////////////////
		@Override
		public int getItemCount() {
			int count = 0;
			if (mNewViewInfo != null && mNewViewInfo.imageInfos != null &&
					mNewViewInfo.row > 0 && mNewViewInfo.column > 0) {
				// Example: 7 images in a 2 x 3 grid gives ceil(7 / 6) = 2 pages.
				count = (int) Math.ceil(mNewViewInfo.imageInfos.size()
						/ (mNewViewInfo.row * mNewViewInfo.column * 1.0f));
			}
			return count;
		}

		@Override
		public long getItemId(int i) {
			// Ids are page positions.
			return i;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int i) {
			refreshImageViewHolder(holder, mNewViewInfo, i);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View collageView;
			// The loadLightWeightViews flag chooses the child kind when a holder is created;
			// binding casts to the same kind.
			if(!mNewViewInfo.loadLightWeightViews) {
				JuicerImageHolderCollageView collView = new JuicerImageHolderCollageView(
						getContext(), 0, 0);
				// Routes child clicks back to this view, which forwards them to its own delegate.
				collView.delegate = CMWhatsNewRCView.this;
				collageView = collView;
			} else {
				CMImageView imageView = new CMImageView(getContext());
				imageView.delegate = CMWhatsNewRCView.this;
				collageView = imageView;
			}

			ViewHolder viewHolder = new ViewHolder(collageView);

			return viewHolder;
		}

		private void refreshImageViewHolder(ViewHolder viewHolder,
				CMWhatsNewViewInfo whatsNewViewInfo, int position) {
			View componentView = viewHolder.mCollageView;
			// New views have no layout params, so zero-sized ones are created before width and
			// height are assigned below.
			if (componentView.getLayoutParams() == null) {
				componentView.setLayoutParams(new RecyclerView.LayoutParams(0,
						0));
			}

			Rect offsetRect = new Rect();
			mWhatsNewItemDecorator.calculateItemOffset(position, offsetRect,
					getItemCount());
			// Example: proper width 1014 plus a 12 right gap gives 1026 for an inner page; the
			// last page gets 1014.
			componentView.getLayoutParams().width = whatsNewViewInfo
					.getProperWidth()
					+ offsetRect.left
					+ offsetRect.right;
			componentView.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;

			if(!whatsNewViewInfo.loadLightWeightViews) {
				JuicerImageHolderCollageView collageView = (JuicerImageHolderCollageView) viewHolder.mCollageView;
				// Page p covers indices p * row * column up to, but not including, the next page's
				// start; with a 2 x 3 grid, page 1 covers 6 to 11.
				int arrayStart = whatsNewViewInfo.column * position * whatsNewViewInfo.row;
				int arrayEnd = arrayStart
						+ whatsNewViewInfo.column * whatsNewViewInfo.row;

				ArrayList<JuicerImageHolderCollageView.JuicerImageHolderCollageViewImageInfo> collageViewInfos = new ArrayList<JuicerImageHolderCollageView.JuicerImageHolderCollageViewImageInfo>();
				for (int i = arrayStart; i < arrayEnd; i++) {
					// Indices past the end are skipped, so the last page can be partly filled.
					if (mNewViewInfo.imageInfos.size() > i) {
						CommunityModel.ImageInfo regularInfo = mNewViewInfo.imageInfos.get(i);
						JuicerImageHolderCollageView.JuicerImageHolderCollageViewImageInfo collageInfo = new JuicerImageHolderCollageView.JuicerImageHolderCollageViewImageInfo();
						collageInfo.imageUrl = regularInfo.imageUrl;
						collageInfo.clickUrl = regularInfo.clickUrl;
						collageInfo.targetSize = whatsNewViewInfo.imageSize;
						collageInfo.scaleType = whatsNewViewInfo.scaleType;
						collageInfo.density = DisplayMetrics.DENSITY_DEFAULT;
						collageViewInfos.add(collageInfo);
					}
				}

				// Narrow the collage view when the page is not completely filled
				int totalColumns = whatsNewViewInfo.column;
				// On a partial page the column count shrinks and the width becomes a fraction of
				// headerImageSize.x, replacing the width set above, offsets included. Example: 1
				// image in a 2 x 3 grid with header 1014 gives ceil(1 / 2) = 1 column and a width
				// of 338.
				if (collageViewInfos.size() < whatsNewViewInfo.column
						* whatsNewViewInfo.row) {
					totalColumns = (int) Math.ceil(collageViewInfos.size()
							/ (whatsNewViewInfo.row * 1.0f));
					collageView.getLayoutParams().width = (int) ((whatsNewViewInfo.headerImageSize.x
							/ (whatsNewViewInfo.column * 1.0f) * totalColumns));
				}
				// The item count passed is never below row; one image with 2 rows passes 2.
				collageView
						.setTotalItemsAndTotalColumns((collageViewInfos.size() >= whatsNewViewInfo
								.row ? collageViewInfos.size()
								: whatsNewViewInfo.row), totalColumns);
				// Set the images
				collageView.setArrayOfImageInfos(collageViewInfos);
			} else {
				CMImageView imageView = (CMImageView) componentView;
				// Lightweight mode binds only the image at the page's own index.
				imageView.setImageInfo(mNewViewInfo.imageInfos.get(position));
			}
		}

		// //////////////////////////
		// View Holder
		// /////////////////////////
		public class ViewHolder extends RecyclerView.ViewHolder {
			public View mCollageView;

			public ViewHolder(View itemView) {
				super(itemView);
				mCollageView = itemView;
			}
		}
	}

	// //////////////////////
	// Properties
	// //////////////////////
	public CMWhatsNewRCViewDelegate delegate;
	// //////////////////////
	// Internal Properties
	// //////////////////////
	// Recycler View
	private RUIRecyclerView mRecyclerView;
	private CMWhatsNewRCAdapter mWhatsNewAdapter;
	private CMWhatsNewItemDecorator mWhatsNewItemDecorator;
	/**
	 * Shared with the adapter and the decorator, which reads horizontalSpacing from it.
	 */
	private CMWhatsNewViewInfo mWhatsNewViewInfo;

	// //////////////////////
	// Display Objects
	// //////////////////////
	private CircleFlowIndicator mFlowIndicator;

	// //////////////////////
	// Constructors
	// //////////////////////
	public CMWhatsNewRCView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// initialize does nothing; the child views are wired in onFinishInflate.
		initialize();
	}

	public CMWhatsNewRCView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public CMWhatsNewRCView(Context context) {
		super(context);
		initialize();
	}

	// //////////////////////
	// Clear Data
	// //////////////////////
	public void clear() {
		// Nulling the info drops the page count to 0 before the views are removed.
		mWhatsNewAdapter.setWhatsNewViewInfo(null);
		mWhatsNewAdapter.notifyDataSetChanged();
		mRecyclerView.removeAllViews();
	}

	// //////////////////////
	// Setup Data
	// //////////////////////
	public void setWhatsNewViewInfo(CMWhatsNewViewInfo whatsNewViewInfo) {
		// The new info is stored first, because refresh reads mWhatsNewViewInfo after clear has
		// detached it from the adapter.
		mWhatsNewViewInfo = whatsNewViewInfo;

		// Clear old data
		clear();

		// ////////////////////
		// Refresh the info with new data
		// //////////////////
		refresh(true);
	}

	// ///////////////////////
	// API Methods
	// ///////////////////////
	public void refresh(boolean recalculate) {
		// After recomputing sizes, this syncs the gap, hands the info back to the adapter, sets
		// the recycler height to containerSize.y, updates paging, then rebinds.
		mWhatsNewViewInfo.refresh(recalculate);

		mWhatsNewItemDecorator.setGap(mWhatsNewViewInfo.horizontalSpacing);
		mWhatsNewAdapter.setWhatsNewViewInfo(mWhatsNewViewInfo);

		// Set the container height
		mRecyclerView.getLayoutParams().height = mWhatsNewViewInfo.containerSize.y;

		// ////////////
		// Paging Data
		// ////////////
		processPagingMetaData();

		mWhatsNewAdapter.notifyDataSetChanged();
	}

	// //////////////////////
	// Initialize the view
	// //////////////////////
	private void initialize() {

	}

	private void processPagingMetaData() {
		// Built once per info object; totalScreenColumns is the page count at that moment and is
		// not updated if imageInfos changes later.
		if (mWhatsNewViewInfo.pagingMetaData == null) {
			RUIRecyclerViewPagingMetaData pagingMetaData = new RUIRecyclerViewPagingMetaData();
			pagingMetaData.enablePaging = true;
			pagingMetaData.enableDragOutPaging = true;
			pagingMetaData.spaceOffset = mWhatsNewViewInfo.horizontalSpacing;
			pagingMetaData.totalScreenColumns = mWhatsNewAdapter.getItemCount();
			mWhatsNewViewInfo.pagingMetaData = pagingMetaData;
		}

		// Compared by identity, so the indicator is reset only when a different metadata object
		// arrives, in practice a new info. It is shown only when there is more than one page.
		if (mRecyclerView.getPagingMetaData() != mWhatsNewViewInfo.pagingMetaData) {
			mRecyclerView.setPagingMetaData(mWhatsNewViewInfo.pagingMetaData);
			mFlowIndicator.setTotalViewCount(mWhatsNewAdapter.getItemCount());
			mFlowIndicator.setVisibility(View.GONE);
			if (mFlowIndicator.getTotalViewCount() > 1) {
				mFlowIndicator.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setupRecyclerView() {
		// The decorator is created here, and refresh and the adapter both call it, so this must
		// run before any data is set.
		mWhatsNewAdapter = new CMWhatsNewRCAdapter();
		mRecyclerView.setAdapter(mWhatsNewAdapter);

		mWhatsNewItemDecorator = new CMWhatsNewItemDecorator(getContext(),
				LinearLayout.HORIZONTAL);
		mRecyclerView.addItemDecoration(mWhatsNewItemDecorator);

		// Uses a single span with horizontal orientation, so pages sit in one row.
		RUIGridLayoutManager mLayoutManager = new RUIGridLayoutManager(
				getContext(), 1);
		mLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.positionDelegate = this;
	}

	// //////////////////////
	// Instance Methods
	// //////////////////////

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These ids must be present in the inflated layout, or the casts and later calls fail.
		mRecyclerView = (RUIRecyclerView) findViewById(R.id.whatsnewRCContent);
		mFlowIndicator = (CircleFlowIndicator) findViewById(R.id.flowIndicator);

		setupRecyclerView();
	}

	// //////////////////////
	// Ruirecycler View Delegate Methods
	// //////////////////////
	@Override
	public void ruiRecyclerViewMoveToPosition(RUIRecyclerView recyclerView,
			int position) {
		// The indicator is advanced only when it is visible, which requires more than one page.
		if (mFlowIndicator.getTotalViewCount() > 1) {
			mFlowIndicator.onSwitched(null, position);
		}
	}

	@Override
	public boolean ruiRecyclerViewAllowAutoScroll(RUIRecyclerView recyclerView) {
		// Auto scrolling is allowed unconditionally.
		return true;
	}

	// ////////////////////
	// Collage View Delegate Methods
	// ///////////////////
	@Override
	public void clickOnImageHolderCollageView(
			JuicerImageHolderCollageView collageView,
			CMImageViewHolder imageViewHolder, ImageInfo imageInfo) {
		// Clicks are dropped when no delegate is set.
		if (delegate != null) {
			delegate.cmWhatsNewRCViewClickOnLink(this, imageInfo);
		}
	}

	// ///////////////
	// CMImageView delegate methods
	// //////////////
	@Override
	public void cmImageViewClickOnURL(CMImageView cmImageView, ImageInfo info) {
		// The same forwarding as for collage clicks, used by lightweight image views.
		if(delegate != null) {
			delegate.cmWhatsNewRCViewClickOnLink(this, info);
		}
	}


}
