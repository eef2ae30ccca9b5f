/*
 * Shows a horizontally paged preview of content panels, one page per ContentPanelMetaData, with a
 * circle indicator and automatic paging. setContentPanelsInfo stores the list and refreshes both
 * adapters. The ViewPager adapter takes its count and its page views from the RecyclerView
 * adapter, which picks a view class by each panel's display type, then sizes and binds it.
 * Container pages hold a header and a ContainerComp whose delegate is this panel, so thumbnail
 * clicks come back here as local broadcasts, and their scroll state pauses or resumes paging.
 * Binding a container page writes its pixel size, and for special containers a width ratio, into
 * the shared metadata entry before the holder builds its container model from it.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerCircleIndicatorVIew;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserContainerInfoProvider;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders;
import com.obrirex.juicer.comps.storecomps.Browser.ContainerComp;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ContentPanelMetaData;
import com.obrirex.juicer.filtering.model.FilterInfoForUICreation;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.obrirex.juicer.fragments.StoreFragment;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIAutoResizeTextView;
import com.ralrarex.views.SmartViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the delegate of every ContainerComp it creates and of its pager, so click, scroll and
 * page-change callbacks all land on this instance.
 */
public class PreviewContentPanel extends RelativeLayout implements ContainerComp.ContainerCompDelegate, SmartViewPager.SmartViewPagerDelegate
{
    /**
     * Implemented by the owner, which is asked to close the preview after a filter thumbnail
     * click.
     */
    public static interface PreviewContentPanelDelegate{
        public void previewContentPanelRequestingForFinish(PreviewContentPanel previewContentPanel);
    }

    /**
     * Shared with both adapters. It is null until setContentPanelsInfo is called, and every count
     * reads as zero while it is null.
     */
    private List<ContentPanelMetaData> mContentPanelInfos;

    private SmartViewPager mSmartViewPager;
    private ContentPanelViewPagerAdapter mContentPanelViewPagerAdapter;

    private GridLayoutManager mLayoutManager;
    private PreviewContentPanelAdapter mContentPanelsAdapater;
    private JuicerCircleIndicatorVIew mCircleFlowIndicator;

    /**
     * May stay null; each call through it is null-checked.
     */
    public PreviewContentPanelDelegate delegate;

