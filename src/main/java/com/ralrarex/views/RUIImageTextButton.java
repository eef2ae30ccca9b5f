/*
 * Builds a button-like RelativeLayout from a centered text view, whose compound drawables serve as
 * the image, plus a badge inflated from a layout and aligned to the text view's right edge. The
 * text view is not clickable. The badge stays hidden until setBadgeCount gives a nonzero count.
 */
package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex_interfaces.R;

public class RUIImageTextButton extends RelativeLayout {
	private int mBadgeCount;
	private RUITextView mBadgeView;
	/**
	 * The starting value of 5 is used directly as pixels; only setGapBtwImageAndTextComp converts
	 * its argument from dp.
	 */
	private int mGapBtwTextAndImageCompInPx = 5;
	protected RUITextView mTextView ;

	public RUIImageTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeImageTextButton();
	}

	public RUIImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeImageTextButton();
	}

	public RUIImageTextButton(Context context) {
		super(context);
		initializeImageTextButton();
	}

	/**
	 * Set gap between compound image and text
	 * 
	 * @param gapInDP
	 */
	public void setGapBtwImageAndTextComp(int gapInDP) {
		mGapBtwTextAndImageCompInPx = RUIHelperFunctions.dpToPx(gapInDP);
		mTextView.setCompoundDrawablePadding(mGapBtwTextAndImageCompInPx);
	}
	
	/**
	 * Get the text view
	 * 
	 * @return Text view of the button
	 */
	public RUITextView getTextView() {
		return mTextView;
	}

	private void initializeImageTextButton() {
		this.mTextView = new RUITextView(getContext());
		mTextView.setCompoundDrawablePadding(mGapBtwTextAndImageCompInPx);
		// The text view needs a fixed id because the badge's ALIGN_RIGHT rule refers to it by that
		// id.
		mTextView.setId(R.id.BUTTON_VIEW_ID);
		RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTextView.setLayoutParams(textViewLayoutParams);
		mTextView.setClickable(false);
		
		RUIHelperFunctions.setPaddingFromDP(mTextView, 5);
		this.addView(mTextView);

		//Set badge
		mBadgeView = (RUITextView) inflate(getContext(), R.layout.badge_circle, null);
		mBadgeView.setVisibility(View.GONE);
		this.addView(mBadgeView);
		// adding rules for badge constraints
		android.widget.RelativeLayout.LayoutParams badgeViewLayoutParams = new android.widget.RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		badgeViewLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, mTextView.getId());
		mBadgeView.setLayoutParams(badgeViewLayoutParams);
	}


	/**
	 * Sets the badge count. The badge is hidden when the count is 0.
	 *
	 * @param badgeCount
	 */
	public void setBadgeCount(int badgeCount) {
		this.mBadgeCount = badgeCount;
		mBadgeView.setText(String.valueOf(badgeCount));
		// For example, a count of 3 shows "3", while 0 sets the badge to GONE so it takes no
		// layout space. Any other value, negative ones included, is shown.
		if (mBadgeCount == 0) {
			mBadgeView.setVisibility(View.GONE);
		} else {
			mBadgeView.setVisibility(View.VISIBLE);
		}
	}
}
