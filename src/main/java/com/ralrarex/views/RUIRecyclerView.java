package com.ralrarex.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView with pages, content offsets and a scrolling switch.
 *
 * - Paging metadata splits the content into pages one visible length (plus spaceOffset) long.
 *   With enableDragOutPaging a user's drag or fling ends on a page; with enablePaging the pages
 *   also flip on their own, every 3 seconds, wrapping from the last to the first, while the
 *   position delegate allows it.
 * - Each time scrolling comes to rest, the position delegate hears the current page.
 * - Scrolling is on by default; setScrollingEnabled(false) leaves touches to the items.
 */
public class RUIRecyclerView extends RecyclerView {

    private static final long AUTO_PAGING_DELAY_MS = 3000L;

    public RUIRecyclerViewPositionDelegate positionDelegate;

    private RUIRecyclerViewPagingMetaData mPagingMetaData = null;
    private boolean mScrollable = true;
    private boolean mUserDragged = false;
    private Point mPendingContentOffset = null;

    public interface RUIRecyclerViewPositionDelegate {
        void ruiRecyclerViewMoveToPosition(RUIRecyclerView recyclerView, int position);

        boolean ruiRecyclerViewAllowAutoScroll(RUIRecyclerView recyclerView);
    }

    public static class RUIRecyclerViewPagingMetaData {
        /**
         * Pages flip on their own.
         */
        public boolean enablePaging = false;
        /**
         * A drag or fling by the user ends on a page.
         */
        public boolean enableDragOutPaging = false;
        /**
         * The space in px between two pages.
         */
        public int spaceOffset = 0;
        /**
         * The number of pages.
         */
        public int totalScreenColumns = 0;
    }

    public RUIRecyclerView(Context context) {
        super(context);
    }

    public RUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RUIRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------

    public void setPagingMetaData(RUIRecyclerViewPagingMetaData pagingMetaData) {
        mPagingMetaData = pagingMetaData;
        scheduleAutoPaging();
    }

    public RUIRecyclerViewPagingMetaData getPagingMetaData() {
        return mPagingMetaData;
    }

    /**
     * How far the content is scrolled, in px: x horizontally, y vertically.
     */
    public Point getContentOffset() {
        return new Point(computeHorizontalScrollOffset(), computeVerticalScrollOffset());
    }

