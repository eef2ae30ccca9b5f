package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.BrowserCompType;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.BrowserContainerModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.ContainerCompModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorCompModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.RotatorNContainerCompWCCModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.SpecialContainerModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.StandardContainerModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.WidgetCollectionContainerModel;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.AnimateTabWidgetNotification;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.DownloadableContentProtosRequestNotification;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.FilterSelectionChangeRequestNotification;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.OpenLinkRequestNotification;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.PullToRefreshRequestNotification;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.ShowPreviewRequestNotification;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterInfoForUICreation;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.obrirex.juicer.filtering.model.MultiUserLayoutInfoProvider;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowserViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
                implements ContainerComp.ContainerCompDelegate, JuicerRotatorComp.JuicerRotatorCompDelegate {

    /**
     * Converts {@link BrowserContainerModel} to framework layer.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // ****************************** Member Variables ****************************** //
        // Reference to base comp.
        public StoreBaseComp baseComp;

        // ****************************** Public Methods ****************************** //
        /**
         * Creates and returns cellHolder for {@link BrowserContainerModel}.
         * @return <ViewHolder> Newly created cellHolder.
         */
        public ViewHolder(StoreBaseComp cell) {
            // The same comp is both the item view and baseComp.
            super(cell);
            this.baseComp = cell;
        }
    }
    /**
     * Delegates to decorate views surrounded by given gap (in dp) on all sides.
     */
    public class BrowserViewGapDecorator extends RUIRecyclerView.RUIItemDecoration {

        // ****************************** Public Methods /************************************* //
        /**
         * Creates and returns instance of custom item decorator.
         * @return <BrowserViewGapDecorator> Newly created item decorator instance.
         */
        public BrowserViewGapDecorator(Context context, int orientation) {
            super(context, orientation);
            // Initialize gap to be used.
            setGap((int) mBrowserView.getResources().getDimension(R.dimen.default_gap_between_views));
        }

        /**
         * Delegate called to get item offset on each view, each {@link BrowserContainerModel} has it's  padding along with custom padding.
         * @param outRect Rect to be populated with appropriate padding.
         * @param view Child view
         * @param parent Parent view to which decoration needs to be done.
         * @param state
         * @return void
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){

            // Get the position of the item within the adapter's data set
            int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewPosition();

            // Delegate method to get padding in DP unit.
            Rect paddingInDP = getPaddingOnViewToApplyDP(view, getItem(pos), pos, false);

            // Set respective padding in pixel unit.
            outRect.left = RUIHelperFunctions.dpToPx(paddingInDP.left);
            // The padding is computed in dp and converted to pixels for the framework. The gap row
            // receives zero offsets.
            outRect.top = RUIHelperFunctions.dpToPx(paddingInDP.top);
            outRect.right = RUIHelperFunctions.dpToPx(paddingInDP.right);
            outRect.bottom = RUIHelperFunctions.dpToPx(paddingInDP.bottom);
        }

        // ****************************** Private Helper Methods ****************************** //
        /**
         * Delegate called to get/apply item offset on each view.
         * @param view Child view.
         * @param br {@link BrowserContainerModel} corresponding to the given view. May be null for last item.
         * @param pos Position of the item passed for which offset should be applied.
         * @param apply If set, offset will be applied to the view else just calculation is done with out applying.
         * @return <Rect>Assigned/calculated padding for the specified view. Rect not null.
         */
        private Rect getPaddingOnViewToApplyDP(View view, BrowserContainerModel br, int pos, boolean apply) {
            // The first row always gets at least this much top padding, in dp.
            final int INITIAL_TOP_PADDING = 10;

            // The gap row has no model, so it and any null view get an all-zero rect.
            Rect resultPadding = new Rect(); // Default is 0 padding.
            if(view != null && br != null) {
                // Apply MUDetails
                FilterMetaData refFilterMetaData = br.filterMetaData;
                FilterInfoForUICreation refCreationInfo = refFilterMetaData.filterUICreationInfo;

                // Specified custom layout
                String custom = refCreationInfo.customLayout;
                // The padding rect comes from the custom layout name first. Failing that, it comes
                // from a generic key picked by display type.
                Rect resultRect = MultiUserLayoutInfoProvider.sharedMultiUserLayoutInfoProvider().getMultiUsePaddingDataOfType(custom);

                // Display types not listed in the switch keep the custom name, so the second
                // lookup repeats the first.
                if(resultRect==null) {
                    // Check in type, this can be part of defaults case.
                    switch(refFilterMetaData.displayType) {
                        case eStandardContainer:
                        case eWidgetCollectionContainer:
                            custom = "eMultiStandardContainer";
                            break;

                        case eSpecialContainer:
                        case eRotatorComposition:
                            custom = "eMultiSpecialContainer";
                            break;
                    }

                    // Check again.
                    if(custom!=null) {
                        resultRect = MultiUserLayoutInfoProvider.sharedMultiUserLayoutInfoProvider().getMultiUsePaddingDataOfType(custom);
                    }
                }

                // Reset if not found or if there is only one item.
                if(resultRect==null || mContainersModelArray.size()==1) {  resultRect = new Rect(); /* Default */ }

                // Custom gap to be applied.
                resultRect.left = RUIHelperFunctions.pxToDp(mGap);
                resultRect.right = RUIHelperFunctions.pxToDp(mGap);

                // Modify top for first item appropriately.
                if(pos==0) {
                    // Applies to the first row only and keeps the larger value. A provided top of
                    // 6 becomes 10, while 14 stays 14.
                    resultRect.top = resultRect.top > 10 ? resultRect.top : INITIAL_TOP_PADDING;
                }

                // Apply gap on view
                if (apply) {
                    RUIHelperFunctions.setPaddingFromDP(view, resultRect);
                }

                resultPadding = resultRect;
            }

            return  resultPadding;
        }
    }

    // ****************************** Member Variables ****************************** //
    /**
     * Member variables reference to Browser view.
     */
    private BrowserView mBrowserView;

    /**
     * Gap decorator to be used.
     */
    private BrowserViewGapDecorator mGapDecoratoer;

    /**
     * List of containers to display on browser view, index denotes the row-index (y-coordinate) in the grid.
     */
    private final ArrayList<BrowserContainerModel> mContainersModelArray = new ArrayList<>();

    /**
     * List of containers mapping to unique ID. For a parent container, actual dataModel is kept along with children models if any.
     * Extracted info like frame can be modified at any time.
     */
    private final HashMap<String, BrowserContainerModel> mContainersModelMap = new HashMap<>();

    /*
     * Context to use.
     */
    private Context mContext = null;

    /*
     * Set this to use item decorator for browser view.
     */
    private boolean mUseDecoratorForGap = false;

    /*
     * Top level rotator default size.
     */
    private static PointF TOP_LEVEL_ROTATOR_SIZE = new PointF(1280, 360);
    /**
     * 360/1280 is 0.28125, so tablets use 0.3375 of the width as rotator height and phones use
     * 0.39375. A 1080 px wide phone gives a 425 px tall rotator.
     */
    private static float  TOP_LEVEL_ROTATOR_TAB_RATIO = TOP_LEVEL_ROTATOR_SIZE.y/TOP_LEVEL_ROTATOR_SIZE.x*1.2f;
    private static float  TOP_LEVEL_ROTATOR_PHONE_RATIO = TOP_LEVEL_ROTATOR_SIZE.y/TOP_LEVEL_ROTATOR_SIZE.x*1.4f;
    /*
     * Height (in dp) of the page end gap appended after the last container.
     */
    private static int BROWSERVIEW_PAGEEND_GAP_DP = 50;

    // ****************************** Public Methods ****************************** //
    // Used to create layout for Browser view.
    public BrowserViewAdapter(BrowserView browserView, Context context) {
        mBrowserView = browserView;
        mContext = context;
        _initializeBrowserViewAdapter();
    }

    /**
     * Returns total item count.
     */
    @Override
    public int getItemCount() {
        // The row count is the number of container models plus one trailing gap row, added only
        // when there is more than one container. For example, 3 containers give 4 rows with the
        // gap at position 3, a single container gives 1 row with no gap, and an empty list gives
        // 0.
        int TEST_ITEM_COUNT_TO_CHECK_INT_MAX = Integer.MAX_VALUE;  int count = mContainersModelArray.size();
        if(mContainersModelArray.size()>TEST_ITEM_COUNT_TO_CHECK_INT_MAX) { // Handle integer max.
            count = TEST_ITEM_COUNT_TO_CHECK_INT_MAX;
        }

        if(mContainersModelArray.size()>1) {
            count++;    // Gap
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so a row's ID changes whenever rows before it are added or removed.
        return position;
    }

    /**
     * Returns item at the specified position.
     * @param position <int> Position of element.
     * @return <BrowserContainerModel> Item at the specified position. This can be null or be of any type (derived from BrowserContainerModel).
     */
    public BrowserContainerModel getItem(int position) {
        BrowserContainerModel browserContainerModel = null;
        // Positions at or past the model count, such as the gap row, return null.
        if(position<mContainersModelArray.size()) {
            browserContainerModel = mContainersModelArray.get(position);
        }
        return browserContainerModel;
    }

    /**
     * Returns the number of view types, i.e. the value of {@link BrowserCompType#eInvalid}.
     */
    public int getViewTypeCount() {
        return BrowserCompType.eInvalid.getValue();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the model list defaults to eInvalid, and the last row is then
        // overridden to eGap. This must stay in step with getItemCount, which adds that row only
        // for more than one container.
        int index = BrowserCompType.eInvalid.getValue();

        if(mContainersModelArray.size()>position) {
            BrowserContainerModel browserContainerModel = getItem(position);
            index = browserContainerModel.getBrowserCompType().getValue();
        }

        if(mContainersModelArray.size()>1) { // Gap
            // Append browser view page gap container.
            if(position==getItemCount()-1) {
                index = BrowserCompType.eGap.getValue();
            }
        }

        return index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The cast in each case depends on the model at that position reporting the matching comp
        // type.
        switch(BrowserCompType.fromInt(viewType)) {
            case eRotatorComp:
                BrowserContainerModel browserContainerModel = null;
                if(mContainersModelArray.size()>position) {
                    browserContainerModel = getItem(position);
                }
                View view = holder.itemView;

                // Style it properly
                Rect padding = mGapDecoratoer.getPaddingOnViewToApplyDP(view, browserContainerModel, position, !mUseDecoratorForGap);

                JuicerRotatorComp rotatorComp = (JuicerRotatorComp) view;
                _refreshRotatorComp(rotatorComp, (BrowserHeaders.RotatorCompModel)browserContainerModel, padding);
                break;

            case eStandardContainer:
                browserContainerModel = null;
                if(mContainersModelArray.size()>position) {
                    browserContainerModel = getItem(position);
                }
                view = holder.itemView;

                // Style it properly
                padding = mGapDecoratoer.getPaddingOnViewToApplyDP(view, browserContainerModel, position, !mUseDecoratorForGap);

                ContainerComp standardContainerComp = (ContainerComp) view;
                _refreshStandardContainer(standardContainerComp, (BrowserHeaders.StandardContainerModel)browserContainerModel, padding);
                break;

            case eSpecialContainer:
                browserContainerModel = null;
                if(mContainersModelArray.size()>position) {
                    browserContainerModel = getItem(position);
                }
                view = holder.itemView;

                // Style it properly
                padding = mGapDecoratoer.getPaddingOnViewToApplyDP(view, browserContainerModel, position, !mUseDecoratorForGap);

                ContainerComp specialContainerComp = (ContainerComp) view;
                _refreshSpecialContainer(specialContainerComp, (BrowserHeaders.SpecialContainerModel)browserContainerModel, padding);
                break;

            case eRotatorNContainerCompWCC: // Composite view
                browserContainerModel = null;
                if(mContainersModelArray.size()>position) {
                    browserContainerModel = getItem(position);
                }
                view = holder.itemView;

                // Style it properly
                padding = mGapDecoratoer.getPaddingOnViewToApplyDP(view, browserContainerModel, position, !mUseDecoratorForGap);

                WidgetCollectionContainer rotatorNcontainerCompWCC = (WidgetCollectionContainer) view;
                _refreshWidgetCollectionContainer(rotatorNcontainerCompWCC, (BrowserHeaders.WidgetCollectionContainerModel)browserContainerModel, padding);
                break;

            case eGap:
                // The gap row has no model and only receives its height.
                refreshGapContainer((StoreBaseComp) holder.itemView);
                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreBaseComp compToAttach = null;
        switch(BrowserCompType.fromInt(viewType)) {
            case eRotatorComp:
                // Create RotatorComp & allot to layout.
                JuicerRotatorComp rotatorComp = new JuicerRotatorComp(mContext);
                rotatorComp.delegate = this;
                compToAttach = rotatorComp;
                break;

            case eStandardContainer:
            // Standard and special containers share one comp class, and only the bound model tells
            // them apart.
            case eSpecialContainer:
                // Create ContainerComp & add as child.
                ContainerComp containerComp = new ContainerComp(mContext);
                containerComp.delegate = this;
                compToAttach = containerComp;
                break;

            case eRotatorNContainerCompWCC: // Composite view
                // Create composite view comp & allot to layout
                RotatorNContainerCompWCC rotatorNContainerCompWCC = new RotatorNContainerCompWCC(mContext);
                // The composite holds its own container and rotator. Both report to this adapter
                // so their clicks reach the BrowserView delegate.
                rotatorNContainerCompWCC.getContainerComp().delegate = this;
                rotatorNContainerCompWCC.getRotatorComp().delegate = this;
                compToAttach = rotatorNContainerCompWCC;
                break;

            case eGap:
                StoreBaseComp baseComp = new StoreBaseComp(mContext);
                compToAttach = baseComp;
                break;

            default:
                break;
        }

        // Assign fixed size since we use this to customize.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, // width
                0);                                     // height

        compToAttach.setLayoutParams(layoutParams);

        // Finally create the viewHolder to return.
        ViewHolder holder = new ViewHolder(compToAttach);
        return holder;
    }

    /**
     * Creates new standard container from given new metaData info of the node and assigns it to temp model if not created before.
     * @param metaData FilterMetaData of current to be created filter.
     * @return void Adds given info on UI and/tracking in the array list array.
     */
    public void createStandardContainer(FilterMetaData metaData) {
        // Create standard container. - Assumes it's already not created.
        BrowserHeaders.StandardContainerModel containerModel = new BrowserHeaders.StandardContainerModel(mContext);
        containerModel.filterMetaData = metaData;
        containerModel.totalNoOfItems = metaData.contentCount;

        // Initialize the default meta data info.
        for(int i = 0; i < containerModel.totalNoOfItems; ++i) {
            containerModel.contentMetaDatas.add(new ContentMetaData() /* uninitialized data for now */);
        }

        // Shopping window filters scroll horizontally, and all others stack vertically.
        if(metaData.isShoppingWindow()) {
            containerModel.orientation = BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL;
        } else {
            containerModel.orientation = BrowserHeaders.ContainerCompModel.Orientation.VERTICAL;
        }

        // Add the given container object to array.
        mContainersModelArray.add(containerModel);

        // Add it to tree maintained.
        mContainersModelMap.put(metaData.filterUniqueID, containerModel);
    }

    /**
     * Creates new special container from given new metaData info of the node and assigns it to temp model if not created before.
     * Assumes one level down children have been created so that it can be set on the created special container properly.
     * @param metaData FilterMetaData of current to be created filter.
     * @return void Adds given info on UI and/tracking in the array list array.
     */
    public void createSpecialContainer(FilterMetaData metaData) {
        // Create special container. - Assumes it's already not created.
        SpecialContainerModel containerModel = new SpecialContainerModel(mContext);
        containerModel.filterMetaData = metaData;
        // The children are copied now because the rotator reads them later. The item count equals
        // the number of children.
        containerModel.filterMetaDatas.addAll(metaData.children); // Used for rotator later.
        containerModel.totalNoOfItems = metaData.children.size();

        // Check if we need vertical stacking depending upon gap and shouldScrollHorizontal flag in the parent.
        if(metaData.filterUICreationInfo.allowEmptyRows==false && metaData.shouldScrollHorizontal==true) {
            containerModel.orientation = BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL;
            containerModel.showPageIndicator = true;
        } else {
            // *Can be overridden later if needed.
            containerModel.orientation = BrowserHeaders.ContainerCompModel.Orientation.VERTICAL;
        }

        // Add the given container object to array.
        mContainersModelArray.add(containerModel);

        // Add it to tree maintained.
        mContainersModelMap.put(metaData.filterUniqueID, containerModel);
    }

    /**
     * This is the minimum number of children before a composite row is built.
     */
    static private int ROTATOR_CHILD_COUNT = 2;
    /**
     * Creates new WidgetCollectionContainerModel along with rotator layers /containers if any and store in mContainersModelArray and mContainersModelMap.
     * @param metaData New fresh meta data to convert to UI layer.
     */
    public void createRotatorNContainerCompWCC(FilterMetaData metaData) {
        // Check for rotator/special container info. Using children for details of rotator/special container.
        int childrenCount = metaData.children.size();
        // With fewer children, nothing is added, so no row or map entry exists for this filter.
        if(childrenCount>=ROTATOR_CHILD_COUNT) {    // Temp check to drop the requests which doesn't have special container info//
            // Find child info.
            FilterMetaData foundSpecialContainerMetaData = null, foundStandardContainerMetaData = null;
            // If several children share a display type, the last one found wins.
            for(int i = 0; i < childrenCount; ++i) {
                FilterMetaData level1ChildMetaData = metaData.children.get(i);
                switch(level1ChildMetaData.displayType) {
                    case eStandardContainer:
                        foundStandardContainerMetaData = level1ChildMetaData;
                        break;

                    case eSpecialContainer:
                        foundSpecialContainerMetaData = level1ChildMetaData;
                        break;
                }
            }

            // Process if either is found.
            if(foundStandardContainerMetaData!=null || foundSpecialContainerMetaData!=null) {
                // Create WidgetCollectionContainerModel.
                RotatorNContainerCompWCCModel widgetCollectionContainerModel = new RotatorNContainerCompWCCModel(mContext, foundStandardContainerMetaData!=null);
                widgetCollectionContainerModel.filterMetaData = metaData;

                // If only a special child is found, the inner container gets no placeholders here.
                if(foundStandardContainerMetaData!=null) {
                    // Fill Details under standard content.
                    StandardContainerModel standardContainerModel = (StandardContainerModel)widgetCollectionContainerModel.containerCompModel;
                    standardContainerModel.totalNoOfItems = foundStandardContainerMetaData.contentCount;

                    // Initialize the default meta data info.
                    for(int i = 0; i < standardContainerModel.totalNoOfItems; ++i) {
                        standardContainerModel.contentMetaDatas.add(new ContentMetaData() /* uninitialized data for now */);
                    }
                }

                // Add the given container object to array.
                mContainersModelArray.add(widgetCollectionContainerModel);

                // Add it to tree maintained.
                mContainersModelMap.put(metaData.filterUniqueID, widgetCollectionContainerModel);
            }
        }
    }

    /**
     * Creates new RotatorModel along with rotator layers/children if any and store in mContainersModelArray and mContainersModelMap.
     * @param metaData New fresh meta data to convert to UI layer.
     */
    public void createRotatorComp(FilterMetaData metaData) {
        // Create rotator model.
        if(metaData.hasSingleContent==false) {
            RotatorCompModel rotatorCompModel = new BrowserHeaders.RotatorCompModel(mContext);
            rotatorCompModel.filterMetaData = metaData;

            // Add the given container object to array.
            mContainersModelArray.add(rotatorCompModel);

            // Add it to tree maintained.
            mContainersModelMap.put(metaData.filterUniqueID, rotatorCompModel);
        }
    }

    /**
     * Sets the filterUniqueID <-> contents info to the standard container model and refreshes item at the specified index.
     * @param filterManagerContentsInfo Use this to refresh contents info for the specific index.
     * @return void
     */
    public void setStandardContainerContentsInfo(FilteringHeader.FilterManagerContentsInfo filterManagerContentsInfo) {
        // Set contents info and reload.
        FilterMetaData filterMetaData = filterManagerContentsInfo.contentProtoUserInfo.filterMetaData;
        if(filterMetaData!=null) {
            // Content arrives for a leaf filter, and the row that owns it is found by walking up
            // parents. The default is the filter itself.
            FilterMetaData filterToCheckForUIChecking = filterMetaData; // Default to assume parent is standard content.

            // Filter container may be parent
            FilterMetaData foundUserMetaData = filterMetaData.parentFilterMetaData.get();
            switch(foundUserMetaData.displayType) {
                // May be child of rotator comp.
                case eSpecialContainer:  // OR a special container
                    // A child of a special container resolves to that container. If that container
                    // sits inside a widget collection container, it resolves one level higher
                    // instead.
                    filterToCheckForUIChecking = foundUserMetaData;  // Default to assume it to be special content.

                    // Check for special container cell.
                    FilterMetaData rotatorLayerMetaData = foundUserMetaData.parentFilterMetaData.get();
                    if(rotatorLayerMetaData!=null && rotatorLayerMetaData.displayType==Filter.NodeDisplayType.eWidgetCollectionContainer) {
                        filterToCheckForUIChecking = rotatorLayerMetaData;  // *WCC requires one level up check if required
                    }
                    break;

                case eWidgetCollectionContainer:
                    filterToCheckForUIChecking = foundUserMetaData;  // Default to assume it to be composite.
                    break;

                case eRotatorComposition:
                    // Check for rotator layer.
                    if(filterMetaData.hasSingleContent) {
                        filterToCheckForUIChecking = foundUserMetaData; // Only if the request is for neglected level.
                    }
                    rotatorLayerMetaData = foundUserMetaData.parentFilterMetaData.get();
                    if(rotatorLayerMetaData!=null && rotatorLayerMetaData.displayType==Filter.NodeDisplayType.eWidgetCollectionContainer) {
                        filterToCheckForUIChecking = rotatorLayerMetaData;  // *WCC requires one level up check if required
                    }
                    break;

                case eStandardContainer:
                    // May be specialContainerCell within Rotator.
                    break;
            }

            // Success Vs Failure.
            BrowserContainerModel browserContainerModel = mContainersModelMap.get(filterToCheckForUIChecking.filterUniqueID);
            if(browserContainerModel != null) {
                switch(browserContainerModel.getBrowserCompType()) {
                    case eRotatorComp:
                        if(browserContainerModel instanceof RotatorCompModel) {
                            RotatorCompModel rotatorCompModel = (RotatorCompModel) browserContainerModel;
                            if(filterManagerContentsInfo.contentMetaDatas.size()>0) {
                                // Rotators keep only the first received content, keyed by the
                                // child filter's ID. No row refresh is issued for this case.
                                rotatorCompModel.singleContentMetaDataMap.put(filterMetaData.filterUniqueID, filterManagerContentsInfo.contentMetaDatas.get(0));
                            }
                        }
                        break;

                    case eStandardContainer: {
                        // Standard container. FilterMetaData acts as the head of the linked list of contents
                        StandardContainerModel standardContainerModel = (StandardContainerModel) browserContainerModel;

                        // Insert/replace content info at given position.
                        ContentMetaData.ContentProtoNamesInfo protoUserInfo = filterManagerContentsInfo.contentProtoUserInfo.contentProtoNamesInfo;
                        // The status is marked as downloaded before the slots are filled.
                        protoUserInfo.contentProtoDownloadStatus = ContentMetaData.ContentProtoDownloadStatus.eContentProtoDownloaded;

                        // Set at appropriate index within valid range.
                        for(int i = protoUserInfo.startIndex, j = 0; i < protoUserInfo.endIndex; ++i, ++j) {
                            // Out of range indices are logged and skipped.
                            try {
                                standardContainerModel.contentMetaDatas.set(i, filterManagerContentsInfo.contentMetaDatas.get(j));
                            }
                            catch(IndexOutOfBoundsException exception) {
                                Log.d("Juicer-Android", exception.getMessage());
                            }
                        }

                        // Refresh the content count.
                        standardContainerModel.totalNoOfItems = filterMetaData.contentCount;

                        // Call for reload.
                        int changedIndex = mContainersModelArray.indexOf(standardContainerModel);
                        notifyItemChanged(changedIndex);
                    }
                    break;

                    case eSpecialContainer:
                        if(filterManagerContentsInfo.contentMetaDatas.size()>0) {
                            SpecialContainerModel specialContainerModel = (SpecialContainerModel) browserContainerModel;
                            specialContainerModel.singleContentMetaDataMap.put(filterMetaData.filterUniqueID, filterManagerContentsInfo.contentMetaDatas.get(0));
                        }
                        break;

                    case eRotatorNContainerCompWCC:
                        RotatorNContainerCompWCCModel rotatorNContainerCompWCCModel = (RotatorNContainerCompWCCModel) browserContainerModel;
                        // Single-content children go to the inner rotator or special container by
                        // their display type, and no row refresh is issued for them. Other content
                        // fills the inner standard container.
                        if (filterMetaData.hasSingleContent) {
                            if (filterMetaData.displayType == Filter.NodeDisplayType.eRotatorLayer) {
                                RotatorCompModel rotatorCompModel = rotatorNContainerCompWCCModel.rotatorCompModel;
                                if (rotatorCompModel != null) {
                                    if (filterManagerContentsInfo.contentMetaDatas.size() > 0) {
                                        rotatorCompModel.singleContentMetaDataMap.put(filterMetaData.filterUniqueID, filterManagerContentsInfo.contentMetaDatas.get(0));
                                    }
                                }
                            } else if (filterMetaData.displayType == Filter.NodeDisplayType.eSpecialContainerCell) {
                                ContainerCompModel containerCompModel = rotatorNContainerCompWCCModel.containerCompModel;
                                if (containerCompModel != null) {
                                    if (filterManagerContentsInfo.contentMetaDatas.size() > 0) {
                                        SpecialContainerModel specialContainerModel = (SpecialContainerModel) containerCompModel;
                                        specialContainerModel.singleContentMetaDataMap.put(filterMetaData.filterUniqueID, filterManagerContentsInfo.contentMetaDatas.get(0));
                                    }
                                }
                            }
                        } else {
                            // Standard container. FilterMetaData acts as the head of the linked list of contents
                            if (rotatorNContainerCompWCCModel.containerCompModel instanceof StandardContainerModel) {
                                StandardContainerModel standardContainerModel = (StandardContainerModel) rotatorNContainerCompWCCModel.containerCompModel;

                                // Insert/replace content info at given position.
                                ContentMetaData.ContentProtoNamesInfo protoUserInfo = filterManagerContentsInfo.contentProtoUserInfo.contentProtoNamesInfo;
                                protoUserInfo.contentProtoDownloadStatus = ContentMetaData.ContentProtoDownloadStatus.eContentProtoDownloaded;

                                // Set at appropriate index within valid range.
                                for (int i = protoUserInfo.startIndex, j = 0; i < protoUserInfo.endIndex; ++i, ++j) {
                                    standardContainerModel.contentMetaDatas.set(i, filterManagerContentsInfo.contentMetaDatas.get(j));
                                }

                                standardContainerModel.totalNoOfItems = filterMetaData.contentCount;
                            }

                            // Call for reload.
                            int changedIndex = mContainersModelArray.indexOf(rotatorNContainerCompWCCModel);
                            notifyItemChanged(changedIndex);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Enables or disables scrolling on the browser view.
     * @param shouldEnable Boolean flag to toggle state in case we need to disable.
     * @return void
     */
    public void setScrollingState(boolean shouldEnable) {
        // Set/Reset scrolling state using delegate.
        mBrowserView.setScrollingEnabled(shouldEnable);
    }

    /**
     * Called once all widgets info is processed; notifies the delegate and reloads the browser view.
     * @return void
     */
    public void allWidgetsInfoProcessed() {
        // Turn scrolling back on.
        mBrowserView.setScrollingEnabled(true);

        // Notify the delegate of total containers count in browserView.
        BrowserView.BrowserViewDelegate delegate = mBrowserView.getBrowserViewDelegate();
        if(delegate!=null) {
            delegate.browserViewContainersCountChanged(mBrowserView, mContainersModelArray.size());
        }

        // Check if we have one container to put in as single so that scrolling and gravity can be changed.
        boolean animateFlag = true; // Pull to refresh on browser view is enabled by default.
        // With exactly one container, that row is non-null. It is marked single and gets the full
        // height at bind time.
        if(mContainersModelArray.size()==1) {
            BrowserContainerModel browserContainerModel = getItem(0);
            browserContainerModel.isSingleContainer = true;

            // A lone container handles pull to refresh itself, so the browser view's version is
            // turned off. A lone rotator leaves the browser view's version on.
            if(browserContainerModel instanceof ContainerCompModel) {
                ((ContainerCompModel)browserContainerModel).shouldEnablePullToRefresh = true;
                // Apply the appropriate changes. Update only for SpecialContainerModel.
                if (browserContainerModel instanceof SpecialContainerModel) {
                    SpecialContainerModel specialContainerModel = ((SpecialContainerModel) browserContainerModel);

                    // Stack special container vertically.
                    specialContainerModel.filterMetaData.shouldScrollHorizontal = false; // Reset only for special container.
                    specialContainerModel.orientation = ContainerCompModel.Orientation.VERTICAL;
                    specialContainerModel.showPageIndicator = false;
                }

                // Container handles pull to refresh itself, so disable it on the browser view.
                animateFlag = false;
            }
        }

        if(delegate!=null) {
            // Disabled only for a single container.
            delegate.browserViewEnablePullToRefresh(mBrowserView, animateFlag);
        }

        // Finally trigger entire hard reload.
        notifyDataSetChanged();
    }

    /**
     * Removes all existing items from browser and sets scrolling to be true.
     * @return void
     */
    public void clearAll() {
        // Re-Set initial scrolling state using delegate.
        mBrowserView.setScrollingEnabled(true);

        // Remove all objects from the array till now
        mContainersModelArray.clear();

        // Remove all objects from the tree too.
        mContainersModelMap.clear();

        // Finally reload all
        notifyDataSetChanged();
    }

    /**
     * Checks for given meta data present in the map of browser containers model.
     * @param metaData Reference to given meta data.
     * @return <boolean> Returns true if the container is already present.
     */
    public boolean isContainerExists(FilterMetaData metaData) {
        // Search in the tree on key and return found
        BrowserContainerModel found = mContainersModelMap.get(metaData.filterUniqueID);
        return found != null;
    }

    // ****************************** ContainerCompDelegate Methods ****************************** //
    // Forwarded to BrowserView delegate.
    @Override
    public void containerCompClickOnStandardThumbnail(ContainerComp comp, ShowPreviewRequestNotification notification) {
        // If no delegate is set, the event is dropped.
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().showPreviewNotificationReceived(notification);
        }
    }

    @Override
    public void containerCompClickOnFilterThumbnail(ContainerComp comp, FilterSelectionChangeRequestNotification notification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().specialContainerCellClickedNotificationReceived(notification);
        }
    }

    @Override
    public void containerCompClickOnFilterWithPageBreakThumbnail(ContainerComp comp, FilterSelectionChangeRequestNotification notification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().pageBreakFilterSelectionChangedNotificationReceived(notification);
        }
    }

    @Override
    public void containerCompClickOnUrl(ContainerComp comp, OpenLinkRequestNotification notification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().openLinkNotificationReceived(notification);
        }
    }

    // Forwarded to BrowserView delegate.
    @Override
    public void containerCompNeedsRefresh(ContainerComp comp, PullToRefreshRequestNotification notification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().browserViewPulledToRefreshCallReceived(notification);
        }
    }

    // Forwarded to BrowserView delegate.
    @Override
    public void containerCompDownloadProto(ContainerComp comp, DownloadableContentProtosRequestNotification notification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().downloadContentProtosRequestNotificationReceived(notification);
        }
    }

    @Override
    public void containerCompScrollChanges(ContainerComp containerComp, AnimateTabWidgetNotification animateTabWidgetNotification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().animateTabWidgetNotificationReceived(animateTabWidgetNotification);
        }
    }

    // ****************************** JuicerRotatorCompDelegate Methods ****************************** //
    @Override
    public void juicerRotatorCompShowingPrevious(JuicerRotatorComp comp) {
        // Nothing to do.
    }

    @Override
    public void juicerRotatorCompShowingNext(JuicerRotatorComp comp) {
        // Nothing to do.
    }

    // Forwarded to BrowserView delegate.
    @Override
    public void juicerRotatorCompClickOnStandardContent(JuicerRotatorComp comp, ShowPreviewRequestNotification notification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().showPreviewNotificationReceived(notification);
        }
    }

    // Forwarded to BrowserView delegate.
    @Override
    public void juicerRotatorCompClickOnFilterContent(JuicerRotatorComp comp, FilterSelectionChangeRequestNotification notification) {
        if(mBrowserView.getDelegate()!=null) {
            //Forward delegate call.
            mBrowserView.getDelegate().specialContainerCellClickedNotificationReceived(notification);
        }
    }

    // ****************************** Private Helper Methods ****************************** //
    /**
     * Refreshes rotator comp with the layedout view and model passed.
     * @param comp View to be laid out.
     * @param model Notable {@link RotatorCompModel} (of type) to fill in comp.
     * @param padding Rect to be used to determine layout spacing. Useful when actual margins can't be applied.
     * @return void
     */
    private void _refreshRotatorComp(JuicerRotatorComp comp, RotatorCompModel model, Rect padding) {
        // Set tag first.
        String uniqueID = model.filterMetaData.filterUniqueID;
        comp.setTag(uniqueID);

        // Allot according to size. Height depends on device type.
        int presentWidth = mBrowserView.getWidth(),
                presentHeight = (int)(TOP_LEVEL_ROTATOR_PHONE_RATIO * presentWidth);
        if(RUIHelperFunctions.IS_TABLET(mContext)) {
            presentHeight = (int)(TOP_LEVEL_ROTATOR_TAB_RATIO * presentWidth);
        }

        // Set container height, Add padding on top and/bottom to this.
        ViewGroup.LayoutParams layoutParams = comp.getLayoutParams();
        // The total height is the rotator's own height plus the top and bottom padding, which is
        // converted from dp to px.
        layoutParams.height = RUIHelperFunctions.dpToPx(padding.bottom+padding.top) + presentHeight;

        // Handle the model and assign it to rotator.
        comp.setContainerModel(model);
    }

    /**
     * Refreshes standard container with the layed out view and model passed.
     * @param comp {@link StoreBaseComp} View to be laid out.
     * @param model Notable {@link StandardContainerModel} (of type {@link BrowserCompType#eStandardContainer}) to fill in comp.
     * @param padding Rect to be used to determine layout spacing. Useful when actual margins can't be applied.
     * @return void
     */
    private void _refreshStandardContainer(ContainerComp comp, StandardContainerModel model, Rect padding) {
        // Set tag first.
        String uniqueID = model.filterMetaData.filterUniqueID;
        comp.setTag(uniqueID);

        // Width available to the view.
        int allottedWidth = mBrowserView.getWidth();

        // The side padding is subtracted in pixels, and the rest is stored in dp for the size
        // calculation. On a screen where 1 dp is 3 px, a 1080 px view with 8 dp on each side
        // leaves 1032 px, which is 344 dp.
        allottedWidth -= RUIHelperFunctions.dpToPx(padding.left+padding.right); // After apply padding, retrieve width in dp.

        // Recalculate the size.
        model.sizeOfContainerInDP.x = RUIHelperFunctions.pxToDp(allottedWidth);  // Save in dp since model takes dp as of now.
        BrowserContainerInfoProvider.calculateStandardContainerSize(model);

        // Set container height by adding the padding of cell view top and bottom along with container height.
        ViewGroup.LayoutParams layoutParams = comp.getLayoutParams();
        // The height is read back from sizeOfContainerInDP.y after the size calculation, with top
        // and bottom padding added.
        layoutParams.height = RUIHelperFunctions.dpToPx(model.sizeOfContainerInDP.y) + RUIHelperFunctions.dpToPx(padding.top+padding.bottom);

        // This must follow the height assignment because a lone container replaces it with the
        // full browser view height. It also resets scrolling on every bind.
        setContainerHeightIfTotalNumberOfContainersIsOne(comp);

        // Handle the model and assign it to container comp.
        comp.setContainerModel(model);
    }

    /**
     * Refreshes special container with the layed out view and model passed.
     * @param comp {@link StoreBaseComp} View to be laid out.
     * @param model Notable {@link SpecialContainerModel} (of type {@link BrowserCompType#eSpecialContainer}) to fill in comp.
     * @param padding Rect to be used to determine layout spacing. Useful when actual margins can't be applied.
     * @return void
     */
    private void _refreshSpecialContainer(ContainerComp comp, SpecialContainerModel model, Rect padding) {
        // Set tag first.
        String uniqueID = model.filterMetaData.filterUniqueID;
        comp.setTag(uniqueID);

        // Width available to the view.
        int allottedWidth = mBrowserView.getWidth();

        // Uses the same width arithmetic as the standard container, with the special container
        // size calculation.
        allottedWidth -= RUIHelperFunctions.dpToPx(padding.left+padding.right); // After apply padding, retrieve width in dp.

        // Recalculate the size.
        model.sizeOfContainerInDP.x = RUIHelperFunctions.pxToDp(allottedWidth);  // Save in dp since model takes dp as of now.
        BrowserContainerInfoProvider.calculateSpecialContainerSize(model);

        // Set container height by adding the padding of cell view top and bottom along with container height.
        ViewGroup.LayoutParams layoutParams = comp.getLayoutParams();
        layoutParams.height = RUIHelperFunctions.dpToPx(model.sizeOfContainerInDP.y) + RUIHelperFunctions.dpToPx(padding.top+padding.bottom);

        setContainerHeightIfTotalNumberOfContainersIsOne(comp);

        // Handle the model and assign it to container comp.
        comp.setContainerModel(model);
    }

    /**
     * Refreshes WidgetCollectionContainer with the layedout view and model passed.
     * @param comp View to be laid out.
     * @param model Notable {@link WidgetCollectionContainerModel} (of type {@link BrowserCompType#eRotatorNContainerCompWCC}) to fill in comp.
     * @param padding Rect to be used to determine layout spacing. Useful when actual margins can't be applied.
     * @return void
     */
    private void _refreshWidgetCollectionContainer(WidgetCollectionContainer comp, WidgetCollectionContainerModel model, Rect padding) {
        // Do the following things depending upon model.browserCompType.
        switch(model.getBrowserCompType()) {
            case eRotatorNContainerCompWCC: {
                // Set tag first.
                String uniqueID = model.filterMetaData.filterUniqueID;
                comp.setTag(uniqueID);

                // Set full width for WidgetCollection Container
                ViewGroup.LayoutParams layoutParams = comp.getLayoutParams();
                // The composite takes the full view width and wraps its height, so no padding
                // enters its size.
                layoutParams.width = mBrowserView.getWidth(); // Full width for container.

                // Set full height upto wrap content. Let container take care of height.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                comp.getContainerModel();

                // Generate/Refresh the inner model
                comp.setContainerModel(model);
            }
            break;

            default:
                // Only the composite type is expected here. Any other type stops with an error.
                throw new AssertionError();
        }
    }

    private void refreshGapContainer(StoreBaseComp comp) {
        // Set page end gap height.
        ViewGroup.LayoutParams layoutParams = comp.getLayoutParams();
        // The page-end gap is 50 dp, converted to pixels.
        layoutParams.height = RUIHelperFunctions.dpToPx(BROWSERVIEW_PAGEEND_GAP_DP);
    }

    /**
     * The decorator is always created because every bind calls it for padding. It is registered as
     * an item decoration only when mUseDecoratorForGap is set.
     */
    private void _initializeBrowserViewAdapter() {
        // Initial browser gap.
        mGapDecoratoer = new BrowserViewGapDecorator(mContext, 1);

        // Apply Vertical Item Decoration on BrowserView, this is after initialization.
        if(mUseDecoratorForGap) {
            mBrowserView.addItemDecoration(mGapDecoratoer);
        }
    }

    /**
     * Set container height if total number of containers is one.
     * @param value
     */
    private void setContainerHeightIfTotalNumberOfContainersIsOne(ViewGroup value) {
        // Enable/Disable scrolling depending upon number of containers.
        if(mContainersModelArray.size()==1) {
            // If only one, the container takes the full browser view height.
            value.getLayoutParams().height = mBrowserView.getHeight();

            // Restrict scrolling
            mBrowserView.setScrollingEnabled(false);
        } else {
            // Allow scrolling.
            mBrowserView.setScrollingEnabled(true);
        }
    }
}
