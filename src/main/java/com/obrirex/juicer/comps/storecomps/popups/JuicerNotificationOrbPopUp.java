package com.obrirex.juicer.comps.storecomps.popups;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.commonData.JuicerHelperFunctions;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityInfoManager;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUp;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpView;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.obrirex.juicer.networkmanager.WebResponseParser;
import com.madx.updatechecker.lib.UpdateRunnable;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JuicerNotificationOrbPopUp extends JuicerPopUp implements JuicerPopUpMenu.JuicerPopUpMenuDelegate, UpdateRunnable.UpdateRunnableDelegate, WebComManager.WebComManagerDelegate
                                                                       , JuicerNotificationRecyclerView.JuicerNotificationRecyclerViewDelegate, JuicerNotificationListView.JuicerNotificationListViewDelegate{

    /* private constants */
    private static final boolean enableNotifications = true;
    private static final boolean enableRecyclerViewPopUp = false;
    private static final int mNotificationsRefreshTimeInMS = 2 * 60 * 1000;

    /* public static variables */
    public static boolean Enable_Fail_Notifications = false;
    public static boolean Enable_No_More_Notifications = false;
    public static boolean Show_Update_Available = false;

    /* private static variables */
    private static boolean hasSeenAppUpdate = false;

    /* instance variables - public */
    public StoreNotificationOrbPopUpDelegate delegate;

    /* instance variables - private */
    private JuicerPopUpMenu mNotificationsPopUpMenu;
    private JuicerPopUpView mNotificationsPopUpView;
    private JuicerNotificationRecyclerView mNotificationsRecyclerView;
    private JuicerNotificationListView mNotificationsListView;
    private CommunityModel.CommunityNotification mCommunityNotification;
    private JsonWebRequestParamFactory.FeedViewModelUpdateInfo mNotificationParams;
    private WebComManager mNotificationsRequest;
    private String mLastSeenNotificationId;
    private final Handler mNotificationsRefreshHandler = new Handler();

    public JuicerNotificationOrbPopUp(Context context) {
        super(context);
        initialize();
    }

    public void clear() {
        mNotificationsRefreshHandler.removeCallbacksAndMessages(null);
        _deregisterBroadcastNotification();
    }

    private void initialize(){
        mNotificationsListView = new JuicerNotificationListView(mContext);
        RelativeLayout.LayoutParams notificationsMenuLayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RUIHelperFunctions.setPaddingFromDP(mNotificationsListView, 2, 0, 2, 2);
        mNotificationsListView.setLayoutParams(notificationsMenuLayParams);
        mNotificationsListView.setDelegate(this);
        mNotificationsPopUpView = new JuicerPopUpView(mContext, RUIHelperFunctions.dpToPx(300), RelativeLayout.LayoutParams.WRAP_CONTENT);
        mNotificationsPopUpView.setHeaderTitle("Notifications");
        mNotificationsPopUpView.setBodyView(mNotificationsListView);
        mCommunityNotification = new CommunityModel.CommunityNotification();
        _updatedNotificationsData();
        addCustomView(mNotificationsPopUpView);
        checkForAppUpdate();
        if(enableNotifications){
            _sendGetNotificationsContinuesly();
            _registerBroadcastNotification();
        }
    }

    private void _registerBroadcastNotification(){
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mUpdateLocalNotification, new IntentFilter("UpdateLocalNotifications"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mUpdateLastSeenChange, new IntentFilter("UpdateLastSeenChangeTime"));
    }

    private void _deregisterBroadcastNotification(){
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mUpdateLocalNotification);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mUpdateLastSeenChange);
    }

    private BroadcastReceiver mUpdateLocalNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            _sendGetCommunityNotifications(true);
            Log.d("Juicer-Android", "Updating local notifications");
        }
    };

    private BroadcastReceiver mUpdateLastSeenChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommunityModel.NotificationDataParcelable notificationDataParcelable = intent.getParcelableExtra("NotificationParcelableKey");
            if(mCommunityNotification != null && mCommunityNotification.notificationsDict.containsKey(notificationDataParcelable.postId)){
                if(mCommunityNotification.newNotificationCount != 0){
                    _sendUpdateLastSeenChangeTime();
                }
            }
            else{
                mLastSeenNotificationId = notificationDataParcelable.postId;
            }

        }
    };

    /* communities menu delegate methods */

    @Override
    public void juicerPopUpMenuClickedOnCell(JuicerPopUpMenu popupMenu, int cellPos) {
        dismiss();
        ArrayList<JuicerPopUpMenuCellData> cellsData = popupMenu.getPopUpMenuCellsData();
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString cellData = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString) cellsData.get(cellPos);
        Activity activity = (Activity) mContext;
        if(cellData.mainText.equalsIgnoreCase("Update Available")){
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }

    private void checkForAppUpdate(){
        UpdateRunnable updateChecker = new UpdateRunnable((Activity) mContext, new Handler()).force(true);
        updateChecker.setDelegate(this);
        updateChecker.start();
    }

    @Override
    public void updaterFoundUpdate(UpdateRunnable sender){
        Log.d("Juicer-Android", "Update Available");
        mCommunityNotification.isAppUpdateAvailable = true;
        _updatedNotificationsData();
        dismiss();
        if(delegate != null){
            final View referenceView = delegate.onAppUpdateFountShowPopUpAutomatically(this);
            if(referenceView != null){
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        show(referenceView);
                    }
                }, 1000); // 1 Second delay
            }
        }
    }

    @Override
    public void updaterDidNotFindUpdate(UpdateRunnable sender){
        if(Show_Update_Available){
            mCommunityNotification.isAppUpdateAvailable = true;
            _updatedNotificationsData();
        }
    }

    @Override
    protected void onShow(){
        super.onShow();
        if(delegate != null){
            delegate.showUnReadNotificationsCountOnOrb(this, 0);
        }
        if(mCommunityNotification.isAppUpdateAvailable){
            hasSeenAppUpdate = true;
        }
        _sendUpdateLastSeenChangeTime();
    }

    /* JuicerNotificationRecyclerView delegate */
    @Override
    public void juicerNotificationRecyclerViewScrolledToEnd(JuicerNotificationRecyclerView sender) {
        _sendGetCommunityNotifications(false);
    }

    @Override
    public void onClickNotificationCell(JuicerNotificationRecyclerView sender, CommunityModel.NotificationFeed notificationFeed) {
        _onClickNotificationCell(notificationFeed);
    }

    private void _onClickNotificationCell(CommunityModel.NotificationFeed notificationFeed){
        dismiss();
        Intent intentOfTabChange = new Intent("WorkbenchTapChangeNotification");
        intentOfTabChange.putExtra("WorkbenchTapChangeIndex", MainActivity.MainActivityTabs.Home.getValue());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentOfTabChange);
        Intent notificationDataIntent = new Intent("WorkbenchOnClickNotification");
        CommunityModel.NotificationDataParcelable notificationDataParcelable = new CommunityModel.NotificationDataParcelable();
        String notificationId = notificationFeed.parentPostId.split(",")[0];
        if(notificationId == null || notificationId.length() == 0){
            notificationId = notificationFeed.postId;
        }
        notificationDataParcelable.postId = notificationId;
        switch (notificationFeed.notificationChangeType){
            case eCommented:
            case ePosted:
            case ePostedPrivately:
                notificationDataParcelable.viewTypeToOpen = CommunityHeader.CommunityViewType.CommunityPostView;
                if(notificationFeed.notificationChangeType == CommunityHeader.NotificationChangeType.eCommented){
                    notificationDataParcelable.highlightPostId = notificationFeed.postId;
                }
                break;
            default:
                break;
        }
        notificationDataIntent.putExtra("NotificationParcelableKey", notificationDataParcelable);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(notificationDataIntent);
    }

    @Override
    public void onClickRetryButton(JuicerNotificationRecyclerView sender) {
        _onClickRetryButton();
    }

    private void _onClickRetryButton(){
        mCommunityNotification.hasError = false;
        _sendGetCommunityNotifications(false);
    }

    @Override
    public void onClickUpdateNotification(JuicerNotificationRecyclerView sender) {
        _onClickUpdateNotification();
    }

    private void _onClickUpdateNotification(){
        dismiss();
        Activity activity = (Activity) mContext;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /* JuicerNotificationListView delegate */

    @Override
    public void juicerNotificationListViewScrolledToEnd(JuicerNotificationListView sender) {
        _sendGetCommunityNotifications(false);
    }

    @Override
    public void onClickNotificationCell(JuicerNotificationListView sender, CommunityModel.NotificationFeed notificationFeed) {
        _onClickNotificationCell(notificationFeed);
    }

    @Override
    public void onClickRetryButton(JuicerNotificationListView sender) {
        _onClickRetryButton();
    }

    @Override
    public void onClickUpdateNotification(JuicerNotificationListView sender) {
        _onClickUpdateNotification();
    }


    private void _sendGetNotificationsContinuesly(){
        _sendGetCommunityNotifications(true);
        mNotificationsRefreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _sendGetNotificationsContinuesly();
            }
        }, mNotificationsRefreshTimeInMS);
    }

    private void _updatedNotificationsData(){
        mNotificationsListView.setCommunityNotifications(mCommunityNotification);
        if(isShowing()){
            update();
            _sendUpdateLastSeenChangeTime();
        }
        else{
            int badgeCount = mCommunityNotification.newNotificationCount + ((mCommunityNotification.isAppUpdateAvailable && !hasSeenAppUpdate) ? 1 : 0);
            if(delegate != null){
                delegate.showUnReadNotificationsCountOnOrb(this, badgeCount);
            }
        }
        if(mLastSeenNotificationId != null && mCommunityNotification.notificationsDict.containsKey(mLastSeenNotificationId)){
            mLastSeenNotificationId = null;
            _sendUpdateLastSeenChangeTime();
        }

    }

    private void _receivedNotifications(CommunityHeader.CommunityFailReasonType failReason, boolean hasAnyChanges){
        switch (failReason){
            case CommunityFailReasonNone:
                mCommunityNotification.hasError = false;
                if(hasAnyChanges){
                    _updatedNotificationsData();
                }
                break;
            case CommunityFailReasonServerUnderMaintainence:
            case CommunityFailReasonNoInternetConnection:
            case CommunityFailReasonImproperResponse:
                mCommunityNotification.hasError = true;
                _updatedNotificationsData();
                break;
            default:
                break;
        }
    }

    private void _hasNoMoreNotification(){
        mCommunityNotification.noMoreNotifications = true;
        _updatedNotificationsData();
    }

    private void _cancelPreviousGetNotificationsRequest(){
        if(mNotificationsRequest != null){
            mNotificationsRequest.cancelRequest();
            mNotificationsRequest.delegate = null;
        }
    }

    private void _sendGetCommunityNotifications(boolean isNewUpdateCall){
        boolean isGetNotificationsRequestRunning = mNotificationsRequest != null && mNotificationsRequest.isRunning ? true : false;
        boolean noMoreNotifications = mCommunityNotification != null && mCommunityNotification.noMoreNotifications ? true : false;
        if(isNewUpdateCall){
            if(isGetNotificationsRequestRunning){
                return;
            }
        }
        else{
            if(noMoreNotifications){
                return;
            }
            boolean isInitial = mCommunityNotification.arrayOfNotifications.size() == 0 ? true : false;
            boolean isOldUpdateCall = mNotificationParams != null && (!mNotificationParams.newUpdateCall || ((mNotificationParams.newUpdateCall && isInitial)))
                    ? true : false;
            if(isGetNotificationsRequestRunning && isOldUpdateCall){
                return;
            }
        }
        if(mNotificationParams == null){
            mNotificationParams = new JsonWebRequestParamFactory.FeedViewModelUpdateInfo();
            mNotificationParams.typeOfFeed = CommunityHeader.FeedType.eChanges;
            mNotificationParams.lastNewUpdateTime = "";
            mNotificationParams.lastOldUpdateTime = "";
            mNotificationParams.previousUpdateTime = "";
        }
        isNewUpdateCall = (mNotificationParams.lastNewUpdateTime == null || mNotificationParams.lastNewUpdateTime.isEmpty()) &&
                (mNotificationParams.lastOldUpdateTime == null || mNotificationParams.lastOldUpdateTime.isEmpty()) &&
                (mNotificationParams.previousUpdateTime == null || mNotificationParams.previousUpdateTime.isEmpty()) ? true : isNewUpdateCall;
        mNotificationParams.newUpdateCall = isNewUpdateCall;
        _cancelPreviousGetNotificationsRequest();
        mNotificationsRequest = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eGetCommunityNotifications);
        mNotificationsRequest.delegate = this;
        JSONObject inputParams = JsonWebRequestParamFactory.createCommunityGetNotificationsInfoParams(mNotificationParams);
        mNotificationsRequest.sendRequest(inputParams);
    }

    private void _sendUpdateLastSeenChangeTime(){
        if(mNotificationParams != null && mNotificationParams.lastNewUpdateTime != null && !mNotificationParams.lastNewUpdateTime.isEmpty() &&
                mCommunityNotification.newNotificationCount != 0){
            mCommunityNotification.newNotificationCount = 0;
            if(delegate != null){
                delegate.showUnReadNotificationsCountOnOrb(this, 0);
            }
            Log.d("Juicer-Android", "sendUpdateLastSeenChangeTime");
            WebComManager updateLastSeenChangeTime = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eUpdateLastSeenChangeTime);
            updateLastSeenChangeTime.delegate = this;
            JSONObject inputParams = JsonWebRequestParamFactory.createUpdateLastSeenChangeTimeParame(mNotificationParams.lastNewUpdateTime);
            updateLastSeenChangeTime.sendRequest(inputParams);
        }

    }

    /* web comm delegate methodes */

    @Override
    public void startedNetworkService(final WebComManager webComManager) {

    }

    @Override
    public void endedNetworkService(final WebComManager webComManager, final boolean isSuccess) {
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                _endedNetworkService(webComManager, isSuccess);
            }
        });
    }

    private void _endedNetworkService(final WebComManager sender, final boolean isSuccess){
        switch (sender.getServiceActionType()){
            case eGetCommunityNotifications:
                _parseSendGetCommunityNotoficationsResponse(sender, isSuccess);
                break;
            default:
                break;
        }
    }

    private void _parseSendGetCommunityNotoficationsResponse(final WebComManager sender, final boolean isSuccess){
        if (isSuccess  && sender.getResponse() != null) {
            WebResponseParser communityNotificationsParser = new WebResponseParser();
            JSONObject response = communityNotificationsParser.parse(sender.getResponse());
            if (response == null) {
                _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(CommunityHeader.CommunityFailReasonType.CommunityFailReasonServerUnderMaintainence, false);
            } else {
                boolean hasError = response.optBoolean("HasError");
                if (hasError) {
                    if (communityNotificationsParser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate) {
                        sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
                    } else {
                        _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse, false);
                    }
                } else {
                    JSONObject communityNotificationResponse = response.optJSONObject("Response")
                            .optJSONObject("Data");
                    String lastNewUpdateTime = communityNotificationResponse.optString("lastNewUpdateTime");
                    if(!RUIHelperFunctions.equalToNull(lastNewUpdateTime) && lastNewUpdateTime.length() != 0){
                        mNotificationParams.lastNewUpdateTime = lastNewUpdateTime;
                    }
                    String lastOldUpdateTime = communityNotificationResponse.optString("lastOldUpdateTime");
                    if(!RUIHelperFunctions.equalToNull(lastOldUpdateTime) && lastOldUpdateTime.length() != 0){
                        mNotificationParams.lastOldUpdateTime = lastOldUpdateTime;
                    }
                    String previousUpdateTime = communityNotificationResponse.optString("previousUpdateTime");
                    if(!RUIHelperFunctions.equalToNull(previousUpdateTime) && previousUpdateTime.length() != 0){
                        mNotificationParams.previousUpdateTime = previousUpdateTime;
                    }
                    _populateCommunityNotificationsFromDict(communityNotificationResponse);
                    JSONArray deltaUsersArray = communityNotificationResponse.optJSONArray("deltaUsers");
                    if(deltaUsersArray != null){
                        int count = deltaUsersArray.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject object = deltaUsersArray.optJSONObject(i);
                            populateUserInformationFromDict(object);
                        }
                    }
                    JSONArray newNotificationFeeds = communityNotificationResponse.optJSONArray("feedOfChanges");
                    if(newNotificationFeeds != null && newNotificationFeeds.length() > 0){
                        _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNone, true);
                    }
                    else{
                        _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNone, false);
                    }
                }
            }
        } else {
            if (sender.didFailBcozOfNoInternetConnection()) {
                _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(CommunityHeader.CommunityFailReasonType.CommunityFailReasonNoInternetConnection, false);
            } else {
                _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(CommunityHeader.CommunityFailReasonType.CommunityFailReasonImproperResponse, false);
            }
        }
    }

    private void _populateCommunityNotificationsFromDict(JSONObject communityNotificationResponse){
        int newNotificationCount = communityNotificationResponse.optInt("numberOfNewChanges");
        mCommunityNotification.newNotificationCount += newNotificationCount;
        JSONArray newNotificationFeeds = communityNotificationResponse.optJSONArray("feedOfChanges");
        if(newNotificationFeeds != null){
            ArrayList<CommunityModel.NotificationFeed> arrayOfNotifications = mCommunityNotification.arrayOfNotifications;
            boolean isInitial = arrayOfNotifications.size() == 0 ? true : false;
            if(!isInitial && mNotificationParams.newUpdateCall){
                newNotificationFeeds = JuicerHelperFunctions.reverseJSONArray(newNotificationFeeds);
            }
            int count = newNotificationFeeds.length();
            for(int i = 0; i < count; i++){
                JSONObject notificationFeedDict = newNotificationFeeds.optJSONObject(i);
                String notificationTypeStr = notificationFeedDict.optString("eTypeOfChange");
                CommunityHeader.NotificationChangeType notificationType = CommunityInfoManager.convertStringToNotificationChangeTypeEnum(notificationTypeStr);
                if(notificationType == CommunityHeader.NotificationChangeType.eCommented ||
                        notificationType == CommunityHeader.NotificationChangeType.ePosted ||
                        notificationType == CommunityHeader.NotificationChangeType.ePostedPrivately){
                    switch (notificationType){
                        // Comment - Self(I'm sharer or tagged), Social, Answer Approval Status, Question Approval Status,
                        // Answer Added Status, Remark on your question, Approval status of topic, remark on your topic
                        // candidate approval Status, remark on your candidate
                        case eCommented:
                        case ePosted:
                        case ePostedPrivately:
                        case eAnswerApprovalStat:
                        case eQuestionApprovalStat:
                        case eAnswerAdded:
                        case eRemarkAddedOnAnswer:
                        case eRemarkAddedOnQuestion:
                        case eVoteTopicApprovalStat:
                        case eVotecandidateApprovalStat:
                        case eVoteCandidateAdded:
                        case eRemarkAddedOnTopic:
                        case eRemarkAddedOnCandidate:
                            CommunityModel.NotificationFeed notificationFeed = new CommunityModel.NotificationFeed();
                            notificationFeed.postId = notificationFeedDict.optString("postId");
                            String parentPostUserId = notificationFeedDict.optString("parentPostId");
                            if(parentPostUserId != null){
                                notificationFeed.parentPostId = parentPostUserId;
                            }
                            notificationFeed.parentPostUserId = notificationFeedDict.optString("parentPostUserId");
                            notificationFeed.userId = notificationFeedDict.optString("userId");
                            notificationFeed.message = notificationFeedDict.optString("briefMsg");
                            notificationFeed.postTime = notificationFeedDict.optString("timeOfChange");
                            notificationFeed.isNewNotification = notificationFeedDict.optBoolean("isNewNotification");
                            notificationFeed.isApproved = notificationFeedDict.optBoolean("IsApproved");
                            notificationFeed.postUserID = notificationFeedDict.optString("PostUserID");
                            String remarkTypeStr = notificationFeedDict.optString("eTypeOfRemark");
                            notificationFeed.remarkType = CommunityInfoManager.convertStringToRemarkType(remarkTypeStr);
                            notificationFeed.notificationChangeType = notificationType;
                            String reasonForRejection = notificationFeedDict.optString("ReasonForRejection");
                            if(reasonForRejection.getClass() == String.class){
                                notificationFeed.reasonForRejection = reasonForRejection;
                            }
                            if (!notificationFeed.parentPostId.isEmpty()) {
                                mCommunityNotification.notificationsDict.put(notificationFeed.parentPostId, notificationFeed);
                            } else {
                                mCommunityNotification.notificationsDict.put(notificationFeed.postId, notificationFeed);
                            }
                            if(!isInitial && mNotificationParams.newUpdateCall){
                                arrayOfNotifications.add(0, notificationFeed);
                            }
                            else{
                                arrayOfNotifications.add(notificationFeed);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            if(newNotificationFeeds.length() < 5){
                if(!mNotificationParams.newUpdateCall || (mNotificationParams.newUpdateCall && isInitial)) {
                    sendCommunityViewModelNoMoreFeedsMsgToDelegateOnMainThreadWithObj();
                }
            }
        }
    }

    public void populateUserInformationFromDict(JSONObject obj){
        CommunityUserInformation userInfo = CommunityUserInformation.createCommunityUserInfoFromDict(obj);
        CommunityUserInformation existingUserProperty = mCommunityNotification.usersInformation.allUsersInfoDict.get(userInfo.userID);
        if(existingUserProperty == null){
            mCommunityNotification.usersInformation.allUsersInfoDict.put(userInfo.userID, userInfo);
        }
        else{
            existingUserProperty.isDJEmployee = obj.optBoolean("isDJEmployee");
            existingUserProperty.userName = userInfo.userName;
            existingUserProperty.userPhotoURL = userInfo.userPhotoURL;
        }
    }

    private void _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(final CommunityHeader.CommunityFailReasonType failReason, final boolean hasAnyChanges) {
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                _receivedNotifications(failReason, hasAnyChanges);
            }
        };
        mainHandler.post(myRunnable);
    }

    public void sendCommunityViewModelNoMoreFeedsMsgToDelegateOnMainThreadWithObj() {
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                _hasNoMoreNotification();
            }
        };
        mainHandler.post(myRunnable);
    }

    public void sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread() {
        Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };
        mainHandler.post(myRunnable);
    }

    public interface StoreNotificationOrbPopUpDelegate{
        void showUnReadNotificationsCountOnOrb(JuicerNotificationOrbPopUp sender, int unReadCount);
        View onAppUpdateFountShowPopUpAutomatically(JuicerNotificationOrbPopUp sender);
    }
}
