/*
 * Builds one section of a store browser: a header row with a title and a "SEE ALL" button, a
 * ContainerRecyclerView that may sit inside a swipe-to-refresh layout, and a circle page indicator
 * pinned to the bottom. setContainerModel stores the model, applies its pull-to-refresh and
 * scroll-listener flags, then rebuilds header visibility and hands the model to the recycler.
 * Clicks, refresh gestures, scroll-state changes and download requests from the recycler and swipe
 * layout are wrapped in StoreRequestNotification objects and passed to the delegate, and only when
 * the delegate is non-null. The recycler reports its page count and current page back here, and
 * those reports drive the indicator.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.JuicerColor;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerCircleIndicatorVIew;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.containers.ContainerRecyclerView;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterInfoForUICreation;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIAutoResizeTextView;
import com.ralrarex.views.RUIRecyclerView;
import com.ralrarex.views.RUISwipeRefreshLayout;

public class ContainerComp extends  StoreBaseComp implements  SwipeRefreshLayout.OnRefreshListener , RUIRecyclerView.RUIRecyclerViewPositionDelegate ,  ContainerRecyclerView.ContainerRecyclerViewDelegate
{
    /**
     * Callbacks to the owner of this section; each passes this container as the sender so one
     * owner can serve many sections.
     */
    public interface ContainerCompDelegate
    {
        public void containerCompNeedsRefresh ( ContainerComp container , StoreRequestNotification.PullToRefreshRequestNotification requestData ) ;
        public void containerCompScrollChanges (ContainerComp container ,  StoreRequestNotification.AnimateTabWidgetNotification requestData) ;
        public void containerCompClickOnFilterThumbnail ( ContainerComp container , StoreRequestNotification.FilterSelectionChangeRequestNotification requestData ) ;
        public void containerCompClickOnStandardThumbnail ( ContainerComp container , StoreRequestNotification.ShowPreviewRequestNotification requestData ) ;
        public void containerCompClickOnUrl ( ContainerComp container , StoreRequestNotification.OpenLinkRequestNotification requestData ) ;
        public void containerCompClickOnFilterWithPageBreakThumbnail ( ContainerComp container , StoreRequestNotification.FilterSelectionChangeRequestNotification requestData ) ;
        public void containerCompDownloadProto ( ContainerComp container , StoreRequestNotification.DownloadableContentProtosRequestNotification requestData ) ;
    }

    /**
     * Set by the owner after construction; while it is null every click, refresh and scroll event
     * is dropped.
     */
    public ContainerCompDelegate delegate;
    private RUISwipeRefreshLayout mPullToRefreshView;
    private JuicerCircleIndicatorVIew mIndicatorView;


    /**
     * Read only while the constructor builds the views, so changing it later does not recolor
     * views that already exist.
     */
    private boolean showDebugBackgroundColors =false;
    private ContainerHeaderView mHeaderView = null; 
    private ContainerRecyclerView mContainerRecyclerView = null;
    private BrowserHeaders.ContainerCompModel mContainerModel =null;
    /**
     * Read once in initRecyclerWithPullToRefresh during construction. When it is true the recycler
     * is added directly, so the swipe layout is created but never attached and onRefresh cannot
     * fire.
     */
    private boolean mLoadLightWeightViews = false ;

    /**
     * Handed to the recycler through ruiRecyclerViewAllowAutoScroll; any browser scroll-state
     * change sets it back to true.
     */
    private boolean mEnableAutoScroll= true;

    /**
     * Converted with dpToPx for the header height; the recycler is laid out below the header, so
     * this also sets where the list starts.
     */
    public static final int HEADER_HEIGHT_IN_DP = 40 ;
    public static final int PAGE_INDICATOR_HEIGHT_IN_DP = 15;
 

    /**
     * Builds the whole view tree at once; the model stays null until setContainerModel is called.
     */
    public ContainerComp(Context context)
    {
        super(context);
        _initializeContainerComp() ;
    }

    /**
     * Clears the scroll listener before detaching, so the anonymous listener, which refers to this
     * view, stops sending scroll callbacks to the delegate.
     */
    @Override
    protected void onDetachedFromWindow ( ) {
        setupScrollListener(false);
        super.onDetachedFromWindow();
    }

    /**
     * The state value is ignored; any change re-enables auto scroll.
     */
    public void onBrowserViewScrollStateChange ( int state )
    {
        mEnableAutoScroll = true;
    }

    /**
     * With a null model the flag setup is skipped, so the pull-to-refresh and listener settings
     * from the previous model stay. _dataSetChanged still runs: the header is hidden and the
     * recycler receives null. The listener is installed if either flag is set; for example
     * isSingleContainer true with enableScrollListener false still installs it.
     */
    public void setContainerModel ( BrowserHeaders.ContainerCompModel containerModel )
    {
        mContainerModel = containerModel;
        if ( mContainerModel!= null) {
            mPullToRefreshView.setEnabled(mContainerModel.shouldEnablePullToRefresh);
            setupScrollListener(mContainerModel.enableScrollListener || mContainerModel.isSingleContainer);
        }
        _dataSetChanged() ;
    }

    public BrowserHeaders.ContainerCompModel getContainerModel ( )
    {
        return mContainerModel;
    }


    /**
     * Re-applies the current model to the header and recycler without touching the pull-to-refresh
     * or listener flags.
     */
    public void notifyChange() {
        _dataSetChanged();
    }

    /**
     * Called by the swipe layout, which stays disabled until setContainerModel enables it from
     * shouldEnablePullToRefresh. The same flag is copied into isSingleContainerRefresh, so a
     * gesture accepted under the current model reports true.
     */
    @Override
    public void onRefresh() {
        if ( delegate!= null )
        {
            StoreRequestNotification.PullToRefreshRequestNotification pullToRefresh = new StoreRequestNotification.PullToRefreshRequestNotification( ) ;
            pullToRefresh.isSingleContainerRefresh = mContainerModel.shouldEnablePullToRefresh;
            delegate.containerCompNeedsRefresh(this, pullToRefresh);
        }
    }

    /**
     * Saves the recycler's content offset into the model's scrollOffset so the scroll position
     * travels with the model. It then moves the indicator only when the model enables it and there
     * is more than one page; with a total of 1 the indicator is hidden instead.
     */
    @Override
    public void ruiRecyclerViewMoveToPosition(RUIRecyclerView recyclerView,  int position) {

        Point contentOffset = recyclerView.getContentOffset();
        if ( mContainerModel!=null)
        {
            mContainerModel.scrollOffset.x = contentOffset.x;
            mContainerModel.scrollOffset.y = contentOffset.y;
        }

        if (mContainerModel.showPageIndicator && mIndicatorView != null && mIndicatorView.getTotalViewCount() > 1) {
            mIndicatorView.onSwitched(null, position);
        } else {
            mIndicatorView.setVisibility(GONE);
        }
    }

    @Override
    public boolean ruiRecyclerViewAllowAutoScroll(RUIRecyclerView recyclerView)
    {
        return  mEnableAutoScroll;
    }

    /**
     * Called when the recycler knows its page count. For example, 3 pages with showPageIndicator
     * set gives the indicator a total of 3 and shows it; 1 page hides it and leaves the old total
     * unchanged.
     */
    @Override
    public void containerRecyclerViewTotalNumberOfPages ( ContainerRecyclerView sender , int numberOfPages )
    {
        boolean show = false;
        if ( mContainerModel.showPageIndicator )
        {
            if ( mIndicatorView != null  && numberOfPages > 1  )
            {
                show=true;
                mIndicatorView.setTotalViewCount(numberOfPages);
            }
        }
        showFlowIndicator(show) ;
    }

    /**
     * Each click callback below copies the recycler's payload into a fresh notification and
     * forwards it under the matching delegate method.
     */
    @Override
    public void containerRecyclerViewClickOnFilterThumbnail ( ContainerRecyclerView containerRecyclerView , FilterMetaData filterMetaData )
    {
        if ( delegate!= null )
        {
            StoreRequestNotification.FilterSelectionChangeRequestNotification filterSelection = new StoreRequestNotification.FilterSelectionChangeRequestNotification( ) ;
            filterSelection.currentFilterMetaData = filterMetaData;
            delegate.containerCompClickOnFilterThumbnail(this, filterSelection );
        }
    }

    @Override
    public void containerRecyclerViewClickOnStandardThumbnail ( ContainerRecyclerView containerRecyclerView , ContentMetaData contentMetaData )
    {
        if ( delegate!= null )
        {
            StoreRequestNotification.ShowPreviewRequestNotification showVideoPreview = new StoreRequestNotification.ShowPreviewRequestNotification();
            showVideoPreview.contentMetaData = contentMetaData;
            delegate.containerCompClickOnStandardThumbnail(this, showVideoPreview );
        }
    }

    @Override
    public void containerRecyclerViewOpenWebUrl ( ContainerRecyclerView containerRecyclerView , String url )
    {
        if ( delegate!= null )
        {
            StoreRequestNotification.OpenLinkRequestNotification notificationInfo = new StoreRequestNotification.OpenLinkRequestNotification( ) ;
            notificationInfo.url= url;
            delegate.containerCompClickOnUrl(this, notificationInfo );
        }
    }

    /**
     * The request object from the recycler is forwarded unchanged rather than rebuilt.
     */
    @Override
    public void containerRecyclerViewDownloadProto ( ContainerRecyclerView containerRecyclerView ,StoreRequestNotification.DownloadableContentProtosRequestNotification requestData )
    {
        if ( delegate!= null )
        {
            delegate.containerCompDownloadProto(this, requestData );
        }
    }


    /**
     * setOnScrollListener replaces the single listener slot, so calling this again swaps the
     * listener instead of stacking a second one, and passing false removes it.
     */
    public void setupScrollListener (boolean enable ) {
        if (!enable ) {
            mContainerRecyclerView.setOnScrollListener(null);
        } else {
            mContainerRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification = new StoreRequestNotification.AnimateTabWidgetNotification();
                    // Any other layout manager sends no notification at all. For example, with 10
                    // items and last visible position 9 visibility is true; at position 8 it is
                    // false.
                    if (mContainerRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) mContainerRecyclerView.getLayoutManager();
                        // visible only when the last item is on screen
                        if (llm.findLastVisibleItemPosition() == mContainerRecyclerView.getAdapter().getItemCount() - 1) {
                            animateTabWidgetNotification.visibility = true;
                        }
                        else
                            animateTabWidgetNotification.visibility = false;
                        // The raw RecyclerView scroll state (idle, dragging or settling) is passed
                        // through, so the owner can animate its tab widget at the right moment.
                        animateTabWidgetNotification.scrollState = newState;

                        if (delegate!=null)
                            delegate.containerCompScrollChanges(ContainerComp.this, animateTabWidgetNotification);

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }


    /**
     * Order matters here. The header must exist and have its id before
     * initRecyclerWithPullToRefresh, because the recycler's params use a BELOW rule against that
     * id. The indicator is added last so RelativeLayout draws it on top of the list.
     */
    private void _initializeContainerComp ( )
    {
        if ( showDebugBackgroundColors ) {
            setBackgroundColor(Color.DKGRAY);
        }
        mHeaderView = new ContainerHeaderView(getContext());
        // The id is what the BELOW rule in initRecyclerWithPullToRefresh refers to; without it the
        // list would overlap the header.
        mHeaderView.setId (R.id.store_header_view);
        addView(mHeaderView);
        RelativeLayout.LayoutParams headerViewLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RUIHelperFunctions.dpToPx(HEADER_HEIGHT_IN_DP));
        mHeaderView.setLayoutParams(headerViewLayoutParams);
        if ( showDebugBackgroundColors ) {
            mHeaderView.setBackgroundColor(Color.RED);
        }
        // Uses the separate see-all node when the model has one and otherwise falls back to the
        // container's own filter. Both cases go through the page-break callback, not the plain
        // filter-thumbnail one.
        mHeaderView.seeAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    StoreRequestNotification.FilterSelectionChangeRequestNotification filterSelection = new StoreRequestNotification.FilterSelectionChangeRequestNotification();
                    if ( mContainerModel.seeAllNodeFilterMetaData == null )
                    {
                        filterSelection.currentFilterMetaData = mContainerModel.filterMetaData;
                    }else{
                        filterSelection.currentFilterMetaData = mContainerModel.seeAllNodeFilterMetaData;
                    }
                    delegate.containerCompClickOnFilterWithPageBreakThumbnail(ContainerComp.this, filterSelection);
                }
            }
        });

        initRecyclerWithPullToRefresh();

        // Bottom-center placement makes the dots float over the lower edge of the list instead of
        // taking space of their own.
        mIndicatorView = new JuicerCircleIndicatorVIew(getContext());
        RelativeLayout.LayoutParams circleIndicatorLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
        circleIndicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        circleIndicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIndicatorView.setLayoutParams(circleIndicatorLayoutParams);
        addView ( mIndicatorView );
        
        // initially hide the indicator . Until we know how many sub-pages are there , we shouldn't show it.
        showFlowIndicator ( false ) ;

    }

    /**
     * GONE rather than INVISIBLE, so a hidden indicator takes no layout space.
     */
    private void showFlowIndicator ( boolean show )
    {
        mIndicatorView.setVisibility( show ? VISIBLE : GONE);
    }


    /**
     * Inflated with a null root, so layout params from the XML root are not applied, which is why
     * they are set by hand below. This view registers itself as the recycler's position delegate,
     * delegate and ContainerRecyclerViewDelegate, so all three kinds of events come back here.
     */
    private void initRecyclerWithPullToRefresh( ) {
         
        mContainerRecyclerView= (ContainerRecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.container_recycler_with_scrollbar, null);
        mContainerRecyclerView.positionDelegate = this ;
        mContainerRecyclerView.delegate = this;
        mContainerRecyclerView.setContainerRecyclerViewDelegate(this);
        RelativeLayout.LayoutParams twoWayLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContainerRecyclerView.setLayoutParams(twoWayLayoutParams);

        if ( showDebugBackgroundColors ) {
            mContainerRecyclerView.setBackgroundColor(Color.BLUE);
        }

        RelativeLayout.LayoutParams pullToRefreshLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pullToRefreshLayoutParams.addRule(RelativeLayout.BELOW, mHeaderView.getId());

        // Created in both branches so that later calls to setEnabled and setRefreshing always have
        // an object, even when it is never attached.
        mPullToRefreshView = new RUISwipeRefreshLayout(getContext());
        mPullToRefreshView.setOnRefreshListener(this);
        // Starts disabled; only setContainerModel can turn it on.
        mPullToRefreshView.setEnabled(false);
        if ( mLoadLightWeightViews ) {
            // In the lightweight branch the recycler itself takes the BELOW-header params, because
            // no swipe layout wraps it.
            mContainerRecyclerView.setLayoutParams(pullToRefreshLayoutParams);
            addView( mContainerRecyclerView);
        }
        else {
            mPullToRefreshView.setLayoutParams(pullToRefreshLayoutParams);
            mPullToRefreshView.addView(mContainerRecyclerView);
            addView(mPullToRefreshView);
        }
    }
    
    /**
     * The header is updated before the recycler receives the model.
     */
    private void _dataSetChanged ()
    {
        _setHeaderInfo();
        _setContainerInfo();
    }


    /**
     * The header starts hidden and stays hidden when the model or its filterMetaData is null, or
     * when the type is neither standard nor special, because the default branch returns before any
     * text is set. A standard container shows See All for a page-break shopping window or when a
     * see-all node exists, but a see-all node with isVisible false wins. For example, pageBreak,
     * shopping window and an invisible node together give GONE. A special container shows it only
     * for a visible see-all node.
     */
    private void _setHeaderInfo ( )
    {
        mHeaderView.setVisibility(GONE);
        FilterMetaData containerMetaData = mContainerModel != null ? mContainerModel.filterMetaData : null;
        if ( containerMetaData!= null )
        {
            FilterInfoForUICreation uiCreationInfo = containerMetaData.filterUICreationInfo;
            switch (mContainerModel.getBrowserCompType()) {
                case eStandardContainer: {
                    int visibilityOfSeeAllBtn = GONE;
                    if (containerMetaData.pageBreak) {
                        if ( uiCreationInfo.isShoppingWindow)
                        {
                            visibilityOfSeeAllBtn = VISIBLE;
                        }
                    }
                    if ( mContainerModel.seeAllNodeFilterMetaData != null )
                    {
                        visibilityOfSeeAllBtn = VISIBLE;
                    }
                    if ( mContainerModel.seeAllNodeFilterMetaData != null && mContainerModel.seeAllNodeFilterMetaData.isVisible== false) {
                        visibilityOfSeeAllBtn = GONE;
                    }
                    mHeaderView.seeAllBtn.setVisibility(visibilityOfSeeAllBtn);
                }
                break;
            case eSpecialContainer:
            {
                if ( mContainerModel.seeAllNodeFilterMetaData != null && mContainerModel.seeAllNodeFilterMetaData.isVisible )
                    mHeaderView.seeAllBtn.setVisibility(VISIBLE);
                else
                    mHeaderView.seeAllBtn.setVisibility(GONE);
            }
            break;
            default:
                return;
            }
            // alternateTitle is used when it is non-empty, and name otherwise. INVISIBLE keeps the
            // title's space, so the button stays right-aligned.
            if ( uiCreationInfo.shouldShowHeaderText )
            {
                String textToSet;
                if ( containerMetaData.alternateTitle.length() > 0 ) {
                    textToSet =containerMetaData.alternateTitle;
                }else{
                    textToSet = containerMetaData.name;
                }
                mHeaderView.headerTextView.setVisibility(VISIBLE);
                mHeaderView.headerTextView.setText( textToSet );
            }else{
                mHeaderView.headerTextView.setVisibility(INVISIBLE);
            }

            // The header is hidden only when both the button and the title are off. Because the
            // list sits BELOW the header, a GONE header lets the list move up to the top.
            if ( mHeaderView.seeAllBtn.getVisibility() == GONE && uiCreationInfo.shouldShowHeaderText == false  )
            {
                mHeaderView.setVisibility(GONE);
            }else{
                mHeaderView.setVisibility(VISIBLE);
            }
            mHeaderView.requestLayout();
        }
    }


    /**
     * Every data change stops the refresh spinner, so a refresh ends when the owner pushes new
     * data through setContainerModel or notifyChange.
     */
    private void _setContainerInfo ()
    {
        mPullToRefreshView.setRefreshing(false);
        if ( mContainerModel != null )
        switch ( mContainerModel.getBrowserCompType())
        {
            case eStandardContainer:
                _setStandardContainerInfo() ;
                break;
            case eSpecialContainer:
                _setSpecialContainerInfo();
                break;
        }
        // The recycler receives the model even when it is null or of an unlisted type.
        mContainerRecyclerView.setContainerModel (mContainerModel);
    }


    private void _setStandardContainerInfo ()
    {
        
    }

    private void _setSpecialContainerInfo ()
    {
        
    }

   

    /**
     * A header row: the See All button is pinned right and centered vertically, and the title
     * fills the space to its left.
     */
    static public class ContainerHeaderView extends RelativeLayout
    {
        public JuicerTextView seeAllBtn = null;
        public TextView headerTextView = null;
        public ContainerHeaderView(Context context)
        {
            super(context);
            _initializeContainerHeaderView() ;
        }

        private void _initializeContainerHeaderView ( )
        {
            seeAllBtn = new JuicerTextView(getContext());
            // The id is needed by the title's LEFT_OF rule, which keeps long titles from running
            // under the button.
            seeAllBtn.setId(R.id.store_seeall_btn);
            RelativeLayout.LayoutParams seeAllLayout =  new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            seeAllLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            seeAllLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            seeAllBtn.setLayoutParams(seeAllLayout);

            // The padding is 5dp on the left, top and bottom and 0 on the right, and the arrow
            // drawable sits to the right of the text, 2dp away.
            RUIHelperFunctions.setPaddingFromDP(seeAllBtn , 5 , 5 , 0 , 5 );
            seeAllBtn.setTextSize( TypedValue.COMPLEX_UNIT_DIP  , 14 );
            seeAllBtn.setText ( "SEE ALL" );
            seeAllBtn.setTextColor(JuicerColor.DefaultActiveWhiteColor);
            seeAllBtn.setTypeface ( null , Typeface.BOLD  );
            seeAllBtn.setCompoundDrawablesWithIntrinsicBounds( 0 , 0 ,     R.drawable.see_all_arrow   , 0);
            seeAllBtn.setCompoundDrawablePadding(  RUIHelperFunctions.dpToPx( 2 ) );

            addView(seeAllBtn);


            seeAllBtn.setBackgroundColor(Color.TRANSPARENT);
            // An auto-resizing single-line text view, so a long title shrinks to fit beside the
            // button instead of wrapping.
            headerTextView = new RUIAutoResizeTextView(getContext());
            headerTextView.setId(R.id.store_header_textview);

            headerTextView.setTextSize (  TypedValue.COMPLEX_UNIT_DIP  ,    20 );
            headerTextView.setTextColor( Color.WHITE);
            RelativeLayout.LayoutParams textViewLayout = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textViewLayout.addRule(RelativeLayout.LEFT_OF, seeAllBtn.getId());
            textViewLayout.addRule( RelativeLayout.CENTER_VERTICAL);
            headerTextView.setLayoutParams ( textViewLayout );

            headerTextView.setLines(1);
            headerTextView.setText ( "" );
            headerTextView.setTypeface ( null , Typeface.BOLD );
            headerTextView.setGravity(Gravity.CENTER_VERTICAL );
            addView(headerTextView);

            headerTextView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