    ////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    public PreviewContentPanel(Context context)
    {
        super(context);
        initializePreviewContentPanel();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // Class Methods
    public void setContentPanelsInfo(List<ContentPanelMetaData> contentPanelInfos)
    {
        // Stored by reference, and onUpdateView later writes container sizes into these same
        // entries.
        mContentPanelInfos = contentPanelInfos;

        // getItemViewType and getItemId are position based, so a complete dataset change
        // rebuilds every panel.
        mContentPanelsAdapater.notifyDataSetChanged();
        // The pager adapter's getItemPosition returns POSITION_NONE, so this destroys and
        // re-instantiates every page rather than reusing any.
        mContentPanelViewPagerAdapter.notifyDataSetChanged();

        int panelCount = 0;
        if(mContentPanelInfos != null)
        {
            panelCount = mContentPanelInfos.size();

            // Only set for a non-null list. With null, the indicator keeps its previous total but
            // is hidden below.
            mCircleFlowIndicator.setTotalViewCount(panelCount);
        }

        // A single panel needs no indicator: a count of 1 or 0 gives INVISIBLE, and 2 or more
        // gives VISIBLE. INVISIBLE keeps the indicator's space in the layout.
        if(panelCount > 1)
            mCircleFlowIndicator.setVisibility(View.VISIBLE);
        else
            mCircleFlowIndicator.setVisibility(View.INVISIBLE);

        // Given the panel count, which is 0 when the list is null.
        mSmartViewPager.enableAutomaticPaging(mContentPanelsAdapater.getItemCount());
    }

    private void initializePreviewContentPanel()
    {
        // Inflates into this panel itself, so the findViewById calls below find the pager and
        // indicator among its children.
        inflate(getContext(),R.layout.store_previewcontent_panel,this);

        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        mContentPanelsAdapater = new PreviewContentPanelAdapter();
        mCircleFlowIndicator = (JuicerCircleIndicatorVIew)findViewById(R.id.preview_flowIndicator);

        mSmartViewPager = (SmartViewPager)findViewById(R.id.store_preview_pager_view);
        // Page-change callbacks arrive at smartViewPagerMoveToPosition, which moves the indicator.
        mSmartViewPager.delegate = this;
        mContentPanelViewPagerAdapter = new ContentPanelViewPagerAdapter();
        // Attached while the list is still null, so the pager starts with zero pages.
        mSmartViewPager.setAdapter(mContentPanelViewPagerAdapter);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // Container comp delegates
    @Override
    public void containerCompClickOnStandardThumbnail(ContainerComp containerComp,
                                                      StoreRequestNotification.ShowPreviewRequestNotification showPreviewRequestNotification) {
        // Assign notification to shared to pass around.
        StoreRequestNotification.SharedShowPreviewRequestNotification.getInstance().previewRequestNotification = showPreviewRequestNotification;
        // Send broadcast so that any recievers of the current store request can handle it.
        Intent showPreviewRequestIntent = new Intent("ShowPreview");
        // The intent carries no extras. Receivers of the ShowPreview action read the notification
        // from the shared singleton set above, so that assignment must come first.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(showPreviewRequestIntent);
    }

    @Override
    public void containerCompClickOnFilterThumbnail(ContainerComp containerComp,
                                                    StoreRequestNotification.FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification) {
        // Send store request notification with the filter ids of the link path.
        try {
            FilterMetaData filterMetaData = filterSelectionChangeRequestNotification.currentFilterMetaData;
            String path = filterMetaData.linkPath;
            // The regex \\\\ matches one backslash, so a link path like a\b\c yields the ids a, b
            // and c in order. A path with no backslash gives a single id.
            String[] pathCompenets = path.split("\\\\");
            ArrayList<String> filterIds = new ArrayList<String>();
            for (int iterator = 0; iterator < pathCompenets.length; iterator++){filterIds.add(pathCompenets[iterator]);}

            StoreFragment.StoreRequestWithFilterIdsModel storeRequestWithFilterIdsModel =  new StoreFragment.StoreRequestWithFilterIdsModel();
            storeRequestWithFilterIdsModel.selectedFilterIds = filterIds;
            Intent storeRequestWithFilterIdsNotification = new Intent
                    ("StoreSearchRequestWithFilterIdsNotification");
            // The model travels as an extra under the key StoreSearchRequestWithFilterIds, and
            // listeners for the StoreSearchRequestWithFilterIdsNotification action read it from
            // there.
            storeRequestWithFilterIdsNotification.putExtra("StoreSearchRequestWithFilterIds", storeRequestWithFilterIdsModel);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(storeRequestWithFilterIdsNotification);

            if (delegate != null) {

                delegate.previewContentPanelRequestingForFinish(this);
            }
        }
        catch(NullPointerException e)
        {
            // Reached when the notification, its metadata or its linkPath is null. Nothing is
            // broadcast in that case, but the finish request after the block still runs.
            Log.d("Juicer-Android", e.getMessage());
        }

        if(delegate != null)
        {
            delegate.previewContentPanelRequestingForFinish(this);
        }
    }

    /**
     * Page-break filter clicks, URL clicks and refresh requests are ignored in the preview.
     */
    @Override
    public void containerCompClickOnFilterWithPageBreakThumbnail(ContainerComp containerComp,
                                                                 StoreRequestNotification.FilterSelectionChangeRequestNotification filterSelectionChangeRequestNotification) {

    }

    @Override
    public void containerCompClickOnUrl(ContainerComp containerComp,
                                        StoreRequestNotification.OpenLinkRequestNotification openLinkRequestNotification) {
    }

    @Override
    public void containerCompNeedsRefresh(ContainerComp containerComp,
                                          StoreRequestNotification.PullToRefreshRequestNotification pullToRefreshRequestNotification) {

    }

    @Override
    public void containerCompDownloadProto(
            ContainerComp containerComp,
            StoreRequestNotification.DownloadableContentProtosRequestNotification downloadableContentProtosRequestNotification) {
        // No downloads in preview
    }

    @Override
    public void containerCompScrollChanges(
            ContainerComp containerComp, StoreRequestNotification.AnimateTabWidgetNotification animateBasedOnScroll) {
        // Pause automatic paging while the container comp list scrolls, resume once it stops.
        switch(animateBasedOnScroll.scrollState)
        {
            // Any scroll state other than 0 and 1 falls through the switch and leaves paging as it
            // is.
            case 0:
                mSmartViewPager.resumeAutomaticPaging();
                break;
            case 1:
                mSmartViewPager.pauseAutomaticPaging();
                break;
        }
    }

    /**
     * Keeps the circle indicator in step with the pager, passing null as the first argument to
     * onSwitched.
     */
    @Override
    public void smartViewPagerMoveToPosition(SmartViewPager smartViewPager, int position)
    {
        // fully scrolled
        mCircleFlowIndicator.onSwitched(null, position);
    }

    /**
     * Holds no data of its own. Count, page creation and binding all go through
     * mContentPanelsAdapater, so both adapters report the same pages.
     */
    private class ContentPanelViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int itemCount = mContentPanelsAdapater.getItemCount();
            return itemCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Creates the view class for this position's display type and then binds it. Binding
            // reads the panel's size, so pages created before layout get zero-sized layout params.
            ViewGroup instantiateView = mContentPanelsAdapater.instantiateView(position);

            mContentPanelsAdapater.onUpdateView(instantiateView, position);
            container.addView(instantiateView);

            // The page view itself is the key object, which is why isViewFromObject is an identity
            // check.
            return instantiateView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {

            // Marks every page as gone on each notifyDataSetChanged, forcing a full rebuild.
            return POSITION_NONE;
        }
    }

    // Adapter
    private class PreviewContentPanelAdapter extends RecyclerView.Adapter<PreviewContentPanelAdapter.ViewHolder> {

        /**
         * Wraps whichever ViewGroup instantiateView produced for the position.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewGroup viewGroup;
            public ViewHolder(ViewGroup viewGroup)
            {
                super(viewGroup);
                this.viewGroup = viewGroup ;
            }
        }

        @Override
        public int getItemCount() {

            int itemCount = 0;
            // A null list counts as zero items rather than failing.
            if (mContentPanelInfos != null)
            {
                itemCount = mContentPanelInfos.size();
            }

            return itemCount;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Each position is its own view type, so RecyclerView passes the position as the
            // viewType argument of onCreateViewHolder, and a holder can only be reused at the
            // position it was made for.
            return position;
        }

        private Filter.NodeDisplayType getDisplayType(int position)
        {
            // Requires a non-null list and a position within it; otherwise this lookup throws.
            Filter.NodeDisplayType displayType = mContentPanelInfos.get(position).displayType;

            return displayType;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position)
        {
            // The second parameter is really the view type, which equals the position because of
            // getItemViewType.
            ViewGroup viewGroup = instantiateView(position);
            ViewHolder viewHolder = new ViewHolder(viewGroup);

            return viewHolder;
        }

        private ViewGroup instantiateView(int position) {
            Filter.NodeDisplayType filterNodeDisplayType = getDisplayType(position);

            ViewGroup viewGroup;
            switch(filterNodeDisplayType)
            {
                // Description panels get a SpecificationPanel, and both container types share the
                // holder class, differing only in how they are bound. Any other type gets an empty
                // RelativeLayout that onUpdateView leaves untouched.
                case eContentDescriptionComp:
                {
                    SpecificationPanel specificationPanel = new SpecificationPanel(getContext());
                    viewGroup = specificationPanel;
                }
                break;
                case eStandardContainer:
                case eSpecialContainer:
                {
                    PreviewContentPanelContainerCompHolder containerCompHolder = new PreviewContentPanelContainerCompHolder(getContext());
                    // Routes the container's click and scroll callbacks back to this panel's
                    // ContainerCompDelegate methods.
                    containerCompHolder.getContainerComp().delegate = PreviewContentPanel.this;
                    // The holder's horizontal padding set here is subtracted from the container
                    // width in onUpdateView, so the two are linked.
                    RUIHelperFunctions.setPaddingFromDP(containerCompHolder,10,5,10,5);
                    viewGroup = containerCompHolder;
                }
                break;
                default:
                {
                    RelativeLayout relativeLayout = new RelativeLayout(getContext());
                    viewGroup = relativeLayout;
                }
                break;
            }

            return viewGroup;
        }

        public void onUpdateView(View view, int position) {

            Filter.NodeDisplayType filterNodeDisplayType = getDisplayType(position);

            switch(filterNodeDisplayType)
            {
                case eContentDescriptionComp:
                {
                    SpecificationPanel specificationPanel = (SpecificationPanel)view;
                    specificationPanel.setSpecsInfo(mContentPanelInfos.get(position));
                    // getWidth and getHeight resolve to the enclosing panel, so every page is
                    // sized to the whole panel; before layout they return 0.
                    LayoutParams layoutParams = new
                            LayoutParams
                            (getWidth(),
                                    getHeight());
                    specificationPanel.setLayoutParams(layoutParams);
                }
                break;
                case eStandardContainer:
                {
                    LayoutParams layoutParams = new
                            LayoutParams
                            (getWidth(),
                                    getHeight());
                    // The width written below is the panel's measured width minus its own and the
                    // page's horizontal padding. A 1000px panel with 20px padding on each side and
                    // a page with 30px on each side gives 1000-40-60 = 900.
                    view.setLayoutParams(layoutParams);

                    // set the meta data and size
                    ContentPanelMetaData contentPanelMetaData = mContentPanelInfos.get(position);
                    // Based on the container width the container size, all the children dimensions will be calculated.
                    contentPanelMetaData.containerSize.x =
                            PreviewContentPanel.this.getMeasuredWidth() -
                            PreviewContentPanel.this.getPaddingLeft() - PreviewContentPanel.this.getPaddingRight() -
                            view.getPaddingLeft() - view.getPaddingRight();

                    // Height is the full measured height with no padding removed, unlike the
                    // width.
                    contentPanelMetaData.containerSize.y = PreviewContentPanel.this.getMeasuredHeight();
                    PreviewContentPanelContainerCompHolder containerCompHolder =
                            (PreviewContentPanelContainerCompHolder)view;
                    // The holder reads containerSize from the metadata, so the size fields must be
                    // set before this call.
                    containerCompHolder.setContentPanelMetaData(contentPanelMetaData);
                }
                break;
                case eSpecialContainer:
                {
                    LayoutParams layoutParams = new
                            LayoutParams
                            (getWidth(),
                                    getHeight());
                    view.setLayoutParams(layoutParams);

                    // set the meta data and size
                    ContentPanelMetaData contentPanelMetaData = mContentPanelInfos.get(position);
                    // Based on the container width the container size, all the children dimensions will be calculated.
                    contentPanelMetaData.containerSize.x =
                            PreviewContentPanel.this.getMeasuredWidth() -
                            PreviewContentPanel.this.getPaddingLeft() - PreviewContentPanel.this.getPaddingRight() -
                            view.getPaddingLeft() - view.getPaddingRight();

                    contentPanelMetaData.containerSize.y = PreviewContentPanel.this.getMeasuredHeight();
                    // Special containers take half the available width, and
                    // setupForSpecialContainer centers them using this ratio.
                    contentPanelMetaData.childWidthRatio = 0.5f;
                    PreviewContentPanelContainerCompHolder containerCompHolder =
                            (PreviewContentPanelContainerCompHolder)view;
                    containerCompHolder.setContentPanelMetaData(contentPanelMetaData);
                }
                break;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            onUpdateView(holder.viewGroup, position);

        }
    }

    /**
     * Used for both container display types. setContentPanelMetaData must be called before the
     * container is shown, since the container model is built from that metadata.
     */
    public static class PreviewContentPanelContainerCompHolder extends LinearLayout{
        private ContainerComp mContainerComp;
        private RUIAutoResizeTextView mTextView;
        private ContentPanelMetaData mContentPanelMetaData;

        public PreviewContentPanelContainerCompHolder(Context context) {
            super(context);
            initialize();
        }

        public void setContentPanelMetaData(
                ContentPanelMetaData contentPanelMetaData)
        {
            // Kept so the setupFor methods can read it, and they fail if called before it is set.
            mContentPanelMetaData = contentPanelMetaData;

            // set header;
            mTextView.setText(mContentPanelMetaData.panelName);

            // Setup the container comp according to the display type
            switch(contentPanelMetaData.displayType)
            {
                // Any other display type only updates the header text.
                case eStandardContainer:
                    setupForStandardContainer();
                    break;
                case eSpecialContainer:
                    setupForSpecialContainer();
                    break;
            }
        }

        public void setupForStandardContainer()
        {
            ContentPanelMetaData contentPanelMetaData = mContentPanelMetaData;
            // Standard panels must carry a ContentPanelListInfo; any other panelListInfo type
            // throws ClassCastException here.
            ContentPanelMetaData.ContentPanelListInfo listInfo = (ContentPanelMetaData.ContentPanelListInfo)contentPanelMetaData.panelListInfo;

            // set the meta data and size
            BrowserHeaders.StandardContainerModel standardContainerModel = new BrowserHeaders.StandardContainerModel(getContext());
            FilterInfoForUICreation filterInfoForUICreation;
            // Filter Meta Data which contains the creation info for the standard container.
            FilterMetaData filterMetaData = new FilterMetaData();
            // The filter metadata carries a fresh creation info, and no template type is set for
            // standard containers.
            filterInfoForUICreation = new FilterInfoForUICreation();
            filterMetaData.filterUICreationInfo = filterInfoForUICreation;

            standardContainerModel.filterMetaData = filterMetaData;

            standardContainerModel.totalNoOfItems = listInfo.contentMetaData.size();
            standardContainerModel.orientation = BrowserHeaders.ContainerCompModel.Orientation.VERTICAL;
            standardContainerModel.contentMetaDatas.addAll(listInfo.contentMetaData);
            // Container comp size
            standardContainerModel.sizeOfContainerInDP.x = RUIHelperFunctions.pxToDp(contentPanelMetaData.containerSize.x);
            // pxToDp converts the pixel size stored by onUpdateView, so both axes of the model are
            // in dp.
            standardContainerModel.sizeOfContainerInDP.y = RUIHelperFunctions.pxToDp(contentPanelMetaData.containerSize.y);

            // minCols is used as the divisor below, so it must be nonzero.
            standardContainerModel.numberOfCols = listInfo.minCols;
            standardContainerModel.numberOfRows =
                    (int)Math.ceil(standardContainerModel.totalNoOfItems/
                            standardContainerModel.numberOfCols);
            standardContainerModel.enableScrollListener = true;
            // Runs after every model field above is set, since it takes the completed model.
            BrowserContainerInfoProvider.calculateStandardContainerSize(standardContainerModel);

            // Set the container comp size
            LinearLayout.LayoutParams containerCompLayoutParams =
                    (LinearLayout.LayoutParams)mContainerComp.getLayoutParams();

            // Cant use wrap content now.
            containerCompLayoutParams.height = LayoutParams.MATCH_PARENT;
            // The cast holds because initialize added the ContainerComp with LinearLayout params.
            containerCompLayoutParams.width = LayoutParams.MATCH_PARENT;
            mContainerComp.setLayoutParams(containerCompLayoutParams);

            // Applied last, after the size and layout params are in place.
            mContainerComp.setContainerModel(standardContainerModel);
        }

        public void setupForSpecialContainer()
        {
            ContentPanelMetaData contentPanelMetaData = mContentPanelMetaData;
            // Special panels must carry a FilterPanelListInfo.
            ContentPanelMetaData.FilterPanelListInfo listInfo = (ContentPanelMetaData.FilterPanelListInfo)contentPanelMetaData.panelListInfo;

            // set the meta data and size
            BrowserHeaders.SpecialContainerModel specialContainerModel = new BrowserHeaders.SpecialContainerModel(getContext());
            FilterInfoForUICreation filterInfoForUICreation;
            // Filter Meta Data which contains the creation info for the special container.
            FilterMetaData filterMetaData = new FilterMetaData();
            filterInfoForUICreation = new FilterInfoForUICreation();
            // Marks the creation info with its own template type, which the standard path leaves
            // unset.
            filterInfoForUICreation.templateType = "PreviewContentPanel_Type";
            float heightByWidthRatio = 1f;
            try {
                // When this division throws an ArithmeticException, the ratio keeps its default of
                // 1 and the error is logged.
                heightByWidthRatio = contentPanelMetaData.panelListInfo.originalHeight /
                        contentPanelMetaData.panelListInfo.originalWidth;
            }
            catch(ArithmeticException e)
            {
                Log.d("Juicer-Android", e.getMessage());
            }
            int originalWidth = contentPanelMetaData.containerSize.x;
            // Height follows the panel's aspect ratio at the full container width. For example, x
            // = 900px with a ratio of 0.75 gives 675px, and both values are then stored in dp.
            int originalHeight = (int)(originalWidth * heightByWidthRatio);
            filterInfoForUICreation.set_originalWidth(RUIHelperFunctions.pxToDp(originalWidth));
            filterInfoForUICreation.set_originalHeight(RUIHelperFunctions.pxToDp(originalHeight));

            filterMetaData.filterUICreationInfo = filterInfoForUICreation;

            specialContainerModel.filterMetaData = filterMetaData;

            // Cleared first so the list holds only this panel's filters, whatever the new model
            // starts with.
            specialContainerModel.filterMetaDatas.clear();
            specialContainerModel.filterMetaDatas.addAll(listInfo.filterMetaDataArray);
            specialContainerModel.totalNoOfItems = listInfo.filterMetaDataArray.size();
            specialContainerModel.orientation = BrowserHeaders.ContainerCompModel.Orientation.VERTICAL;
            // With the 0.5 ratio set in onUpdateView, a 900px container gives a 450px child width.
            int childWidth = (int)(contentPanelMetaData.childWidthRatio * contentPanelMetaData.containerSize.x);
            specialContainerModel.sizeOfContainerInDP.x = RUIHelperFunctions.pxToDp(childWidth);
            specialContainerModel.sizeOfContainerInDP.y = RUIHelperFunctions.pxToDp(contentPanelMetaData.containerSize.y);

            specialContainerModel.numberOfCols = listInfo.minCols;
            specialContainerModel.numberOfRows =
                    (int)Math.ceil(specialContainerModel.totalNoOfItems/
                            specialContainerModel.numberOfCols);
            specialContainerModel.shouldAllowToCeilColumnCount = false;
            specialContainerModel.enableScrollListener = true;

            // Split the remaining width evenly to center the container
            int xPadding = contentPanelMetaData.containerSize.x - childWidth;
            // Half the leftover width goes on each side: (900 - 450) * 0.5 = 225px per side,
            // converted to dp, which centers the child.
            int padding = RUIHelperFunctions.pxToDp((int) (xPadding * 0.5f));
            specialContainerModel.paddingRectDP = new Rect(padding,0,padding,0);

            // Called after the padding and size are set, since it takes the completed model.
            BrowserContainerInfoProvider.calculateSpecialContainerSize(specialContainerModel);

            // Set the container comp size
            LinearLayout.LayoutParams containerCompLayoutParams =
                    (LinearLayout.LayoutParams)mContainerComp.getLayoutParams();

            // Cant use wrap content now.
            containerCompLayoutParams.height = LayoutParams.MATCH_PARENT;
            containerCompLayoutParams.width = LayoutParams.MATCH_PARENT;
            mContainerComp.setLayoutParams(containerCompLayoutParams);

            // Applied last, after the size and layout params are in place.
            mContainerComp.setContainerModel(specialContainerModel);
        }

        public ContainerComp getContainerComp() {
            return mContainerComp;
        }

        // Header text on top, container comp filling the rest
        private void initialize() {
            // Called from the constructor, so mTextView and mContainerComp exist before any setter
            // runs.
            setOrientation(VERTICAL);
            LayoutParams layoutParams;
            LayoutParams containerLayoutParams;
            // Text View
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mTextView = new RUIAutoResizeTextView(getContext());
            mTextView.setSingleLine();
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            mTextView.setTypeface(Typeface.DEFAULT_BOLD);
            addView(mTextView,layoutParams);
            // Padding is set after addView and given in dp: 5 above and 10 below the header.
            RUIHelperFunctions.setPaddingFromDP(mTextView,0,5,0,10);


            // Container
            mContainerComp = new ContainerComp(getContext());
            // In a vertical LinearLayout, a MATCH_PARENT height here fills the space left under
            // the wrap-content header.
            containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            containerLayoutParams.gravity = Gravity.CENTER;
            addView(mContainerComp,containerLayoutParams);
        }
    }
}
