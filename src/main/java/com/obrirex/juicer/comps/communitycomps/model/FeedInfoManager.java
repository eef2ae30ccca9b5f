/*
 * Fetches, caches and merges community feed data, and sends the requests that act on it: new posts
 * and comments, likes, follows, moderation options and edits. A feed list comes straight from the
 * server, except in one case. For the logged-in user's public-post or following feed with the DB
 * flag on, cached rows from FeedSQLiteHelper are shown first, and then the server is asked using
 * the saved paging cursors. Every WebComManager reply comes back through endedNetworkService,
 * which parses it on a background thread under a lock on this instance and routes it by service
 * type to one parser. Parsers update the shared mViewModel (feed lists, lookup map, user info,
 * delta changes) and then post a result to the FeedInfoManagerDelegate on the main thread.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import android.content.Context;
import android.os.Handler;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.JuicerHelperFunctions;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.obrirex.juicer.networkmanager.WebResponseParser;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to handle all Communication Requests which deal with communityFeeds
 */
public class FeedInfoManager extends CommunityInfoManager implements WebComManager.WebComManagerDelegate {
    /**
     * Holds the one in-flight feed-list or single-post request. Starting either kind cancels and
     * replaces the request stored here, while every other request kind gets its own WebComManager.
     */
    private WebComManager       mCommunityInfoRequestManager;
    /**
     * The caller's shouldGetNewFeeds flag from the last feed-list request. The response parser
     * reads it to decide whether new feeds are prepended or appended, and whether an empty page
     * means there are no more older feeds.
     */
    private boolean             mShouldGetNewFeeds;

    //region init
    public FeedInfoManager(Context Context)
    {
        // Registers this manager with the superclass as the feeds kind before the view model and
        // database are set up.
        super(Context, CommunityHeader.CMInfoManagerType.CMInfoManagerTypeFeeds);

        // The view model must be a FeedModel, because shouldUseDB, the request builders and the
        // parsers all cast mViewModel to it.
        mViewModel = new CommunityModel.FeedModel();

        // Opens the cache only when the DB flag is on; the DB reads and writes further down check
        // the same flag before touching the helper.
        _initializeDBRealated();
    }

    private void _initializeDBRealated()
    {
        // add code for DB based stuff
        if(CommonInfo.Enable_DB)
        {
            // The helper is opened once here and kept for the life of this manager; the cache
            // loader and the response parser cast it to FeedSQLiteHelper.
            mCMSQLiteHelper = new FeedSQLiteHelper(context);
            mCMSQLiteHelper.open();
        }
    }
    //endregion

    private void _cancelPreviousGetFeedRequest()
    {
        // The feed-list and single-post requests share this slot, so starting one kind also
        // cancels a pending request of the other kind.
        if(this.mCommunityInfoRequestManager != null)
        {
            this.mCommunityInfoRequestManager.cancelRequest();
            // Clearing the delegate detaches the cancelled request, so any later callback from it
            // has no delegate pointing back at this manager.
            this.mCommunityInfoRequestManager.delegate = null;
        }
    }

    /**
     * Reports whether cached feeds may be read and written. The DB flag must be on and the current
     * typeOfFeed must be the public-post feed or the user-following feed; every other feed type
     * goes to the server only.
     */
    public boolean shouldUseDB()
    {
        CommunityModel.FeedModel communityViewModel = ((CommunityModel.FeedModel)mViewModel);
        return CommonInfo.Enable_DB && (communityViewModel.typeOfFeed == CommunityHeader.FeedType.ePublicPostFeed || communityViewModel.typeOfFeed == CommunityHeader.FeedType.eUserFollowing);
    }

    /**
     * Shows cached feeds before asking the server for newer ones. It runs on its own thread and
     * first seeds the user dictionary. It then copies every cached feed of the type, with its
     * author and private-recipient user rows, into the model. If anything was cached, it notifies
     * the delegate. Finally it sends the network request from that same thread with
     * forceUseDBDetails set.
     */
    private void _loadFeedsFromDB(final boolean shouldGetNewFeeds, final String targetUserId, final CommunityHeader.FeedType typeOfFeed)
    {
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                // populate loggedInUser
                CommunityUserInformation loggedInUserInfo = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().copy();
                // Entered before the cached feeds are read, so the logged-in user is in
                // allUsersInfoDict even when the cache holds no posts.
                mViewModel.usersInformation.allUsersInfoDict.put(loggedInUserInfo.userID, loggedInUserInfo);
                // get all the posts from db and display them first and then send gci request whic would update latest values
                FeedSQLiteHelper feedSQLiteHelper = (FeedSQLiteHelper)mCMSQLiteHelper;
                // Returns the cached rows for this feed type only; a null or empty result skips
                // the early notification and goes straight to the network request.
                ArrayList<CommunityModel.CommunityFeed> feeds = feedSQLiteHelper.getAllCommunityFeeds(typeOfFeed);

                if(feeds != null && feeds.size() > 0)
                {
                    for(CommunityModel.CommunityFeed communityFeed : feeds)
                    {
                        // Each cached feed is added to all three collections, including feeds,
                        // with no isVisible check.
                        mViewModel.feedsInfo.actualFeeds.add(communityFeed);
                        mViewModel.feedsInfo.feeds.add(communityFeed);
                        mViewModel.feedsInfo.feedsDict.put(communityFeed.postId, communityFeed);

                        // add msgUserInfo also
                        CommunityUserInformation userInformation = mCMSQLiteHelper.getUserInfo(communityFeed.userId);
                        if(userInformation != null)
                        {
                            mViewModel.usersInformation.allUsersInfoDict.put(userInformation.userID, userInformation);
                        }
                        // Also resolves the private-message recipient; a null lookup leaves the
                        // dictionary unchanged.
                        userInformation = mCMSQLiteHelper.getUserInfo(communityFeed.privateMsgToUserId);
                        if(userInformation != null)
                        {
                            mViewModel.usersInformation.allUsersInfoDict.put(userInformation.userID, userInformation);
                        }
                    }

                    // Setting status true here means the later _sendRequestToGetFeeds sees loaded
                    // data. The call at the end therefore passes forceUseDBDetails, so the saved
                    // cursors are still read from the DB.
                    mViewModel.feedsInfo.status = true;
                    // The delegate gets the cached list before the server answers; this post runs
                    // later on the main thread while this thread goes on to build the request.
                    _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNone);

                    // Handled by the superclass, after the populated message has been queued.
                    sendPullToRefreshDelegateCallForDeltaChanges();
                }

