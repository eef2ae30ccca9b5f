/*
 * A SmartViewPager whose one-argument constructor also calls an initializer with an empty body;
 * all paging and touch behaviour comes from the parent class.
 */
package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Custom implementation of ViewPager.
 *
 */

public class RUIViewPager extends SmartViewPager {

    public RUIViewPager(Context context) {
        super(context);

        _initializeRUIViewPager();
    }

    public RUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void _initializeRUIViewPager() {
    }
}
