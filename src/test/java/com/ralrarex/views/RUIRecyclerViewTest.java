/*
 * Checks RUIRecyclerView's automatic paging. With paging enabled, the view moves on by one page at
 * a time without input, reports each new position to positionDelegate, and wraps from the last
 * page back to the first. Once the delegate stops allowing auto-scroll, no more moves happen.
 * Three 300 by 100 pages sit in a 300 by 100 view, so each page fills it.
 */
package com.ralrarex.views;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The automatic paging of the store's special containers and the community's what's-new pages. */
@RunWith(RobolectricTestRunner.class)
public class RUIRecyclerViewTest {

    /**
     * The positions the view reports, in the order it moves to them.
     */
    private final List<Integer> mPositions = new ArrayList<>();
    /**
     * The delegate returns this for auto-scroll; setting it false in the middle of the test stops
     * the paging.
     */
    private boolean mAllowAutoScroll = true;

    @Test
    public void pagesFlipOnTheirOwnAndWrapWhileAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RUIRecyclerView recyclerView = new RUIRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return 3;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                // Each page is as wide as the view, so only one page shows at a time.
                page.setLayoutParams(new RecyclerView.LayoutParams(300, 100));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        });
        recyclerView.positionDelegate = new RUIRecyclerView.RUIRecyclerViewPositionDelegate() {
            @Override
            public void ruiRecyclerViewMoveToPosition(RUIRecyclerView view, int position) {
                mPositions.add(position);
            }

            @Override
            public boolean ruiRecyclerViewAllowAutoScroll(RUIRecyclerView view) {
                return mAllowAutoScroll;
            }
        };
        FrameLayout root = new FrameLayout(activity);
        root.addView(recyclerView, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);

        RUIRecyclerView.RUIRecyclerViewPagingMetaData pagingMetaData = new RUIRecyclerView.RUIRecyclerViewPagingMetaData();
        pagingMetaData.enablePaging = true;
        pagingMetaData.totalScreenColumns = 3;
        recyclerView.setPagingMetaData(pagingMetaData);

        // Three idles of 3.1 s of looper time bring three moves: from page 0 to 1, to 2, then a
        // wrap back to 0.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        }
        assertEquals("[1, 2, 0]", mPositions.toString());

        // With auto-scroll refused, 10 s of looper time adds no fourth position.
        mAllowAutoScroll = false;
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(3, mPositions.size());
        // An offset of 0 means the view rests on the first page, where the wrap left it.
        assertEquals(0, recyclerView.getContentOffset().x);
    }
}
