/*
 * A ViewPager that keeps horizontal drags from being taken by scrolling parents, can page itself
 * on a timer, and swaps in its own scroller so that programmatic page changes take 1000 ms.
 * ViewPager's page-change events go to an internal listener in SmartViewPagingData. That listener
 * forwards them to any listener set by callers, reports selections to the delegate, and uses
 * scroll state to restart or cancel the timer and to mark manual scrolls. The manual-scroll flag
 * is shared with FixedSpeedScroller, which reads and clears it each time a scroll starts.
 */
package com.ralrarex.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Overridden view-pager class to add some additional capability.
 *
 * - Support of smart scrolling on pre-defined duration.
 *
 */

public class SmartViewPager extends ViewPager {

    private boolean mIsLockOnHorizontalAxis = false;
    private GestureDetector mGestureDetector;
    /**
     * Duration in milliseconds that FixedSpeedScroller uses for every scroll not started by a user
     * drag.
     */
    private int mAutomaticScrollDuration = 1000;
    /**
     * Set when a drag begins and cleared by the next startScroll, so it covers only the settle
     * that follows that drag.
     */
    private boolean mManuallyScrolled = false;
    /**
     * Caller's listener; it only receives events forwarded by the internal listener, because
     * setOnPageChangeListener is overridden to store it here.
     */
    private OnPageChangeListener mCustomOnPageListener;

    // Default delegate.
    public SmartViewPagerDelegate delegate;
    // Additional meta-data for handling additional information like automatic scrolling support.
    private SmartViewPagingData mSmartViewPagingData = new SmartViewPagingData();

