/*
 * Vertical RecyclerView for the store browser; at construction it installs a linear layout
 * manager, its own BrowserViewAdapter, an "Images" folder and a scroll listener. handleMessage
 * routes store action messages to the adapter: it creates a component for each new filter by
 * display type, passes contents on, and clears or refreshes the list. The scroll listener tells
 * the StoreRequestNotification delegate whether the last item is visible, forwards the scroll
 * state to visible ContainerComp children, and pauses the shared ImageLoader while the list moves.
 * The delegate must be set before the first scroll-state change, because the listener calls it
 * without a null check.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.obrirex.juicer.comps.storecomps.StoreCompHeaders;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUILinearLayoutManager;
import com.ralrarex.views.RUIRecyclerView;

public class BrowserView extends RUIRecyclerView {

    /**
     * Latest scroll state reported by RecyclerView, stored before it is passed to container
     * children.
     */
    private int mScrollState;
    private BrowserViewDelegate mBrowserViewDelegate;
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;
    private BrowserViewAdapter mBrowserViewAdapter = null;


    public interface BrowserViewDelegate {
        void browserViewContainersCountChanged(BrowserView browserView, int count);

        void browserViewEnablePullToRefresh(BrowserView browserView, boolean enable);

    }

    /**
     * A single listener instance, registered by setupScrollListener.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification = new StoreRequestNotification.AnimateTabWidgetNotification();

            //Tell the delegate whether the list is scrolled to its last item.
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // Visibility is true when the last visible position is the adapter's final index, for
            // example 9 with 10 items, and false otherwise.
            if (layoutManager.findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                animateTabWidgetNotification.visibility = true;
            } else {
                animateTabWidgetNotification.visibility = false;
            }
            animateTabWidgetNotification.scrollState = newState;
            mDelegate.animateTabWidgetNotificationReceived(animateTabWidgetNotification);

            mScrollState = newState;

            // Only ContainerComp children are told the new state; other child views are skipped.
            for (int i = 0; i <= getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof ContainerComp) {
                    ContainerComp containerComp = (ContainerComp) view;
                    containerComp.onBrowserViewScrollStateChange(mScrollState);
                }
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Image loading resumes only when idle; dragging and settling both pause it, and any
            // other state leaves it unchanged.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    imageLoader.resume();

                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    imageLoader.pause();

                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    imageLoader.pause();

                    break;
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public BrowserView(Context context) {
        super(context);
        _initializeBrowserView();
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initializeBrowserView();
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _initializeBrowserView();
    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
        mDelegate = delegate;
    }

    public BrowserViewDelegate getBrowserViewDelegate() {
        return mBrowserViewDelegate;
    }

    public void setBrowserViewDelegate(BrowserViewDelegate browserViewDelegate) {
        this.mBrowserViewDelegate = browserViewDelegate;
    }

    /**
     * Dispatches on the action ID. ID 1 scrolls to the top and clears the adapter, 3 reads
     * firstObject as filter info, 4 reads it as contents info, and 5 signals that all widget info
     * is processed. ID 6 casts firstObject to a Boolean scrolling state, and 7 refreshes the
     * adapter. Other IDs do nothing, and the result is always null, so firstObject must match the
     * type each ID casts to.
     */
    public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage, Object firstObject, Object secondObject) {
        Object returnObject = null;
        switch (actionMessage.getActionID()) {
            case 1:
                scrollToPosition(0);
                mBrowserViewAdapter.clearAll();
                break;
            case 3:
                _createdFilterInfo((FilteringHeader.FilterManagerFilterInfo) firstObject);
                break;
            case 4:
                _createdContentInfo((FilteringHeader.FilterManagerContentsInfo) firstObject);
                break;
            case 5:
                _allWidgetsInformationProcessed();
                break;
            case 6:
                mBrowserViewAdapter.setScrollingState((Boolean) firstObject);
                break;
            case 7:
                mBrowserViewAdapter.notifyDataSetChanged();
                break;
        }
        return returnObject;

    }

    /**
     * Shared by all three constructors: the adapter is created with this view and its context
     * before it is attached, and the scroll listener is added last.
     */
    private void _initializeBrowserView() {
        setLayoutManager(new RUILinearLayoutManager(getContext(), RUILinearLayoutManager.VERTICAL, false));
        mBrowserViewAdapter = new BrowserViewAdapter(this, getContext());
        setAdapter(mBrowserViewAdapter);

        String filterProtoPath = "Images";
        RUIHelperFunctions.createFolderAtPathIfNotExists(filterProtoPath);
        setupScrollListener();

    }

    /**
     * Each call registers the same listener object again.
     */
    public void setupScrollListener() {
        setOnScrollListener(mScrollListener);
    }


    private void _createdFilterInfo(FilteringHeader.FilterManagerFilterInfo filterInfo) {
        FilterMetaData filterMetaData = filterInfo.filterMetaData;
        _createdFilterInfoHavingFilterMetaData(filterMetaData);
    }


    private void _createdFilterInfoHavingFilterMetaData(FilterMetaData filterMetaData) {

        //Skip children of a widget collection container and containers that already exist.
        if ((filterMetaData.parentFilterMetaData.get().displayType == Filter.NodeDisplayType.eWidgetCollectionContainer) || mBrowserViewAdapter.isContainerExists(filterMetaData)) {
            return;
        }

        // Rotator layers and compositions both become a rotator comp, and each of the three
        // container types gets its own creator. Any other display type is ignored.
        switch (filterMetaData.displayType) {
            case eRotatorLayer:
            case eRotatorComposition:
                mBrowserViewAdapter.createRotatorComp(filterMetaData);
                break;
            case eSpecialContainer:
                mBrowserViewAdapter.createSpecialContainer(filterMetaData);
                break;
            case eStandardContainer:
                mBrowserViewAdapter.createStandardContainer(filterMetaData);
                break;
            case eWidgetCollectionContainer:
                mBrowserViewAdapter.createRotatorNContainerCompWCC(filterMetaData);
                break;
            default:
                break;
        }

    }

    private void _createdContentInfo(FilteringHeader.FilterManagerContentsInfo contentsInfo) {
        // Contents go straight to the adapter's standard-container setter as they arrive.
        mBrowserViewAdapter.setStandardContainerContentsInfo(contentsInfo);

    }


    /**
     * Signals the adapter after all widget information has been delivered through the earlier
     * messages.
     */
    private void _allWidgetsInformationProcessed() {
        mBrowserViewAdapter.allWidgetsInfoProcessed();
    }

}
