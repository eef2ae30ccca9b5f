package com.obrirex.juicer.filtering.managers;

import android.os.Handler;
import android.util.Log;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.AppInfo;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.ContentTreeCreator;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilterTreeCreator;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.ProtoDownloader;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.obrirex.juicer.networkmanager.WebResponseParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate of its own WebComManager, its own ProtoDownloader and each
 * ContentTreeCreator it makes, so their callbacks return here and continue the load. An instance
 * keeps only one web request and one downloader reference at a time.
 */
public class FilterManager implements
        WebComManager.WebComManagerDelegate,
        ProtoDownloader.ProtoDownloaderDelegate,
        ContentTreeCreator.ContentTreeCreatorDelegate {

    private final boolean ENABLE_LOADING_FROM_CACHE = true;
    private final String FILTER_MANAGER_TAG = "FilterManager";
    /**
     * Gates an empty block after a downloaded filter proto is saved, so setting it has no effect.
     */
    private boolean ENABLE_SAVING_OF_DECODED_PROTO = false;

    /**
     * Pending selection path that the selection walk consumes from the front. Entries made only of
     * digits are matched against child filter IDs, and any other entry is sent as a search term.
     * When the last entry is consumed the list is set back to null, so null and empty both mean
     * that no path is pending.
     */
    public ArrayList<String> selectedMetaDatasName = null;
    /**
     * Set only through setIsCancelled, never by the cancel methods below. Every step and every
     * posted delegate callback rereads it, so setting it stops the walk at the next check and
     * drops messages that are already posted.
     */
    private boolean mIsCancelled = false;

    /**
     * When true, _sendStoreRequest skips the lookup in the shared base URL map and always asks the
     * web service.
     */
    public boolean shouldIgnorebaseUrl = false;
    /**
     * Changes three things. It compares a reply's proto name with the stored one, it keeps
     * failures silent, and it lets the ended message out only after a content metadata change is
     * seen.
     */
    public boolean checkForUpdate = false;

    /**
     * Callbacks for the owner of this manager. All of them are posted to the main looper except
     * filterManagerCurrentlyParsing, which is called directly on the thread that runs the
     * selection walk.
     */
    public interface FilterManagerDelegate {
        public void filterManager(FilterManager sender, FilteringHeader.FilterManagerMessageInfo messageInfo);
        public void filterManagerStartedLoadingInfo(FilterManager sender);
        public void filterManagerEndedLoadingInfo(FilterManager sender);
        public void filterManagerFailedToLoadInfo(FilterManager sender);
        public void filterManagerPageBreakItemParsed(FilterManager sender);
        public void filterManagerFoundNewUpdate(FilterManager sender, FilterMetaData thisFilterMetaData);
        public void filterManagerFindingUpdateComplete(FilterManager sender, FilterMetaData thisFilterMetaData);
        public void filterManagerDidNotFindNewUpdate(FilterManager sender, FilterMetaData thisFilterMetaData);
        public void filterManagerFoundContentMetaDataUpdate(FilterManager sender, FilterMetaData thisFilterMetaData);
        public void filterManagerCurrentlyParsing(FilterManager sender, FilterMetaData currentlyParsingFilterMetaData);
        public void filterManagerReceivedReauthenticate(FilterManager sender);
    }

    /**
     * Read again inside each posted Runnable at run time, so clearing it drops messages that are
     * already queued.
     */
    public FilterManagerDelegate delegate = null;

    private boolean mHasLoadedInfo = false;
    private boolean mIsLoading = false;
    private boolean mFailedToLoad = false;

    private WebComManager mWebComManager = null;
    private ProtoDownloader mProtoDownloader = null;

    /**
     * Reset at the start of each public request. Only
     * contentTreeCreatorModifiedContentsInfoForFilterMetaData sets it, during a content parse.
     */
    private boolean mFoundContentMetaDataUpdate = false;

    //Public Methods

    public FilterManager() {
        // The content queue must exist before addContentProtoNamesToQueue or
        // sendGetContentProtoRequest runs.
        _initializeFilterManager();
    }

    public void setIsCancelled(boolean isCancelled) {
        mIsCancelled = isCancelled;
    }

    public boolean isCancelled() {
        // Logs each time cancellation is observed. Since nearly every method calls this, a
        // cancelled run logs many times.
        if(mIsCancelled) {
            Log.d("Cancelled", "Cancelled");
        }
        return mIsCancelled;
    }

    public boolean hasLoadedInfo() {
        return mHasLoadedInfo;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean hasFailedLoading() {
        return mFailedToLoad;
    }

    /**
     * Follows parent links recursively up to the node that has no parent link. For a chain C→B→A,
     * the result is A. If cancellation is seen at any level, that level returns null, and so the
     * whole call returns null.
     */
    public FilterMetaData getRootParentOfFilterMetaData(FilterMetaData childMetaData) {
        FilterMetaData parentMetaData = childMetaData;
        if(isCancelled()) {
            parentMetaData = null;
        }
        else {
            // parentFilterMetaData is a reference that is resolved with get(). A null field marks
            // the top of the tree.
            if(childMetaData.parentFilterMetaData != null) {
                parentMetaData = getRootParentOfFilterMetaData(childMetaData.parentFilterMetaData.get());
            }
        }
        return parentMetaData;
    }

    /**
     * Cancels the pending web request and the current proto download, then drops both references
     * so that later cancel calls do nothing.
     */
    public void cancelAllFilterProtoDownloadRequests() {
        if(mWebComManager != null) {
            mWebComManager.cancelRequest();
            mWebComManager = null;
        }
        if(mProtoDownloader != null) {
            mProtoDownloader.cancelDownload();
            mProtoDownloader = null;
        }
    }

    /**
     * mProtoDownloader is shared by filter and content downloads, so this cancels whichever
     * download was started last, whatever its type.
     */
    public void cancelAllContentProtoDownloadRequests() {
        if(mProtoDownloader != null) {
            mProtoDownloader.cancelDownload();
            mProtoDownloader = null;
        }
    }

    /**
     * Clearing selectedMetaDatasName as well means that a later request starts without any
     * leftover path from this one.
     */
    public void cancelAllProtoDownloadRequests() {
        cancelAllFilterProtoDownloadRequests();
        cancelAllContentProtoDownloadRequests();
        selectedMetaDatasName = null;
    }

    /**
     * Entry point for loading a filter. The started message is posted first, the filter request
     * and selection walk run next, and the ended message and content fetch follow.
     */
    public void sendStoreRequest(FilteringHeader.FilterManagerStoreRequestInfo requestInfo) {

        System.gc();

        // The load flags are reset so that hasLoadedInfo and hasFailedLoading describe only this
        // run. The failure and reauthenticate senders set them again.
        mIsLoading = true;
        mFailedToLoad = false;
        mHasLoadedInfo = false;
        mFoundContentMetaDataUpdate = false;
        //send started to loading message to main thread delegate
                _sendStartedLoadingMsgToDelegateOnMainThread();

        // send request to parse filter proto
        _sendStoreRequest(requestInfo);

        boolean sendEndedMsgToDelegate = true;
        // The web request and the filter walk have run inside _sendStoreRequest; the walk only
        // queues the content protos. When checkForUpdate is set, those are fetched and parsed
        // first, as only their parse can set mFoundContentMetaDataUpdate, and the ended message
        // goes out only if some content metadata changed during the run.
        if (checkForUpdate) {
            sendEndedMsgToDelegate = false;
            sendGetContentProtoRequest(null);
            if (mFoundContentMetaDataUpdate) {
                sendEndedMsgToDelegate = true;
            }
        }

        // mIsLoading goes false here even when no ended message is sent, for example when
        // checkForUpdate is set and no content change was found.
        mIsLoading = false;
        if (sendEndedMsgToDelegate && !isCancelled()) {
            _sendEndedLoadingMsgToDelegateOnMainThread();
            // sendGetContentProtoRequest clears the queue only after a full pass. With
            // checkForUpdate off, this is where the queued content protos are fetched. With it on,
            // this handles whatever the earlier pass left.
            if (!isCancelled()) {
                //Request Content Proto
                sendGetContentProtoRequest(null);
            }
        }
    }

    /**
     * Same flow as sendStoreRequest, but it starts at the selection walk on a node that is already
     * loaded, and it does not change mIsLoading, mFailedToLoad or mHasLoadedInfo before the ended
     * message.
     */
    public void sendFilterSelectionChangedRequest(FilteringHeader.FilterManagerFilterSelectionRequestInfo requestInfo) {
        System.gc();

        mFoundContentMetaDataUpdate = false;

        //send started to loading message to main thread delegate
        _sendStartedLoadingMsgToDelegateOnMainThread();

        //send request to change filter selection
        _sendFilterSelectionChangedRequest(requestInfo);


        //send ended to loading message to main thread delegate
        boolean sendEndedMsgToDelegate = true;
        // Same gating as in sendStoreRequest: with checkForUpdate set, the ended message goes out
        // only if parsing the queued content protos reported a content metadata change.
        if (checkForUpdate) {
            sendEndedMsgToDelegate = false;
            sendGetContentProtoRequest(null);
            if (mFoundContentMetaDataUpdate) {
                sendEndedMsgToDelegate = true;
            }
        }
        if (sendEndedMsgToDelegate && !isCancelled()) {
            _sendEndedLoadingMsgToDelegateOnMainThread();

            if (!isCancelled()) {
                //Request Content Proto
                sendGetContentProtoRequest(null);
            }
        }
    }

    /**
     * Queued entries wait until sendGetContentProtoRequest runs. Nothing is queued once
     * cancellation is set.
     */
    public void addContentProtoNamesToQueue(List<ContentMetaData.ContentProtoNamesInfo> contentProtoNames, FilterMetaData filterMetaData) {
        if (!isCancelled()) {
            ContentProtoParserInfo contentProtoParserInfo = new ContentProtoParserInfo();
            contentProtoParserInfo.contentProtoNames = contentProtoNames;
            contentProtoParserInfo.filterMetaData = filterMetaData;
            mContentProtoParserQueue.add(contentProtoParserInfo);
        }
    }

    /**
     * requestInfo is not read, so callers pass null. Each queued entry is resolved against its
     * filter's base URL, and every proto name in it is fetched from the cache or downloaded, then
     * parsed.
     */
    public void sendGetContentProtoRequest(FilteringHeader.FilterManagerGetContentProtoRequestInfo requestInfo) {
        // The size is read once, so anything appended during the pass is not visited, yet the
        // clear at the end still removes it.
        for (int protoListIndex = 0, size = mContentProtoParserQueue.size(); protoListIndex < size; protoListIndex++) {
            if (isCancelled()) {
                return;
            }
            ContentProtoParserInfo contentProtoParserInfo = mContentProtoParserQueue.get(protoListIndex);
            List<ContentMetaData.ContentProtoNamesInfo> contentProtoNames = contentProtoParserInfo.contentProtoNames;
            FilterMetaData filterMetaData = contentProtoParserInfo.filterMetaData;

            String baseURL = _getBaseURL(filterMetaData);

            // An entry whose filter has no known base URL on itself or on any ancestor ends the
            // whole pass early, without clearing the queue.
            if (baseURL == null) {
                return;
            }


            for (int protoNamesItemIndex = 0, protoNamesitemListSize = contentProtoNames.size(); protoNamesItemIndex < protoNamesitemListSize; protoNamesItemIndex++) {

                if (isCancelled()) {
                    return;
                }

                ContentMetaData.ContentProtoNamesInfo contentProtoNamesInfo = contentProtoNames.get(protoNamesItemIndex);
                String protoName = contentProtoNamesInfo.protoName;
                // Content proto URLs add the ".proto" suffix, unlike filter proto URLs. For
                // example, base "B/" with name "c1" gives "B/c1.proto".
                String protoURLString = baseURL + protoName + ".proto";

                ContentMetaData.ContentProtoUserInfo contentProtoUserInfo = new ContentMetaData.ContentProtoUserInfo();
                contentProtoUserInfo.filterMetaData = filterMetaData;
                contentProtoUserInfo.contentProtoNamesInfo = contentProtoNamesInfo;


                _getContentProto(protoURLString, contentProtoUserInfo);

            }

            // The flag is not reset between entries, so once any parse sets it, every later entry
            // in this pass also gets the finding-complete message.
            if (mFoundContentMetaDataUpdate) {
                _sendFindingUpdateCompleteMsgForDelegateForFilterMetaDataOnMainThread(filterMetaData);
            }
        }
        // This is reached only after a full pass. A return on cancellation or on a missing base
        // URL leaves every entry queued, including entries already handled.
        mContentProtoParserQueue.clear();// removes all instances of ContentProtoParserInfo
    }

    /**
     * The cache file name is the last path component of the URL. For example, ".../c1.proto" is
     * looked up as contentProtoPath + "c1.proto", the same name that a finished download is
     * renamed to.
     */
    private void _getContentProto(String protoUrlString, ContentMetaData.ContentProtoUserInfo contentProtoUserInfo) {
        if (!isCancelled()) {
            String cachedContentProtoFile = AppInfo.contentProtoPath + RUIHelperFunctions.getLastPathComponent(protoUrlString);
            // A cache hit parses directly with shouldSaveProtoFiles false. A miss downloads the
            // proto, and protoDownloaded then parses and saves it.
            if (RUIHelperFunctions.fileExistsAtPath(cachedContentProtoFile)) {
                _parseAndPopulateContentInfoFromFile(cachedContentProtoFile, contentProtoUserInfo);
            } else {
                _downloadProtoFromURL(protoUrlString, ProtoDownloader.ProtoDownloaderType.eContentInfo, contentProtoUserInfo);
            }
        }
    }


    //Private Methods

    //Initialization Methods

    private void _initializeFilterManager() {
        mContentProtoParserQueue = new ArrayList<ContentProtoParserInfo>();
    }


    //Send Request To Service
    private void _sendStoreRequest(FilteringHeader.FilterManagerStoreRequestInfo requestInfo) {

        if (!isCancelled()) {
            int filterID = requestInfo.filterID;
            Filter.RequestType requestType = requestInfo.requestType;
            String searchTerm = requestInfo.searchTerm;
            FilterMetaData filterMetaData = requestInfo.filterMetaData;

            FilterProtoParserInfo filterProtoParserInfo = new FilterProtoParserInfo();
            filterProtoParserInfo.filterMetaData = filterMetaData;
            filterProtoParserInfo.considerPageBreak = requestInfo.considerPageBreak;

            //Check if the search term requested is present as a child of the given filter
            // If found, then that child is selected
            // Else, need to make request to Web Service for data

            Boolean needMakeRequestToWebService = true;

            // Local search applies only when filterMetaData has children. searchTerm is recorded
            // on the parser info only in that case, which later changes the map key used when the
            // proto is parsed.
            if (searchTerm != null && searchTerm.length() > 0) {
                if (filterMetaData != null && filterMetaData.children != null) {
                    filterProtoParserInfo.searchTerm = searchTerm;
                    for (FilterMetaData filterMetaDataItem : filterMetaData.children) {
                        // Only the first child whose name matches, ignoring case, is used, because
                        // the loop breaks after it.
                        if (filterMetaDataItem.name.equalsIgnoreCase(searchTerm)) {

                            needMakeRequestToWebService = false;

                            // With a path pending, the match is marked default and the walk
                            // restarts from the top of the tree, so the path and the default flag
                            // both steer it. Without a path, the match is selected directly.
                            if (selectedMetaDatasName != null) {
                                filterMetaDataItem.isDefault = true;
                                FilteringHeader.FilterManagerFilterSelectionRequestInfo filterChangeRequestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
                                filterChangeRequestInfo.filterMetaData = _getParentFilterIncludingRoot(filterMetaData);
                                filterChangeRequestInfo.considerPageBreak = false;
                                _sendFilterSelectionChangedRequest(filterChangeRequestInfo);
                            } else {
                                FilteringHeader.FilterManagerFilterSelectionRequestInfo filterChangeRequestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
                                filterChangeRequestInfo.filterMetaData = filterMetaDataItem;
                                filterChangeRequestInfo.considerPageBreak = false;
                                _sendFilterSelectionChangedRequest(filterChangeRequestInfo);
                            }

                            break;
                        }
                    }
                }
            }

            if (needMakeRequestToWebService) {
                String baseURL = null;
                // The lookup gives the legacy URL for a LegacyRequest that has one stored, and the
                // plain base URL otherwise. A null result means that the service must be asked.
                if (!shouldIgnorebaseUrl) {
                    baseURL = _checkWhetherBaseUrlDictHasBaseUrl(filterID, requestType, filterMetaData);
                }
                // A remembered base URL is reused only when there is no search term. Any search
                // term always goes to the web service, even when a base URL is known.
                if (baseURL != null && searchTerm == null) {

                    // The key is filterID, request type number and a suffix, each followed by "_"
                    // except the suffix. For example, filter 12 with type number 3 gives "12_3_",
                    // or "12_3_Books" for a search tab named Books. This must match the key built
                    // in _checkWhetherBaseUrlDictHasBaseUrl.
                    String key = String.valueOf(filterID) + "_" + String.valueOf(requestType.getNumber()) + "_";
                    if (filterMetaData != null && filterMetaData.displayType == Filter.NodeDisplayType.eSearchTab) {
                        key = key + filterMetaData.name;
                    } else if (searchTerm == null) {
                        key = key + "";
                    } else {
                        key = key + searchTerm;
                    }

                    BaseUrlInfo baseUrlInfo = FilterManagerSharedInfo.getInstance().baseUrlDict.get(key);
                    // A missing entry means that nothing is loaded and no message is sent from
                    // this branch.
                    if (baseUrlInfo != null) {
                        String protoName = baseUrlInfo.filterProtoName;
                        _loadFilterProtoInfo(baseURL, protoName, filterProtoParserInfo);
                    }
                } else {
                    Filter.SearchAccessType searchAccessType = Filter.SearchAccessType.eATAllUsers;
                    // Admin users send the admin access type. All other users send eATAllUsers.
                    if (UserInfo.isAdmin) {
                        searchAccessType = Filter.SearchAccessType.eATAdmin;
                    }
                    JSONObject storeJuicerRequestParams = JsonWebRequestParamFactory.createGetStoreParams(String.valueOf(filterID), String.valueOf(requestType.getNumber()), searchTerm, String.valueOf(searchAccessType));

                    filterProtoParserInfo.considerPageBreak = requestInfo.considerPageBreak;


                    NetworkManagerHeaders.WebServiceActionType webServiceActionType = NetworkManagerHeaders.WebServiceActionType.eInvalidService;
                    // Maps the request type to the service action. Store and search each have
                    // their own service, the library-like types share the library service, and the
                    // liked-content types and any other types use eStoreService.
                    switch (requestType) {
                        case StoreRequest:
                            webServiceActionType = NetworkManagerHeaders.WebServiceActionType.eStoreRequestService;
                            break;
                        case SearchRequest:
                            webServiceActionType = NetworkManagerHeaders.WebServiceActionType.eSearchRequestService;
                            break;
                        case LibraryRequest:
                        case LegacyRequest:
                        case AllWithLegacy:
                        case AllWithoutLegacy:
                        case MasterUserPurchases:
                        case UserPurchases:
                        case RecentlyPurchasedRequest:
                        case UserContentsRequest:
                            webServiceActionType = NetworkManagerHeaders.WebServiceActionType.eLibraryRequestService;
                            break;
                        case LikedContentIDs:
                        case LikedContentsRequest:
                            webServiceActionType = NetworkManagerHeaders.WebServiceActionType.eStoreService;
                            break;
                        default:
                            webServiceActionType = NetworkManagerHeaders.WebServiceActionType.eStoreService;
                            break;
                    }

                    mWebComManager = new WebComManager(webServiceActionType);
                    mWebComManager.delegate = this;
                    // The parser info travels as userInfo so that endedNetworkService can recover
                    // the filter, the search term and the page break flag from the sender.
                    mWebComManager.userInfo = filterProtoParserInfo;
                    // sendStoreRequest expects the walk to be finished when this method returns,
                    // and this flag makes the request run on the calling thread.
                    mWebComManager.sendRequestFromCallingThread = true;
                    mWebComManager.sendRequest(storeJuicerRequestParams);
                }
            }
        }
    }

    //Handle Filter Selection from User And Create Content For Filter Info
    private void _sendFilterSelectionChangedRequest(FilteringHeader.FilterManagerFilterSelectionRequestInfo requestInfo) {
        if (!isCancelled()) {
            FilterMetaData objToSelect = requestInfo.filterMetaData;
            boolean considerPageBreak = requestInfo.considerPageBreak;

            _sendCurrentlyParsingFilterMetaDataMsgToDelegate(objToSelect);

            // A page-break node is expanded only when considerPageBreak is set. Otherwise only a
            // thumbnails-only info is posted, and only when the node has content or is a
            // liked-content list. Its children are not walked.
            if (objToSelect.pageBreak) {
                if (considerPageBreak) {
                    //send page break reached callback to delegate
                    _sendPageBreakItemParsedMsgToDelegateOnMainThread();

                    //Send Filter Info To Delegate
                    _createFilterInfoAndSendMessageToDelegate(objToSelect, false);

                } else {
                    //Send Filter Info To Delegate For Thumbnails Only
                    if (objToSelect.contentCount > 0 || objToSelect.requestType == Filter.RequestType.LikedContentIDs) {
                        _createFilterInfoAndSendMessageToDelegate(objToSelect, true);
                    }
                    return;
                }
            } else {
                //Send Filter Info To Delegate
                _createFilterInfoAndSendMessageToDelegate(objToSelect, false);
            }

            //Deselect all children of current filter
            for (int i = 0; i < objToSelect.children.size(); i++) {
                FilterMetaData filterMetaData = objToSelect.children.get(i);
                filterMetaData.set_selected(false);
            }

            // The cancellation check in the loop condition lets a long sibling list stop partway.
            for (int childIndex = 0; childIndex < objToSelect.children.size() && !isCancelled(); childIndex++) {
                FilterMetaData childFilterMetaData = objToSelect.children.get(childIndex);

                FilterMetaData filterMetaDataToSelect = null;
                boolean requestMade = false;


                // With no pending path, every child flagged isDefault is selected and walked in
                // turn. The others stay deselected.
                if (selectedMetaDatasName == null || selectedMetaDatasName.size() == 0) {
                    if (childFilterMetaData.isDefault) {
                        filterMetaDataToSelect = childFilterMetaData;
                        filterMetaDataToSelect.set_selected(true);
                    } else {
                        childFilterMetaData.set_selected(false);
                    }
                } else {
                    if (selectedMetaDatasName.size() > 0) {
                        // An entry made only of digits is treated as a filter ID. For example,
                        // with a path of ["42","17"], child 42 matches, the path becomes ["17"],
                        // and the walk goes into 42, where child 17 matches and the path becomes
                        // null.
                        if (selectedMetaDatasName.get(0).matches("[0-9]+")) {
                            if (selectedMetaDatasName.get(0).equalsIgnoreCase(String.valueOf(childFilterMetaData.filterID))) {
                                filterMetaDataToSelect = childFilterMetaData;
                                selectedMetaDatasName.remove(0);
                                filterMetaDataToSelect.set_selected(true);

                                if (selectedMetaDatasName.size() == 0) {
                                    selectedMetaDatasName = null;
                                }

                                requestMade = true;
                            }
                        } else {

                            // A non-numeric entry is consumed and sent as a SearchRequest with no
                            // filter metadata. The reply then goes through endedNetworkService. No
                            // child is selected in this iteration.
                            FilteringHeader.FilterManagerStoreRequestInfo storeRequestInfo = new FilteringHeader.FilterManagerStoreRequestInfo();
                            storeRequestInfo.requestType = Filter.RequestType.SearchRequest;

                            storeRequestInfo.searchTerm = selectedMetaDatasName.get(0);

                            selectedMetaDatasName.remove(0);

                            if (selectedMetaDatasName.size() == 0) {
                                selectedMetaDatasName = null;
                            }

                            //Request the named search from the service
                            _sendStoreRequest(storeRequestInfo);
                        }
                    }
                }


                if (filterMetaDataToSelect != null) {
                    // queue the content protos of the selected filter
                    addContentProtoNamesToQueueFrom(filterMetaDataToSelect);

                    //Adding filterMetaDataName to selected meta datas - if present
                    if (filterMetaDataToSelect.displayType == Filter.NodeDisplayType.eSpecialSearch) {
                        // The regex "\\\\" matches one backslash, so a linkPath of
                        // "\Books\Fiction" splits into "", "Books" and "Fiction". The empty entry
                        // is dropped and the first name is removed, which leaves ["Fiction"] as
                        // the new pending path.
                        String filterMetaDataNames[] = filterMetaDataToSelect.linkPath.split("\\\\");
                        selectedMetaDatasName = new ArrayList<String>();

                        for (String name : filterMetaDataNames) {
                            if (name.compareTo("") != 0) {
                                selectedMetaDatasName.add(name);
                            }
                        }
                        if (selectedMetaDatasName.size() > 0) {
                            selectedMetaDatasName.remove(0);
                        }
                    }

                    // When the children live in another filter proto, a store request fetches
                    // them, and parsing it resumes the walk from this node. The return stops the
                    // remaining siblings from being visited in this pass.
                    if (filterMetaDataToSelect.haschildrenInOtherProto) {
                        // The fetch is made for a node reached by the path, or for a default
                        // selection that is not a page break. A page-break default waits for an
                        // explicit request.
                        if (requestMade || (!filterMetaDataToSelect.pageBreak && (filterMetaDataToSelect.isDefault && filterMetaDataToSelect.is_selected()))) {
                            //Request the filter proto holding the children from the service
                            FilteringHeader.FilterManagerStoreRequestInfo storeRequestInfo = new FilteringHeader.FilterManagerStoreRequestInfo();
                            storeRequestInfo.filterID = filterMetaDataToSelect.filterID;
                            storeRequestInfo.requestType = filterMetaDataToSelect.requestType;
                            storeRequestInfo.searchTerm = null;
                            storeRequestInfo.filterMetaData = filterMetaDataToSelect;
                            storeRequestInfo.considerPageBreak = filterMetaDataToSelect.pageBreak;

                            _sendStoreRequest(storeRequestInfo);

                            return;
                        }
                    }

                    // A node reached by the path is walked with its own page break flag, and the
                    // return skips its siblings because the path chose one branch.
                    if (requestMade) {

                        FilteringHeader.FilterManagerFilterSelectionRequestInfo filterChangeRequestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
                        filterChangeRequestInfo.filterMetaData = filterMetaDataToSelect;
                        filterChangeRequestInfo.considerPageBreak = filterMetaDataToSelect.pageBreak;

                        _sendFilterSelectionChangedRequest(filterChangeRequestInfo);

                        return;
                    } else {
                        // When a path remains but this child has no children to continue it, the
                        // walk restarts from the top of the tree, where the rest of the path can
                        // be matched.
                        if (selectedMetaDatasName != null && selectedMetaDatasName.size() != 0 && childFilterMetaData.children.size() == 0) {
                            FilteringHeader.FilterManagerFilterSelectionRequestInfo filterChangeRequestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
                            filterChangeRequestInfo.filterMetaData = _getParentFilterIncludingRoot(filterMetaDataToSelect);
                            filterChangeRequestInfo.considerPageBreak = filterMetaDataToSelect.pageBreak;
                            _sendFilterSelectionChangedRequest(filterChangeRequestInfo);
                        } else {

                            FilteringHeader.FilterManagerFilterSelectionRequestInfo filterChangeRequestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
                            filterChangeRequestInfo.filterMetaData = filterMetaDataToSelect;
                            filterChangeRequestInfo.considerPageBreak = false;

                            _sendFilterSelectionChangedRequest(filterChangeRequestInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues one single-entry list per content proto of the node, and marks each entry not
     * downloaded so a later fetch starts fresh. Only entries whose startIndex is below 50 are
     * queued. For example, a startIndex of 0 is queued and 50 is not.
     */
    private void addContentProtoNamesToQueueFrom(FilterMetaData filterMetaDataToSelect) {
        if (filterMetaDataToSelect.contentProtoNames != null) {
            if (filterMetaDataToSelect.contentProtoNames.size() > 0) {
                ArrayList<ContentMetaData.ContentProtoNamesInfo> arrOfContentProtoNamesInfo = filterMetaDataToSelect.contentProtoNames;

                for (int i = 0; i < arrOfContentProtoNamesInfo.size(); ++i) {
                    ContentMetaData.ContentProtoNamesInfo contentProtoNamesInfo = arrOfContentProtoNamesInfo.get(i);
                    contentProtoNamesInfo.contentProtoDownloadStatus = ContentMetaData.ContentProtoDownloadStatus.eContentProtoNotDownloaded;

                    if (contentProtoNamesInfo.startIndex < 50) {
                        ArrayList<ContentMetaData.ContentProtoNamesInfo> contentProtoNames = new ArrayList<ContentMetaData.ContentProtoNamesInfo>();
                        contentProtoNames.add(contentProtoNamesInfo);
                        addContentProtoNamesToQueue(contentProtoNames, filterMetaDataToSelect);
                    }
                }
            }
        }
    }

    //Common Request for Filter Info From Service
    private void _loadFilterProtoInfo(String baseUrl, String protoName, FilterProtoParserInfo filterProtoParserInfo) {
        // A null protoName does nothing. The base URL is stored on the parser info so that parsing
        // can record it in the shared map.
        if (!isCancelled() && protoName != null) {
            filterProtoParserInfo.baseUrl = baseUrl;

            final String fullPathOfProtoFile = AppInfo.filterProtoPath + protoName;

            if (!RUIHelperFunctions.fileExistsAtPath(fullPathOfProtoFile)) {
                String protoURLString = baseUrl + protoName;
                _downloadProtoFromURL(protoURLString, ProtoDownloader.ProtoDownloaderType.eFilterInfo, filterProtoParserInfo);
            } else {
                //parse cached proto and then update filter list on delegate
                _parseAndPopulateFilterInfoFrom(fullPathOfProtoFile, filterProtoParserInfo);
            }
        }
    }

    //Common Proto Downloader
    private void _downloadProtoFromURL(String protoUrlString, final ProtoDownloader.ProtoDownloaderType requestType, Object userInfo) {
        if (!isCancelled()) {
            ProtoDownloader.ProtoDownloadInfo protoDownloadInfo = new ProtoDownloader.ProtoDownloadInfo();
            protoDownloadInfo.urlString = protoUrlString;
            protoDownloadInfo.userInfo = userInfo;
            protoDownloadInfo.context = JuicerApplication.getAppContext();

            mProtoDownloader = new ProtoDownloader(this, requestType, protoDownloadInfo);
            // The two flags are set so that the download finishes and protoDownloaded runs before
            // downloadProto returns. The callers rely on this ordering.
            mProtoDownloader.sendRequestFromCallingThread = true;
            mProtoDownloader.waitUntilOperationIsComplete = true;

            // A content download is marked as downloading first. protoDownloadCancelled sets it
            // back to not downloaded.
            if (requestType == ProtoDownloader.ProtoDownloaderType.eContentInfo) {
                ContentMetaData.ContentProtoUserInfo contentProtoUserInfo = (ContentMetaData.ContentProtoUserInfo) userInfo;
                contentProtoUserInfo.contentProtoNamesInfo.contentProtoDownloadStatus = ContentMetaData.ContentProtoDownloadStatus.eContentProtoDownloading;
                mProtoDownloader.downloadProto();
            } else {
                mProtoDownloader.downloadProto();
            }
        }
    }


//Actual Protobuf Decoder And Populator Methods

    //For Filter Info
    private void _parseAndPopulateFilterInfoFrom(String fullPathOfProtoFile, FilterProtoParserInfo filterProtoParserInfo) {
        if (!isCancelled()) {
            try {
                //Parse Filter Info
                _parseAndPopulateFilterInfoData(new File(fullPathOfProtoFile), fullPathOfProtoFile, filterProtoParserInfo, false);
            } catch (InvalidProtocolBufferException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Used for freshly downloaded files, which are renamed into the cache after parsing.
     */
    private void _parseAndPopulateFilterInfoData(File file, String dataPath, FilterProtoParserInfo filterProtoParserInfo) {
        if (!isCancelled() && file != null) {
            try {
                _parseAndPopulateFilterInfoData(file, dataPath, filterProtoParserInfo, true);
            } catch (InvalidProtocolBufferException exception) {
                exception.printStackTrace();
            }
        }
    }

    // Parsing of FilterNode in Proto
    private void _parseAndPopulateFilterInfoData(File file, String dataPath, FilterProtoParserInfo filterProtoParserInfo, boolean shouldSaveProtoFiles) throws InvalidProtocolBufferException {
        if (!isCancelled()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (in != null) {
                Filter.FilterNode filterRoot = null;
                try {
                    filterRoot = Filter.FilterNode.parseFrom(in);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The stream is closed before the tree is built, whether or not decoding
                // succeeded.
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (filterRoot != null) {
                    String rootFilterId = null;

                    if (filterRoot != null) {
                        rootFilterId = filterRoot.getFilterUniqueID();
                    }

                    FilterMetaData parentFilterMetaDataOfThisFilter = filterProtoParserInfo.filterMetaData;//parent of filterRoot.
                    String searchTerm = filterProtoParserInfo.searchTerm;

                    FilterTreeCreator filterTreeCreator = new FilterTreeCreator();

                    filterTreeCreator.setSearchSuggestion(filterProtoParserInfo.searchSuggestions);
                    // The returned map is keyed by filter unique ID. The entry under the root's ID
                    // is used below when no parent was given.
                    Map<String, FilterMetaData> protoInfo = filterTreeCreator.createFilterInfoFromRootNode(filterRoot, parentFilterMetaDataOfThisFilter, searchTerm);


                    if (!isCancelled()) {
                        String filterProtoPath = AppInfo.filterProtoPath;
                        RUIHelperFunctions.createFolderAtPathIfNotExists(filterProtoPath);

                        String dataFilterProtoFilePath = filterProtoPath + RUIHelperFunctions.getLastPathComponent(dataPath);
                        String rawDataFilterProtoFilePath = dataFilterProtoFilePath;


                        String protoName = RUIHelperFunctions.getLastPathComponent(rawDataFilterProtoFilePath);

                        FilterMetaData rootNodeInfo = null;

                        // When the proto was loaded for an existing node, that node anchors the
                        // result. Otherwise the proto's own root node does.
                        if (parentFilterMetaDataOfThisFilter != null) {
                            rootNodeInfo = parentFilterMetaDataOfThisFilter;
                        } else {
                            rootNodeInfo = protoInfo.get(rootFilterId);
                        }

                        // The children are loaded now, so a later selection of this node walks
                        // them instead of requesting this proto again.
                        rootNodeInfo.haschildrenInOtherProto = false;


                        BaseUrlInfo protoNameAndbaseUrlDict = new BaseUrlInfo();
                        protoNameAndbaseUrlDict.baseUrl = filterProtoParserInfo.baseUrl;
                        protoNameAndbaseUrlDict.filterProtoName = protoName;

                        if (filterProtoParserInfo.legacyProtoUrl != null) {
                            if (filterProtoParserInfo.legacyProtoUrl != null) {
                                protoNameAndbaseUrlDict.legacyProtoUrl = filterProtoParserInfo.legacyProtoUrl;
                            }
                        }

                        // The suffix here comes from the request's search term, not from a search
                        // tab name. For filter 12, type 3 and no search term, the key is "12_3_".
                        String key = String.valueOf(rootNodeInfo.filterID) + "_" + String.valueOf(rootNodeInfo.requestType.getNumber()) + "_";
                        if (searchTerm == null) {
                            key = key + "";
                        } else {
                            key = key + searchTerm;
                        }

                        // The map is shared by all managers, so a later request for this filter,
                        // or content lookups for its descendants, can skip the web service.
                        FilterManagerSharedInfo.getInstance().baseUrlDict.put(key, protoNameAndbaseUrlDict);

                        FilterMetaData filterMetaDataToRequest = rootNodeInfo;
                        FilterMetaData filterMetaDataFromProtoInfo = protoInfo.get(rootFilterId);

                        // A special-search root turns its linkPath into a new pending path, split
                        // in the same way as in the selection walk. The walk then restarts from
                        // the top of the tree so that the path can be followed from there.
                        if (filterMetaDataFromProtoInfo != null && filterMetaDataFromProtoInfo.displayType == Filter.NodeDisplayType.eSpecialSearch) {

                            String linkPath = filterMetaDataFromProtoInfo.linkPath;
                            String filterMetaDataNames[] = linkPath.split("\\\\");
                            selectedMetaDatasName = new ArrayList<String>();

                            for (String name : filterMetaDataNames) {
                                if (name.compareTo("") != 0) {
                                    selectedMetaDatasName.add(name);
                                }
                            }
                            if (selectedMetaDatasName.size() > 0) {
                                selectedMetaDatasName.remove(0);
                            }


                            filterMetaDataToRequest = _getParentFilterIncludingRoot(rootNodeInfo);
                        }


                        FilteringHeader.FilterManagerFilterSelectionRequestInfo filterChangeRequestInfo = new FilteringHeader.FilterManagerFilterSelectionRequestInfo();
                        filterChangeRequestInfo.filterMetaData = filterMetaDataToRequest;
                        filterChangeRequestInfo.considerPageBreak = filterProtoParserInfo.considerPageBreak;

                        //send request to change filter selection
                        _sendFilterSelectionChangedRequest(filterChangeRequestInfo);


                        // The rename runs only after the whole selection walk started above has
                        // returned. Cached files pass false, so they are not moved.
                        if (shouldSaveProtoFiles) {
                            //save new raw proto info to file
                            File rawProtoFile = new File(rawDataFilterProtoFilePath);
                            file.renameTo(rawProtoFile);

                            if (ENABLE_SAVING_OF_DECODED_PROTO) {

                            }
                        }
                    }
                }
            }
        }
    }


    //For Content Info
    private void _parseAndPopulateContentInfoFromFile(String fullPathOfProtoFile, ContentMetaData.ContentProtoUserInfo contentProtoUserInfo) {
        if (!isCancelled()) {
            try {
                //Parse Content Info
                _parseAndPopulateContentInfoData(new File(fullPathOfProtoFile), fullPathOfProtoFile, contentProtoUserInfo, false);
            } catch (InvalidProtocolBufferException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Used for freshly downloaded content protos, which are renamed into the content cache after
     * they are parsed and posted.
     */
    private void _parseAndPopulateContentInfoData(File file, String dataPath, ContentMetaData.ContentProtoUserInfo contentProtoUserInfo) {
        if (!isCancelled() && file != null) {
            try {
                _parseAndPopulateContentInfoData(file, dataPath, contentProtoUserInfo, true);
            } catch (InvalidProtocolBufferException exception) {
                exception.printStackTrace();
            }
        }
    }

    //Parsing ContentNode in Proto
    private void _parseAndPopulateContentInfoData(File file, String dataPath, ContentMetaData.ContentProtoUserInfo contentProtoUserInfo, boolean shouldSaveProtoFiles) throws InvalidProtocolBufferException {
        if (!isCancelled()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (in != null) {
                Contents.ContentInfo contentInfoRoot = null;
                try {
                    contentInfoRoot = Contents.ContentInfo.parseFrom(in);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }


                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (contentInfoRoot != null) {
                    String contentProtoPath = AppInfo.contentProtoPath;
                    RUIHelperFunctions.createFolderAtPathIfNotExists(contentProtoPath);

                    String dataContentProtoFilePath = contentProtoPath + RUIHelperFunctions.getLastPathComponent(dataPath);
                    String rawDataContentProtoFilePath = dataContentProtoFilePath;

                    ContentTreeCreator contentTreeCreator = new ContentTreeCreator();
                    contentTreeCreator.setDelegate(this);


                    ArrayList<ContentMetaData> contentProtoInfo;

                    FilterMetaData filterMetaData = contentProtoUserInfo.filterMetaData;
                    // Liked-content lists are built with their own creator method. Every other
                    // request type uses createContentInfo.
                    if (filterMetaData.requestType == Filter.RequestType.LikedContentIDs) {
                        contentProtoInfo = contentTreeCreator.createLikedContentInfo(contentInfoRoot, contentProtoUserInfo);
                    }
                    else {
                        contentProtoInfo = contentTreeCreator.createContentInfo(contentInfoRoot, contentProtoUserInfo);
                    }

                    if (!isCancelled()) {
                        // A null result means nothing is posted and a downloaded file is not
                        // renamed, so the next request downloads it again.
                        if (contentProtoInfo != null) {
                            _createContentsInfoAndSendMessageToDelegate(contentProtoInfo, contentProtoUserInfo);

                            if (!isCancelled()) {
                                if (shouldSaveProtoFiles) {
                                    //save new proto info to file
                                    File rawProtoFile = new File(rawDataContentProtoFilePath);
                                    file.renameTo(rawProtoFile);

                                }
                            }
                        }
                    }
                }
            }
        }
    }


    //Utility Methods

    private String _getBaseURL(FilterMetaData filterMetaData) {
        String baseURL = null;
        if (!isCancelled()) {
            baseURL = _checkWhetherBaseUrlDictHasBaseUrl(filterMetaData.filterID, filterMetaData.requestType, filterMetaData);

            if (baseURL == null && filterMetaData.parentFilterMetaData != null && filterMetaData.parentFilterMetaData.get() != null) {
                baseURL = _getBaseURL(filterMetaData.parentFilterMetaData.get());
            }
        }

        return baseURL;
    }

    /**
     * Builds the same key as _sendStoreRequest, with a search tab node's name as the suffix. It
     * returns the stored legacy URL only for a LegacyRequest whose entry has one, and the stored
     * base URL in all other cases. A missing key gives null.
     */
    private String _checkWhetherBaseUrlDictHasBaseUrl(int filterID, Filter.RequestType requestType, FilterMetaData filterMetaData) {
        String baseURL = null;

        if (!isCancelled()) {
            Set<String> keys = FilterManagerSharedInfo.getInstance().baseUrlDict.keySet();
            String searchTerm = null;

            if (filterMetaData != null) {
                if (filterMetaData.displayType == Filter.NodeDisplayType.eSearchTab) {
                    searchTerm = filterMetaData.name;
                }
            }

            String key = String.valueOf(filterID) + "_" + String.valueOf(requestType.getNumber()) + "_";
            if (searchTerm == null) {
                key = key + "";
            } else {
                key = key + searchTerm;
            }


            if (keys.contains(key)) {
                BaseUrlInfo baseUrlInfo = FilterManagerSharedInfo.getInstance().baseUrlDict.get(key);
                baseURL = baseUrlInfo.legacyProtoUrl;
                // For any type other than LegacyRequest, or when no legacy URL was stored, the
                // plain base URL replaces the legacy value read above.
                if (requestType != Filter.RequestType.LegacyRequest || baseURL == null) {
                    baseURL = FilterManagerSharedInfo.getInstance().baseUrlDict.get(key).baseUrl;
                }
            }
        }

        return baseURL;
    }

    /**
     * Climbs until the next parent is missing or has the eRootFilter display type, and returns the
     * topmost node below that root. For a chain C→B→Root, it returns B. It returns null if
     * cancellation is seen.
     */
    private FilterMetaData _getParentFilterMetaDataExceptRoot(FilterMetaData childFilterMetaData) {
        FilterMetaData parentFilterMetaData = childFilterMetaData;

        while (parentFilterMetaData != null) {
            if (isCancelled()) {
                parentFilterMetaData = null;
                break;
            }

            // The tree's top node has no parent link at all.
            FilterMetaData currParentFilterMetaData = parentFilterMetaData.parentFilterMetaData != null ? parentFilterMetaData.parentFilterMetaData.get() : null;
            if (currParentFilterMetaData == null || currParentFilterMetaData.displayType == Filter.NodeDisplayType.eRootFilter) {
                break;
            }
            parentFilterMetaData = currParentFilterMetaData;
        }

        return parentFilterMetaData;
    }

    /**
     * Climbs to the top node, the one with no parent link. For a chain C→B→A, it returns A, or C
     * itself when C has no parent. It returns null if cancellation is seen.
     */
    private FilterMetaData _getParentFilterIncludingRoot(FilterMetaData childFilterMetaData) {
        FilterMetaData parentFilterMetaData = childFilterMetaData;

        while (parentFilterMetaData != null) {
            if (isCancelled()) {
                parentFilterMetaData = null;
                break;
            }

            // The tree's top node has no parent link at all.
            FilterMetaData currParentFilterMetaData = parentFilterMetaData.parentFilterMetaData != null ? parentFilterMetaData.parentFilterMetaData.get() : null;
            if (currParentFilterMetaData == null) {
                break;
            }
            parentFilterMetaData = currParentFilterMetaData;
        }

        return parentFilterMetaData;
    }


    //Call Delegate From Main Thread
    private void _createFilterInfoAndSendMessageToDelegate(final FilterMetaData node, final boolean shouldCreateThumbnailsOnly) {

        if (!isCancelled()) {
            FilteringHeader.FilterManagerFilterInfo filterInfo = new FilteringHeader.FilterManagerFilterInfo();
            filterInfo.filterMetaData = node;
            filterInfo.shouldCreateThumbnailsOnly = shouldCreateThumbnailsOnly;

            _sendMessageToDelegateOnMainThread(filterInfo);
        }
    }

    /**
     * Pairs the parsed entries with the user info that names their filter and proto, so the
     * delegate can place them.
     */
    private void _createContentsInfoAndSendMessageToDelegate(final List<ContentMetaData> contentMetaDatas, final ContentMetaData.ContentProtoUserInfo contentProtoUserInfo) {
        if (!isCancelled()) {
            FilteringHeader.FilterManagerContentsInfo contentsInfo = new FilteringHeader.FilterManagerContentsInfo();
            contentsInfo.contentMetaDatas = contentMetaDatas;
            contentsInfo.contentProtoUserInfo = contentProtoUserInfo;

            // send contents info array as a message to delegate thread
            _sendMessageToDelegateOnMainThread(contentsInfo);
        }
    }

    /**
     * Each call makes a Handler on the application's main looper and posts one Runnable, so
     * delegate callbacks run on the main thread in the order they were posted.
     */
    private void _sendMessageToDelegateOnMainThread(final FilteringHeader.FilterManagerMessageInfo messageInfo) {

        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // Cancellation and the delegate are checked again at run time, because either can
                // change between the post and the run.
                if (!isCancelled() && delegate != null)
                    delegate.filterManager(FilterManager.this, messageInfo);
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendStartedLoadingMsgToDelegateOnMainThread() {
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerStartedLoadingInfo(FilterManager.this);
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    /**
     * The flags are set before the cancellation check, so even a cancelled run reports a failed,
     * non-loaded state.
     */
    private void _sendReAuthenticateMsgToDelegateOnMainThread() {
        mIsLoading = false;
        mFailedToLoad = true;
        mHasLoadedInfo = false;
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerReceivedReauthenticate(FilterManager.this);
                }
            };
            mainHandler.post(myRunnable);
        }
    }


    /**
     * Same flag handling as the reauthenticate sender. Only the posted callback differs.
     */
    private void _sendLoadingFailedMsgToDelegateOnMainThread() {
        mIsLoading = false;
        mFailedToLoad = true;
        mHasLoadedInfo = false;
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerFailedToLoadInfo(FilterManager.this);
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    /**
     * Marks the load as finished and successful. Both public request methods call this only when
     * not cancelled.
     */
    private void _sendEndedLoadingMsgToDelegateOnMainThread() {
        mIsLoading = false;
        mFailedToLoad = false;
        mHasLoadedInfo = true;
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerEndedLoadingInfo(FilterManager.this);
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    private void _sendPageBreakItemParsedMsgToDelegateOnMainThread() {
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerPageBreakItemParsed(FilterManager.this);
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    private void _sendFoundNewUpdateMsgToDelegateForFilterMetaDataOnMainThread(final FilterMetaData thisFilterMetaData) {
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerFoundNewUpdate(FilterManager.this, thisFilterMetaData);
                }
            };
            mainHandler.post(myRunnable);
        }
    }


    private void _sendFindingUpdateCompleteMsgForDelegateForFilterMetaDataOnMainThread(final FilterMetaData thisFilterMetaData) {
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerFindingUpdateComplete(FilterManager.this, thisFilterMetaData);
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    private void _sendDidNotFindNewUpdateMsgToDelegateForFilterMetaDataOnMainThread(final FilterMetaData thisFilterMetaData) {
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerDidNotFindNewUpdate(FilterManager.this, thisFilterMetaData);
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    private void _sendFoundNewContentMetaDataUpdateMsgToDelegateOnMainThread(final FilterMetaData filterMetaData) {
        if (!isCancelled()) {

            Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled() && delegate != null)
                        delegate.filterManagerFoundContentMetaDataUpdate(FilterManager.this, filterMetaData);
                }
            };
            mainHandler.post(myRunnable);
        }
    }

    /**
     * Unlike the other senders, this calls the delegate directly on the thread running the walk,
     * once for every node the walk visits.
     */
    private void _sendCurrentlyParsingFilterMetaDataMsgToDelegate(FilterMetaData currentlyParsingFilterMetaData) {

        if (!isCancelled() && delegate != null)
            delegate.filterManagerCurrentlyParsing(FilterManager.this, currentlyParsingFilterMetaData);

    }


    //Network Call Delegate Methods
    @Override
    public void startedNetworkService(WebComManager sender) {

    }

    @Override
    public void endedNetworkService(WebComManager sender, boolean isSuccess) {
        // A cancelled request only clears mIsLoading and sends no message.
        if(isCancelled()) {
            mIsLoading = false;
        }
        else {
            if (isSuccess) {
                WebResponseParser webResponseParser = new WebResponseParser();
                JSONObject parsedResponse = webResponseParser.parseStoreData(sender.getResponse());

                if (!webResponseParser.hasError()) {
                    FilterProtoParserInfo filterProtoParserInfo = (FilterProtoParserInfo) sender.userInfo;

                    String baseUrl = null;
                    String legacyProtoUrl = null;
                    String protoName = null;
                    List<String> searchSuggestions = null;

                    // JSONObject.getString throws JSONException when a key is absent. A response
                    // without BaseURL or ProtoName therefore lands in the
                    // catch below: no proto is loaded and no failure message goes to delegate.
                    try {
                        baseUrl = parsedResponse.getString("BaseURL");
                        if (baseUrl == null) {
                            baseUrl = "";
                        }

                        // With a null fallback, an absent key gives null, so the parser info keeps
                        // no legacy URL, and legacy lookups later fall back to the plain base URL.
                        legacyProtoUrl = parsedResponse.optString("LegacyContentProtoPath", null);
                        if (legacyProtoUrl == null) {
                            legacyProtoUrl = "";
                            filterProtoParserInfo.legacyProtoUrl = null;
                        } else {
                            filterProtoParserInfo.legacyProtoUrl = legacyProtoUrl;
                        }

                        protoName = parsedResponse.getString("ProtoName");
                        if (protoName == null) {
                            protoName = "";
                        }

                        // Suggestions is optional, unlike BaseURL and ProtoName. A missing array
                        // leaves searchSuggestions unset on filterProtoParserInfo.
                        JSONArray searchSuggestionsArray = parsedResponse.optJSONArray("Suggestions");


                        if (searchSuggestionsArray != null) {
                            searchSuggestions = new ArrayList<String>();
                            final int len = searchSuggestionsArray.length();
                            for (int i = 0; i < len; i++) {
                                searchSuggestions.add(searchSuggestionsArray.get(i).toString());
                            }

                            filterProtoParserInfo.searchSuggestions = searchSuggestions;
                        }

                        boolean continueWithProtoInitializationRequest = true;
                        //check if update is available
                        if (checkForUpdate) {
                            FilterMetaData thisFilterMetaData = filterProtoParserInfo.filterMetaData;

                            // The update check reads the entry stored under the key with an empty
                            // suffix. For filter 12 and type 3, that is "12_3_". A proto name
                            // equal to the stored one, ignoring case, means that nothing changed,
                            // and the proto is not reloaded.
                            String key = String.valueOf(thisFilterMetaData.filterID) + "_" + String.valueOf(thisFilterMetaData.requestType.getNumber()) + "_";

                            BaseUrlInfo baseUrlInfo = FilterManagerSharedInfo.getInstance().baseUrlDict.get(key);
                            String previousProtoName;

                            previousProtoName = baseUrlInfo.filterProtoName;

                            if (previousProtoName.equalsIgnoreCase(protoName)) {
                                //send message to delegate in main thread that no update is available for filterMetaData
                                continueWithProtoInitializationRequest = false;

                                _sendDidNotFindNewUpdateMsgToDelegateForFilterMetaDataOnMainThread(thisFilterMetaData);
                            } else {
                                //send message to delegate in main thread that update available for filterMetaData
                                _sendFoundNewUpdateMsgToDelegateForFilterMetaDataOnMainThread(thisFilterMetaData);
                            }
                        }

                        if (continueWithProtoInitializationRequest) {
                            //load proto for filter info
                            _loadFilterProtoInfo(baseUrl, protoName, filterProtoParserInfo);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!checkForUpdate) {
                        WebResponseParser.MessageType messageType = webResponseParser.get_messageType();
                        if (messageType == WebResponseParser.MessageType.eMessageReAuthenticate) {
                            _sendReAuthenticateMsgToDelegateOnMainThread();
                        } else {
                            _sendLoadingFailedMsgToDelegateOnMainThread();
                        }
                    }
                }
            } else {
                if (!checkForUpdate) {
                    _sendLoadingFailedMsgToDelegateOnMainThread();
                }
            }
        }
    }

    //Proto Download Delegate Methods
    @Override
    public void protoDownloaded(ProtoDownloader sender, File file) {
        // The downloader type decides which parser handles the file. The download URL is used as
        // the data path, so its last component becomes the cache file name.
        if(!isCancelled()) {
            switch (sender.getProtoDownloaderType()) {
                case eFilterInfo:
                    //send downloaded proto to be parsed
                    _parseAndPopulateFilterInfoData(file, sender.getProtoDownloadInfo().urlString, (FilterProtoParserInfo) sender.getProtoDownloadInfo().userInfo);
                    break;
                case eContentInfo:
                    //send downloaded proto to be parsed
                    ContentMetaData.ContentProtoUserInfo userInfo = (ContentMetaData.ContentProtoUserInfo) sender.getProtoDownloadInfo().userInfo;
                    _parseAndPopulateContentInfoData(file, sender.getProtoDownloadInfo().urlString, userInfo);
                    break;
            }
        }
    }

    /**
     * Marks the load as not running and not loaded. A cancelled content download is also set back
     * to not downloaded, so the next request fetches it again.
     */
    @Override
    public void protoDownloadCancelled(ProtoDownloader sender) {
        mIsLoading = false;
        mHasLoadedInfo = false;
        if(!isCancelled()) {
            switch (sender.getProtoDownloaderType()) {
                case eContentInfo:
                    //reset download status of the content proto
                    ContentMetaData.ContentProtoUserInfo userInfo = (ContentMetaData.ContentProtoUserInfo) sender.getProtoDownloadInfo().userInfo;
                    userInfo.contentProtoNamesInfo.contentProtoDownloadStatus = ContentMetaData.ContentProtoDownloadStatus.eContentProtoNotDownloaded;
                    break;
            }
        }
    }

    //Content Tree Creator Delegate Methods
    @Override
    public void contentTreeCreatorModifiedContentsInfoForFilterMetaData(ContentTreeCreator sender, final FilterMetaData filterMetaData) {
        // This flag gates the ended message when checkForUpdate is set.
        mFoundContentMetaDataUpdate = true;
        _sendFoundNewContentMetaDataUpdateMsgToDelegateOnMainThread(filterMetaData);
    }


    //private data structures

    private class FilterProtoParserInfo {
        public String baseUrl = null;
        public String legacyProtoUrl = null;
        public FilterMetaData filterMetaData = null;
        public String searchTerm = null;
        public List<String> searchSuggestions = null;
        public boolean considerPageBreak = false;
    }

    /**
     * One queued unit for sendGetContentProtoRequest: the proto names to fetch and the filter
     * whose base URL resolves them.
     */
    private class ContentProtoParserInfo {
        public List<ContentMetaData.ContentProtoNamesInfo> contentProtoNames = null;
        FilterMetaData filterMetaData = null;
    }

    /**
     * The value stored in the shared map for each loaded filter proto: its base URL, its file name
     * and an optional legacy content URL.
     */
    private class BaseUrlInfo {
        public String baseUrl = null;
        public String filterProtoName = null;
        public String legacyProtoUrl = null;
    }

    /**
     * One map is shared by every FilterManager in the process, so a base URL learned by one
     * manager serves all the others. It is created lazily on first use. After destroyInstance, the
     * next getInstance starts with an empty map.
     */
    public static final class FilterManagerSharedInfo {
        public final HashMap<String, BaseUrlInfo> baseUrlDict;

        private static FilterManagerSharedInfo mSharedInfo;

        public static FilterManagerSharedInfo getInstance() {
            if (mSharedInfo == null) {
                mSharedInfo = new FilterManagerSharedInfo();
            }

            return mSharedInfo;
        }

        public static void destroyInstance() {
            mSharedInfo = null;
        }

        private FilterManagerSharedInfo() {
            baseUrlDict = new HashMap<String, BaseUrlInfo>();
        }

    }

    //private member variables
    private ArrayList<ContentProtoParserInfo> mContentProtoParserQueue;
}
