package com.milelia.quickaction;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obrirex.android.digitaljuicejuicer.R;

/**
 * QuickAction popup window, shown above or below an anchor view with an arrow pointing at it.
 * 
 */
public class QuickAction extends PopupWindows implements PopupWindow.OnDismissListener {
	private View			mRootView;
	private ImageView		mArrowDown;
	private ImageView		mArrowUp;
	private ViewGroup		mTrack;
	private OnActionItemClickListener	mItemClickListener;
	private ViewGroup		mScroller;
	private int				mChildPos;
	private boolean		mDidAction;
	private int				mAnimStyle;
	protected View			mAnchorView;
	private View			mCustomView;
	private int				mOrientation;
	private int				mInsertPos;
	private LayoutInflater	mInflater;
	public	Point			extraOffset = new Point(0, 0);
	// recording the rootView width to prevent overhead
	private int				rootWidth = 0;

	private boolean			mEnableMaxHeight = false;
	private int				mMaxHeight = 0;

	private OnDismissListener	mDismissListener;

	public static final int	HORIZONTAL = 0;
	public static final int	VERTICAL = 1;

	public static final int	ANIM_GROW_FROM_LEFT = 1;
	public static final int	ANIM_GROW_FROM_RIGHT = 2;
	public static final int	ANIM_GROW_FROM_CENTER = 3;
	public static final int	ANIM_REFLECT = 4;
	public static final int	ANIM_AUTO = 5;

	/**
	 * Constructor
	 * 
	 * @param aContext Context
	 * @param	aOrientation Layout orientation, HORIZONTAL or VERTICAL
	 */
	public QuickAction(Context aContext, final int aOrientation) {
		super(aContext);
		mOrientation = aOrientation;
		mInflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (aOrientation == HORIZONTAL) {
			setRootViewId(R.layout.juicer_popup_vertical);
		} else {
			setRootViewId(R.layout.juicer_popup_vertical);
		}
		
		mAnimStyle = ANIM_AUTO;
		mChildPos = 0;
	}

	/**
	 * Default constructor defualt layout to vertical
	 * 
	 * @param aContext
	 *            Context
	 */
	public QuickAction(final Context aContext) {
		this(aContext, VERTICAL);
	}

	/**
	 * Set root view.
	 * 
	 * @param aId
	 *            Layout resource id
	 */
	public void setRootViewId(final int aId) {
		mRootView = (ViewGroup) mInflater.inflate(aId, null);
		// The layout must contain tracks, arrow_down, arrow_up and scroller. Views added earlier
		// with addCustomView stay in the old root.
		mTrack = (ViewGroup) mRootView.findViewById(R.id.tracks);

		mArrowDown = (ImageView) mRootView.findViewById(R.id.arrow_down);
		mArrowUp = (ImageView)mRootView.findViewById(R.id.arrow_up);

		mScroller = (ViewGroup) mRootView.findViewById(R.id.scroller);

		mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(mRootView);
	}

	/**
	 * Set animation style
	 * 
	 * @param aAnimStyle
	 *            animation style, default is set to ANIM_AUTO
	 */
	public void setAnimStyle(final int aAnimStyle) {
		mAnimStyle = aAnimStyle;
	}

	/**
	 * Set listener on an item.
	 * 
	 * @param aListener
	 *            {@link OnActionItemClickListener}
	 */
	public void setOnActionItemClickListener(final OnActionItemClickListener aListener) {
		mItemClickListener = aListener;
	}

	/**
	 * Show custom view in quick action dialog
	 * 
	 * @param aView
	 */
	public void addCustomView(final View aView) {
		// Only the most recently added view is tracked for height shrinking.
		mTrack.addView(aView);
		mCustomView = aView;
	}

	public View getCustomView() {
		return mCustomView;
	}

	public View getAnchorView() {
		return mAnchorView;
	}

	public void enableMaxHeight(boolean enable, int max) {
		// Takes effect on the next show or update.
		mEnableMaxHeight = enable;
		mMaxHeight = max;
	}

	public void showWithAnimation(final View anchor, boolean animated) {
		// An anchor that is not shown is ignored, and nothing is displayed.
		if (anchor.isShown()) {
			mAnchorView = anchor;
			showOrUpdate(anchor, true, animated);
		}
	}

	public void update() {
		if (mWindow.isShowing()) {
			showOrUpdate(mAnchorView, false, false);
		}
	}

