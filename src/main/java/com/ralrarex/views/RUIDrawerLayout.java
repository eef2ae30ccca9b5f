/*
 * Subclasses DrawerLayout so an optional delegate can veto opening a drawer. Both openDrawer
 * overloads ask the delegate and call the base class only when it agrees. With no delegate set,
 * drawers open as usual. Closing is not routed through the delegate.
 */
package com.ralrarex.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

public class RUIDrawerLayout extends DrawerLayout {

    public RUIDrawerLayoutDelegate delegate;

    public RUIDrawerLayout(Context context) {
        super(context);
    }

    public RUIDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RUIDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void openDrawer(int gravity) {
        boolean shouldOpen = true;
        if (delegate != null) {
            shouldOpen = delegate.canOpenDrawer(this);
        }
        if (shouldOpen) {
            super.openDrawer(gravity);
        }
    }

    @Override
    public void openDrawer(View drawerView) {
        boolean shouldOpen = true;
        if (delegate != null) {
            shouldOpen = delegate.canOpenDrawer(this);
        }
        if (shouldOpen) {
            super.openDrawer(drawerView);
        }
    }

    /**
     * Returning false makes the open call a no-op. The callback receives the layout itself, not
     * the drawer view or gravity.
     */
    public interface RUIDrawerLayoutDelegate {
        boolean canOpenDrawer(RUIDrawerLayout drawerLayout);
    }
}
