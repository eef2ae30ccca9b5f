/*
 * Extends GridLayoutManager to report where the content area ends along the layout axis. A
 * vertical flag is kept in step with whatever orientation the constructor or setOrientation sets.
 */
package com.ralrarex.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Subclass of GridLayoutManager which tracks its orientation to provide the
 * end position including padding.
 */

public class RUIGridLayoutManager extends GridLayoutManager {

	protected boolean mIsVertical = true;

	public RUIGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public RUIGridLayoutManager(Context context, int spanCount, int orientation,
			boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
		// Field initializers run after super returns, so the flag is set again here from the
		// argument.
		mIsVertical = (orientation == VERTICAL);
	}

	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(orientation);
		mIsVertical = (orientation == VERTICAL);
	}

	public int getEndWithPadding() {
		// For example, a vertical layout with height 800 and bottom padding 16 returns 784.
		return mIsVertical ? (getHeight() - getPaddingBottom()) : (getWidth() - getPaddingRight());
	}

}