                // Always sent, whether or not anything was cached. Passing true makes the
                // new-feeds branch reload the cursors from the DB even though status may now be
                // true.
                _sendRequestToGetFeeds(shouldGetNewFeeds, targetUserId, typeOfFeed, true);
            }
        });
        t.start();
    }

    /**
     * Builds and sends the paged feed-list request. It cancels any earlier feed request and
     * records the feed type and the caller's new-feeds flag. It then fills the request cursors
     * from saved DB cursors, from empty cursors with offset 0, or from the cursors the view model
     * already holds. The reply is handled by _parseFeedsInfoResponse through endedNetworkService.
     */
    private void _sendRequestToGetFeeds(boolean shouldGetNewFeeds, String targetUserId, CommunityHeader.FeedType typeOfFeed, boolean forceUseDBDetails)
    {
        _cancelPreviousGetFeedRequest();

        CommunityModel.FeedModel communityViewModel = ((CommunityModel.FeedModel)mViewModel);

        communityViewModel.typeOfFeed = typeOfFeed;
        // Stores the caller's value. The forced true below changes only the local parameter and
        // the request, not this field.
        mShouldGetNewFeeds = shouldGetNewFeeds;

        this.mCommunityInfoRequestManager = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eGetCommunityFeedsInfoService);
        this.mCommunityInfoRequestManager.delegate = this;
        JsonWebRequestParamFactory.FeedViewModelUpdateInfo communityFeedsInfoCreatorParams = new JsonWebRequestParamFactory.FeedViewModelUpdateInfo();

        // With no cursors at all (all three times null or empty), nothing has been loaded yet, so
        // the call is forced to be a new-feeds call whatever the caller asked.
        if(communityViewModel.lastNewUpdateTime == null || communityViewModel.lastNewUpdateTime.isEmpty())
        {
            if((communityViewModel.lastOldUpdateTime == null || communityViewModel.lastOldUpdateTime.isEmpty()) && (communityViewModel.previousUpdateTime == null || communityViewModel.previousUpdateTime.isEmpty()))
            {
                shouldGetNewFeeds = true;
            }
        }

        communityFeedsInfoCreatorParams.newUpdateCall = shouldGetNewFeeds;

        // A new-feeds call restarts from the top when nothing is loaded yet (feedsInfo null or
        // status false) or when the DB path forces it. A new-feeds call on an already loaded list,
        // and every older-feeds call, takes the else branch and reuses the model's cursors.
        if(shouldGetNewFeeds && (( communityViewModel.feedsInfo == null || !communityViewModel.feedsInfo.status) || forceUseDBDetails))
        {
            boolean shouldUseDBData = false;
            FeedSQLiteHelper feedSQLiteHelper = (FeedSQLiteHelper)mCMSQLiteHelper;
            JsonWebRequestParamFactory.FeedViewModelUpdateInfo feedViewModelUpdateInfo = null;

            // Saved cursors are read only for a DB-backed feed type viewed by the logged-in user.
            // targetUserId is dereferenced here, so it must not be null on this path.
            if(shouldUseDB() && targetUserId.equalsIgnoreCase(UserInfo.accountID))
            {
                // Returns null when nothing has been saved for this feed type, which falls through
                // to the empty cursors below.
                feedViewModelUpdateInfo = feedSQLiteHelper.getFeedViewModelUpdateInfo(communityViewModel.typeOfFeed);
                if(feedViewModelUpdateInfo != null)
                {
                    shouldUseDBData = true;
                }
            }

            if(shouldUseDBData)
            {
                // The saved cursors go into the model as well as into the request, so the response
                // parser continues paging from the same point.
                communityViewModel.lastNewUpdateTime = feedViewModelUpdateInfo.lastNewUpdateTime;
                communityViewModel.lastOldUpdateTime = feedViewModelUpdateInfo.lastOldUpdateTime;
                communityViewModel.previousUpdateTime = feedViewModelUpdateInfo.previousUpdateTime;
                communityViewModel.offset = feedViewModelUpdateInfo.offset;

                communityFeedsInfoCreatorParams.lastNewUpdateTime = feedViewModelUpdateInfo.lastNewUpdateTime;
                communityFeedsInfoCreatorParams.lastOldUpdateTime = feedViewModelUpdateInfo.lastOldUpdateTime;
                communityFeedsInfoCreatorParams.previousUpdateTime = feedViewModelUpdateInfo.previousUpdateTime;
                communityFeedsInfoCreatorParams.offset = feedViewModelUpdateInfo.offset;
                communityFeedsInfoCreatorParams.targetUserId = targetUserId;
                communityFeedsInfoCreatorParams.typeOfFeed = typeOfFeed;
            }
            else
            {
                // Empty cursors and offset 0 ask for the first page. The model's own cursors are
                // left as they are until the response sets them.
                communityFeedsInfoCreatorParams.lastNewUpdateTime = "";
                communityFeedsInfoCreatorParams.lastOldUpdateTime = "";
                communityFeedsInfoCreatorParams.previousUpdateTime = "";
                communityFeedsInfoCreatorParams.offset = 0;
                communityFeedsInfoCreatorParams.targetUserId = targetUserId;
                communityFeedsInfoCreatorParams.typeOfFeed = typeOfFeed;
            }
        }
        else
        {
            // Pages on from the model's current cursors and offset, which the previous reply wrote
            // in _populateCommunityFeedsResponseFromDict.
            communityFeedsInfoCreatorParams.lastNewUpdateTime = communityViewModel.lastNewUpdateTime;
            communityFeedsInfoCreatorParams.lastOldUpdateTime = communityViewModel.lastOldUpdateTime;
            communityFeedsInfoCreatorParams.previousUpdateTime = communityViewModel.previousUpdateTime;
            communityFeedsInfoCreatorParams.targetUserId = targetUserId;
            communityFeedsInfoCreatorParams.typeOfFeed = typeOfFeed;
            communityFeedsInfoCreatorParams.offset = communityViewModel.offset;
        }

        JSONObject inputParam = JsonWebRequestParamFactory.createGetCommunityFeedsInfoParams(communityFeedsInfoCreatorParams);

        this.mCommunityInfoRequestManager.sendRequest(inputParam);
    }

    /**
     * Public entry point for the feed list. The cache-first path runs only for a new-feeds call on
     * an empty list, for a DB-backed type, viewed by the logged-in user. Every other call goes
     * straight to the server with forceUseDBDetails false.
     */
    public void sendGetCommunityFeedsRequest(boolean shouldGetNewFeeds, String targetUserId, CommunityHeader.FeedType typeOfFeed)
    {
        CommunityModel.FeedModel communityViewModel = ((CommunityModel.FeedModel)mViewModel);
        // Set before the check below, because shouldUseDB reads typeOfFeed.
        communityViewModel.typeOfFeed = typeOfFeed;

        //-- send the message
        //-- sendRequestToGetFeeds
        if(shouldGetNewFeeds && communityViewModel.feedsInfo.actualFeeds.size() == 0 && shouldUseDB() && targetUserId.equalsIgnoreCase(UserInfo.accountID))
        {
            _loadFeedsFromDB(shouldGetNewFeeds, targetUserId, typeOfFeed);
        }
        else
        {
            _sendRequestToGetFeeds(shouldGetNewFeeds, targetUserId, typeOfFeed, false);
        }
    }

    /**
     * Fetches a single post. It cancels any pending feed request and asks as a new call with empty
     * cursors for targetPostID. The reply replaces the whole feed list in
     * _parseCommunityPostFeedData.
     */
    public void sendGetCommunityPostFeedDataRequestOfType(CommunityHeader.FeedType feedType, String targetPostID)
    {
        _cancelPreviousGetFeedRequest();

        this.mCommunityInfoRequestManager = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eGetCommunityPostFeedDataRequest);
        this.mCommunityInfoRequestManager.delegate = this;
        this.mCommunityInfoRequestManager.userInfo = String.valueOf(feedType);

        JsonWebRequestParamFactory.FeedViewModelUpdateInfo communityFeedsInfoCreatorParams = new JsonWebRequestParamFactory.FeedViewModelUpdateInfo();
        communityFeedsInfoCreatorParams.newUpdateCall = true;
        communityFeedsInfoCreatorParams.lastNewUpdateTime = "";
        communityFeedsInfoCreatorParams.lastOldUpdateTime = "";
        communityFeedsInfoCreatorParams.previousUpdateTime = "";

        communityFeedsInfoCreatorParams.targetPostID = targetPostID;
        communityFeedsInfoCreatorParams.typeOfFeed = feedType;

        JSONObject inputParam = JsonWebRequestParamFactory.createGetCommunityFeedsInfoParams(communityFeedsInfoCreatorParams);

        this.mCommunityInfoRequestManager.sendRequest(inputParam);
    }

    /**
     * Like and unlike share this service. The params object rides along in userInfo, so the reply
     * handler can return that same object to the delegate.
     */
    public void sendCommunityLikeRequest(JsonWebRequestParamFactory.CommunityLikeParams likeParams)
    {
        WebComManager communityLikeRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eCommunityUpdateVoteService);
        communityLikeRequest.delegate = this;
        // Each addition to mWebComManagersArray in this class is synchronized on the list itself.
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(communityLikeRequest); }
        communityLikeRequest.userInfo = likeParams;

        JSONObject inputParam = JsonWebRequestParamFactory.createCommunityLikeParams(likeParams);

        communityLikeRequest.sendRequest(inputParam);
    }

    /**
     * Creates a post. On success the same feed object goes back to the delegate carrying the
     * server-assigned postId.
     */
    public void sendNewlyAddedCommunityPostRequest(CommunityModel.CommunityFeed feed)
    {
        WebComManager communityPostRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eUpdateStatusService);
        communityPostRequest.userInfo = feed;
        communityPostRequest.delegate = this;

        JSONObject inputParam = JsonWebRequestParamFactory.createNewlyAddedCommunityPostParams(feed);
        communityPostRequest.sendRequest(inputParam);
    }

    public void sendNewlyAddedCommunityCommentRequest(CommunityModel.CommunityCommentFeed commentInfo)
    {
        // On success, _parseCommunityCommentAddedResponse writes the server ID and the final image
        // path into the comment object stored in userInfo.
        WebComManager communityCommentRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eCommunityAddCommentService);
        communityCommentRequest.delegate = this;
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(communityCommentRequest); }
        communityCommentRequest.userInfo = commentInfo;

        JSONObject inputParam = JsonWebRequestParamFactory.createNewlyAddedCommunityCommentParams(commentInfo);
        communityCommentRequest.sendRequest(inputParam);
    }

    /**
     * Maps the six hide, unhide and delete options to their services. Any other option type leaves
     * eInvalidService and is still sent with that type.
     */
    public void sendCommunityRequestWithSelectedOption(CommunityModel.CommunityCellOptionData cellOptionData)
    {
        NetworkManagerHeaders.WebServiceActionType serviceActionType = NetworkManagerHeaders.WebServiceActionType.eInvalidService;
        switch (cellOptionData.communityCellOptionType)
        {
            case CommunityCellOptionTypeHidePost:
                serviceActionType = NetworkManagerHeaders.WebServiceActionType.eHidePost;
                break;
            case CommunityCellOptionTypeUnHidePost:
                serviceActionType = NetworkManagerHeaders.WebServiceActionType.eUnhidePost;
                break;
            case CommunityCellOptionTypeDeletePost:
                serviceActionType = NetworkManagerHeaders.WebServiceActionType.eDeletePost;
                break;
            case CommunityCellOptionTypeHideComment:
                serviceActionType = NetworkManagerHeaders.WebServiceActionType.eHideComment;
                break;
            case CommunityCellOptionTypeUnHideComment:
                serviceActionType = NetworkManagerHeaders.WebServiceActionType.eUnhideComment;
                break;
            case CommunityCellOptionTypeDeleteComment:
                serviceActionType = NetworkManagerHeaders.WebServiceActionType.eDeleteComment;
                break;
        }

        WebComManager communitySelectedCellActionRequest = new WebComManager(serviceActionType);
        // The option data goes back to the delegate with a success flag, which
        // _parsePostOptionResponse decides per option type.
        communitySelectedCellActionRequest.userInfo = cellOptionData;
        communitySelectedCellActionRequest.delegate = this;
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(communitySelectedCellActionRequest); }

        JSONObject inputParams = JsonWebRequestParamFactory.createCommunitySelectedOptionType(cellOptionData);
        communitySelectedCellActionRequest.sendRequest(inputParams);
    }

    /**
     * The reply carries a Status string, which _parseEditMessageResponse converts to an
     * EntityUpdateStatus for the delegate.
     */
    public void sendCommunityEditPostRequest(CommunityModel.Feed feed)
    {
        WebComManager editMessageRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eEditMessage);
        editMessageRequest.delegate = this;
        editMessageRequest.userInfo = feed;
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(editMessageRequest); }

        JSONObject inputParams = JsonWebRequestParamFactory.createSendEditPostRequest(feed);
        editMessageRequest.sendRequest(inputParams);
    }

    /**
     * Follow or unfollow; the reply counts as success whenever it parses and has no HasError.
     */
    public void sendCommunityUpdateFollowMemberStatusWithUserId(JsonWebRequestParamFactory.FollowMemberParams followMemberParams)
    {
        WebComManager followUserRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eUpdateFollowStatus);
        followUserRequest.delegate = this;
        followUserRequest.userInfo = followMemberParams;
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(followUserRequest); }

        JSONObject inputParams = JsonWebRequestParamFactory.createCommunityUpdateFollowStatusParams(followMemberParams);
        followUserRequest.sendRequest(inputParams);
    }

    /**
     * Succeeds only when the reply's Status converts to eSuccess.
     */
    public void sendCommunityChangeMessageAccessStateWithPostID(JsonWebRequestParamFactory.MessageAccessStateParams messageAccessStateParams)
    {
        WebComManager changeMessageAccStateRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eChangeMessageAccessState);
        changeMessageAccStateRequest.delegate = this;
        changeMessageAccStateRequest.userInfo = messageAccessStateParams;
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(changeMessageAccStateRequest); }

        JSONObject inputParams = JsonWebRequestParamFactory.createCommunityChangeMessageAccessStateWithPostID(messageAccessStateParams);
        changeMessageAccStateRequest.sendRequest(inputParams);
    }

    /**
     * Handled like an edit-message reply: the converted status is passed on with these params.
     */
    public void sendCommunityEditProfileTagsRequestWithMsgId(JsonWebRequestParamFactory.EditProfileTagsParams editProfileTagsParams)
    {
        WebComManager editQAMessageRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eEditProfileTags);
        editQAMessageRequest.delegate = this;
        editQAMessageRequest.userInfo = editProfileTagsParams;
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(editQAMessageRequest); }

        JSONObject inputParams = JsonWebRequestParamFactory.createSendEditProfileTagsRequestWithMsgId(editProfileTagsParams);
        editQAMessageRequest.sendRequest(inputParams);
    }

    /**
     * The postId is kept in userInfo so the delegate learns which post the returned user-name list
     * belongs to.
     */
    public void sendGetListOfUserWhoLikedPost(String postId)
    {
        WebComManager likedUsersList = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eGetUsersWhoLikedPost);
        likedUsersList.delegate = this;
        likedUsersList.userInfo = postId;
        synchronized (mWebComManagersArray) { mWebComManagersArray.add(likedUsersList); }

        JSONObject inputParams = JsonWebRequestParamFactory.createGetUserListWhoLikedPostParams(postId);
        likedUsersList.sendRequest(inputParams);
    }

    //region WebComManagerDelegate
    @Override
    public void startedNetworkService(WebComManager webComManager) {

    }

    /**
     * Runs inside the lock taken by endedNetworkService and dispatches by service type to one
     * parser. Types not listed here reach only the superclass handler, which runs after every
     * parser on success or failure.
     */
    private void _endedNetworkService(WebComManager sender, boolean isSuccess)
    {
        switch (sender.getServiceActionType())
        {
            case eGetCommunityFeedsInfoService:
            {
                _parseFeedsInfoResponse(sender, isSuccess);

            }
            break;
            case eGetCommunityPostFeedDataRequest:
            {
                _parseCommunityPostFeedData(sender, isSuccess);
            }
            break;
            case eCommunityUpdateVoteService:
            {
                _parseCommunityLikeOrUnLikeResponse(sender, isSuccess);

            }
            break;
            case eCommunityAddCommentService:
            {
                _parseCommunityCommentAddedResponse(sender, isSuccess);
            }
            break;
            case eUpdateStatusService:
            {
                _parseUpdateStatusResponse(sender, isSuccess);
            }
            break;
            case eHidePost:
            case eHideComment:
            case eUnhidePost:
            case eUnhideComment:
            case eDeletePost:
            case eDeleteComment:
            {
                _parsePostOptionResponse(sender, isSuccess);
            }
            break;
            case eUpdateFollowStatus:
            {
                _parseFollowMemberStatusResponse(sender, isSuccess);
            }
            break;
            case eChangeMessageAccessState:
            {
                _parseMessageAccessStateResponse(sender, isSuccess);
            }
            break;
            case eEditMessage:
            {
                _parseEditMessageResponse(sender, isSuccess);
            }
            break;
            case eEditProfileTags:
            {
                _parseEditPostProfileTagsResponse(sender, isSuccess);
            }
            break;
            case eGetUsersWhoLikedPost:
            {
                _parseUsersListWhoLikedPostResponse(sender, isSuccess);
            }
            break;
        }
        // Called last, so the type-specific parser has finished and queued its delegate message
        // before the superclass sees the reply.
        super.endedNetworkService(sender, isSuccess);
    }

    @Override
    public void  endedNetworkService(final WebComManager sender, final boolean isSuccess)
    {
        // Every response is parsed on a new background thread, one at a time, as they all edit the
        // same feed lists. Results reach the delegate only through the main-thread posts in the
        // Sending Msg region.
        Thread t;
        t = new Thread()
        {
            public void run()
            {
                // Each reply gets its own thread, so replies are parsed in whatever order their
                // threads take this lock, not necessarily the order they arrived.
                synchronized (FeedInfoManager.this)
                {
                    _endedNetworkService(sender, isSuccess);
                }
            }
        };
        t.start();
    }
    //endregion

    private FeedInfoManagerDelegate getFeedInfoManagerDelegate()
    {
        // mDelegate is read at call time and cast to this manager's delegate type. A delegate of
        // another type makes the cast throw ClassCastException, and every sender skips a null
        // result.
        return (FeedInfoManagerDelegate)this.mDelegate.get();
    }

    // Helper Methods
    private void _parseFeedsInfoResponse(WebComManager sender, boolean isSuccess)
    {
        // With this flag on, every feed-list reply is reported as an improper response and nothing
        // is parsed.
        if (CommonInfo.Enable_Fail_Home_Feeds) // Simulate Error
        {
            _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
        }
        else if (isSuccess && sender.getResponse() != null) {
            WebResponseParser communityFeedsInfoParser = new WebResponseParser();
            // A null parse result is reported as an improper response.
            JSONObject communityFeedsResponseDict = communityFeedsInfoParser.parse(sender.getResponse());

            if (communityFeedsResponseDict == null)
            {
                _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
            }
            else
            {
                boolean hasError = communityFeedsResponseDict.optBoolean("HasError");

                if (hasError) {
                    // A re-authenticate error goes to the superclass's reauthenticate message
                    // instead of a feed failure, so the delegate gets no
                    // FIMReceivedFeedsInfoAndUsersInfo call in that case.
                    if (communityFeedsInfoParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                    {
                        this.sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    }
                    else
                    {
                        _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                    }
                } else {
                    JSONObject responseDict = communityFeedsResponseDict.optJSONObject("Response");

                    if (responseDict != null) {
                        // status is set before the data is merged; the populated message is then
                        // sent from inside _populateCommunityFeedsResponseFromDict.
                        mViewModel.feedsInfo.status = true;
                        JSONObject dataDict = responseDict.optJSONObject("Data");

                        _populateCommunityFeedsResponseFromDict(dataDict);
                    }
                    else
                    {
                        _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                    }
                }
            }
        }
        else if(sender.didFailBcozOfNoInternetConnection())
        {
            // Only failures flagged as no connection get their own reason; every other failure is
            // an improper response.
            _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNoInternetConnection);
        }
        else
        {
            _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
        }
    }

    /**
     * Merges one page of the feed-list reply into the FeedModel. It applies an optional full
     * reset, updates the cursors and offset, and saves them to the DB. It then prepends or appends
     * the new feeds and merges delta users, delta posts and delta comments. It sends the
     * no-more-feeds message, then the populated message, in that order.
     */
    private void _populateCommunityFeedsResponseFromDict(JSONObject communityFeedDict)
    {
        CommunityModel.FeedModel feedModel = (CommunityModel.FeedModel)mViewModel;
        boolean isInitial;
        // Taken before any reset below, so a ShouldCleanDB reply on a non-empty list still counts
        // as not initial.
        if(feedModel.feedsInfo.actualFeeds.size() == 0)
        {
            isInitial = true;
        }
        else
        {
            isInitial = false;
        }

        // A true ShouldCleanDB wipes the cursors, offset, every feed collection, the delta changes
        // and every user dictionary before the new page is applied. With the DB flag on, it also
        // deletes the cached rows of this feed type.
        boolean shouldClearDB = communityFeedDict.optBoolean("ShouldCleanDB");

        if(shouldClearDB)
        {
            feedModel.lastNewUpdateTime = "";
            feedModel.lastOldUpdateTime = "";
            feedModel.previousUpdateTime = "";
            feedModel.offset = 0;

            feedModel.feedsInfo.actualFeeds.clear();
            feedModel.feedsInfo.feeds.clear();
            feedModel.feedsInfo.feedsDict.clear();
            feedModel.feedsInfo.deltaChangesDict.clear();

            feedModel.usersInformation.allUsersInfoDict.clear();

            feedModel.usersInformation.followingUsersInfo.clear();
            feedModel.usersInformation.followingUsersInfoArray.clear();
            feedModel.usersInformation.followersInfo.clear();
            feedModel.usersInformation.followersInfoArray.clear();

            FeedSQLiteHelper feedSQLiteHelper = (FeedSQLiteHelper)mCMSQLiteHelper;
            if(CommonInfo.Enable_DB) feedSQLiteHelper.deleteAllFeedsOfType(feedModel.typeOfFeed);
        }

        // Each cursor is replaced only when the reply carries a non-null, non-empty value, so a
        // missing key keeps the previous cursor.
        String lastNewUpdateTime = communityFeedDict.optString("lastNewUpdateTime");
        if (!RUIHelperFunctions.equalToNull(lastNewUpdateTime) && lastNewUpdateTime.length()!= 0)
        {
            feedModel.lastNewUpdateTime = lastNewUpdateTime;
        }

        String lastOldUpdateTime = communityFeedDict.optString("lastOldUpdateTime");
        if (!RUIHelperFunctions.equalToNull(lastOldUpdateTime) && lastOldUpdateTime.length() != 0)
        {
            feedModel.lastOldUpdateTime = lastOldUpdateTime;
        }

        String previousUpdateTime = communityFeedDict.optString("previousUpdateTime");
        if (!RUIHelperFunctions.equalToNull(previousUpdateTime) && previousUpdateTime.length() != 0)
        {
            feedModel.previousUpdateTime = previousUpdateTime;
        }

        // An absolute offset wins over an increment. With a current offset of 20, offset=50 gives
        // 50, while offset=0 with addToOffset=10 gives 30. Both zero leaves 20.
        long addToOffset = communityFeedDict.optLong("addToOffset");
        long offset = communityFeedDict.optLong("offset");

        if(offset != 0)
        {
            feedModel.offset = offset;
        }
        else if(addToOffset != 0)
        {
            feedModel.offset = feedModel.offset + addToOffset;
        }

        // The cursors just computed are saved for DB-backed feed types, so the next cache-first
        // load resumes paging from here. The save happens before any feed of this page is parsed.
        if(CommonInfo.Enable_DB && (feedModel.typeOfFeed == CommunityHeader.FeedType.ePublicPostFeed || feedModel.typeOfFeed == CommunityHeader.FeedType.eUserFollowing))
        {
            // we have to save feedInfo to DB
            JsonWebRequestParamFactory.FeedViewModelUpdateInfo feedViewModelUpdateInfo = new JsonWebRequestParamFactory.FeedViewModelUpdateInfo();
            feedViewModelUpdateInfo.updateValuesFromFeedModel(feedModel);
            FeedSQLiteHelper feedSQLiteHelper = (FeedSQLiteHelper) mCMSQLiteHelper;
            feedSQLiteHelper.insertFeedViewModelUpdateInfo(feedViewModelUpdateInfo);
        }

        JSONObject feedsInfoDict = communityFeedDict.optJSONObject(("FeedsInfo"));
        CommunityModel.FeedsInfo feedsInfo = feedModel.feedsInfo;
        ArrayList<CommunityModel.Feed> actualFeeds = feedsInfo.actualFeeds;
        ArrayList<CommunityModel.Feed> feeds = feedsInfo.feeds;
        HashMap<String, CommunityModel.Feed> feedsDict = feedsInfo.feedsDict;

        // FeedsInfo and its Feeds array are read without null checks, so the reply must carry
        // both.
        JSONArray arrayOfFeeds = feedsInfoDict.optJSONArray("Feeds");

        // Entries are filtered only when feeds are already loaded; on an empty list (initial or
        // just cleaned) every entry is kept.
        if(actualFeeds.size() > 0)
        {
            // we only want feeds which arent in the actualFeeds
            JSONArray duplicates = new JSONArray();
            int count = arrayOfFeeds.length();
            for (int i = 0; i < count; i++)
            {
                JSONObject dict = arrayOfFeeds.optJSONObject(i);
                CommunityModel.Feed oldFeed = feedsDict.get(dict.optString("PostId"));
                if(oldFeed == null)
                {
                    // Collects the entries whose PostId is absent from feedsDict; this array then
                    // replaces arrayOfFeeds.
                    duplicates.put(dict);
                }
            }
            arrayOfFeeds = duplicates;
        }

        // On a loaded list, newer feeds are inserted one by one at index 0, so the page is
        // reversed first to keep the server's order. For example, [X, Y] becomes [Y, X]; inserting
        // Y and then X yields [X, Y, older feeds].
        if(!isInitial && mShouldGetNewFeeds)
        {
            arrayOfFeeds = JuicerHelperFunctions.reverseJSONArray(arrayOfFeeds);
        }

        int count = arrayOfFeeds.length();
        int newlyAddedFeedsCount = 0;
        for (int i = 0; i < count; i++)
        {
            JSONObject newfeedDict = arrayOfFeeds.optJSONObject(i);

            String postType = newfeedDict.optString("PostType");
            // Only entries with no PostType, eNormal or eMultiPreview become feeds. Other types
            // are skipped but still count in arrayOfFeeds.length() for the no-more-feeds check
            // below.
            if (RUIHelperFunctions.equalToNull(postType) || postType.equalsIgnoreCase("eNormal") || postType.equalsIgnoreCase("eMultiPreview"))
            {
                CommunityModel.CommunityFeed communityFeed = createCommunityFeedFromDict(newfeedDict);

                CommunityModel.FeedModel model = (CommunityModel.FeedModel)mViewModel;

                if(CommonInfo.Enable_DB && (model.typeOfFeed == CommunityHeader.FeedType.ePublicPostFeed || model.typeOfFeed == CommunityHeader.FeedType.eUserFollowing))
                {
                    FeedSQLiteHelper feedSQLiteHelper = (FeedSQLiteHelper)mCMSQLiteHelper;
                    CommunityModel.FeedModel communityViewModel = (CommunityModel.FeedModel)mViewModel;
                    // Every accepted feed of a DB-backed type is written to the cache, hidden ones
                    // included.
                    feedSQLiteHelper.insertCommunityFeed(communityFeed, communityViewModel.typeOfFeed);
                }

                // actualFeeds always gets the feed. The visible list feeds gets it only for admins
                // or visible posts, and only those are counted in newlyAddedFeedsCount.
                if(!isInitial && mShouldGetNewFeeds)
                {
                    actualFeeds.add(0, communityFeed);
                    if(UserInfo.isAdmin || communityFeed.isVisible)
                    {
                        feeds.add(0, communityFeed);
                        ++newlyAddedFeedsCount;
                    }
                }
                else
                {
                    actualFeeds.add(communityFeed);

                    if(UserInfo.isAdmin || communityFeed.isVisible)
                    {
                        feeds.add(communityFeed);
                        ++newlyAddedFeedsCount;
                    }

                }
                // feedsDict holds hidden and visible feeds alike, keyed by postId; the delta step
                // below looks posts up here.
                feedsDict.put(communityFeed.postId, communityFeed);
            }
        }

        {
            // Counts only this page's feeds that entered the visible list; it is 0 when the page
            // added none.
            feedsInfo.newlyAddedFeedsCount = newlyAddedFeedsCount;
        }

        // populate delta users if any

        JSONArray deltaUsersArray =  communityFeedDict.optJSONArray("deltaUsers");
        // A missing deltaUsers array is skipped; each entry is merged through the superclass's
        // populateUserInformationFromDict.
        if(deltaUsersArray!= null)
        {
            int deltaUsersCount = deltaUsersArray.length();
            for(int i = 0; i < deltaUsersCount; ++i)
            {
                JSONObject object = deltaUsersArray.optJSONObject(i);
                populateUserInformationFromDict(object, false, null);
            }
        }

        // Deltas run after the new page is merged, so they can reach posts that arrived in this
        // same reply.
        _populateDeltaPosts(communityFeedDict);

        // An older-feeds page that holds no entries after filtering tells the delegate that paging
        // has reached the end. A new-feeds page never sends this message.
        if(arrayOfFeeds.length() == 0 && !mShouldGetNewFeeds)
        {
            this.sendCommunityViewModelNoMoreFeedsMsgToDelegateOnMainThreadWithObj();
        }

        // Always sent last, after any no-more-feeds message, so the delegate sees the end-of-list
        // state before the refreshed lists.
        _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNone);
    }

    /**
     * Applies server-side changes to posts already in feedsDict, first post changes, then comment
     * changes, then like counts. deltaChangesDict is emptied first and refilled, keyed by postId,
     * with every post touched, so afterwards it holds only this reply's changes. Posts and
     * comments not found locally are ignored.
     */
    private void _populateDeltaPosts(JSONObject communityFeedDict)
    {
        CommunityModel.FeedsInfo feedsInfo = mViewModel.feedsInfo;

        ArrayList<CommunityModel.Feed> actualFeeds = feedsInfo.actualFeeds;
        ArrayList<CommunityModel.Feed> feeds = feedsInfo.feeds;
        HashMap<String, CommunityModel.Feed> feedsDict = feedsInfo.feedsDict;


        // parse delta posts and comments

        feedsInfo.deltaChangesDict.clear();

        // deltaPosts and deltaComments are read without null checks, so the reply must carry both
        // arrays, though they may be empty.
        JSONArray deltaPostsArray =  communityFeedDict.optJSONArray("deltaPosts");

        ArrayList deltaShownPosts = new ArrayList();

        int deltaPostsCount = deltaPostsArray.length();
        for(int i = 0; i < deltaPostsCount; ++i)
        {
            JSONObject postDict = deltaPostsArray.optJSONObject(i);
            String deltaPostID = postDict.optString("PostId");
            CommunityModel.CommunityFeed deltaPost =  (CommunityModel.CommunityFeed)feedsDict.get(deltaPostID);

            if(deltaPost != null) {
                // Change types with no case here leave the post untouched, though MsgAccessStatus
                // below still applies.
                CommunityHeader.ChangeType postChangeType = convertStringToCommunityChangeTypeEnum(postDict.optString("PostChangeType"));
                switch(postChangeType) {
                    case ePostDeleted: {
                        // A deleted post is removed from all three collections but kept in
                        // deltaChangesDict, flagged isDeleted, so the delegate can still find and
                        // drop it.
                        deltaPost.isDeleted = true;
                        feedsInfo.deltaChangesDict.put(deltaPost.postId, deltaPost);
                        feeds.remove(deltaPost);
                        actualFeeds.remove(deltaPost);
                        feedsDict.remove(deltaPostID);
                    }
                    break;
                    case ePostShown:
                    case ePostHidden: {
                        if(postChangeType == CommunityHeader.ChangeType.ePostShown) {
                            deltaPost.isVisible = true;
                            deltaPost.isDeleted = false;
                            // Shown posts are collected and reinserted after the loop, so each
                            // position is worked out against the visibility state after every
                            // delta has been applied.
                            deltaShownPosts.add(deltaPost);
                        }
                        else {
                            deltaPost.isVisible = false;

                            // Admins keep hidden posts in feeds, so only non-admins lose the post
                            // from the visible list. It stays in actualFeeds and feedsDict so it
                            // can be revealed again.
                            if(!UserInfo.isAdmin)
                            {
                                feeds.remove(deltaPost);
                                deltaPost.isDeleted = true;
                            }
                        }
                        feedsInfo.deltaChangesDict.put(deltaPost.postId, deltaPost);
                    }
                    break;
                    case eEditPost: {
                        String message = postDict.optString("Message");
                        // A missing Message keeps the old text; otherwise the span form is
                        // regenerated so it matches the new message.
                        if (RUIHelperFunctions.equalToNull(message) == false) {
                            deltaPost.message = message;
                            deltaPost.generateSpanMessage();
                        }

                        feedsInfo.deltaChangesDict.put(deltaPost.postId, deltaPost);
                    }
                    break;
                }

                // Access-state changes can arrive with any change type and are applied separately
                // from the switch.
                String msgAccessState = postDict.optString("MsgAccessStatus");
                if (RUIHelperFunctions.equalToNull(msgAccessState) == false) {
                    deltaPost.typeOfAccess = convertStringToMessageAccessStateEnum(msgAccessState);
                    feedsInfo.deltaChangesDict.put(deltaPost.postId, deltaPost);
                }
            }
        }

        // we may have newly shown delta feeds - so we need to readjust them
        int deltaShownCount = deltaShownPosts.size();
        for(int i = 0; i < deltaShownCount; ++i)
        {
            CommunityModel.Feed shownFeed = (CommunityModel.Feed)deltaShownPosts.get(i);

            // Admins never lost the post from feeds, so only non-admins need it put back.
            if(!UserInfo.isAdmin)
            {
                _addRevealedFeed(shownFeed);
            }
        }

        // now populate deltaComments
        JSONArray deltaCommentsArray =  communityFeedDict.optJSONArray("deltaComments");

        int deltaCommentsCount = deltaCommentsArray.length();
        for(int i = 0; i < deltaCommentsCount; ++i)
        {
            JSONObject commentDict = deltaCommentsArray.optJSONObject(i);
            String commentPostID = commentDict.optString("PostId");
            String deltaCommentID = commentDict.optString("CommentId");
            CommunityModel.CommunityFeed deltaFeed =  (CommunityModel.CommunityFeed)feedsDict.get(commentPostID);
            if(deltaFeed != null) {
                CommunityHeader.ChangeType commentChangeType = convertStringToCommunityChangeTypeEnum(commentDict.optString("CommentChangeType"));
                switch (commentChangeType) {
                    case eCommentAdded: {
                        JSONArray array = new JSONArray();
                        array.put(commentDict);
                        // An added comment goes through the same array-based helper as full
                        // comment lists, wrapped in a one-element array.
                        populateCommentsFromCommentsArray(array, deltaFeed);
                        feedsInfo.deltaChangesDict.put(deltaFeed.postId, deltaFeed);
                    }
                    break;
                    case eCommentDeleted: {
                        CommunityModel.CommunityCommentFeed deltaComment = (CommunityModel.CommunityCommentFeed) deltaFeed.commentsDict.get(deltaCommentID);
                        if (deltaComment != null) {
                            deltaComment.isDeleted = true;
                            // The comment leaves the visible comments list but stays in
                            // commentsDict, flagged deleted.
                            deltaFeed.comments.remove(deltaComment);
                            feedsInfo.deltaChangesDict.put(deltaFeed.postId, deltaFeed);
                        }
                    }
                    break;
                    case eCommentHidden:
                    case eCommentShown: {
                        CommunityModel.CommunityCommentFeed deltaComment = (CommunityModel.CommunityCommentFeed) deltaFeed.commentsDict.get(deltaCommentID);
                        if (deltaComment != null) {
                            // Visibility comes from the entry's IsVisible field, not from whether
                            // the change type says hidden or shown.
                            deltaComment.isVisible = commentDict.optBoolean("IsVisible");

                            if(deltaComment.isVisible)
                            {
                                // Reinserts the comment into feed.comments after the nearest
                                // earlier visible comment; this branch has no admin check.
                                _addRevealedComment(deltaComment, deltaFeed);
                            }
                            else
                            {
                                // Non-admins lose a hidden comment from the visible list, while
                                // admins keep it with isVisible false.
                                if(!UserInfo.isAdmin)
                                {
                                    deltaComment.isDeleted = true;
                                    deltaFeed.comments.remove(deltaComment);
                                }
                            }
                            feedsInfo.deltaChangesDict.put(deltaFeed.postId, deltaFeed);
                        }
                    }
                    break;
                    case eEditComment: {
                        CommunityModel.CommunityCommentFeed deltaComment = (CommunityModel.CommunityCommentFeed) deltaFeed.commentsDict.get(deltaCommentID);
                        if (deltaComment != null) {
                            // optString gives an empty string when Message is missing, and that is
                            // stored as the new text.
                            deltaComment.message = commentDict.optString("Message");
                            deltaComment.generateSpanMessage();

                            feedsInfo.deltaChangesDict.put(deltaFeed.postId, deltaFeed);
                        }
                    }
                    break;
                }
            }
        }

        // editedData carries like counts for posts and comments. An entry is for the post itself
        // when msgId equals parentMsgId, ignoring case; otherwise it is for a comment of that
        // post.
        JSONArray editedDataArray = communityFeedDict.optJSONArray("editedData");
        if(editedDataArray != null) {
            int editedDataCount = editedDataArray.length();
            for (int i = 0; i < editedDataCount; ++i) {
                JSONObject editedInfoDict = editedDataArray.optJSONObject(i);

                String msgID = editedInfoDict.optString("msgId");
                String parentPostId = editedInfoDict.optString("parentMsgId");
                CommunityModel.CommunityFeed feed = (CommunityModel.CommunityFeed) feedsDict.get(parentPostId);

                if(feed != null) {
                    if(msgID.equalsIgnoreCase(parentPostId))
                    {
                        // if parent post
                        int numberOfLikes = editedInfoDict.optInt("voteCount");

                        // isLikedByUser changes only when the voter is the logged-in user. With 3
                        // stored votes, a count of 4 marks the post liked, 2 marks it unliked, and
                        // 3 leaves it as it was.
                        if (UserInfo.accountID.equalsIgnoreCase(editedInfoDict.optString("UserIdWhoVoted"))) {
                            if (numberOfLikes > feed.numberOfPlusVotes) {
                                feed.isLikedByUser = true;
                            } else if (numberOfLikes < feed.numberOfPlusVotes) {
                                feed.isLikedByUser = false;
                            }
                        }

                        // A count of 0 or less resets the post to 0 votes and not liked, whoever
                        // voted.
                        if (numberOfLikes > 0) {
                            feed.numberOfPlusVotes = numberOfLikes;
                        } else {
                            feed.isLikedByUser = false;
                            feed.numberOfPlusVotes = 0;
                        }

                        feedsInfo.deltaChangesDict.put(feed.postId, feed);
                    }
                    else
                    {
                        // if comment
                        CommunityModel.CommunityCommentFeed commentInfo = (CommunityModel.CommunityCommentFeed)feed.commentsDict.get(msgID);
                        if(commentInfo != null)
                        {
                            // The same rule as for posts, applied to the comment's own counters;
                            // the parent post is what goes into deltaChangesDict.
                            int numberOfPlusVotes = editedInfoDict.optInt("voteCount");
                            if (UserInfo.accountID.equalsIgnoreCase(editedInfoDict.optString("UserIdWhoVoted"))) {
                                if (numberOfPlusVotes > commentInfo.numberOfPlusVotes) {
                                    commentInfo.isLikedByUser = true;
                                } else if (numberOfPlusVotes < commentInfo.numberOfPlusVotes) {
                                    commentInfo.isLikedByUser = false;
                                }
                            }

                            if (numberOfPlusVotes > 0) {
                                commentInfo.numberOfPlusVotes = numberOfPlusVotes;
                            } else {
                                commentInfo.isLikedByUser = false;
                                commentInfo.numberOfPlusVotes = 0;
                            }

                            feedsInfo.deltaChangesDict.put(feed.postId, feed);
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts a newly shown feed back into feeds right after the nearest earlier visible feed in
     * actualFeeds, keeping both lists in the same relative order. The feed is expected to be in
     * actualFeeds and already marked visible. For actualFeeds [A visible, B hidden, C] and feeds
     * [A], the walk from C's index 2 skips B and stops at A. feeds.indexOf(A) is 0, so C goes in
     * at 1, giving [A, C].
     */
    private void _addRevealedFeed(CommunityModel.Feed feed)
    {
        // find the previous visible feed and readjust ...
        ArrayList<CommunityModel.Feed> actualFeedsReference = mViewModel.feedsInfo.actualFeeds;
        ArrayList<CommunityModel.Feed> feedsReference = mViewModel.feedsInfo.feeds;

        // Index 0 means the feed is first in actualFeeds, so it is inserted at the top of feeds.
        int indexOfFeed = actualFeedsReference.indexOf(feed);

        if(indexOfFeed != 0)
        {
            CommunityModel.Feed previousVisibleFeedAtActualFeeds;
            do
            {
                previousVisibleFeedAtActualFeeds = actualFeedsReference.get(--indexOfFeed);
            }while(previousVisibleFeedAtActualFeeds.isVisible != true && indexOfFeed != 0);

            int tempIndex = feedsReference.indexOf(previousVisibleFeedAtActualFeeds);
            // When the feed the walk stopped on is not in feeds, there is no earlier visible feed,
            // so the revealed feed goes to the top.
            if(tempIndex == -1)
            {
                indexOfFeed = 0;
            }
            else
            {
                indexOfFeed = tempIndex + 1;
            }
        }

        feedsReference.add(indexOfFeed, feed);
    }

    /**
     * Applies the placement rule of _addRevealedFeed to feed.actualComments and feed.comments: the
     * comment goes after the nearest earlier visible comment, or at index 0 if there is none. For
     * actualComments [c1 visible, c2 visible, c3] and comments [c1, c2], c3 is inserted at index
     * 2.
     */
    private void _addRevealedComment(CommunityModel.CommunityCommentFeed comment, CommunityModel.CommunityFeed feed)
    {
        // find the previous visible comment and readjust ...
        int indexOfComment = feed.actualComments.indexOf(comment);

        // make sure this isnt the first comment
        if(indexOfComment != 0)
        {
            CommunityModel.CommunityCommentFeed previousVisibleCommentAtActualComments;
            do
            {
                previousVisibleCommentAtActualComments =  (CommunityModel.CommunityCommentFeed)feed.actualComments.get(--indexOfComment);
            }while(previousVisibleCommentAtActualComments.isVisible != true && indexOfComment != 0);

            int tempIndex = feed.comments.indexOf(previousVisibleCommentAtActualComments);
            if(tempIndex == -1)
            {
                indexOfComment = 0;
            }
            else
            {
                indexOfComment = tempIndex + 1;
            }
        }

        feed.comments.add(indexOfComment, comment);
    }

    /**
     * Handles the single-post reply. On success the first entry of FeedsInfo.Feeds replaces
     * everything in actualFeeds, feeds and feedsDict, and the delta users are merged. The delegate
     * then gets a no-more-feeds message followed by the populated message.
     */
    private void _parseCommunityPostFeedData(WebComManager sender, boolean isSuccess)
    {
        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser communityNotificationsParser = new WebResponseParser();
            JSONObject feedDataResponse = communityNotificationsParser.parse(sender.getResponse());

            if (feedDataResponse == null)
            {
                _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                return;
            }

            boolean hasError = feedDataResponse.optBoolean("HasError");

            if (hasError)
            {
                if(communityNotificationsParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                {
                    this.sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                }
                else
                {
                    _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                }
            }
            else
            {
                JSONObject response = feedDataResponse.optJSONObject("Response");

                if (response != null)
                {
                    JSONObject data = response.optJSONObject("Data");
                    // Data, FeedsInfo and Feeds are read without null checks; only an empty Feeds
                    // array, which gives a null first entry, is reported as an improper response.
                    JSONObject feedsInfo = data.optJSONObject("FeedsInfo");
                    JSONArray arrayOfFeeds = feedsInfo.optJSONArray("Feeds");
                    JSONObject feedDict = arrayOfFeeds.optJSONObject(0);

                    if(feedDict == null)
                    {
                        _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                    }
                    else
                    {
                        CommunityModel.CommunityFeed newFeed = createCommunityFeedFromDict(feedDict);

                        mViewModel.feedsInfo.status = true;

                        // The lists are cleared only after the new feed has been built from the
                        // reply.
                        mViewModel.feedsInfo.actualFeeds.clear();
                        mViewModel.feedsInfo.feeds.clear();
                        mViewModel.feedsInfo.feedsDict.clear();

                        mViewModel.feedsInfo.actualFeeds.add(newFeed);
                        mViewModel.feedsInfo.feedsDict.put(newFeed.postId, newFeed);
                        // add the feed to feedsInfo  as well
                        if(UserInfo.isAdmin || newFeed.isVisible)
                        {
                            // As on the paged path, a hidden post reaches feeds only for admins,
                            // while actualFeeds and feedsDict always hold it.
                            mViewModel.feedsInfo.feeds.add(newFeed);
                        }

                        // populate delta users if any
                        JSONArray arrayDeltaUsers =  data.optJSONArray("deltaUsers");
                        // Unlike deltaPosts, a missing deltaUsers array is treated as empty here.
                        int count = arrayDeltaUsers != null ? arrayDeltaUsers.length() : 0;

                        for(int i = 0; i < count; ++i)
                        {
                            JSONObject object = arrayDeltaUsers.optJSONObject(i);
                            populateUserInformationFromDict(object, false, null);
                        }

                        this.sendCommunityViewModelNoMoreFeedsMsgToDelegateOnMainThreadWithObj();
                        _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNone);
                    }

                }
                else
                {
                    _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                }
            }
        }
        else if(sender.didFailBcozOfNoInternetConnection())
        {
            _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNoInternetConnection);
        }
        else
        {
            _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
        }
    }

    /**
     * Like replies return the params with an EntityUpdateStatus. Every failure, including an
     * unreadable reply, is reported as eFailedToVote.
     */
    private void _parseCommunityLikeOrUnLikeResponse(WebComManager sender, boolean isSuccess)
    {
        JsonWebRequestParamFactory.CommunityLikeParams likeParams = (JsonWebRequestParamFactory.CommunityLikeParams)sender.userInfo;

        // The same error-simulation flag that fails feed lists also fails likes.
        if (CommonInfo.Enable_Fail_Home_Feeds) // Simulate Error
        {
            _sendReceivedCommunityLikeOrUnLikeMsgToDelegateOnMainThread(likeParams, CommunityHeader.EntityUpdateStatus.eFailedToVote);
        }
        else if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser communityLikeParser = new WebResponseParser( );
            JSONObject dictionary = communityLikeParser.parse(sender.getResponse());

            if (dictionary == null)
            {
                _sendReceivedCommunityLikeOrUnLikeMsgToDelegateOnMainThread(likeParams, CommunityHeader.EntityUpdateStatus.eFailedToVote);
            }
            else
            {
                boolean hasError = dictionary.optBoolean("HasError");

                if (hasError)
                {
                    if(communityLikeParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                    {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    }
                    else
                    {
                        _sendReceivedCommunityLikeOrUnLikeMsgToDelegateOnMainThread(likeParams, CommunityHeader.EntityUpdateStatus.eFailedToVote);
                    }
                }
                else
                {
                    JSONObject responseDict = dictionary.optJSONObject("Response");
                    JSONObject dataDictionary = responseDict.optJSONObject("Data");
                    String statusStr = dataDictionary.optString("Status");

                    // The server's Status string is mapped by the superclass converter, and the
                    // result goes to the delegate unchanged, whether or not it is eSuccess.
                    CommunityHeader.EntityUpdateStatus status = convertStringToEntityUpdateStatusEnum(statusStr);
                    _sendReceivedCommunityLikeOrUnLikeMsgToDelegateOnMainThread(likeParams, status);
                }
            }
        }
        else
        {
            // Every transport failure, including no connection, maps to eFailedToVote here.
            _sendReceivedCommunityLikeOrUnLikeMsgToDelegateOnMainThread(likeParams, CommunityHeader.EntityUpdateStatus.eFailedToVote);
        }
    }

    /**
     * Completes an add-comment request by writing the server's ID into the same comment object
     * that was sent. The delegate gets that object with true, or gets it unchanged with false on
     * any failure.
     */
    private void _parseCommunityCommentAddedResponse(WebComManager sender, boolean isSuccess)
    {
        CommunityModel.CommunityCommentFeed newComment = (CommunityModel.CommunityCommentFeed)sender.userInfo;

        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser communityCommentParser = new WebResponseParser();
            JSONObject responseDict = communityCommentParser.parse(sender.getResponse());

            if (responseDict == null)
            {
                _sendReceivedCommentAddedMsgToDelegateOnMainThread(newComment, false);
            }
            else
            {
                boolean hasError = responseDict.optBoolean("HasError");

                if (hasError)
                {
                    if(communityCommentParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                    {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    }
                    else
                    {
                        _sendReceivedCommentAddedMsgToDelegateOnMainThread(newComment, false);
                    }
                }
                else
                {
                    JSONObject responseVal = responseDict.optJSONObject("Response");
                    JSONObject dataDict = responseVal.optJSONObject("Data");
                    // The new comment's ID comes from the FeedsInfo field of Data.
                    String newCommentID = dataDict.optString("FeedsInfo");

                    newComment.commentID = newCommentID;

                    if(newComment.commentImagePath != null && newComment.commentImagePath.length() > 0)
                    {
                        // Moves the image path from the upload folder to the stored one, so a path
                        // ending in /temp/a.jpg becomes /commentimages/a.jpg. replaceAll treats
                        // its first argument as a regular expression, and this literal matches
                        // itself as written.
                        newComment.commentImagePath = newComment.commentImagePath.replaceAll("/temp/", "/commentimages/");
                    }

                    _sendReceivedCommentAddedMsgToDelegateOnMainThread(newComment, true);
                }
            }
        }
        else
        {
            _sendReceivedCommentAddedMsgToDelegateOnMainThread(newComment, false);
        }
    }

    /**
     * Follows the add-comment pattern for a new post. postId is set from Data.FeedsInfo, and an
     * image path under /temp/ is rewritten to /postimages/ before the delegate gets the feed with
     * true.
     */
    private void _parseUpdateStatusResponse(WebComManager sender, boolean isSuccess)
    {
        CommunityModel.CommunityFeed newFeed = (CommunityModel.CommunityFeed)sender.userInfo;

        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser communityPostParser = new WebResponseParser( );
            JSONObject responseDict = communityPostParser.parse(sender.getResponse());

            if (responseDict == null)
            {
                _sendReceivedUpdateStatusResponseMsgToDelegateOnMainThread(newFeed, false);
            }
            else {
                boolean hasError = responseDict.optBoolean("HasError");
                if (hasError)
                {
                    if (communityPostParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate) {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    } else {
                        _sendReceivedUpdateStatusResponseMsgToDelegateOnMainThread(newFeed, false);
                    }
                } else
                {
                    JSONObject responseVal = responseDict.optJSONObject("Response");
                    JSONObject dataVal = responseVal.optJSONObject("Data");
                    String newPostID = dataVal.optString("FeedsInfo");

                    newFeed.postId = newPostID;

                    if (newFeed.postImagePath != null && !newFeed.postImagePath.equalsIgnoreCase("")) {
                        newFeed.postImagePath = newFeed.postImagePath.replaceAll("/temp/", "/postimages/");
                    }

                    _sendReceivedUpdateStatusResponseMsgToDelegateOnMainThread(newFeed, true);
                }
            }
        }
        else
        {
            _sendReceivedUpdateStatusResponseMsgToDelegateOnMainThread(newFeed, false);
        }
    }

    /**
     * Decides success per option. Hide and unhide need a status of SuccessFully Updated
     * (case-insensitive), and deletes need postDeleted true; any other option type stays false.
     */
    private void _parsePostOptionResponse(WebComManager sender, boolean isSuccess)
    {
        CommunityModel.CommunityCellOptionData userInfo = (CommunityModel.CommunityCellOptionData)sender.userInfo;

        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser parser = new WebResponseParser();
            JSONObject response = parser.parse(sender.getResponse());

            if(response == null)
            {
                _sendReceivedPostOptionResponseToDelegateOnMainThread(userInfo, false);
            }
            else
            {
                boolean hasError = response.optBoolean("HasError");

                if (hasError) {
                    if (parser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate) {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    } else
                    {
                        _sendReceivedPostOptionResponseToDelegateOnMainThread(userInfo, false);
                    }
                }
                else {
                    boolean isSuccessResponse = false;
                    JSONObject responseDict = response.optJSONObject("Response");
                    JSONObject dataDict = responseDict.optJSONObject("Data");

                    switch (userInfo.communityCellOptionType)
                    {
                        case CommunityCellOptionTypeHidePost:
                        case CommunityCellOptionTypeUnHidePost:
                        case CommunityCellOptionTypeHideComment:
                        case CommunityCellOptionTypeUnHideComment:
                        {
                            String status = dataDict.optString("status");
                            if(status.equalsIgnoreCase("SuccessFully Updated"))
                            {
                                isSuccessResponse = true;
                            }
                        }
                        break;
                        case CommunityCellOptionTypeDeletePost:
                        case CommunityCellOptionTypeDeleteComment:
                        {
                            // Used for both post and comment deletes; a missing key reads as
                            // false.
                            isSuccessResponse = dataDict.optBoolean("postDeleted");
                        }
                        break;
                    }

                    _sendReceivedPostOptionResponseToDelegateOnMainThread(userInfo, isSuccessResponse);
                }
            }
        }
        else
        {
            _sendReceivedPostOptionResponseToDelegateOnMainThread(userInfo, false);
        }
    }

    /**
     * Nothing in the follow reply's data is checked; any parsed reply without HasError counts as
     * success.
     */
    private void _parseFollowMemberStatusResponse(WebComManager sender, boolean isSuccess)
    {
        JsonWebRequestParamFactory.FollowMemberParams followMemberParams = (JsonWebRequestParamFactory.FollowMemberParams)sender.userInfo;

        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser updateFollowStatusParser = new WebResponseParser( );
            JSONObject updateFollowStatusResponse = updateFollowStatusParser.parse(sender.getResponse());

            if(updateFollowStatusResponse == null)
            {
                _sendReceivedFollowMemberStatusResponseToDelegateOnMainThread(followMemberParams, false);
            }
            else
            {
                boolean hasError = updateFollowStatusResponse.optBoolean("HasError");

                if (hasError) {
                    if (updateFollowStatusParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate) {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    } else
                    {
                        _sendReceivedFollowMemberStatusResponseToDelegateOnMainThread(followMemberParams, false);
                    }
                }
                else {
                   _sendReceivedFollowMemberStatusResponseToDelegateOnMainThread(followMemberParams, true);
                }
            }
        }
        else
        {
            _sendReceivedFollowMemberStatusResponseToDelegateOnMainThread(followMemberParams, false);
        }
    }

    /**
     * An access-state change succeeds only when Data.Status converts to eSuccess. Every other
     * status, parse failure or transport failure is reported as false.
     */
    private void _parseMessageAccessStateResponse(WebComManager sender, boolean isSuccess)
    {
        JsonWebRequestParamFactory.MessageAccessStateParams messageAccessParams = (JsonWebRequestParamFactory.MessageAccessStateParams)sender.userInfo;

        if (isSuccess && sender.getResponse() != null) {
            WebResponseParser parser = new WebResponseParser();
            JSONObject msgAccessStatusResponse = parser.parse(sender.getResponse());

            if(msgAccessStatusResponse == null)
            {
                this._sendReceivedCommunityMessageAccessStateChangeResponseOnMainThreadWithPostId(messageAccessParams, false);
            }
            else
            {
                boolean hasError = msgAccessStatusResponse.optBoolean("HasError");

                if (hasError) {
                    if (parser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate) {
                        this.sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    } else
                    {
                        this._sendReceivedCommunityMessageAccessStateChangeResponseOnMainThreadWithPostId(messageAccessParams, false);
                    }
                } else {
                    // The chained optJSONObject calls expect Response and Data to be present.
                    String status = msgAccessStatusResponse.optJSONObject("Response").optJSONObject("Data").optString("Status");
                    CommunityHeader.EntityUpdateStatus botUpdateStatus = convertStringToEntityUpdateStatusEnum(status);

                    if (botUpdateStatus == CommunityHeader.EntityUpdateStatus.eSuccess)
                    {
                        this._sendReceivedCommunityMessageAccessStateChangeResponseOnMainThreadWithPostId(messageAccessParams, true);
                    } else
                    {
                        this._sendReceivedCommunityMessageAccessStateChangeResponseOnMainThreadWithPostId(messageAccessParams, false);
                    }
                }
            }
        }
        else
        {
            this._sendReceivedCommunityMessageAccessStateChangeResponseOnMainThreadWithPostId(messageAccessParams, false);
        }
    }

    /**
     * Edit-message replies pass the converted status through; any failure before that point uses
     * eInvalidUpdateStatus.
     */
    private void _parseEditMessageResponse(WebComManager sender, boolean isSuccess)
    {
        CommunityModel.Feed feed = (CommunityModel.Feed)sender.userInfo;
        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser communityPostParser = new WebResponseParser( );
            JSONObject feedDictionary = communityPostParser.parse(sender.getResponse());

            if(feedDictionary == null)
            {
                _sendReceivedEditedFeedResponseToDelegateOnMainThread(feed, CommunityHeader.EntityUpdateStatus.eInvalidUpdateStatus);
            }
            else
            {
                boolean hasError = feedDictionary.optBoolean("HasError");

                if (hasError)
                {
                    if (communityPostParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                    {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    }
                    else
                    {
                        _sendReceivedEditedFeedResponseToDelegateOnMainThread(feed, CommunityHeader.EntityUpdateStatus.eInvalidUpdateStatus);
                    }
                }
                else
                {
                    String status = feedDictionary.optJSONObject("Response").optJSONObject("Data").optString("Status");
                    CommunityHeader.EntityUpdateStatus botUpdateStatus = convertStringToEntityUpdateStatusEnum(status);
                    _sendReceivedEditedFeedResponseToDelegateOnMainThread(feed, botUpdateStatus);
                }
            }
        }
        else
        {
            _sendReceivedEditedFeedResponseToDelegateOnMainThread(feed, CommunityHeader.EntityUpdateStatus.eInvalidUpdateStatus);
        }
    }

    /**
     * Handles profile-tags replies like _parseEditMessageResponse, returning the same params
     * object with the converted status.
     */
    private void _parseEditPostProfileTagsResponse(WebComManager sender, boolean isSuccess)
    {
        JsonWebRequestParamFactory.EditProfileTagsParams editParams = (JsonWebRequestParamFactory.EditProfileTagsParams)sender.userInfo;
        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser communityPostParser = new WebResponseParser( );
            JSONObject feedDictionary = communityPostParser.parse(sender.getResponse());

            if(feedDictionary == null)
            {
                _sendReceivedEditProfileTagsResponseToDelegateOnMainThread(editParams, CommunityHeader.EntityUpdateStatus.eInvalidUpdateStatus);
            }
            else
            {
                boolean hasError = feedDictionary.optBoolean("HasError");

                if (hasError)
                {
                    if (communityPostParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                    {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    }
                    else
                    {
                        _sendReceivedEditProfileTagsResponseToDelegateOnMainThread(editParams, CommunityHeader.EntityUpdateStatus.eInvalidUpdateStatus);
                    }
                }
                else
                {
                    String status = feedDictionary.optJSONObject("Response").optJSONObject("Data").optString("Status");
                    CommunityHeader.EntityUpdateStatus botUpdateStatus = convertStringToEntityUpdateStatusEnum(status);
                    _sendReceivedEditProfileTagsResponseToDelegateOnMainThread(editParams, botUpdateStatus);
                }
            }
        }
        else
        {
            _sendReceivedEditProfileTagsResponseToDelegateOnMainThread(editParams, CommunityHeader.EntityUpdateStatus.eInvalidUpdateStatus);
        }
    }

    /**
     * On success, collects the usersList entries as strings and sends them with
     * CommunityFailReasonNone. Failures send a null list with a reason, and only connection
     * failures get CommunityFailReasonNoInternetConnection.
     */
    private void _parseUsersListWhoLikedPostResponse(WebComManager sender, boolean isSuccess)
    {
        String postId = (String)sender.userInfo;

        if (isSuccess && sender.getResponse() != null)
        {
            WebResponseParser changeProfileImageParser = new WebResponseParser( );
            JSONObject response = changeProfileImageParser.parse(sender.getResponse());

            if(response == null)
            {
                _sendReceivedUserslIstWhoLikedPostDelegateOnMainThread(postId, null, CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
            }
            else
            {
                boolean hasError = response.optBoolean("HasError");

                if (hasError)
                {
                    if (changeProfileImageParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate)
                    {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    }
                    else
                    {
                        _sendReceivedUserslIstWhoLikedPostDelegateOnMainThread(postId, null, CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                    }
                }
                else
                {
                    JSONObject dataDict = response.optJSONObject("Response").optJSONObject("Data");
                    boolean status = dataDict.optBoolean("Status");
                    if(status)
                    {
                        JSONArray arrayOfUsersList = dataDict.optJSONArray("usersList");
                        ArrayList usersList = new ArrayList();
                        // usersList is read without a null check, so a true Status must come with
                        // the array.
                        for(int i = 0; i < arrayOfUsersList.length(); i++)
                        {
                            String userName = arrayOfUsersList.optString(i);
                            usersList.add(userName);
                        }
                        _sendReceivedUserslIstWhoLikedPostDelegateOnMainThread(postId, usersList, CommunityHeader.CommunityFailReasonType.CommunityFailReasonNone);
                        // Sent after the list message, so the delegate also gets the no-more-feeds
                        // signal for this reply.
                        this.sendCommunityViewModelNoMoreFeedsMsgToDelegateOnMainThreadWithObj();
                    }
                    else
                    {
                        _sendReceivedUserslIstWhoLikedPostDelegateOnMainThread(postId, null, CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
                    }
                }
            }
        }
        else if(sender.didFailBcozOfNoInternetConnection())
        {
            _sendReceivedUserslIstWhoLikedPostDelegateOnMainThread(postId, null, CommunityHeader.CommunityFailReasonType.CommunityFailReasonNoInternetConnection);
        }
        else
        {
            _sendReceivedUserslIstWhoLikedPostDelegateOnMainThread(postId, null, CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse);
        }
    }

    //region Sending Msg
    private void _sendFIMViewModelPopulatedMsgToDelegateOnMaianThread(final CommunityHeader.CommunityFailReasonType failReasonType)
    {
        // Every sender in this region builds a Handler on the application's main looper and posts
        // a runnable. Delegate calls therefore run on the main thread even though parsing happens
        // on background threads.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // The delegate is looked up when the runnable runs, not when it is posted, and a
                // null delegate drops the message.
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    // Passes the live feedsInfo and usersInformation objects, so replies parsed
                    // later in the background edit the same objects the delegate holds.
                    delegate.FIMReceivedFeedsInfoAndUsersInfo(FeedInfoManager.this, mViewModel.feedsInfo, mViewModel.usersInformation, failReasonType);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedCommunityLikeOrUnLikeMsgToDelegateOnMainThread(final JsonWebRequestParamFactory.CommunityLikeParams likeParams, final CommunityHeader.EntityUpdateStatus entityUpdateStatus)
    {
        // Returns the params that were sent, so the delegate can match the status to its request.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMReceivedCommunityLikeOrUnLikedResponse(FeedInfoManager.this, likeParams, entityUpdateStatus);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedCommentAddedMsgToDelegateOnMainThread(final CommunityModel.CommunityCommentFeed newCommentFeed, final boolean isSuccess)
    {
        // Carries the comment object itself, which on success already has its server ID and final
        // image path.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMReceivedCommunityCommentAddedResponse(FeedInfoManager.this, newCommentFeed, isSuccess);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedUpdateStatusResponseMsgToDelegateOnMainThread(final CommunityModel.CommunityFeed newPost, final boolean isSuccess)
    {
        // Carries the post object, which on success already has its postId and final image path.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMReceivedUpdateStatusResponse(FeedInfoManager.this, newPost, isSuccess);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedPostOptionResponseToDelegateOnMainThread(final CommunityModel.CommunityCellOptionData userInfo, final boolean isSuccess)
    {
        // Carries the option data that was sent, plus the success flag chosen per option type.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMChangedPostOptionResponse(FeedInfoManager.this, userInfo, isSuccess);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedFollowMemberStatusResponseToDelegateOnMainThread(final JsonWebRequestParamFactory.FollowMemberParams followMemberParams, final boolean isSuccess)
    {
        // Carries the follow params that were sent with the success flag.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMFollowMemberStatusResponse(FeedInfoManager.this, followMemberParams, isSuccess);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedEditedFeedResponseToDelegateOnMainThread(final CommunityModel.Feed feed, final CommunityHeader.EntityUpdateStatus entityUpdateStatus)
    {
        // Carries the edited feed with the converted status, or eInvalidUpdateStatus on failure.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMEditedFeedResponse(FeedInfoManager.this, feed, entityUpdateStatus);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedEditProfileTagsResponseToDelegateOnMainThread(final JsonWebRequestParamFactory.EditProfileTagsParams editProfileTagsParams, final CommunityHeader.EntityUpdateStatus entityUpdateStatus)
    {
        // Carries the profile-tags params with the converted status, or eInvalidUpdateStatus on
        // failure.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMEditProfileTagsResponse(FeedInfoManager.this, editProfileTagsParams, entityUpdateStatus);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedUserslIstWhoLikedPostDelegateOnMainThread(final String postId, final ArrayList usersList, final CommunityHeader.CommunityFailReasonType failReasonType)
    {
        // The list is null on every path except a successful reply with a true Status.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMReceivedUsersListWhoLikedPost(FeedInfoManager.this, postId, usersList, failReasonType);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void _sendReceivedCommunityMessageAccessStateChangeResponseOnMainThreadWithPostId(final JsonWebRequestParamFactory.MessageAccessStateParams messageAccessParams, final boolean isSuccessful)
    {
        // Carries the access-state params with true only for an eSuccess status.
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                FeedInfoManagerDelegate delegate = getFeedInfoManagerDelegate();

                if (delegate != null) {
                    delegate.FIMReceivedMessageAccessStateChangeResponse(FeedInfoManager.this, messageAccessParams, isSuccessful);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    //endregion

    //region FeedInfoManager Delegate
    public interface FeedInfoManagerDelegate extends CommunityInfoManagerDelegate
    {
        // All required Delegates for FeedCommunity
        void FIMReceivedFeedsInfoAndUsersInfo(FeedInfoManager feedInfoManager, CommunityModel.FeedsInfo feedsInfo, CommunityUserInformation.CommunityUsersInformation allUsersInfo, CommunityHeader.CommunityFailReasonType failReasonType);
        /**
         * Like or unlike result; the status is what the server's Status string converted to, or
         * eFailedToVote.
         */
        void FIMReceivedCommunityLikeOrUnLikedResponse(FeedInfoManager feedInfoManager, JsonWebRequestParamFactory.CommunityLikeParams likeParams, CommunityHeader.EntityUpdateStatus botUpdateStatus);
        /**
         * Comment-add result; on true the comment carries its new ID.
         */
        void FIMReceivedCommunityCommentAddedResponse(FeedInfoManager feedInfoManager, CommunityModel.CommunityCommentFeed communityFeed, boolean isSuccess);
        /**
         * New-post result; on true the post carries its new postId.
         */
        void FIMReceivedUpdateStatusResponse(FeedInfoManager feedInfoManager, CommunityModel.CommunityFeed communityFeed, boolean isSuccess);
        /**
         * Hide, unhide or delete result for the option data that was sent.
         */
        void FIMChangedPostOptionResponse(FeedInfoManager feedInfoManager, CommunityModel.CommunityCellOptionData cellOptionData, boolean isSuccess);
        /**
         * Follow or unfollow result for the params that were sent.
         */
        void FIMFollowMemberStatusResponse(FeedInfoManager feedInfoManager, JsonWebRequestParamFactory.FollowMemberParams followMemberParams, boolean isSuccess);
        /**
         * Message access-state change result; true only for an eSuccess status.
         */
        void FIMReceivedMessageAccessStateChangeResponse(FeedInfoManager feedInfoManager, JsonWebRequestParamFactory.MessageAccessStateParams messageAccessParams, boolean isSuccessful);
        /**
         * Account-name change result, typed on the base CommunityInfoManager rather than on this
         * class.
         */
        void FIMChangeAccountNameResponse(CommunityInfoManager manager, String newAccountName, boolean isSuccessful);
        /**
         * Edit-message result with the converted status, or eInvalidUpdateStatus on failure.
         */
        void FIMEditedFeedResponse(FeedInfoManager feedInfoManager, CommunityModel.Feed communityFeed, CommunityHeader.EntityUpdateStatus communityUpdateStatus);
        /**
         * Profile-tags edit result, following the same status rules as the edit-message callback.
         */
        void FIMEditProfileTagsResponse(FeedInfoManager feedInfoManager, JsonWebRequestParamFactory.EditProfileTagsParams editProfileTagsParams, CommunityHeader.EntityUpdateStatus entityUpdateStatus);
        /**
         * List of user names who liked the post; it is null whenever the reason is not
         * CommunityFailReasonNone.
         */
        void FIMReceivedUsersListWhoLikedPost(FeedInfoManager feedInfoManager, String postId, ArrayList usersList, CommunityHeader.CommunityFailReasonType failReasonType);
    }
    //endregion
}
