/*
 * Runs the store screen. User actions arrive as StoreRequestNotification delegate calls or as
 * local broadcasts, each becomes a FilterManager request on its own FilterManagerThread, and the
 * manager's callbacks go back to StoreView through _sendMessage. _sendFilterManagerRequest cancels
 * every running thread before starting one and keeps the request and its ids, so a
 * reauthentication can send them again. Each page the user opens is registered with
 * RUIUndoManager; undo and redo show an entry again through _navigateTo without registering a new
 * one. Requests that meet an expired session queue a retry and share one sign-in dialog.
 */
package com.obrirex.juicer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.commonData.StartupParametersMngr;
import com.obrirex.juicer.commonData.UserPurchasesManager;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerReauthenticateDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerStoreNavComp;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTabFragment;
import com.obrirex.juicer.comps.juicerhelpercomps.tabbar.JuicerFragmentTabHost;
import com.obrirex.juicer.comps.storecomps.StoreActionBarCustomView;
import com.obrirex.juicer.comps.storecomps.StoreCompHeaders;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.StoreView;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ContentPanelMetaData;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ItemPreviewData;
import com.obrirex.juicer.filtering.managers.FilterManager;
import com.obrirex.juicer.filtering.managers.FilterManagerThread;
import com.obrirex.juicer.filtering.managers.LikedContentIdsMngr;
import com.obrirex.juicer.filtering.managers.ThumbnailCellCompDataLayoutMngr;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.ProtoDownloader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.utilities.RUIUndoManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Store tab: builds the StoreView and answers its requests, loads the store through
 * FilterManager (one FilterManagerThread a request), the thumbnail layouts, startup parameters
 * and liked items, previews, buys, likes and unlikes items, and keeps the navigation history that
 * the undo and redo buttons and Back walk through. A history entry is the filter ids from the root
 * down to the filter shown (empty for the landing page), or a search.
 */
