/*
 * Keeps a copy of the orientation next to LinearLayoutManager so that getEndWithPadding can pick
 * the scrolling axis.
 */
package com.ralrarex.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class RUILinearLayoutManager extends LinearLayoutManager {

	protected boolean mIsVertical = true;

	public RUILinearLayoutManager(Context context) {
		super(context);
	}

	public RUILinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		// Field initializers run after the super constructor's setOrientation call
		this.mIsVertical = (orientation == VERTICAL) ? true : false;
	}

	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(orientation);
		// Every orientation change passes through here, which keeps mIsVertical in step with the
		// parent's state.
		this.mIsVertical = (orientation == VERTICAL) ? true : false;
	}

	/**
	 * Vertical with height 800 and bottom padding 20 returns 780; horizontal uses width and right
	 * padding instead.
	 */
	public int getEndWithPadding() {
		return this.mIsVertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
	}
}
