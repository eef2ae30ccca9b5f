/*
 * A ViewFlipper that, once a touch gesture scrolls more horizontally than vertically, asks its
 * parent not to intercept touches until the finger lifts. Each event passes through a
 * GestureDetector that sets the lock, the lock is pushed to the parent, and ViewFlipper then
 * handles the event as usual.
 */
package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

public class SmartViewFlipper extends ViewFlipper {

    private boolean mIsLockOnHorizontalAxis = false;
    private GestureDetector mGestureDetector;

    public SmartViewFlipper(Context context) {
        super(context);
        _initializeSmartViewFlipper();
    }

    public SmartViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initializeSmartViewFlipper();
    }

    private void _initializeSmartViewFlipper() {
        mGestureDetector = new GestureDetector(getContext(), new XScrollDetector());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Once locked, the detector is no longer consulted, so the lock holds for the rest of the
        // gesture.
        if (!mIsLockOnHorizontalAxis) {
            mIsLockOnHorizontalAxis = mGestureDetector.onTouchEvent(event);
        }

        // ACTION_UP is the only action that clears the lock, so the next gesture starts unlocked.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mIsLockOnHorizontalAxis = false;
        }

        getParent().requestDisallowInterceptTouchEvent(mIsLockOnHorizontalAxis);
        return super.onTouchEvent(event);
    }

    // Return true if we're scrolling more in the x direction than in the y direction
    private class XScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For distanceX = -12 and distanceY = 5 this is 12 > 5, so true; equal distances give
            // false.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }



}