public class StoreFragment extends JuicerTabFragment implements StoreRequestNotification.StoreRequestNotificationDelegate,
        FilterManager.FilterManagerDelegate, ThumbnailCellCompDataLayoutMngr.ThumbnailCellCompDataLayoutMngrDelegate,
        JuicerWebComManager.JuicerWebComManagerDelegate, ProtoDownloader.ProtoDownloaderDelegate, RUIUndoManager.RUIUndoManagerCommand {

    /**
     * The filter ids of a store page to open, from the root's child down (all digits), or names
     * to search for.
     */
    public static class StoreRequestWithFilterIdsModel implements Parcelable {
        /**
         * May begin with the root's own id and hold empty entries; _filterIdsBelowRoot drops both
         * before the walk.
         */
        public ArrayList<String> selectedFilterIds = new ArrayList<>();

        public StoreRequestWithFilterIdsModel() {
        }

        /**
         * Reads back the one list in the form writeToParcel wrote it.
         */
        protected StoreRequestWithFilterIdsModel(Parcel in) {
            selectedFilterIds = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(selectedFilterIds);
        }

        @Override
        public int describeContents() {
            // 0: the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android finds this field by its name to rebuild the model, as onReceive does with
         * getParcelableExtra.
         */
        public static final Creator<StoreRequestWithFilterIdsModel> CREATOR = new Creator<StoreRequestWithFilterIdsModel>() {
            @Override
            public StoreRequestWithFilterIdsModel createFromParcel(Parcel in) {
                return new StoreRequestWithFilterIdsModel(in);
            }

            @Override
            public StoreRequestWithFilterIdsModel[] newArray(int size) {
                return new StoreRequestWithFilterIdsModel[size];
            }
        };
    }

    private StoreView mStoreView;
    /**
     * Holds the page request's thread plus any content-proto download threads started since it;
     * all are cancelled together.
     */
    private final ArrayList<FilterManagerThread> mFilterManagerThreads = new ArrayList<>();
    /** The request that built the page shown, sent again after a reauthentication. */
    private FilteringHeader.FilterManagerRequestInfo mLastRequestInfo;
    /**
     * A copy of the ids sent with mLastRequestInfo, or null when that request had none; the two
     * are sent again together after a reauthentication.
     */
    private ArrayList<String> mLastSelectedFilterIds;
    private ThumbnailCellCompDataLayoutMngr mThumbnailCellCompDataLayoutMngr;
    /** Held here: the tree's nodes refer to their parents weakly. */
    private FilterMetaData mRootFilterMetaData;
    private final RUIUndoManager mUndoManager = new RUIUndoManager();
    /** The history entry shown. */
    private Object mShownEntry;
    /**
     * Null until a preview is opened. Buy, like and unlike broadcasts act on its item, and
     * downloaded panels are kept only when their content id matches it.
     */
    private StoreRequestNotification.ShowPreviewRequestNotification mPreviewRequest;
    /**
     * Non-null only while the sign-in dialog is up, which is how _reauthenticate shows a single
     * dialog.
     */
    private JuicerReauthenticateDialog mReauthenticateDialog;
    /**
     * Retries waiting for that dialog to succeed, run in the order they were added.
     */
    private final ArrayList<Runnable> mRequestsToRetry = new ArrayList<>();
    /**
     * The last state the drawer reported; Back reads it.
     */
    private boolean mDrawerOpen = false;

    //region Life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mToolBar and mBaseView, used next, are inherited and must be ready once this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mToolBar.addView(new StoreActionBarCustomView(getActivity()));
        mStoreView = new StoreView(getActivity());
        mBaseView.addView(mStoreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The drawer builds its views from the toolbar, and only then takes the delegate.
        _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.STORE_TOOLBAR_REF, mToolBar);
        _sendMessage(StoreCompHeaders.StoreCompType.eRibbonComp, StoreCompHeaders.RibbonCompActionMessage.STORE_TOOLBAR_REF, mToolBar);
        mStoreView.setDelegate(this);

        // The receiver is registered before the requests below are sent, so their reauthenticate
        // and purchase broadcasts are not missed.
        _registerNotifications();

        // The delegate is set before the request so that every callback reaches this fragment.
        mThumbnailCellCompDataLayoutMngr = new ThumbnailCellCompDataLayoutMngr();
        mThumbnailCellCompDataLayoutMngr.delegate = this;
        mThumbnailCellCompDataLayoutMngr.sendGetThumbnailLayoutInfoDownloadRequest();
        StartupParametersMngr.getInstance().sendGetStartupParametersRequest();
        LikedContentIdsMngr.getInstance().sendGetLikedContentIdsRequest();
        // Null ids load the landing page.
        _loadStore(null);
        // The landing page, an empty id list, is the first history entry; _navigateTo shows it
        // again through _openFilterIds.
        _registerNavigation(new ArrayList<String>());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the same receiver instance that was registered, then stops the layout request
        // and the threads, so their callbacks don't reach views that are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        mThumbnailCellCompDataLayoutMngr.cancelGetThumbnailLayoutRequest();
        _cancelFilterManagerThreads();
        super.onDestroyView();
    }

    /**
     * Back closes the filter drawer, else steps back through the store's history.
     */
    @Override
    public boolean onBackPressed() {
        if (mDrawerOpen) {
            _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.CLOSE_DRAWER, null);
            return true;
        }
        if (mUndoManager.canUndo()) {
            // Goes through the button handler, so the nav buttons are refreshed after the step.
            navButtonClickedOfType(JuicerStoreNavComp.JuicerStoreNavBtnType.JuicerStoreNavBtnTypeUndo);
            return true;
        }
        // False lets the host handle Back.
        return false;
    }

    /**
     * A tap on the Store tab while the store shows opens the store sections under the tab.
     */
    @Override
    public void onClickOfTab(JuicerFragmentTabHost tabHost, int tabIndex, JuicerFragmentTabHost.JuicerFragmentTabHostData data, View tabView) {
        _sendMessage(StoreCompHeaders.StoreCompType.eRibbonType, StoreCompHeaders.RibbonTypeActionMessage.ONCLICK, tabView);
    }

    //endregion

    //region Broadcasts

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Taken once before branching: buy, like and unlike all use the item of the last
            // preview opened.
            ContentMetaData previewContentMetaData = (mPreviewRequest == null) ? null : mPreviewRequest.contentMetaData;
            if (action.equals("ShowPreview")) {
                // The preview request is read from a shared singleton, not from the intent's
                // extras.
                showPreviewNotificationReceived(StoreRequestNotification.SharedShowPreviewRequestNotification.getInstance().previewRequestNotification);
            } else if (action.equals("com.obrirex.juicer.BuyItemNotification")) {
                _sendItemRequest(NetworkManagerHeaders.WebServiceActionType.eBuyNowService, JsonWebRequestParamFactory.createBuyNowParams(previewContentMetaData), previewContentMetaData);
            } else if (action.equals("com.obrirex.juicer.LikeItemNotification")) {
                _sendItemRequest(NetworkManagerHeaders.WebServiceActionType.eLikeContent, JsonWebRequestParamFactory.createLikeItemParams(previewContentMetaData), previewContentMetaData);
            } else if (action.equals("com.obrirex.juicer.UnlikeItemNotification")) {
                _sendItemRequest(NetworkManagerHeaders.WebServiceActionType.eUnlikeContent, JsonWebRequestParamFactory.createUnlikeItemParams(previewContentMetaData), previewContentMetaData);
            } else if (action.equals("StoreSearchRequestWithFilterIdsNotification")) {
                StoreRequestWithFilterIdsModel model = intent.getParcelableExtra("StoreSearchRequestWithFilterIds");
                // Opens the ids like a link path and registers them as a history entry.
                _openAndRememberFilterIds(_filterIdsBelowRoot(model.selectedFilterIds));
            } else if (action.equals("com.obrirex.juicer.TabBarSelectionChangedNotification")) {
                // Leaving the store closes its drawer, which shows MainActivity's refer view again.
                if (intent.getIntExtra("selectedtabindex", -1) != MainActivity.MainActivityTabs.Store.getValue()) {
                    _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.CLOSE_DRAWER, null);
                }
            } else if (action.equals(UserPurchasesManager.UserPurchasesManagerHasModifiedInfo)) {
                // Purchases changed: the browser redraws from the data it already has.
                _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.RELOAD_DATA, null);
            } else if (action.equals(UserPurchasesManager.UserPurchasesManagerEndedLoadingInfo)) {
                // Items are marked owned as they are parsed: those shown are parsed again.
                _navigateTo(mShownEntry);
            } else if (action.equals(StartupParametersMngr.StartupParametersManagerReauthenticateRequest)) {
                // Each manager's reauthenticate broadcast queues that manager's own request, to be
                // sent again after sign-in.
                _reauthenticate(new Runnable() {
                    public void run() {
                        StartupParametersMngr.getInstance().sendGetStartupParametersRequest();
                    }
                });
            } else if (action.equals(UserPurchasesManager.UserPurchasesManagerReauthenticateRequest)) {
                _reauthenticate(new Runnable() {
                    public void run() {
                        UserPurchasesManager.getInstance().sendUserPurchasesInfoRequest();
                    }
                });
            } else if (action.equals(LikedContentIdsMngr.LikedContentIdsReceivedReauthenticateRequest)) {
                _reauthenticate(new Runnable() {
                    public void run() {
                        LikedContentIdsMngr.getInstance().sendGetLikedContentIdsRequest();
                    }
                });
            }
        }
    };

    private void _registerNotifications() {
        IntentFilter filter = new IntentFilter();
        // Every action listed here needs a branch in onReceive; one without a branch is received
        // and ignored.
        String[] actions = {"ShowPreview", "com.obrirex.juicer.BuyItemNotification", "com.obrirex.juicer.LikeItemNotification",
                "com.obrirex.juicer.UnlikeItemNotification", "StoreSearchRequestWithFilterIdsNotification",
                "com.obrirex.juicer.TabBarSelectionChangedNotification", UserPurchasesManager.UserPurchasesManagerHasModifiedInfo,
                UserPurchasesManager.UserPurchasesManagerEndedLoadingInfo,
                StartupParametersMngr.StartupParametersManagerReauthenticateRequest, UserPurchasesManager.UserPurchasesManagerReauthenticateRequest,
                LikedContentIdsMngr.LikedContentIdsReceivedReauthenticateRequest};
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    //endregion

    //region StoreRequestNotificationDelegate

    @Override
    public void storeSearchRequestNotificationReceived(StoreRequestNotification.StoreSearchRequestNotification search) {
        // The entry is the notification object itself, which _navigateTo recognises by its type.
        _search(search);
        _registerNavigation(search);
    }

    @Override
    public void filterUISelectionChangedNotificationReceived(StoreRequestNotification.FilterSelectionChangeRequestNotification notification) {
        // Clears only the drawer levels below the chosen filter, keeping the path above it, and
        // empties the browser before the new contents arrive.
        _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.CLEAR_BELOW, notification.currentFilterMetaData);
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.CLEAR_ALL, null);
        _showFilter(notification.currentFilterMetaData, false);
    }

    @Override
    public void pageBreakFilterSelectionChangedNotificationReceived(StoreRequestNotification.FilterSelectionChangeRequestNotification notification) {
        // The drawer is left as it is here; true makes the filter open as a page of its own.
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.CLEAR_ALL, null);
        _showFilter(notification.currentFilterMetaData, true);
    }

    @Override
    public void ribbonTypeFilterSelectionChanged(StoreRequestNotification.FilterSelectionChangeRequestNotification notification) {
        // Choosing a ribbon type clears every ribbon tab, then goes on as a tab selection.
        _sendMessage(StoreCompHeaders.StoreCompType.eRibbonTabs, StoreCompHeaders.RibbonTabsActionMessage.CLEAR_ALL, null);
        ribbonTabsFilterSelectionChanged(notification);
    }

    @Override
    public void ribbonTabsFilterSelectionChanged(StoreRequestNotification.FilterSelectionChangeRequestNotification notification) {
        // The previous filter is null on a first selection; the selected flag moves from the old
        // filter to the new one.
        if (notification.previousFilterMetaData != null) {
            notification.previousFilterMetaData.set_selected(false);
        }
        notification.currentFilterMetaData.set_selected(true);
        _clearFiltersAndBrowser();
        _showFilter(notification.currentFilterMetaData, false);
    }

    /**
     * A link node opens the page its link path names; any other node opens as a page of its own.
     */
    @Override
    public void specialContainerCellClickedNotificationReceived(StoreRequestNotification.FilterSelectionChangeRequestNotification notification) {
        FilterMetaData filterMetaData = notification.currentFilterMetaData;
        // The regex "\\\\" matches one backslash. With a root id of 0, the path "0\12\34" splits
        // into ["0","12","34"] and _filterIdsBelowRoot leaves ["12","34"]. An empty path falls to
        // the else branch.
        if (filterMetaData.isLinkNode && filterMetaData.linkPath.length() > 0) {
            _openAndRememberFilterIds(_filterIdsBelowRoot(Arrays.asList(filterMetaData.linkPath.split("\\\\"))));
        } else {
            // That path also registers the filter's ids as a history entry through _showFilter.
            pageBreakFilterSelectionChangedNotificationReceived(notification);
        }
    }

    @Override
    public void rotatorCompClickedNotificationReceived(StoreRequestNotification.FilterSelectionChangeRequestNotification notification) {
        // Rotator taps are handled exactly like special container cell taps.
        specialContainerCellClickedNotificationReceived(notification);
    }

    /**
     * Opens the full-screen preview and asks for the item's panels (specifications, related items).
     */
    @Override
    public void showPreviewNotificationReceived(StoreRequestNotification.ShowPreviewRequestNotification previewRequestNotification) {
        // Kept before anything is sent, so later broadcasts and the panel reply refer to this
        // item.
        mPreviewRequest = previewRequestNotification;
        _sendMessage(StoreCompHeaders.StoreCompType.ePreviewHolder, StoreCompHeaders.PreviewHolderActionMessage.SHOW_PREVIEW, previewRequestNotification);
        // The reply comes to juicerWebComManagerEndedTask, which then downloads the panel proto.
        _sendItemRequest(NetworkManagerHeaders.WebServiceActionType.eContentPanelInfoService,
                JsonWebRequestParamFactory.createGetContentPanelInfoParams(previewRequestNotification.contentMetaData.contentID), previewRequestNotification.contentMetaData);
    }

    /**
     * Loads the page shown again, its filters and contents from the web service.
     */
    @Override
    public void browserViewPulledToRefreshCallReceived(StoreRequestNotification.PullToRefreshRequestNotification pullToRefreshRequestNotification) {
        // Dropping the shared FilterManager info and the root makes _openFilterIds load the store
        // from scratch; a search entry simply runs again. The history is not changed.
        FilterManager.FilterManagerSharedInfo.destroyInstance();
        mRootFilterMetaData = null;
        _navigateTo(mShownEntry);
    }

    @Override
    public void downloadContentProtosRequestNotificationReceived(StoreRequestNotification.DownloadableContentProtosRequestNotification notification) {
        // Runs beside the page's thread and is added to mFilterManagerThreads, so the next page
        // request cancels it. It does not replace mLastRequestInfo, so a reauthentication sends
        // the page request again, not this download.
        FilterManagerThread thread = new FilterManagerThread(this);
        thread.getFilterManager().addContentProtoNamesToQueue(notification.contentProtoNames, notification.filterMetaData);
        thread.filterManagerRequestInfo = new FilteringHeader.FilterManagerGetContentProtoRequestInfo();
        mFilterManagerThreads.add(thread);
        thread.start();
    }

    @Override
    public void openLinkNotificationReceived(StoreRequestNotification.OpenLinkRequestNotification openLinkRequestNotification) {
        RUIHelperFunctions.openURL(getActivity(), openLinkRequestNotification.url);
    }

    @Override
    public void animateTabWidgetNotificationReceived(StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification) {
        // The notification rides along as an extra, so it must be Parcelable or Serializable for
        // putExtra to take it.
        Intent intent = new Intent("com.obrirex.juicer.TabWidgetVisibilityNotification");
        intent.putExtra("TabWidget", animateTabWidgetNotification);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void navButtonClickedOfType(JuicerStoreNavComp.JuicerStoreNavBtnType navBtnType) {
        if (navBtnType == JuicerStoreNavComp.JuicerStoreNavBtnType.JuicerStoreNavBtnTypeUndo) {
            // The manager calls back undo(Object) or redo(Object) with the stored entry, which
            // shows it.
            mUndoManager.undo();
        } else if (navBtnType == JuicerStoreNavComp.JuicerStoreNavBtnType.JuicerStoreNavBtnTypeRedo) {
            mUndoManager.redo();
        }
        // Refreshed after every press, since a step changes what can be undone or redone.
        _updateNavButtons();
    }

    @Override
    public void drawerStateChangedNotification(StoreRequestNotification.DrawerStateNotification drawerStateNotification) {
        // Stored before the broadcast so Back sees the new state at once.
        mDrawerOpen = drawerStateNotification.drawerOpen;
        Intent intent = new Intent("com.obrirex.juicer.DrawerStateNotification");
        intent.putExtra("DrawerState", drawerStateNotification);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    //endregion

    //region Navigation history (RUIUndoManagerCommand)

    @Override
    public void undo(Object anObject) {
        // Shows the entry without registering it, so walking the history doesn't add to it.
        _navigateTo(anObject);
    }

    @Override
    public void redo(Object anObject) {
        _navigateTo(anObject);
    }

    /**
     * Every page the user opens passes here; undo and redo don't.
     */
    private void _registerNavigation(Object entry) {
        mShownEntry = entry;
        mUndoManager.registerUndoWithTarget(this, entry);
        _updateNavButtons();
    }

    private void _updateNavButtons() {
        // Each button is enabled from whether the manager can step in its direction.
        _sendMessage(StoreCompHeaders.StoreCompType.eStoreNavComp, StoreCompHeaders.StoreNavCompActionMessage.UNDO, mUndoManager.canUndo());
        _sendMessage(StoreCompHeaders.StoreCompType.eStoreNavComp, StoreCompHeaders.StoreNavCompActionMessage.REDO, mUndoManager.canRedo());
    }

    /** Shows a history entry again: a search, or the filter its ids lead to from the root. */
    private void _navigateTo(Object entry) {
        mShownEntry = entry;
        if (entry instanceof StoreRequestNotification.StoreSearchRequestNotification) {
            _search((StoreRequestNotification.StoreSearchRequestNotification) entry);
        } else {
            // Anything that isn't a search is an id list, since _registerNavigation is only given
            // those two kinds.
            _openFilterIds((List<String>) entry);
        }
    }

    /** The filter ids from the root's child down to filterMetaData. */
    private ArrayList<String> _filterIdsOf(FilterMetaData filterMetaData) {
        ArrayList<String> filterIds = new ArrayList<>();
        // Walks up by the weak parent references, putting each id in front, and stops at the root
        // (the node without a parent), so the root's id is never included. For root→5→7 and node 7
        // the result is ["5","7"]. A cleared reference ends the walk early.
        for (FilterMetaData node = filterMetaData; node != null && node.parentFilterMetaData != null; node = node.parentFilterMetaData.get()) {
            filterIds.add(0, String.valueOf(node.filterID));
        }
        return filterIds;
    }

    /** Drops empty ids and a leading root id: link paths start at the root. */
    private ArrayList<String> _filterIdsBelowRoot(List<String> filterIds) {
        ArrayList<String> ids = new ArrayList<>();
        for (String id : filterIds) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        // The root's id is dropped only in first place and only once the root is loaded; before
        // then it is kept. With root id 0, ["","0","5"] becomes ["5"].
        if (!ids.isEmpty() && mRootFilterMetaData != null && ids.get(0).equals(String.valueOf(mRootFilterMetaData.filterID))) {
            ids.remove(0);
        }
        return ids;
    }

    //endregion

    //region Store requests

    private void _openAndRememberFilterIds(ArrayList<String> filterIds) {
        // Opened first, then recorded as the shown entry.
        _openFilterIds(filterIds);
        _registerNavigation(filterIds);
    }

    /**
     * Walks the tree from the root along the ids (FilterManager selects the filters whose ids match,
     * and searches for other names); the landing page for none. The store is loaded first if it
     * isn't yet.
     */
    private void _openFilterIds(List<String> filterIds) {
        // Ribbon tabs are cleared too, since the path opened may lie under another ribbon.
        _sendMessage(StoreCompHeaders.StoreCompType.eRibbonTabs, StoreCompHeaders.RibbonTabsActionMessage.CLEAR_ALL, null);
        _clearFiltersAndBrowser();
        // No root yet (first load or after a pull to refresh): the store loads and the manager
        // walks the ids after that.
        if (mRootFilterMetaData == null) {
            _loadStore(filterIds);
        } else {
            // Otherwise the walk starts from the root already loaded.
            FilteringHeader.FilterManagerFilterSelectionRequestInfo requestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
            requestInfo.filterMetaData = mRootFilterMetaData;
            _sendFilterManagerRequest(requestInfo, filterIds);
        }
    }

    /** Loads the store's root filter (id 0), then walks to the filter ids given. */
    private void _loadStore(List<String> filterIds) {
        FilteringHeader.FilterManagerStoreRequestInfo requestInfo = new FilteringHeader.FilterManagerStoreRequestInfo();
        requestInfo.requestType = Filter.RequestType.StoreRequest;
        _sendFilterManagerRequest(requestInfo, filterIds);
    }

    private void _search(StoreRequestNotification.StoreSearchRequestNotification search) {
        // Unlike _openFilterIds, the ribbon tabs are kept.
        _clearFiltersAndBrowser();
        FilteringHeader.FilterManagerStoreRequestInfo requestInfo = new FilteringHeader.FilterManagerStoreRequestInfo();
        requestInfo.requestType = Filter.RequestType.SearchRequest;
        requestInfo.searchTerm = search.searchTerm;
        requestInfo.filterMetaData = search.searchFilterMetaData;
        // With no filter to search in, filterID keeps its default value.
        if (search.searchFilterMetaData != null) {
            requestInfo.filterID = search.searchFilterMetaData.filterID;
        }
        _sendFilterManagerRequest(requestInfo, null);
    }

    /**
     * Shows the filter the user chose; its children come from the web service when they are in
     * another filter proto.
     */
    private void _showFilter(FilterMetaData filterMetaData, boolean considerPageBreak) {
        FilteringHeader.FilterManagerRequestInfo requestInfo;
        // Children in another proto must be fetched; otherwise the loaded node is simply selected.
        if (filterMetaData.haschildrenInOtherProto) {
            FilteringHeader.FilterManagerStoreRequestInfo storeRequestInfo = new FilteringHeader.FilterManagerStoreRequestInfo();
            storeRequestInfo.filterID = filterMetaData.filterID;
            storeRequestInfo.requestType = filterMetaData.requestType;
            storeRequestInfo.filterMetaData = filterMetaData;
            storeRequestInfo.considerPageBreak = considerPageBreak;
            requestInfo = storeRequestInfo;
        } else {
            FilteringHeader.FilterManagerFilterSelectionRequestInfo selectionRequestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
            selectionRequestInfo.filterMetaData = filterMetaData;
            selectionRequestInfo.considerPageBreak = considerPageBreak;
            requestInfo = selectionRequestInfo;
        }
        // Only a page break passes the filter as pageFilter, so only then are its first items
        // queued.
        _sendFilterManagerRequest(requestInfo, null, considerPageBreak ? filterMetaData : null);
        // The entry is the id path rather than the node, so it can be opened again by
        // _openFilterIds even after the tree is reloaded.
        _registerNavigation(_filterIdsOf(filterMetaData));
    }

    private void _sendFilterManagerRequest(FilteringHeader.FilterManagerRequestInfo requestInfo, List<String> filterIds) {
        _sendFilterManagerRequest(requestInfo, filterIds, null);
    }

    /**
     * Stops the requests before it: the page they build is no longer wanted. A filter shown as a
     * page of its own (pageFilter) brings its own first items, which no parent of the walk asks
     * for.
     */
    private void _sendFilterManagerRequest(FilteringHeader.FilterManagerRequestInfo requestInfo, List<String> filterIds, FilterMetaData pageFilter) {
        // Cancelled before the fields are replaced, so a late callback from an old thread can't
        // make a reauthentication send this request's predecessor.
        _cancelFilterManagerThreads();
        mLastRequestInfo = requestInfo;
        // Copied so that later changes to the caller's list don't change what a retry sends.
        mLastSelectedFilterIds = (filterIds == null) ? null : new ArrayList<>(filterIds);
        FilterManagerThread thread = new FilterManagerThread(this);
        // The manager takes the ids off its list as it walks.
        thread.getFilterManager().selectedMetaDatasName = (filterIds == null) ? null : new ArrayList<>(filterIds);
        thread.filterManagerRequestInfo = requestInfo;
        // Names starting before index 50 are queued: with start indexes 0, 40, 50 and 100, only
        // the first two are. Each is marked not downloaded so the manager fetches it again, and is
        // queued as a list of its own.
        if (pageFilter != null && pageFilter.contentProtoNames != null) {
            for (ContentMetaData.ContentProtoNamesInfo protoNamesInfo : pageFilter.contentProtoNames) {
                if (protoNamesInfo.startIndex < 50) {
                    protoNamesInfo.contentProtoDownloadStatus = ContentMetaData.ContentProtoDownloadStatus.eContentProtoNotDownloaded;
                    thread.getFilterManager().addContentProtoNamesToQueue(new ArrayList<>(Arrays.asList(protoNamesInfo)), pageFilter);
                }
            }
        }
        // Added before start, so a cancel that follows at once reaches this thread.
        mFilterManagerThreads.add(thread);
        thread.start();
    }

    private void _cancelFilterManagerThreads() {
        for (FilterManagerThread thread : mFilterManagerThreads) {
            thread.setCancel();
        }
        // Cleared so cancelled threads are not cancelled again or held.
        mFilterManagerThreads.clear();
    }

    private void _clearFiltersAndBrowser() {
        // Hides the search bread crumb too; a search shows it again when its tab arrives.
        _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.CLEAR_ALL, null);
        _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.HIDE_SEARCH_BREAD_CRUMB, null);
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.CLEAR_ALL, null);
    }

    //endregion

    //region FilterManagerDelegate

    @Override
    public void filterManager(FilterManager sender, FilteringHeader.FilterManagerMessageInfo messageInfo) {
        if (messageInfo instanceof FilteringHeader.FilterManagerFilterInfo) {
            FilterMetaData filterMetaData = ((FilteringHeader.FilterManagerFilterInfo) messageInfo).filterMetaData;
            // The root comes from a store request; keeping it lets later walks start from it
            // without loading the store again.
            if (filterMetaData.displayType == Filter.NodeDisplayType.eRootFilter) {
                mRootFilterMetaData = filterMetaData;
            } else if (filterMetaData.displayType == Filter.NodeDisplayType.eSearchTab && mLastRequestInfo instanceof FilteringHeader.FilterManagerStoreRequestInfo
                    && ((FilteringHeader.FilterManagerStoreRequestInfo) mLastRequestInfo).searchTerm != null) {
                // The search tab's name is now the term searched for.
                _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.UPDATE_SEARCH_TEXT, filterMetaData);
                // Only when the last request was a search with a term, not a plain store load that
                // also shows the search tab.
                _sendMessage(StoreCompHeaders.StoreCompType.eFilterUI, StoreCompHeaders.FilterUIActionMessage.SHOW_SEARCH_BREAD_CRUMB, null);
                _sendMessage(StoreCompHeaders.StoreCompType.eStoreSearchComp, StoreCompHeaders.StoreSearchActionMessage.UPDATE_SEARCH_TEXT, filterMetaData);
            }
        }
        // Every message, the root included, goes on to the browser.
        mStoreView.updateBrowserInformationWithInfo(messageInfo);
    }

    @Override
    public void filterManagerStartedLoadingInfo(FilterManager sender) {
        // Hides an earlier failure message before loading shows.
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowserHolder, StoreCompHeaders.BrowserHolderActionMessage.HIDE_MESSAGE, null);
        _sendMessage(StoreCompHeaders.StoreCompType.eStoreView, StoreCompHeaders.StoreViewActionMessage.SHOW_LOADING_INDICATOR, null);
    }

    @Override
    public void filterManagerEndedLoadingInfo(FilterManager sender) {
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.ALL_WIDGETS_INFO_PROCESSED, null);
        _stopLoadingIndicators();
    }

    @Override
    public void filterManagerFailedToLoadInfo(FilterManager sender) {
        _stopLoadingIndicators();
        // The pull to refresh this asks for loads the page shown again.
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowserHolder, StoreCompHeaders.BrowserHolderActionMessage.SHOW_MESSAGE, "Failed to load the Store. Please pull down to refresh.");
    }

    /** A page break opens as a page of its own. */
    @Override
    public void filterManagerPageBreakItemParsed(FilterManager sender) {
        // Empties the browser so the page break's contents start on a clean page.
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.CLEAR_ALL, null);
    }

    @Override
    public void filterManagerFoundNewUpdate(FilterManager sender, FilterMetaData thisFilterMetaData) {
    }

    @Override
    public void filterManagerFindingUpdateComplete(FilterManager sender, FilterMetaData thisFilterMetaData) {
        // Only the data changed, so the browser reloads instead of clearing.
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.RELOAD_DATA, null);
    }

    @Override
    public void filterManagerDidNotFindNewUpdate(FilterManager sender, FilterMetaData thisFilterMetaData) {
        // No update means no reload follows, so the indicators stop here.
        _stopLoadingIndicators();
    }

    @Override
    public void filterManagerFoundContentMetaDataUpdate(FilterManager sender, FilterMetaData thisFilterMetaData) {
        // Redraws cells whose item data changed.
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.RELOAD_DATA, null);
    }

    /** Comes on the FilterManager's thread. */
    @Override
    public void filterManagerCurrentlyParsing(FilterManager sender, FilterMetaData currentlyParsingFilterMetaData) {
    }

    @Override
    public void filterManagerReceivedReauthenticate(FilterManager sender) {
        _stopLoadingIndicators();
        // Captured now, since a later request would replace these fields before the dialog closes.
        final FilteringHeader.FilterManagerRequestInfo requestInfo = mLastRequestInfo;
        final ArrayList<String> filterIds = mLastSelectedFilterIds;
        _reauthenticate(new Runnable() {
            public void run() {
                // Resending cancels whatever threads run at that time.
                _sendFilterManagerRequest(requestInfo, filterIds);
            }
        });
    }

    private void _stopLoadingIndicators() {
        _sendMessage(StoreCompHeaders.StoreCompType.eStoreView, StoreCompHeaders.StoreViewActionMessage.HIDE_LOADING_INDICATOR, null);
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowserHolder, StoreCompHeaders.BrowserHolderActionMessage.HIDE_REFRESH_VIEW, null);
    }

    //endregion

    //region ThumbnailCellCompDataLayoutMngrDelegate

    @Override
    public void thumbnailCellCompDataLayoutLoadingStarted(ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr) {
    }

    @Override
    public void thumbnailCellCompDataLayoutParsedAndUpdated(ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr) {
        // Cells are laid out again with the new layout info.
        _sendMessage(StoreCompHeaders.StoreCompType.eBrowser, StoreCompHeaders.BrowserActionMessage.RELOAD_DATA, null);
    }

    @Override
    public void thumbnailCellCompDataLayoutFailedToLoad(ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr) {
    }

    @Override
    public void thumbnailCellCompDataLayoutReceivedReauthenticate(final ThumbnailCellCompDataLayoutMngr thumbnailCellCompDataLayoutMngr) {
        _reauthenticate(new Runnable() {
            public void run() {
                // The same manager instance sends its request again after sign-in.
                thumbnailCellCompDataLayoutMngr.sendGetThumbnailLayoutInfoDownloadRequest();
            }
        });
    }

    //endregion

    //region Item requests: content panels, buy, like, unlike

    private void _sendItemRequest(NetworkManagerHeaders.WebServiceActionType actionType, JSONObject params, ContentMetaData contentMetaData) {
        // A new manager for each request; the item rides along as userInfo, so the reply knows
        // which item it concerns.
        JuicerWebComManager juicerWebComManager = new JuicerWebComManager(this, actionType);
        juicerWebComManager.userInfo = contentMetaData;
        juicerWebComManager.sendRequest(params);
    }

    @Override
    public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager) {
    }

    /**
     * A failure turns the preview's button back; a session that expired asks for the password
     * first.
     */
    @Override
    public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object taskResponse, JuicerWebComManager.JuicerWebComParsedInfoStatus status) {
        ContentMetaData contentMetaData = (ContentMetaData) juicerWebComManager.userInfo;
        boolean success = (status == JuicerWebComManager.JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusSuccess);
        // No retry is queued here, so the action must be repeated by the user; the switch still
        // runs with success false and shows the failure.
        if (status == JuicerWebComManager.JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusReauthenticate) {
            _reauthenticate(null);
        }

        switch (juicerWebComManager.getServiceActionType()) {
            case eContentPanelInfoService:
                if (success) {
                    JSONObject reply = (JSONObject) taskResponse;
                    ProtoDownloader.ProtoDownloadInfo downloadInfo = new ProtoDownloader.ProtoDownloadInfo();
                    // The two values are joined as they are; a missing key gives an empty string.
                    downloadInfo.urlString = reply.optString("BaseURL") + reply.optString("ProtoName");
                    downloadInfo.context = getActivity();
                    new ProtoDownloader(this, ProtoDownloader.ProtoDownloaderType.eContentPanelInfo, downloadInfo).downloadProto();
                }
                break;
            case eBuyNowService:
                if (success) {
                    // Marked in memory at once, so the item shows as owned before the purchase
                    // list is updated.
                    contentMetaData.isPurchased = true;
                    // A loaded list takes the new id; otherwise the whole list is requested, and
                    // its end broadcast parses the page shown again.
                    if (UserPurchasesManager.getInstance().hasLoadedInfo()) {
                        UserPurchasesManager.getInstance().addContentID(contentMetaData.contentID, UserPurchasesManager.UserPurchaseInfoType.UserPurchaseInfoTypeStore);
                    } else {
                        UserPurchasesManager.getInstance().sendUserPurchasesInfoRequest();
                    }
                    // Shows the purchased form of the preview that was open.
                    _sendMessage(StoreCompHeaders.StoreCompType.ePreviewHolder, StoreCompHeaders.PreviewHolderActionMessage.SHOW_PURCHASED_PREVIEW, mPreviewRequest);
                } else {
                    _sendMessage(StoreCompHeaders.StoreCompType.ePreviewHolder, StoreCompHeaders.PreviewHolderActionMessage.BUY_NOW_FAILED, null);
                }
                break;
            case eLikeContent:
                if (success) {
                    // The liked ids are updated only after the service confirmed the like.
                    LikedContentIdsMngr.getInstance().addInfoToLocalProto(contentMetaData);
                } else {
                    _sendMessage(StoreCompHeaders.StoreCompType.ePreviewHolder, StoreCompHeaders.PreviewHolderActionMessage.LIKE_ITEM_FAILED, null);
                }
                break;
            case eUnlikeContent:
                if (success) {
                    LikedContentIdsMngr.getInstance().removeInfoFromLocalProto(contentMetaData.contentID, false);
                } else {
                    _sendMessage(StoreCompHeaders.StoreCompType.ePreviewHolder, StoreCompHeaders.PreviewHolderActionMessage.UNLIKE_ITEM_FAILED, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The panels of the item previewed (ItemPreviewData.ContentSpecialInfo); those of an item no
     * longer previewed are dropped.
     */
    @Override
    public void protoDownloaded(ProtoDownloader protoDownloader, File downloadedProtoFile) {
        try {
            FileInputStream in = new FileInputStream(downloadedProtoFile);
            ItemPreviewData.ContentSpecialInfo contentSpecialInfo;
            try {
                contentSpecialInfo = ItemPreviewData.ContentSpecialInfo.parseFrom(in);
            } finally {
                in.close();
            }
            // Panels for any item other than the one previewed now are dropped.
            if (mPreviewRequest != null && mPreviewRequest.contentMetaData.contentID == contentSpecialInfo.getContentId()) {
                ArrayList<ContentPanelMetaData> panels = new ArrayList<>();
                for (ItemPreviewData.ContentPanelInfo panelInfo : contentSpecialInfo.getPanelListList()) {
                    panels.add(new ContentPanelMetaData(panelInfo));
                }
                _sendMessage(StoreCompHeaders.StoreCompType.ePreviewHolder, StoreCompHeaders.PreviewHolderActionMessage.SET_CONTENT_PANELS_INFO, panels);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        // Deleted in every case, after a read or parse failure too.
        downloadedProtoFile.delete();
    }

    @Override
    public void protoDownloadCancelled(ProtoDownloader protoDownloader) {
    }

    //endregion

    //region Helpers

    /**
     * Shows the sign-in dialog once however many requests need it, and sends them again (retry may
     * be null) after the user signed in.
     */
    private void _reauthenticate(Runnable retry) {
        // A null retry only makes sure the dialog shows.
        if (retry != null) {
            mRequestsToRetry.add(retry);
        }
        // While a dialog is up, later calls just add their retry to the queue.
        if (mReauthenticateDialog == null) {
            mReauthenticateDialog = new JuicerReauthenticateDialog();
            mReauthenticateDialog.setResponseListener(new JuicerDialog.JuicerDialogResponseListener() {
                @Override
                public void onSuccess(JuicerDialog aDialog) {
                    // Cleared first, so a retry that needs sign-in again opens a new dialog.
                    mReauthenticateDialog = null;
                    // Copied and cleared before running, so retries that queue again go into a
                    // fresh list instead of the one being walked.
                    ArrayList<Runnable> retries = new ArrayList<>(mRequestsToRetry);
                    mRequestsToRetry.clear();
                    for (Runnable request : retries) {
                        request.run();
                    }
                }
            });
            // Tagged so the fragment manager can find it.
            mReauthenticateDialog.show(getFragmentManager(), "Reauthenticate");
        }
    }

    private Object _sendMessage(StoreCompHeaders.StoreCompType compType, int actionID, Object firstObject) {
        // Every message to the store's components passes through StoreView.handleMessage; its
        // return value isn't used in this class.
        return mStoreView.handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(compType).setActionID(actionID), firstObject, null);
    }

    //endregion
}
