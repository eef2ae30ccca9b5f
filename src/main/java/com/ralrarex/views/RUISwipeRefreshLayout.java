/*
 * A SwipeRefreshLayout that adds nothing; its two constructors pass straight through, for building
 * in code or inflating from XML.
 */
package com.ralrarex.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class RUISwipeRefreshLayout extends SwipeRefreshLayout {

    public RUISwipeRefreshLayout(Context context) {
        super(context);
    }

    public RUISwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