    public SmartViewPager(Context context) {
        super(context);
        _initializeSmartViewPager();
    }

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initializeSmartViewPager();
    }

    private void _initializeSmartViewPager() {
        mGestureDetector = new GestureDetector(getContext(), new XScrollDetector());

        // Calls super directly because the overridden setter would only store the listener;
        // mSmartViewPagingData is already non-null here since field initializers run before the
        // constructor body.
        super.setOnPageChangeListener(mSmartViewPagingData.onPageChangeListener);

        //Override the scroller for speed.
        try {
            Class<?> viewpager = ViewPager.class;
            // Replaces ViewPager's private scroller by field name; if the field is missing or
            // cannot be set, the exception is swallowed and the default scroller, with its own
            // durations, stays in place.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedSpeedScroller scrolller = new FixedSpeedScroller(getContext());
            scroller.set(this, scrolller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Replaces any earlier paging settings and uses totalCount as the number of pages to cycle
     * through before wrapping to 0.
     */
    public void enableAutomaticPaging(int totalCount) {
        mSmartViewPagingData.enableAutomaticPaging(totalCount);
    }

    public void disableAutomaticPaging() {
        mSmartViewPagingData.disableAutomaticPaging();
    }

    public void pauseAutomaticPaging() {
        mSmartViewPagingData.pauseAutomaticPaging();
    }

    public void resumeAutomaticPaging() {
        mSmartViewPagingData.resumeAutomaticPaging();
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mCustomOnPageListener = listener;
    }

    /**
     * Same horizontal-lock logic as SmartViewFlipper: only ACTION_UP releases the lock.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsLockOnHorizontalAxis) {
            mIsLockOnHorizontalAxis = mGestureDetector.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            mIsLockOnHorizontalAxis = false;
        }

        getParent().requestDisallowInterceptTouchEvent(mIsLockOnHorizontalAxis);
        return super.onTouchEvent(event);
    }

    public class FixedSpeedScroller extends Scroller {

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A scroll settling after a user drag keeps the duration ViewPager asked for; any
            // other scroll, such as setCurrentItem(n, true), takes mAutomaticScrollDuration.
            super.startScroll(startX, startY, dx, dy, mManuallyScrolled ? duration : mAutomaticScrollDuration);
            mManuallyScrolled = false;
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Passes the fixed duration on; the five-argument overload still chooses the final
            // value from mManuallyScrolled.
            startScroll(startX, startY, dx, dy, mAutomaticScrollDuration);
        }
    }

    public static class SmartViewPagingMetaData {
        public boolean enableAutomaticPaging = false;
        public int totalScreenColumns = 0;
        public boolean disableAutoScrollOnUserTouch = false;
        /**
         * Seconds between timed page steps; 5.0 becomes a 5000 ms delay in the Runnable.
         */
        public float switchDurationSeconds = 5.0f;
    }

    public interface SmartViewPagerDelegate {
        /**
         * Called on every page selection, after the caller's listener.
         */
        void smartViewPagerMoveToPosition(SmartViewPager smartViewPager, int position);
    }

    /**
     * Holds the current paging settings and a single Runnable, and owns the listener installed on
     * the pager; every timer change goes through postDelayed or removeCallbacks on the outer view.
     */
    private class SmartViewPagingData {
        private SmartViewPagingMetaData mPagingMetaData;

        ///////////////////////////////////////////////////////////////////////////
        //                             Automatic Scroller
        ///////////////////////////////////////////////////////////////////////////

        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning without reposting ends the timed chain when there are one or fewer
                // pages.
                if (mPagingMetaData.totalScreenColumns <= 1) {
                    return;
                }

                int currentIndex = SmartViewPager.this.getCurrentItem();
                // Wraps to the first page; with totalScreenColumns = 4 and current item 3, 3 + 1
                // >= 4 gives 0.
                int nextIndex = (currentIndex + 1 >= mPagingMetaData.totalScreenColumns) ? 0 : (currentIndex + 1);
                SmartViewPager.this.setCurrentItem(nextIndex, true);
                // Reposts itself, but when the resulting scroll reaches IDLE with paging enabled,
                // the IDLE branch replaces this post with a 3000 ms one.
                SmartViewPager.this.postDelayed(mRunnable, (long)(mPagingMetaData.switchDurationSeconds * 1000));
            }
        };


        OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mCustomOnPageListener != null) {
                    mCustomOnPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mCustomOnPageListener != null) {
                    mCustomOnPageListener.onPageSelected(position);
                }

                sendmsgToDelegate(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mCustomOnPageListener != null) {
                    mCustomOnPageListener.onPageScrollStateChanged(state);
                }

                // IDLE restarts a 3000 ms countdown to the next timed step; DRAGGING cancels it,
                // can turn timed paging off, and marks the upcoming settle as manual.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE: {
                        if (mPagingMetaData != null && mPagingMetaData.enableAutomaticPaging) {
                            // Removing first leaves at most one pending post of the Runnable.
                            removeRunnables();
                            SmartViewPager.this.postDelayed(mRunnable, 3000L);
                        }
                    }

                    break;
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        removeRunnables();

                        if (mPagingMetaData != null && mPagingMetaData.disableAutoScrollOnUserTouch) {
                            SmartViewPagingData.this.disableAutomaticPaging();
                        }

                        mManuallyScrolled = true;
                    }

                    break;
                }
            }
        };

        private void sendmsgToDelegate(int position) {
            if (SmartViewPager.this.delegate != null) {
                SmartViewPager.this.delegate.smartViewPagerMoveToPosition(SmartViewPager.this, position);
            }
        }

        public void setPagingMetaData(SmartViewPagingMetaData metaData) {
            // Cancels any pending step before swapping settings, so the old settings drive no more
            // posts.
            SmartViewPager.this.removeCallbacks(mRunnable);
            mPagingMetaData = metaData;

            boolean isAutomated = (metaData != null && metaData.enableAutomaticPaging) ? true : false;

            if (isAutomated) {
                SmartViewPager.this.postDelayed(mRunnable, 3000L);
            }
        }

        /**
         * Builds fresh settings each time, so disableAutoScrollOnUserTouch goes back to false and
         * the interval back to 5.0 seconds.
         */
        public void enableAutomaticPaging(int totalScreenColumns) {
            SmartViewPagingMetaData pagingMetaData = new SmartViewPagingMetaData();
            pagingMetaData.enableAutomaticPaging = true;
            pagingMetaData.totalScreenColumns = totalScreenColumns;
            setPagingMetaData(pagingMetaData);
        }

        public void disableAutomaticPaging() {
            if (mPagingMetaData != null) {
                // Keeps the settings but clears the flag, so neither the IDLE branch nor resume
                // posts again.
                mPagingMetaData.enableAutomaticPaging = false;
            }

            this.removeRunnables();
        }

        public void pauseAutomaticPaging() {
            // Leaves the flag set, so the next IDLE state or resume call restarts the timer.
            this.removeRunnables();
        }

        public void resumeAutomaticPaging() {
            removeRunnables();

            if (mPagingMetaData != null && mPagingMetaData.enableAutomaticPaging) {
                SmartViewPager.this.postDelayed(mRunnable, 3000L);
            }
        }

        private void removeRunnables() {
            SmartViewPager.this.removeCallbacks(mRunnable);
        }
    }

    // Return true if we're scrolling more in the x direction than in the y direction
    private class XScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }
}
