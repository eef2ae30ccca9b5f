/*
 * An auto-advancing image carousel. It keeps a list of image paths and shows the selected one in a
 * view flipper. The flipper children on either side of the current one are preloaded with the
 * previous and next paths, and a dot indicator mirrors the position. setContainerModel starts
 * downloads in off-screen image views, and each path joins the carousel only when its view reports
 * success through the delegate callback. A posted runnable advances five seconds after each
 * refresh, a touch-down cancels it, and horizontal flings step forward or back. The end of every
 * flipper in-animation reloads the neighbours and reposts the runnable; a tap maps the shown path
 * back to its metadata child and sends the delegate a filter-selection or preview request.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUIRecyclingImageView;
import com.ralrarex.views.SmartViewFlipper;

import java.util.ArrayList;

import org.taptwo.android.widget.CircleFlowIndicator;

public class JuicerRotatorComp extends StoreBaseComp implements RUIImageView.RUIImageViewDelegate{
	/**
	 * Milliseconds from a refresh to the next automatic advance; the tick is reposted by
	 * _refreshExceptSelectedOne after each in-animation ends, not by the tick itself.
	 */
	private final static int AUTO_REFRESH_DELAY = 5000;
	/**
	 * Fling thresholds used by SwipeGestureDetector: horizontal travel must exceed 60 pixels and
	 * horizontal velocity 100 pixels per second, e.g. a fling from x=300 to x=220 travels 80 and
	 * flips if fast enough.
	 */
	private final static int SWIPE_MIN_DISTANCE = 60;
	private final static int SWIPE_THRESHOLD_VELOCITY = 100;

	/**
	 * Big keeps three flipper children and square corners; both ad banner types keep one child, a
	 * banner background and a 10 dp rounded clip.
	 */
	public enum JuicerRotatorType {
		JuicerRotatorTypeBig,
		JuicerRotatorTypeADBannerBig,
		JuicerRotatorTypeADBannerSmall,
	}

	/**
	 * Receives navigation and tap events; showing-next fires for both timer and swipe advances,
	 * showing-previous only for swipes.
	 */
	public interface JuicerRotatorCompDelegate {
		public void juicerRotatorCompShowingNext(JuicerRotatorComp rotatorComp);
		public void juicerRotatorCompShowingPrevious(JuicerRotatorComp rotatorComp);
		public void juicerRotatorCompClickOnFilterContent(JuicerRotatorComp rotatorComp, StoreRequestNotification.FilterSelectionChangeRequestNotification filterRequest);
		public void juicerRotatorCompClickOnStandardContent(JuicerRotatorComp rotatorComp, StoreRequestNotification.ShowPreviewRequestNotification previewRequest);
	}

	/**
	 * Failed downloads are ignored, so the view stays in the pending list until the next
	 * setContainerModel clears it.
	 */
	@Override
	public void ruiImageViewImageDownloadedFailed(RUIImageView imageView) {
	}

	/**
	 * The path added is the SpecialInfo value stored as userInfo in addToSlideShow, so carousel
	 * order follows download completion rather than metadata order.
	 */
	@Override
	public void ruiImageViewDownloadedImage(RUIImageView imageView) {
		// Only pending views count; views cancelled and dropped by setContainerModel are ignored
		// even if a late callback arrives.
		if(mArrayOfFakeDownloadingImageViews.contains(imageView)) {
			FilterMetaData.SpecialInfo specialInfo = (FilterMetaData.SpecialInfo)imageView.userInfo;
			addImageFromPath(specialInfo.value);
			// Removing the view means a second success callback for it adds no duplicate path.
			mArrayOfFakeDownloadingImageViews.remove(imageView);			
		}
	}

	protected CircleFlowIndicator 	mCircleFlowIndicator			= null;
	protected SmartViewFlipper 		mViewFlipper 					= null;
	/**
	 * Ordered paths the carousel cycles through; mSelectedIndex indexes into it and _refresh
	 * resets it to 0 when it falls out of range.
	 */
	protected ArrayList<String> 	mImagesPath 					= null;
	protected int 					mSelectedIndex					= 0;
	protected ImageView.ScaleType 	mImageContentMode				= ImageView.ScaleType.CENTER_CROP;
	/**
	 * Supplies the display options for every image load and the children metadata used by taps, so
	 * it must be set before any path is shown.
	 */
	protected BrowserHeaders.RotatorCompModel mRotatorCompModel		= null;
	protected Filter.JuicerStoreMediaType mMediaTypeToUse			= Filter.JuicerStoreMediaType.PrimaryMediaType;	
	protected JuicerRotatorType		mRotatorType					= JuicerRotatorType.JuicerRotatorTypeBig;
	public JuicerRotatorCompDelegate delegate						= null;
	/**
	 * Off-screen views that exist only to download images for the current model; they are never
	 * added to the layout.
	 */
	private ArrayList<RUIImageView> mArrayOfFakeDownloadingImageViews = new ArrayList<RUIImageView>();
	/**
	 * Field initializers run after the superclass constructor, so getContext() is already valid
	 * here.
	 */
	private final GestureDetector 	detector 						= new GestureDetector(getContext(), new SwipeGestureDetector());
    /**
     * Content rectangle inside the padding, set in onSizeChanged; mPath is rebuilt from it on each
     * draw to reuse one object.
     */
    private final RectF 			mFrame 							= new RectF();
    private final Path 				mPath 							= new Path();
    private int 					mRoundedCornerRadiusInPX		= 0;


	public View getViewFlipper() {
		return mViewFlipper;
	}
	
	public View getPageControl() {
		return mCircleFlowIndicator;
	}
	
	/**
	 * Each add runs a full _refresh: page count, selected image, neighbours and a restart of the
	 * auto-advance timer when there are two or more paths.
	 */
	public void addImageFromPath(String imagesPath) {
		mImagesPath.add(imagesPath);
		_refresh();
	}

	public void addImagesFromPath(ArrayList<String> imagesPath) {
		mImagesPath.addAll(imagesPath);
		_refresh();
	}

	public void emptyAndAddImagesFromPath(ArrayList<String> imagesPath) {
		mImagesPath.clear();
		mSelectedIndex = 0;
		mViewFlipper.removeAllViews();
		addImagesFromPath(imagesPath);
	}

	/**
	 * Out-of-range indexes are ignored; a valid one reloads the current flipper child with that
	 * path instead of animating to it.
	 */
	public void setCurrentIndex(int index) {
		if(index < mImagesPath.size() && index >= 0) {			
			mSelectedIndex = index;
			_refresh();
		}
	}

	public int getCurrentIndex() {
		return mSelectedIndex;
	}

	public ImageView.ScaleType getImageContentMode() {
		return mImageContentMode;
	}

	/**
	 * Affects existing flipper children; children created later by _createAndAddImageView take the
	 * same mode.
	 */
	public void setImageContentMode(ImageView.ScaleType imageContentMode) {
		mImageContentMode = imageContentMode;
		for(int i=0; i< mViewFlipper.getChildCount(); i++) {
			((ImageView) mViewFlipper.getChildAt(i)).setScaleType(mImageContentMode);
		}
	}

	/**
	 * Models without children metadata are ignored and leave the current content in place.
	 */
	public void setContainerModel(BrowserHeaders.RotatorCompModel containerModel) {
		if(containerModel != null && containerModel.filterMetaData != null && containerModel.filterMetaData.children != null) {

			// Saves the outgoing model's position so addToSlideShow can restore it when that model
			// is set again.
			if(mRotatorCompModel != null) {
				mRotatorCompModel.lastSelectedIndex = mSelectedIndex;
			}
			
			// Cancel download for old images
			int countOfFakeDownloadingImageViews = mArrayOfFakeDownloadingImageViews.size();
			for(int i=0; i<countOfFakeDownloadingImageViews; i++) {
				RUIImageView imageView = mArrayOfFakeDownloadingImageViews.get(i);
				ImageLoader.getInstance().cancelDisplayTask(imageView);
			}
			// Clearing the list makes any late success callback from the cancelled views a no-op.
			mArrayOfFakeDownloadingImageViews.clear();

			// Visible children are cancelled too, so an image from the old model cannot land in
			// them after new paths are assigned.
			int count = mViewFlipper.getChildCount();
			for(int i=0; i<count; i++) {
				RUIImageView imageView = (RUIImageView)mViewFlipper.getChildAt(i);
				ImageLoader.getInstance().cancelDisplayTask(imageView);
			}		

			mRotatorCompModel = containerModel;
			// The carousel is emptied and refreshed first, blanking the current view; new
			// downloads then start and paths reappear one by one as they complete.
			mImagesPath.clear();
			_refresh();
			addToSlideShow(containerModel);
		}
	}

	public BrowserHeaders.RotatorCompModel getContainerModel() {
		return mRotatorCompModel;
	}



	/**
	 * 
	 * @param mediaTypeToUse
	 * 
	 * 	Its default value is PrimaryMediaType, which picks 0th index element from specialInfoArray.
	 * 
	 * 	If mediaType is set, it tries to pick that media type.
	 * 	Still, if media type is not found it picks 0th index element.
	 */
	public void setMediaType(Filter.JuicerStoreMediaType mediaTypeToUse) {
		mMediaTypeToUse = mediaTypeToUse;
	}

	public Filter.JuicerStoreMediaType getMediaType() {
		return mMediaTypeToUse;
	}

	/**
	 * Needs the flipper to exist; _initialize calls it with the default type. The background
	 * resource goes only on the current child, and 0 for Big removes it.
	 */
	public void setRotatorCompType(JuicerRotatorType rotatorCompType) {

		mRotatorType = rotatorCompType;
		
		int pageControlBgResId = 0;

		switch (mRotatorType) {
			case JuicerRotatorTypeBig: {
				mRoundedCornerRadiusInPX = 0;
				
				int count = mViewFlipper.getChildCount();
				// Tops the flipper up to three children so the current, previous and next images
				// can be preloaded; extra existing children are kept.
				for(int i=count; i<3; i++) {
					_createAndAddImageView();
				}

				// Handle border
				setShouldDrawBorders(false);
				break;
			}
			case JuicerRotatorTypeADBannerBig: {
				pageControlBgResId = R.drawable.ad_banner_rotatorcomp_bg;
				// Keeps only the current child; with one child, _refreshExceptSelectedOne reloads
				// that child instead of neighbours.
				_deleteImageView();
				mRoundedCornerRadiusInPX = RUIHelperFunctions.dpToPx(10);
				setShouldDrawBorders(true);
				setBorderCornerRadiusInPX(mRoundedCornerRadiusInPX);
				break;
			}
			case JuicerRotatorTypeADBannerSmall: {
				pageControlBgResId = R.drawable.ad_banner_rotatorcomp_bg;
				_deleteImageView();
				mRoundedCornerRadiusInPX = RUIHelperFunctions.dpToPx(10);
				setShouldDrawBorders(true);
				setBorderCornerRadiusInPX(mRoundedCornerRadiusInPX);
				break;
			}
			default:
				break;
		}
		
		ImageView currentView = (ImageView) mViewFlipper.getCurrentView();
		currentView.setBackgroundResource(pageControlBgResId);		
	}

	public JuicerRotatorType getRotatorType() {
		return mRotatorType;
	}

	/**
	 * Caches the padded content area for the rounded clip in onDraw, e.g. width 400 with 8 px side
	 * padding gives left 8 and right 392.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mFrame.left = getPaddingLeft();
		mFrame.top = getPaddingTop();
		mFrame.right = (getWidth() - getPaddingRight());
		mFrame.bottom = (getHeight() - getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A radius of 0, used by the Big type, yields a plain rectangular clip.
		final int radius = mRoundedCornerRadiusInPX;
		mPath.reset();
		mPath.addRoundRect(mFrame, radius, radius, Path.Direction.CW);
		// The clip is applied only when this platform flag is set; otherwise corners are not
		// rounded.
		if(GenericDefaults.IS_JELLY_BEAN_AND_ABOVE) {
			canvas.clipPath(mPath);
		}
		super.onDraw(canvas);
	}

	/**
	 * Builds the flipper, its animations, the first timer tick and listeners, then the indicator;
	 * because the indicator is added last it is drawn above the flipper.
	 */
	private void _initialize() {
		setBackgroundColor(0x00000000);

		mImagesPath = new ArrayList<String>();

		mViewFlipper = new SmartViewFlipper(getContext());

		RelativeLayout.LayoutParams viewFlipperLayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mViewFlipper.setLayoutParams(viewFlipperLayParams);
		addView(mViewFlipper);

		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
		// The listener sits on the in-animation so each finished transition reloads neighbours and
		// reposts the timer.
		mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
		// This first tick is posted before any paths exist; _autoRefresh does nothing below two
		// paths, and nothing reposts until a refresh runs.
		_scheduleRefresh(true);	    

		mViewFlipper.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// Unschedule refresh if we get any touch.
					_scheduleRefresh(false);
					break;
				}
				}
				// The timer cancelled on touch-down restarts only when _refreshExceptSelectedOne
				// runs again, from a refresh or an animation end.
				return detector.onTouchEvent(event);
			}
		});

		mViewFlipper.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Taps before a delegate or model is set do nothing.
				if(delegate == null || mRotatorCompModel == null)
					return;

				ArrayList<FilterMetaData> childrenMetaData = mRotatorCompModel.filterMetaData.children;

				// Ignores clicks when the index does not point at an existing image.
				if(childrenMetaData == null || mSelectedIndex < 0 || mSelectedIndex >= mImagesPath.size() ) {
					return;
				}

				// Maps the shown path back to the first child that has a SpecialInfo with that
				// value.
				FilterMetaData filterMetaData = _childForImagePath(childrenMetaData, mImagesPath.get(mSelectedIndex));
				if(filterMetaData == null) {
					return;
				}
				// Children that lead to further content go to the filter callback; otherwise a
				// child with single-content metadata opens a preview, and any other child is
				// ignored.
				if(checkAndSendRotatorClickedMessage(filterMetaData) == false) {
					ContentMetaData contentMetaData = mRotatorCompModel.singleContentMetaDataMap.get(filterMetaData.filterUniqueID);
					if(contentMetaData != null) {
						// Show for only single content
						StoreRequestNotification.ShowPreviewRequestNotification showPreviewRequestNotification = new StoreRequestNotification.ShowPreviewRequestNotification();
						showPreviewRequestNotification.contentMetaData = contentMetaData;
						delegate.juicerRotatorCompClickOnStandardContent(JuicerRotatorComp.this, showPreviewRequestNotification);
					}
				}
			}
		});

		setImageContentMode(mImageContentMode);
		
		mCircleFlowIndicator = new CircleFlowIndicator(getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mCircleFlowIndicator.setLayoutParams(layoutParams);
		mCircleFlowIndicator.setPadding(10, 10, 10, 10);
		setRotatorCompType(mRotatorType);
		addView(mCircleFlowIndicator);
	}

	/**
	 * Linear search over every child's SpecialInfo list; returns null for a null path or no match.
	 */
	private FilterMetaData _childForImagePath(ArrayList<FilterMetaData> children, String path) {
		for(FilterMetaData child : children) {
			if(child.specialInfoArray != null) {
				for(FilterMetaData.SpecialInfo info : child.specialInfoArray) {
					if(path != null && path.equals(info.value)) {
						return child;
					}
				}
			}
		}
		return null;
	}

	/**
	 * True when the child is not single content and is a page break with children, a page-break
	 * link node, or has children in another proto; the result stays true even when no delegate is
	 * set to notify.
	 */
	private boolean checkAndSendRotatorClickedMessage(FilterMetaData filterMetaData) {
		boolean returnValue = false;

		if(filterMetaData.hasSingleContent == false
				&& (   (filterMetaData.pageBreak == true && filterMetaData.children.size() != 0)
						||   (filterMetaData.pageBreak == true && filterMetaData.isLinkNode == true)
						||     filterMetaData.haschildrenInOtherProto
						))
		{
			returnValue = true;
			StoreRequestNotification.FilterSelectionChangeRequestNotification filterSelectionChangeRequest = new StoreRequestNotification.FilterSelectionChangeRequestNotification();
			filterSelectionChangeRequest.currentFilterMetaData = filterMetaData;
			if(delegate != null) {
				delegate.juicerRotatorCompClickOnFilterContent(JuicerRotatorComp.this, filterSelectionChangeRequest);
			}				
		}
		return returnValue;
	}

	/**
	 * Keeps mSelectedIndex valid, e.g. index 4 with three paths becomes 0.
	 */
	private void _refresh() {
		mCircleFlowIndicator.setTotalViewCount(mImagesPath.size());

		if(mSelectedIndex >= mImagesPath.size()) {
			mSelectedIndex = 0;
		}

		_refreshSelectedOne();
		_refreshExceptSelectedOne();
	}

	/**
	 * With no paths the current child is blanked; otherwise it gets the selected path.
	 */
	private void _refreshSelectedOne() {
		ImageView currentView = (ImageView) mViewFlipper.getCurrentView();
		if(mImagesPath.size() <= 0) {
			currentView.setImageBitmap(null);
		} else {
			_assignImageAccordingToType(mImagesPath.get(mSelectedIndex), currentView);
		}
	}

	/**
	 * Loads paths into the flipper children on each side of the current one, wrapping both lists:
	 * with three children and the current at child 0, left is child 2 and right child 1; with four
	 * paths at index 0, left gets path 3 and right path 1.
	 */
	private void _refreshExceptSelectedOne() {
		if(mImagesPath.size()<=1) {
			// If there are less than two images 
			mCircleFlowIndicator.setVisibility(View.INVISIBLE);
		} else {
			// If there are two or more images 
			mCircleFlowIndicator.setVisibility(View.VISIBLE);
			// Cancelling before the repost below keeps at most one pending tick.
			_scheduleRefresh(false);

			ImageView currentView = (ImageView) mViewFlipper.getCurrentView();
			ArrayList<View> children = new ArrayList<View>();
			for(int i=0; i<mViewFlipper.getChildCount(); i++) {
				children.add(mViewFlipper.getChildAt(i));
			}

			int tempIndex = children.indexOf(currentView);
			int rightViewIndex_viewFlipper = (tempIndex+1)%children.size();
			int leftViewIndex_viewFlipper = ((tempIndex-1 >= 0) ? (tempIndex-1) : (children.size()-1));

			ImageView rightView = (ImageView) children.get(rightViewIndex_viewFlipper);
			ImageView leftView =  (ImageView) children.get(leftViewIndex_viewFlipper);

			int rightViewIndex_mImagesPath = (mSelectedIndex+1)%mImagesPath.size();
			int leftViewIndex_mImagesPath = ((mSelectedIndex-1 >= 0) ? (mSelectedIndex-1) : (mImagesPath.size()-1));

			// With a single flipper child, left and right both resolve to the current child, so
			// the selected path is reloaded into it instead.
			if(children.size() > 1) {
				_assignImageAccordingToType(mImagesPath.get(leftViewIndex_mImagesPath), leftView);
				_assignImageAccordingToType(mImagesPath.get(rightViewIndex_mImagesPath), rightView);
			} else {
				_assignImageAccordingToType(mImagesPath.get(mSelectedIndex), currentView);
			}
			mCircleFlowIndicator.onSwitched(null, mSelectedIndex);
			_scheduleRefresh(true);
		}
	}


	/**
	 * Tick posted by _scheduleRefresh for the auto-advance.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			_autoRefresh();
		}
	};
	// We need this animation listener to just do some work in the end of the animation
	private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		// Runs after both timer and swipe transitions, preparing the next neighbours and reposting
		// the timer.
		public void onAnimationEnd(Animation animation) {
			_refreshExceptSelectedOne();
		}
	};

	/**
	 * Clears the old bitmap first so the previous image is not shown while the new one loads;
	 * needs mRotatorCompModel for the display options.
	 */
	private void _assignImageAccordingToType(String src, ImageView imageView) {
		imageView.setImageBitmap(null);
		ImageLoader.getInstance().displayImage(src, imageView, mRotatorCompModel.imageDisplayOptions);
	}

	//This function is called internally when autoRefresh timer ticks. 
	private void _autoRefresh() {
		// Advances with wrap-around, e.g. index 2 of three paths becomes 0; the next flipper child
		// already holds that path from _refreshExceptSelectedOne.
		if(mImagesPath.size()>=2) {
			mSelectedIndex = (mSelectedIndex + 1) % mImagesPath.size();
			mViewFlipper.showNext();
			mCircleFlowIndicator.onSwitched(null, mSelectedIndex);
			
			if(delegate != null) {
				delegate.juicerRotatorCompShowingNext(this);				
			}
		}				
	}


	/**
	 * Posting and removing use the same runnable, so removeCallbacks cancels any pending tick.
	 */
	private void _scheduleRefresh(boolean allow) {
		if(allow) {
			postDelayed(runnable, AUTO_REFRESH_DELAY);
		} else {
			removeCallbacks(runnable);
		}
	}

	/**
	 * For each child, picks the SpecialInfo of the requested media type, falling back to the first
	 * entry; children without SpecialInfo or with an empty value are skipped.
	 */
	private void addToSlideShow(BrowserHeaders.RotatorCompModel containerModel) {

		FilterMetaData rootData = containerModel.filterMetaData;
		ArrayList<FilterMetaData> fmdArray = rootData.children;

		ArrayList<String> alreadyDownloaded = new ArrayList<String>();
		FilterMetaData.SpecialInfo specialInfo = null;

		for(FilterMetaData metaData : fmdArray) {
			specialInfo = null;

			ArrayList<FilterMetaData.SpecialInfo> specialInfoListArray = metaData.specialInfoArray;
			if(specialInfoListArray != null) {
				if(mMediaTypeToUse != Filter.JuicerStoreMediaType.PrimaryMediaType) {
					for(FilterMetaData.SpecialInfo tempSpecialInfo: specialInfoListArray) {
						if(tempSpecialInfo.mediaType == mMediaTypeToUse) {
							specialInfo = tempSpecialInfo;
							break;
						}
					}
					if(specialInfo == null) {
						specialInfo = specialInfoListArray.get(0);	
					}

				} else {
					specialInfo = specialInfoListArray.get(0);	
				}
			}

			String rotatorImageURLStr = (specialInfoListArray != null) ? specialInfo.value : null;
			if(rotatorImageURLStr == null || rotatorImageURLStr.length() == 0)
				continue;

			RUIRecyclingImageView imageView = new RUIRecyclingImageView(getContext());
			imageView.delegate = this;
			imageView.userInfo = specialInfo;
			// Tracking the view lets its success callback add the path and lets setContainerModel
			// cancel it.
			mArrayOfFakeDownloadingImageViews.add(imageView);

			imageView.setImageBitmap(null);
			ImageLoader.getInstance().displayImage(rotatorImageURLStr, imageView, mRotatorCompModel.imageDisplayOptions);
		}

		// Restores the saved position; addImagesFromPath then runs _refresh, which resets it to 0
		// unless it is below the number of paths gathered so far.
		mSelectedIndex = containerModel.lastSelectedIndex;
		addImagesFromPath(alreadyDownloaded);
	}

	/**
	 * New children take the current scale mode and are appended after the existing ones.
	 */
	private void _createAndAddImageView() {
		RUIRecyclingImageView imageView = new RUIRecyclingImageView(getContext());
		RelativeLayout.LayoutParams imageVieLayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageVieLayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setScaleType(mImageContentMode);
		mViewFlipper.addView(imageView);
	}

	private void _deleteImageView() {
		// Remove all views but the current one
		View currentView = mViewFlipper.getCurrentView();
		// Walks backwards so removals do not shift indexes still to be visited.
		for(int i=mViewFlipper.getChildCount()-1; i>=0; i--) {
			if(mViewFlipper.getChildAt(i) != currentView) {
				mViewFlipper.removeViewAt(i);
			}
		}
	}

	/**
	 * 
	 *         Responsible for detecting any left or right swipe gesture and  change the image according to it.
	 *
	 */
	class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		/**
		 * Returns true only when a flip happened; with fewer than two paths, or a short or slow
		 * fling, the event is left unconsumed. A leftward fling goes to the next image and a
		 * rightward one to the previous, e.g. index 0 of three going previous becomes 2.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				boolean bSwallow = true;
				if(mImagesPath.size() < 2 ) {
					bSwallow = false;
				} else {
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.left_in));
						mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.left_out));
						mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
						
						mSelectedIndex = (mSelectedIndex + 1) % mImagesPath.size();
						mViewFlipper.showNext();
						
						if(delegate != null) {
							delegate.juicerRotatorCompShowingNext(JuicerRotatorComp.this);				
						}
					} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_in));
						mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_out));
						mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
						
						mSelectedIndex = ((mSelectedIndex - 1 >= 0) ? (mSelectedIndex - 1) : (mImagesPath.size() - 1));
						mViewFlipper.showPrevious();
						
						if(delegate != null) {
							delegate.juicerRotatorCompShowingPrevious(JuicerRotatorComp.this);				
						}				
					} else {
						bSwallow = false;
					}

					// Restores the fade animations for timer advances; the slide animation already
					// started keeps its own listener.
					mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
					mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
					mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
				}

				return bSwallow;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * Every constructor builds the child views after the superclass constructor has run.
	 */
	public JuicerRotatorComp(Context context) {
		super(context);
		_initialize();
	}	

	public JuicerRotatorComp(Context context, AttributeSet attrs) {
		super(context, attrs);
		_initialize();
	}

	public JuicerRotatorComp(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_initialize();
	}

}
