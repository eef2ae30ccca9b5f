/*
 * Makes a ListView whose scrolling is gated by mScrollable, which is off by default;
 * setScrollingEnabled flips it and both touch handlers consult it.
 */
package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class RUIListView extends ListView {

	private boolean mScrollable = false;

	public RUIListView(Context context) {
		super(context);
		initializeRUIListView();
	}

	public RUIListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeRUIListView();
	}

	public RUIListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeRUIListView();
	}

	// ------------------------------------------------------------------------
	// Public Methods
	// ------------------------------------------------------------------------

	public void setScrollingEnabled(boolean enabled) {
		mScrollable = enabled;
	}

	public boolean isScrollable() {
		return mScrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mScrollable)
				return super.onTouchEvent(ev);
			return mScrollable;

		default:
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mScrollable)
			return false;
		return super.onInterceptTouchEvent(ev);
	}

	// ------------------------------------------------------------------------
	// Private Methods
	// ------------------------------------------------------------------------

	private void initializeRUIListView() {

	}

}
