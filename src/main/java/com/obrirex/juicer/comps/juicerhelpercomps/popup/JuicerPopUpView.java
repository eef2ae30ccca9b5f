/*
 * Builds a pop-up panel from a title header stacked above a body container with a gradient
 * background. A caller places one content view in the container, and a progress spinner can be
 * shown over it. The header and container find each other by fixed view IDs: the container sits
 * below the header, and the header stretches to the container's left and right edges. Setting a
 * title shows the header and pulls the container up under it; clearing the title hides the header
 * and restores the content view's recorded margins and padding.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIProgressBar;

public class JuicerPopUpView extends RelativeLayout {

	/**
	 * Used as the container's view ID so the header's alignment rules can refer to it.
	 */
	private static final int BODYVIEW_TAG = 100;
	private static final int HEADER_TAG = 101;

	private View mBodyView = null;
	private RelativeLayout mBodyGradientView = null;
	private String mHeaderTitle = null;
	private RUIProgressBar mProgressBar;
	public Boolean needShadowAtEdges;
	public String message;
	public Boolean showMessage;
	
	private JuicerPopUpView(Context context) {
		super(context);
	}

	/**
	 * Padding and margins of the current content view as they were when it was set; setHeaderTitle
	 * builds the container's layout from these values.
	 */
	private Rect mBodyViewOrigPadding = new Rect();
	private Rect mBodyViewOrigMargin = new Rect();

	public JuicerPopUpView(Context context, int width, int height) {
		super(context);
		RelativeLayout.LayoutParams adaptLayout = new RelativeLayout.LayoutParams(
				width, height);
		setLayoutParams(adaptLayout);
		this._initialize();
	}
	
	public JuicerPopUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this._initialize();
	}

	public JuicerPopUpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this._initialize();
	}
	
	private JuicerPopUpHeaderView mHeaderView = null;

	public void setHeaderTitle(String headerTitle) {
		mHeaderTitle = headerTitle; // null or empty hides the header view
		RelativeLayout.LayoutParams bodyGradientLayparmas = null;
		if (mBodyGradientView != null) {
			bodyGradientLayparmas = (RelativeLayout.LayoutParams) mBodyGradientView.getLayoutParams();
		}
		
		// With no header, the container gets the content view's recorded margins and padding
		// unchanged.
		if (headerTitle == null || headerTitle.isEmpty() ) {
			mHeaderView.setVisibility(View.GONE);
			// need to decrase the bodyview size
			if (bodyGradientLayparmas != null) {
				bodyGradientLayparmas.setMargins(
						mBodyViewOrigMargin.left, 
						mBodyViewOrigMargin.top, 
						mBodyViewOrigMargin.right,
						mBodyViewOrigMargin.bottom);

				mBodyGradientView.setPadding(
						mBodyViewOrigPadding.left,
						mBodyViewOrigPadding.top,
						mBodyViewOrigPadding.right,
						mBodyViewOrigPadding.bottom
				);
			}
		} else {
			mHeaderView.setVisibility(View.VISIBLE);
			mHeaderView.setTitle(headerTitle);
			// need to increase the bodyview size
			if (bodyGradientLayparmas != null) {
				// With a header, a recorded top margin of 0 and top padding of 5dp become a top
				// margin of -10dp and top padding of 15dp. The container's top then overlaps the
				// header's lower edge, and the content is pushed back down by the same amount.
				int topMargin = RUIHelperFunctions.dpToPx(-10);
				bodyGradientLayparmas.setMargins(
						mBodyViewOrigMargin.left, 
						mBodyViewOrigMargin.top + topMargin, 
						mBodyViewOrigMargin.right,
						mBodyViewOrigMargin.bottom);
				int topPadding = RUIHelperFunctions.dpToPx(10);
				mBodyGradientView.setPadding(
						mBodyViewOrigPadding.left,
						mBodyViewOrigPadding.top + topPadding,
						mBodyViewOrigPadding.right,
						mBodyViewOrigPadding.bottom
				);
			}
		}
		// The margin changes were made on the existing LayoutParams object, so a layout pass is
		// requested for them to take effect.
		if (mBodyGradientView != null) {
			mBodyGradientView.requestLayout();
		}
	}

	public String getHeaderTitle() { return mHeaderTitle; }

	public void setBodyView(View bodyView) {
		// Null removes the current content view; passing the view that is already shown does
		// nothing.
		if (bodyView == null) {
			if (mBodyGradientView != null && mBodyView != null) {
				mBodyGradientView.removeView( mBodyView );
				mBodyView = bodyView;
			}
		}
		else if (bodyView != mBodyView) {

			mBodyViewOrigPadding.left = bodyView.getPaddingLeft();
			mBodyViewOrigPadding.top = bodyView.getPaddingTop();
			mBodyViewOrigPadding.right = bodyView.getPaddingRight();
			mBodyViewOrigPadding.bottom = bodyView.getPaddingBottom();
			
			// The content view's layout params, if set, must be MarginLayoutParams or this cast
			// throws; a view without params has its margins recorded as zero.
			ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams)bodyView.getLayoutParams();
			
			if (layoutParams != null) {
				mBodyViewOrigMargin.left = layoutParams.leftMargin;
				mBodyViewOrigMargin.top = layoutParams.topMargin;
				mBodyViewOrigMargin.right = layoutParams.rightMargin;
				mBodyViewOrigMargin.bottom = layoutParams.bottomMargin;
			} else {
				mBodyViewOrigMargin.setEmpty();
			}
			
			if (mBodyView != null) {
				mBodyGradientView.removeView( mBodyView );
			}
			mBodyView = bodyView;
			mBodyGradientView.addView(mBodyView);
			// Running the title setter again recomputes the container's margins and padding from
			// the new view's recorded values.
			setHeaderTitle(mHeaderTitle);
		}
	}

	public View getBodyView() { return mBodyView; }
	
	/**
	 * Order matters: the progress bar is added into the body container, so initBodyView must run
	 * first. The header is brought to the front so it draws over the container's top when the
	 * negative margin pulls the two together.
	 */
	private void _initialize() {
		this.initHeaderView();
		this.initBodyView();
		this.initProgressBar();
		bringChildToFront(mHeaderView);
	}

	
	private void initHeaderView() {
		JuicerPopUpHeaderView jpHView = new JuicerPopUpHeaderView(getContext());
		RelativeLayout.LayoutParams headerViewLayParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Together with ALIGN_RIGHT, the header spans the width of the body area.
		headerViewLayParams.addRule(ALIGN_LEFT, /* id of body view */ BODYVIEW_TAG);
		headerViewLayParams.addRule(ALIGN_RIGHT, /* id of body view */ BODYVIEW_TAG);
		jpHView.setLayoutParams(headerViewLayParams);
		jpHView.setId(HEADER_TAG);
		mHeaderView = jpHView;
		this.addView(mHeaderView);
		// The container does not exist yet and the title starts null, so this only hides the
		// header; the null checks in setHeaderTitle cover this call.
		this.setHeaderTitle(mHeaderTitle);
	}

	private void initBodyView() {
		this.mBodyGradientView = new RelativeLayout(getContext());
		this.addView(mBodyGradientView);
		RelativeLayout.LayoutParams bodyGradientLayParmas = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		bodyGradientLayParmas.addRule( BELOW, /* id of header view */ HEADER_TAG);
		this.mBodyGradientView.setLayoutParams(bodyGradientLayParmas);
		this.mBodyGradientView.setId(BODYVIEW_TAG);
		this.mBodyGradientView.setBackgroundResource(R.drawable.juicerpopview_gradient_bg);
	}
	
	private void initProgressBar() {
		this.mProgressBar = new RUIProgressBar(this.getContext());
		mProgressBar.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		RUIHelperFunctions.setPaddingFromDP(mProgressBar, 0, 2, 0, 0);
		// The spinner sits inside the container, centred over the content view.
		this.mBodyGradientView.addView(this.mProgressBar, layoutParams);
	}
	
	public void showProgressBar(boolean show) {
		if (show) {
			this.mProgressBar.setVisibility(View.VISIBLE);
			this.mProgressBar.animate();
			// Brought to the front because a content view added after the spinner would otherwise
			// draw over it.
			this.mBodyGradientView.bringChildToFront(this.mProgressBar);
		} else {
			this.mProgressBar.setVisibility(View.INVISIBLE);
		}
	}

	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	
	/**
	 * Both overloads replace only the container's background, not the header's.
	 */
	public void setGradientBackGround(int resourceID) {
		mBodyGradientView.setBackgroundResource(resourceID);
	}
	

	public void setGradientBackGround(Drawable drawable) {
		RUIHelperFunctions.applyBackGroundDrawable(mBodyGradientView, drawable);
	}
}