    /**
     * Scrolls the content to the offset. Before there is anything laid out, the offset is kept
     * and applied after the next layout.
     */
    public void setContentOffset(Point offset, boolean animated) {
        if (getChildCount() == 0) {
            mPendingContentOffset = new Point(offset);
            return;
        }

        mPendingContentOffset = null;
        Point current = getContentOffset();
        if (animated) {
            smoothScrollBy(offset.x - current.x, offset.y - current.y);
        } else {
            scrollBy(offset.x - current.x, offset.y - current.y);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    /**
     * Called on every scroll state change. Subclasses that override it call super, which does
     * the paging.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case SCROLL_STATE_DRAGGING: {
                mUserDragged = true;
                removeCallbacks(mAutoPagingRunnable);
                break;
            }
            case SCROLL_STATE_IDLE: {
                boolean snap = mUserDragged && isDragOutPaging();
                mUserDragged = false;

                // A drag that stopped between pages settles on the nearest one; the delegate
                // hears the page when that settling ends.
                if (snap && smoothScrollToPage(Math.round(scrollOffset() / (float) pageLength()))) {
                    break;
                }

                if (positionDelegate != null) {
                    positionDelegate.ruiRecyclerViewMoveToPosition(this, getCurrentPage());
                }
                scheduleAutoPaging();
                break;
            }
        }
    }

    // ------------------------------------------------------------------------
    // Overrides
    // ------------------------------------------------------------------------

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        onScrollStateChanged(this, state);
    }

    /**
     * While drag-out paging is on, a fling moves one page in its direction.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (isDragOutPaging()) {
            int velocity = isHorizontal() ? velocityX : velocityY;
            float pages = scrollOffset() / (float) pageLength();
            int page = velocity > 0 ? (int) Math.floor(pages) + 1 : (int) Math.ceil(pages) - 1;
            return smoothScrollToPage(page);
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mPendingContentOffset != null && getChildCount() > 0) {
            final Point offset = mPendingContentOffset;
            mPendingContentOffset = null;
            post(new Runnable() {
                @Override
                public void run() {
                    setContentOffset(offset, false);
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPaging();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPagingRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, ACTION_DOWN is not claimed, so the gesture goes elsewhere.
        if (!mScrollable && ev.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled it never intercepts, so touches stay with the items.
        if (!mScrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // ------------------------------------------------------------------------
    // Private Methods
    // ------------------------------------------------------------------------

    private final Runnable mAutoPagingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPagingMetaData == null || !mPagingMetaData.enablePaging || mPagingMetaData.totalScreenColumns <= 1) {
                return;
            }

            if (getScrollState() == SCROLL_STATE_IDLE
                    && (positionDelegate == null || positionDelegate.ruiRecyclerViewAllowAutoScroll(RUIRecyclerView.this))) {
                int nextPage = getCurrentPage() + 1;
                if (nextPage >= mPagingMetaData.totalScreenColumns) {
                    nextPage = 0;
                }
                // The rest at the end of this scroll schedules the next flip.
                if (smoothScrollToPage(nextPage)) {
                    return;
                }
            }

            postDelayed(this, AUTO_PAGING_DELAY_MS);
        }
    };

    private void scheduleAutoPaging() {
        removeCallbacks(mAutoPagingRunnable);
        if (mPagingMetaData != null && mPagingMetaData.enablePaging) {
            postDelayed(mAutoPagingRunnable, AUTO_PAGING_DELAY_MS);
        }
    }

    private boolean isHorizontal() {
        return getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
    }

    private boolean isDragOutPaging() {
        return mPagingMetaData != null && mPagingMetaData.enableDragOutPaging && pageLength() > 0;
    }

    /**
     * One page step: the visible length plus the space between pages.
     */
    private int pageLength() {
        int spaceOffset = mPagingMetaData != null ? mPagingMetaData.spaceOffset : 0;
        if (isHorizontal()) {
            return getWidth() - getPaddingLeft() - getPaddingRight() + spaceOffset;
        }
        return getHeight() - getPaddingTop() - getPaddingBottom() + spaceOffset;
    }

    private int scrollOffset() {
        return isHorizontal() ? computeHorizontalScrollOffset() : computeVerticalScrollOffset();
    }

    private int maxScrollOffset() {
        if (isHorizontal()) {
            return Math.max(computeHorizontalScrollRange() - computeHorizontalScrollExtent(), 0);
        }
        return Math.max(computeVerticalScrollRange() - computeVerticalScrollExtent(), 0);
    }

    private int lastPage() {
        return (mPagingMetaData != null && mPagingMetaData.totalScreenColumns > 0) ? mPagingMetaData.totalScreenColumns - 1 : Integer.MAX_VALUE;
    }

    /**
     * The page nearest to the scroll offset; at the end of the content, the last page.
     */
    private int getCurrentPage() {
        int length = pageLength();
        if (length <= 0) {
            return 0;
        }

        int offset = scrollOffset();
        if (lastPage() != Integer.MAX_VALUE && offset > 0 && offset >= maxScrollOffset()) {
            return lastPage();
        }
        return Math.max(0, Math.min(Math.round(offset / (float) length), lastPage()));
    }

    /**
     * Starts a smooth scroll to the page; false when there is nothing to scroll.
     */
    private boolean smoothScrollToPage(int page) {
        int length = pageLength();
        if (length <= 0) {
            return false;
        }

        page = Math.max(0, Math.min(page, lastPage()));
        int delta = Math.min(page * length, maxScrollOffset()) - scrollOffset();
        if (delta == 0) {
            return false;
        }

        if (isHorizontal()) {
            smoothScrollBy(delta, 0);
        } else {
            smoothScrollBy(0, delta);
        }
        return true;
    }

    // ------------------------------------------------------------------------
    // Helper Classes
    // ------------------------------------------------------------------------

    /**
     * Adds mGap before and after each item along the orientation, so neighbouring items end up
     * 2 * mGap apart. Subclasses usually compute their own offsets from mGap.
     */
    public static class RUIItemDecoration extends RecyclerView.ItemDecoration {

        protected int mGap = 0;
        private final int mOrientation;

        public RUIItemDecoration(Context context, int orientation) {
            mOrientation = orientation;
        }

        public void setGap(int gap) {
            mGap = gap;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, mGap, 0, mGap);
            } else {
                outRect.set(mGap, 0, mGap, 0);
            }
        }
    }

    /**
     * Reports a single tap on an item with the item's view and adapter position.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private final OnItemClickListener mListener;
        private final GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            // The detector sees every event, so it can tell a tap from a scroll.
            if (mGestureDetector.onTouchEvent(e) && mListener != null) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