	private void showOrUpdate(final View anchor, final boolean show, boolean animated) {
		// dynamic max height feature would need valid MaxHeight parameter of CustomView for validating
		resetCustomViewHeight();
		// retry a few times, shrinking the custom view until the popup fits
		boolean videw_show = false;	int rounds = 3, round_counter = 0;
		// Each pass re-measures and places the popup; a failed fit shrinks the custom view and
		// retries. On the fourth pass (round_counter reaches 3) it is shown regardless, so there
		// are at most four passes.
		while (!videw_show) {
			preShow();
			mDidAction = false;

			int[] location = new int[2];
			anchor.getLocationOnScreen(location);

			Rect anchorRect = new Rect(location[0], location[1], location[0]
					+ anchor.getWidth(), location[1] + anchor.getHeight());

			/* Measure root view */
			mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			int rootHeight = mRootView.getMeasuredHeight();
			// Width is measured only on the first show and reused, so later width changes in the
			// content are not picked up.
			if (rootWidth == 0) {
				rootWidth = mRootView.getMeasuredWidth();
			}

			Point windowSize = getScreenSize();
			int screenWidth = windowSize.x;
			int screenHeight = windowSize.y;

			int xPos;
			// if can fit to center
			if (((anchorRect.centerX() - rootWidth * 0.5f) >= 0)
					&& (( anchorRect.centerX() + rootWidth * 0.5f) <= screenWidth)) {
				xPos = (int) (anchorRect.centerX() - rootWidth * 0.5f);
			} else {
				if (rootWidth >= screenWidth) {
					xPos = (int) ((screenWidth - rootWidth) * 0.5f);
				} else if ((anchorRect.centerX() - rootWidth * 0.5f) < 0) {
					xPos = 0;
				} else if (( anchorRect.centerX() + rootWidth * 0.5f) > screenWidth) {
					xPos = screenWidth - rootWidth;
				} else {
					xPos = 0;
				}
			}

			int arrowPos, anchorPaddingLeft = anchor.getPaddingLeft(), anchorPaddingRight = anchor.getPaddingRight();
			int dyTop = anchorRect.top;
			int dyBottom = screenHeight - anchorRect.bottom;
			// The popup goes on the side with more room. On a tie it goes below.
			boolean onTop = (dyTop > dyBottom) ? true : false;

			int yPos = onTop ? anchorRect.top - rootHeight : anchorRect.bottom;

			// Half the padding difference moves the arrow to the centre of the anchor's content.
			// Example: left 20, right 0 gives +10.
			int offsetToAlign = (int)((anchorPaddingLeft - anchorPaddingRight) * 0.5f);
			
			// The arrow position is relative to the popup's left edge, not the screen.
			arrowPos = (anchorRect.centerX() - xPos) + offsetToAlign;

			// extraOffset.y moves only the window, and extraOffset.x moves only the arrow.
			Point showWindowAtLocation = new Point(xPos, yPos + extraOffset.y);
			Point windowSizeIs = new Point(rootWidth, rootHeight);
			arrowPos += extraOffset.x;
			videw_show = _validatePopUpRect(showWindowAtLocation, windowSizeIs, windowSize, onTop);
			if (!videw_show && (rounds == round_counter))
				videw_show = true;
			round_counter++;
			if (videw_show) {
				if (show) {
		            if (animated)
		            	setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
					_show(anchor, showWindowAtLocation, arrowPos, onTop);
				} else
					_update(showWindowAtLocation, arrowPos, onTop);
			}
		}
	}

	private Point getScreenSize() {
		Point point = new Point();
		int width, height;
		final int w = mWindowManager.getDefaultDisplay().getWidth(); 
		final int h = mWindowManager.getDefaultDisplay().getHeight();
		int orient = mContext.getResources().getConfiguration().orientation;
        // swap when the reported size does not match the current orientation
        final boolean needsSwap = ((orient == Configuration.ORIENTATION_LANDSCAPE && w < h) ||
        		(orient == Configuration.ORIENTATION_PORTRAIT && w > h));
        if (needsSwap) {
        	width = h;
        	height = w;
        } else {
        	width = w;
        	height = h;
        }
        point.x = width;
        point.y = height;
		return point;
	}

	private void resetCustomViewHeight() {
		// reset custom view's height to WRAP_CONTENT for measuring its actual size
		if (getCustomView() != null) {
	    	getCustomView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			if (mEnableMaxHeight) {
		    	getCustomView().getLayoutParams().height = mMaxHeight;
			}
		}
	}
	
	private boolean _validatePopUpRect(Point xy, Point size, Point screenSize, boolean onTop) {
		int maxAcceptableHeight;
		if (onTop) {
			// For a popup above the anchor, xy.y + size.y equals the anchor top plus
			// extraOffset.y, which is the room above the anchor.
			maxAcceptableHeight = xy.y + size.y;
		} else {
			maxAcceptableHeight = screenSize.y - xy.y;
		}
		// guess some elements of the target view
		// (e.g. status bar) are taking up space
		maxAcceptableHeight = (int) (maxAcceptableHeight * 0.8f);
		// Strictly greater, so a popup exactly as tall as the allowance also shrinks.
		if (maxAcceptableHeight > size.y) {
			// the rootview could be shown properly
			return true;
		}
		// the rootview was taller than the free space, let the customview to adjust it maxHeight
		if (getCustomView() != null) {
	    	getCustomView().getLayoutParams().height = maxAcceptableHeight;
			return false;
		}
		// continue expanding the custom view won't help, force to show 
		return true;
	}

