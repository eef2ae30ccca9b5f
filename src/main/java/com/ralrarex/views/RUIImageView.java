/*
 * ImageView that tints its drawable while pressed and notifies an optional delegate whenever a
 * drawable is set. userInfo is a free slot where callers can attach any object to the view.
 */
package com.ralrarex.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RUIImageView extends ImageView {

	// Delegates
	public RUIImageViewDelegate delegate = null;

	public static interface RUIImageViewDelegate {
		void ruiImageViewDownloadedImage(RUIImageView imageView);
		void ruiImageViewImageDownloadedFailed(RUIImageView imageView);
	}// Delegates end

    private boolean selector;

    // anything temporarily for you to store
	public Object userInfo = null;

	public RUIImageView(Context context) {
		super(context);
		_initializeRUIImageView();
	}

	public RUIImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_initializeRUIImageView();
	}

	public RUIImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_initializeRUIImageView();
	}

	private void _initializeRUIImageView() {

    }

	/**
	 * OnTouch - when the button is pressed.
	 *
	 * @param pressed
	 *            {@link Boolean#TRUE} or {@link Boolean#FALSE}
	 */
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);

		// Without a drawable there is nothing to tint. SRC_ATOP limits the color filter to the
		// drawable's existing pixels, and invalidate redraws the view so the tint appears or
		// clears at once.
		if (getDrawable() != null) {
			if (pressed) {
				getDrawable().setColorFilter(0x44000000, PorterDuff.Mode.SRC_ATOP);
				invalidate();
			} else {
				getDrawable().clearColorFilter();
				invalidate();
			}

		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The callback fires on every setImageDrawable call while a delegate is set, including a
		// call with null.
		if (this.delegate != null)
			this.delegate.ruiImageViewDownloadedImage(this);
	}
}