	private void _show(final View anchor, Point windowLocaton, int xPosFrArrow, boolean invertedY) {
		boolean dir = invertedY;
		showArrow(((dir) ? R.id.arrow_down : R.id.arrow_up), xPosFrArrow);
		mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, windowLocaton.x, windowLocaton.y);
	}
	
	private void _update(Point windowLocaton, int xPosFrArrow, boolean invertedY) {
		boolean dir = invertedY;
		showArrow(((dir) ? R.id.arrow_down : R.id.arrow_up), xPosFrArrow);
		// -1 keeps the current width and height and moves only the window.
		mWindow.update(windowLocaton.x, windowLocaton.y, -1, -1);
	}
	
	/**
	 * Show quickaction popup. Popup is automatically positioned, on top or bottom of anchor view.
	 * 
	 */
	public void show (View anchor) {
		showWithAnimation(anchor, true);
	}

	/**
	 * Set animation style
	 * 
	 * @param screenWidth
	 *            screen width
	 * @param requestedX
	 *            distance from left edge
	 * @param onTop
	 *            flag to indicate where the popup should be displayed. Set TRUE if displayed on top of anchor view and vice versa
	 */
	private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
		int arrowPos;
		int popUpMenuLeft = R.style.Animations_PopUpMenu_Left;
		int popUpMenuCenter = R.style.Animations_PopUpMenu_Center;
		int popDownMenuRight = R.style.Animations_PopDownMenu_Right;
		arrowPos = requestedX - mArrowUp.getMeasuredWidth() / 2;
		
		switch (mAnimStyle) {
		case ANIM_GROW_FROM_LEFT:
			mWindow.setAnimationStyle((onTop) ? popUpMenuLeft : R.style.Animations_PopDownMenu_Left);
			break;

		case ANIM_GROW_FROM_RIGHT:
			mWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
			break;

		case ANIM_GROW_FROM_CENTER:
			mWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
			break;

		case ANIM_REFLECT:
			mWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
			break;

		case ANIM_AUTO:
			// Quarter bands of the screen. Example: for width 1080, up to 270 grows from the left,
			// under 810 from the centre, and the rest from the right. An unknown mAnimStyle leaves
			// the window's animation unchanged.
			if (arrowPos <= screenWidth / 4) {
				mWindow.setAnimationStyle((onTop) ? popUpMenuLeft : R.style.Animations_PopDownMenu_Left);
			} else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
				mWindow.setAnimationStyle((onTop) ? popUpMenuCenter : R.style.Animations_PopDownMenu_Center);
			} else {
				mWindow.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : popDownMenuRight);
			}
			break;
		}
	}

	/**
	 * Show arrow
	 * 
	 * @param whichArrow
	 *            R.id.arrow_up orR.id.arrow_down
	 * @param requestedX
	 *            distance from left screen
	 */
	private void showArrow(int whichArrow, int requestedX) {
		final View showArrow = (whichArrow == R.id.arrow_up) ? mArrowUp : mArrowDown;
		final View hideArrow = (whichArrow == R.id.arrow_up) ? mArrowDown : mArrowUp;

		// Both arrows are placed using the up arrow's measured width.
		final int arrowWidth = mArrowUp.getMeasuredWidth();
		showArrow.setVisibility(View.VISIBLE);
		
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();

		// Puts the arrow's centre at requestedX.
		param.leftMargin = (int) (requestedX - arrowWidth / 2.0f);
		hideArrow.setVisibility(View.GONE);
	}

	/**
	 * Set listener on window dismissed.
	 * 
	 * @param aListener
	 */
	public void setOnDismissListener(final QuickAction.OnDismissListener aListener) {
		// Routes window dismissal through onDismiss below, which forwards to aListener.
		setOnDismissListener(this);

		mDismissListener = aListener;
	}
	
	@Override
	public void onDismiss() {
		// mDidAction is reset on every show pass, so the listener is skipped only when it is set
		// after that.
		if (!mDidAction && mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	/**
	 * Listener for item click
	 * 
	 */
	public interface OnActionItemClickListener {
		public abstract void onItemClick(QuickAction source, int pos, int actionId);
	}

	/**
	 * Listener for window dismiss
	 * 
	 */
	public interface OnDismissListener {
		public abstract void onDismiss();
	}
}
