/*
 * Requests community account details, the approved tag catalogue and image uploads from web
 * services, and turns server JSON into feed, question-and-answer and user model objects. Each send
 * method creates a WebComManager, makes this object its delegate, adds it to mWebComManagersArray
 * and starts it. endedNetworkService then picks a _parse method by action type and removes the
 * request from the list. The parsers update mViewModel.usersInformation, the shared logged-in user
 * and the shared tag catalogue, then report to a weakly held delegate by posting a Runnable to the
 * main looper. Server enum names are resolved through lookup tables built once and shared by the
 * whole process.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import static com.obrirex.juicer.commonData.CommonInfo.Enable_DB;
import static com.obrirex.juicer.commonData.UserInfo.accountID;
import static com.ralrarex.utilities.RUIHelperFunctions.equalToNull;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.JuicerHelperFunctions;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.controller.CommunityViewFragment;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.CMFeedHiddenDueToStatus;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.CMInfoManagerType;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.CMUserType;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.ChangeType;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.CommunityFailReasonType;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.EntityUpdateStatus;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.MessageAccessState;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.NotificationChangeType;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.RemarkType;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader.eMessageType;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.AllApprovedTagsInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.BlogData;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.CommunityCommentFeed;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.CommunityFeed;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.ImageInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.QACommentFeed;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.QAFeed;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel.TagsInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation.CMLoggedInUserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation.CommunityUsersInformation;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory.AccountDataInfoParams;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory.CommunityProfileImageUpdateParams;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory.ImageUploadParams;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders.WebServiceActionType;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.obrirex.juicer.networkmanager.WebResponseParser;
import com.obrirex.juicer.networkmanager.WebResponseParser.MessageType;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is the delegate of every WebComManager it creates, so all replies arrive in
 * endedNetworkService no matter which send method started them.
 */
public class CommunityInfoManager  implements WebComManager.WebComManagerDelegate {

	/**
	 * Every call to these callbacks is made inside a Runnable posted to the main looper, and only
	 * if the weak reference still yields a delegate when that Runnable runs.
	 */
	public interface CommunityInfoManagerDelegate {
		/**
		 * imageUploadParams is the same object given to sendCommunityUploadImageRequest; after a
		 * parsed reply without HasError, its imagePath holds the server's "path" even when
		 * isSuccess is false.
		 */
		public void communityInfoManagerReceivedUploadImageWithFeed(CommunityInfoManager community, JsonWebRequestParamFactory.ImageUploadParams imageUploadParams, boolean isSuccess);
		/**
		 * usersInformation is mViewModel.usersInformation itself, the shared object the parsers
		 * keep writing into, not a snapshot.
		 */
		public void communityInfoManagerReceivedUserAccountDetailsInfo(CommunityInfoManager community, CommunityUserInformation.CommunityUsersInformation usersInformation, CommunityHeader.CommunityFailReasonType failReason);
		public void communityInfoManagerReceivedCommunityNotifications(CommunityInfoManager community, CommunityHeader.CommunityFailReasonType failReason, CommunityUserInformation.CommunityUsersInformation usersInformation);
		public void communityInfoManagerReceivedAllApprovedTags(CommunityInfoManager community, CommunityHeader.CommunityFailReasonType failReason);
		/**
		 * Raised while following and follower users are paged in, when a page after the first
		 * brings back fewer than five entries.
		 */
		public void communityInfoManagerNoMoreFeeds(CommunityInfoManager community);
		public void communityInfoManagerChangedUserInfo(CommunityInfoManager community, CommunityUserInformation user);
		/**
		 * newImagePath is null on every failure path and holds the server's "Path" only on a
		 * confirmed change.
		 */
		public void communityInfoManagerChangedProfileImage(CommunityInfoManager community, String newImagePath, boolean isSuccess);
		/**
		 * Raised instead of the request's own failure callback when the response parser reports
		 * eMessageReAuthenticate.
		 */
		public void communityInfoManagerReauthenticationReceived(CommunityInfoManager community);
		public void communityInfoManagerPullToRefreshForDeltaChanges(CommunityInfoManager community);
	}	

	public Context context;

	/**
	 * Lookup tables from the server's enum names to enum values. The access state, remark type and
	 * message type tables store getValue() ints that the converters pass back through fromInt; the
	 * others store the enum constants directly. Lookups are exact and case sensitive.
	 */
	private static class EnumModel {

		public HashMap<String,CommunityHeader.EntityUpdateStatus> entityUpdateStatusHashMap;
		public HashMap<String,CommunityHeader.ChangeType> changeTypeHashMap;
		public HashMap<String,Integer> messageAccessStateHashMap;
		public HashMap<String,CommunityHeader.NotificationChangeType> notificationChangeTypeHashMap;
		public HashMap<String,Integer> remarkTypeHashMap;	
		public HashMap<String,Integer> messageTypeHashMap;	
		public HashMap<String,CommunityHeader.CMFeedHiddenDueToStatus> hiddenMessageTypeHashMap;	
		
		/**
		 * All seven maps are filled here, before getSharedEnumModel hands the instance out, so the
		 * converters never meet a map that is still null.
		 */
		public EnumModel() {
			_createEntityUpdateStatusHashMap();
			_createChangeTypeHashMap();
			_createMessageAccessStateHashMap();
			_createNotificationChangeTypeHashMap();
			_createRemarkTypeHashMap();
			_createMessageTypeHashMap();
			_createHiddenMessageTypeHashMap();
		}
		
		/**
		 * Because lookups are case sensitive, each spelling the server may send needs its own key;
		 * "eSuccess", "Success" and "success" all resolve to eSuccess.
		 */
		private void _createEntityUpdateStatusHashMap() {
			entityUpdateStatusHashMap = new HashMap<String, CommunityHeader.EntityUpdateStatus>();
			entityUpdateStatusHashMap.put("eAlreadyVoted", CommunityHeader.EntityUpdateStatus.eAlreadyVoted);
			entityUpdateStatusHashMap.put("eReputationIssue", CommunityHeader.EntityUpdateStatus.eReputationIssue);
			entityUpdateStatusHashMap.put("eSuccess", CommunityHeader.EntityUpdateStatus.eSuccess);
			entityUpdateStatusHashMap.put("Success", CommunityHeader.EntityUpdateStatus.eSuccess);
			entityUpdateStatusHashMap.put("success", CommunityHeader.EntityUpdateStatus.eSuccess);
			entityUpdateStatusHashMap.put("eSameUserIssue", CommunityHeader.EntityUpdateStatus.eSameUserIssue);
			entityUpdateStatusHashMap.put("eEntityNotApproved", CommunityHeader.EntityUpdateStatus.eEntityNotApproved);
			entityUpdateStatusHashMap.put("eAlreadyApprovedOrDisApproved", CommunityHeader.EntityUpdateStatus.eAlreadyApprovedOrDisApproved);
			entityUpdateStatusHashMap.put("eAlreadyExits", CommunityHeader.EntityUpdateStatus.eAlreadyExits);
			entityUpdateStatusHashMap.put("eNoSuchEntityExists", CommunityHeader.EntityUpdateStatus.eNoSuchEntityExists);
			entityUpdateStatusHashMap.put("eAlreadyDeletedOrReCreated", CommunityHeader.EntityUpdateStatus.eAlreadyDeletedOrReCreated);
			entityUpdateStatusHashMap.put("eInValidUser", CommunityHeader.EntityUpdateStatus.eInValidUser);
			entityUpdateStatusHashMap.put("eAlreadyUpdated", CommunityHeader.EntityUpdateStatus.eAlreadyUpdated);
			entityUpdateStatusHashMap.put("eAlreadyVoted", CommunityHeader.EntityUpdateStatus.eAlreadyVoted);
			entityUpdateStatusHashMap.put("eAlreadyVoted", CommunityHeader.EntityUpdateStatus.eAlreadyVoted);
			entityUpdateStatusHashMap.put("eEntityUserIDError", CommunityHeader.EntityUpdateStatus.eEntityUserIDError);
			entityUpdateStatusHashMap.put("eParentEntityIDError", CommunityHeader.EntityUpdateStatus.eParentEntityIDError);
			entityUpdateStatusHashMap.put("eParentEntityUserIDError", CommunityHeader.EntityUpdateStatus.eParentEntityUserIDError);
			entityUpdateStatusHashMap.put("eReasonForRejectionError", CommunityHeader.EntityUpdateStatus.eReasonForRejectionError);
			entityUpdateStatusHashMap.put("eInvalidUpdateStatus", CommunityHeader.EntityUpdateStatus.eInvalidUpdateStatus);
			entityUpdateStatusHashMap.put("eFailedToVote", CommunityHeader.EntityUpdateStatus.eFailedToVote);
		}
		
		/**
		 * Any name missing from this table, for example "eFoo", turns into eInvalidType in
		 * convertStringToCommunityChangeTypeEnum rather than null.
		 */
		private void _createChangeTypeHashMap() {
			changeTypeHashMap = new HashMap<String, CommunityHeader.ChangeType>();
			changeTypeHashMap.put("eInvalidType", CommunityHeader.ChangeType.eInvalidType);
			changeTypeHashMap.put("ePost", CommunityHeader.ChangeType.ePost);
			changeTypeHashMap.put("eCommentAdded", CommunityHeader.ChangeType.eCommentAdded);
			changeTypeHashMap.put("eCommentDeleted", CommunityHeader.ChangeType.eCommentDeleted);
			changeTypeHashMap.put("eEditComment", CommunityHeader.ChangeType.eEditComment);
			// The key is spelled "elikeComment" with a lower-case l, and the lookup matches only
			// that exact spelling.
			changeTypeHashMap.put("elikeComment", CommunityHeader.ChangeType.elikeComment);
			changeTypeHashMap.put("eUserDataChanged", CommunityHeader.ChangeType.eUserDataChanged);
			changeTypeHashMap.put("eEditPost", CommunityHeader.ChangeType.eEditPost);
			changeTypeHashMap.put("ePostDeleted", CommunityHeader.ChangeType.ePostDeleted);
			changeTypeHashMap.put("eLikePost", CommunityHeader.ChangeType.eLikePost);
			changeTypeHashMap.put("ePostHidden", CommunityHeader.ChangeType.ePostHidden);
			changeTypeHashMap.put("eCommentHidden", CommunityHeader.ChangeType.eCommentHidden);
			changeTypeHashMap.put("ePostShown", CommunityHeader.ChangeType.ePostShown);
			changeTypeHashMap.put("eCommentShown", CommunityHeader.ChangeType.eCommentShown);
		}

		/**
		 * Values are int codes; convertStringToMessageAccessStateEnum passes the looked-up Integer
		 * to MessageAccessState.fromInt.
		 */
		private void _createMessageAccessStateHashMap() {
			messageAccessStateHashMap = new HashMap<String, Integer>();
			messageAccessStateHashMap.put("ePublic", CommunityHeader.MessageAccessState.ePublic.getValue());
			messageAccessStateHashMap.put("ePrivate", CommunityHeader.MessageAccessState.ePrivate.getValue());
			messageAccessStateHashMap.put("eCustom", CommunityHeader.MessageAccessState.eCustom.getValue());
			messageAccessStateHashMap.put("eOnlyToOwner", CommunityHeader.MessageAccessState.eOnlyToOwner.getValue());
			messageAccessStateHashMap.put("eDJEmployees", CommunityHeader.MessageAccessState.eDJEmployees.getValue());
		}

		/**
		 * convertStringToNotificationChangeTypeEnum returns straight from this table, so a name
		 * missing here gives null.
		 */
		private void _createNotificationChangeTypeHashMap() {
			notificationChangeTypeHashMap = new HashMap<String, CommunityHeader.NotificationChangeType>();
			notificationChangeTypeHashMap.put("eCommented", CommunityHeader.NotificationChangeType.eCommented);
			notificationChangeTypeHashMap.put("ePosted", CommunityHeader.NotificationChangeType.ePosted);
			notificationChangeTypeHashMap.put("ePostedPrivately", CommunityHeader.NotificationChangeType.ePostedPrivately);
			notificationChangeTypeHashMap.put("eAnswerApprovalStat", CommunityHeader.NotificationChangeType.eAnswerApprovalStat);
			notificationChangeTypeHashMap.put("eQuestionApprovalStat", CommunityHeader.NotificationChangeType.eQuestionApprovalStat);
			notificationChangeTypeHashMap.put("eAnswerAdded", CommunityHeader.NotificationChangeType.eAnswerAdded);
			notificationChangeTypeHashMap.put("eVoteTopicApprovalStat", CommunityHeader.NotificationChangeType.eVoteTopicApprovalStat);
			notificationChangeTypeHashMap.put("eVotecandidateApprovalStat", CommunityHeader.NotificationChangeType.eVotecandidateApprovalStat);
			notificationChangeTypeHashMap.put("eVoteCandidateAdded", CommunityHeader.NotificationChangeType.eVoteCandidateAdded);
			notificationChangeTypeHashMap.put("eRemarkAddedOnAnswer", CommunityHeader.NotificationChangeType.eRemarkAddedOnAnswer);
			notificationChangeTypeHashMap.put("eRemarkAddedOnQuestion", CommunityHeader.NotificationChangeType.eRemarkAddedOnQuestion);
			notificationChangeTypeHashMap.put("eRemarkAddedOnTopic", CommunityHeader.NotificationChangeType.eRemarkAddedOnTopic);
			notificationChangeTypeHashMap.put("eRemarkAddedOnCandidate", CommunityHeader.NotificationChangeType.eRemarkAddedOnCandidate);
			notificationChangeTypeHashMap.put("eInvalidNotificaionType", CommunityHeader.NotificationChangeType.eInvalidNotificaionType);
		}

		/**
		 * Values are int codes that convertStringToRemarkType passes to RemarkType.fromInt.
		 */
		private void _createRemarkTypeHashMap() {
			remarkTypeHashMap = new HashMap<String, Integer>();
			remarkTypeHashMap.put("eInvalidRemarkType", CommunityHeader.RemarkType.eInvalidRemarkType.getValue());
			remarkTypeHashMap.put("eMsgUserIdSameAsUserId", CommunityHeader.RemarkType.eMsgUserIdSameAsUserId.getValue());
			remarkTypeHashMap.put("eMsgUserIdDiffFromUserId", CommunityHeader.RemarkType.eMsgUserIdDiffFromUserId.getValue());
			remarkTypeHashMap.put("eParentUserIdSameAsUserId", CommunityHeader.RemarkType.eParentUserIdSameAsUserId.getValue());
			remarkTypeHashMap.put("eParentUserIdDiffFromUserId", CommunityHeader.RemarkType.eParentUserIdDiffFromUserId.getValue());
			remarkTypeHashMap.put("eMsgIdFollowedByUser", CommunityHeader.RemarkType.eMsgIdFollowedByUser.getValue());
			remarkTypeHashMap.put("eParentMsgIdFollowedByUser", CommunityHeader.RemarkType.eParentMsgIdFollowedByUser.getValue());
		}
		
		/**
		 * Keys are the short server names such as "ePost" and "eComment", while the values come
		 * from the longer eMessageTypePost-style constants.
		 */
		private void _createMessageTypeHashMap() {
			messageTypeHashMap = new HashMap<String, Integer>();
			messageTypeHashMap.put("ePost", CommunityHeader.eMessageType.eMessageTypePost.getValue());
			messageTypeHashMap.put("eComment", CommunityHeader.eMessageType.eMessageTypeComment.getValue());
			messageTypeHashMap.put("eQuestion", CommunityHeader.eMessageType.eMessageTypeQuestion.getValue());
			messageTypeHashMap.put("eAnswer", CommunityHeader.eMessageType.eMessageTypeAnswer.getValue());
			messageTypeHashMap.put("eLike", CommunityHeader.eMessageType.eMessageTypeLike.getValue());
			messageTypeHashMap.put("ePurchase", CommunityHeader.eMessageType.eMessageTypePurchase.getValue());
			messageTypeHashMap.put("eInvalidMsgType", CommunityHeader.eMessageType.eMessageTypeInvalidMsgType.getValue());
			messageTypeHashMap.put("ePollTopic", CommunityHeader.eMessageType.eMessageTypePollTopic.getValue());
			messageTypeHashMap.put("ePollCandidate", CommunityHeader.eMessageType.eMessageTypePollCandidate.getValue());
			messageTypeHashMap.put("eRemark", CommunityHeader.eMessageType.eMessageTypeRemark.getValue());
		}
		
		/**
		 * convertStringToCMFeedHiddenDueToStatus turns any name missing here, or null, into
		 * CMFeedHiddenDueToStatusInvalid.
		 */
		private void _createHiddenMessageTypeHashMap() {
			hiddenMessageTypeHashMap = new HashMap<String, CommunityHeader.CMFeedHiddenDueToStatus>();
			hiddenMessageTypeHashMap.put("eInvalid", CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusInvalid);
			hiddenMessageTypeHashMap.put("eGlobalSetting", CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusGlobalSetting);
			hiddenMessageTypeHashMap.put("eBannedUser", CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusBannedUser);
			hiddenMessageTypeHashMap.put("eAdminDidIt", CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusAdminDidIt);
			hiddenMessageTypeHashMap.put("ePLGHComment", CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusPLGHComment);
			hiddenMessageTypeHashMap.put("eUndefined", CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusUndefined);
		}
	}
	
	/**
	 * One EnumModel serves every CommunityInfoManager instance and every static converter; it
	 * stays null until the first conversion.
	 */
	private static EnumModel SharedEnumModel = null;

	/**
	 * synchronized on the class, so threads converting for the first time at once still build only
	 * one EnumModel; later calls just return it.
	 */
	private static synchronized EnumModel getSharedEnumModel() {
		if (SharedEnumModel == null) {
			SharedEnumModel = new EnumModel();
		}
		return SharedEnumModel;
	}
	
	/**
	 * Fixed at construction and public, so callers can tell which kind of manager they hold.
	 */
	public final CMInfoManagerType infoManagerType;			
	/**
	 * Only a weak reference is kept, so the manager does not keep its delegate alive; each posted
	 * callback checks for null before calling it.
	 */
	protected WeakReference<CommunityInfoManagerDelegate> mDelegate;
	protected CommunityModel mViewModel;
	/**
	 * Read and written only where Enable_DB is true.
	 */
	protected CMSQLiteHelper mCMSQLiteHelper;
	/**
	 * Requests that have been started and not yet handled in endedNetworkService. Every access
	 * synchronizes on the list itself, because replies and onDestoy may touch it from different
	 * threads.
	 */
	protected ArrayList<WebComManager> mWebComManagersArray;
	
	/**
	 * The parsers write into mViewModel.usersInformation, which setCommunityUsersInfo can replace
	 * with an object the caller holds.
	 */
	public CommunityInfoManager(Context context, CMInfoManagerType infoManagerType) {
		this.context = context;
		this.infoManagerType = infoManagerType;
		mViewModel = new CommunityModel();	
		mWebComManagersArray = new ArrayList<WebComManager>();
	}
	
	// Stops all the request in the destructor/on Destroy
	public void onDestoy() {
		// The list is copied and cleared under the lock, then each request is cancelled outside
		// it. cancelRequest therefore runs without the lock held, and a later remove in
		// endedNetworkService finds nothing left to remove.
		ArrayList<WebComManager> managers;
		synchronized (mWebComManagersArray) {
			managers = new ArrayList<WebComManager>(mWebComManagersArray);
			mWebComManagersArray.clear();
		}
		for(WebComManager webComManager: managers) {
			webComManager.cancelRequest();
		}
	}
	
	/**
	 * From here on the account and user parsers update this object in place, so the caller's
	 * reference sees every later change.
	 */
	public void setCommunityUsersInfo(CommunityUsersInformation communityUsersInfo) {
		mViewModel.usersInformation = communityUsersInfo;
	}
	
	/**
	 * Returns null for a name not in the table; the profile image parsers compare the result with
	 * eSuccess, so null counts as failure there.
	 */
	public static EntityUpdateStatus convertStringToEntityUpdateStatusEnum(String string) {
		EntityUpdateStatus entityUpdateStatus = getSharedEnumModel().entityUpdateStatusHashMap.get(string);
		return entityUpdateStatus;
	}
	
	public static ChangeType convertStringToCommunityChangeTypeEnum(String string) {
		ChangeType changeType = getSharedEnumModel().changeTypeHashMap.get(string);
		if (changeType == null) {
			changeType = ChangeType.eInvalidType;
		}
		return changeType;
	}
	
	/**
	 * For a name not in the table the map yields null, and that null is what reaches
	 * MessageAccessState.fromInt.
	 */
	public static MessageAccessState convertStringToMessageAccessStateEnum(String string) {
		return MessageAccessState.fromInt(getSharedEnumModel().messageAccessStateHashMap.get(string));
	}
	
	/**
	 * Returns null for null or for any name not in the table; there is no fallback value.
	 */
	public static NotificationChangeType convertStringToNotificationChangeTypeEnum(String string){
		return getSharedEnumModel().notificationChangeTypeHashMap.get(string);
	}
	
	/**
	 * As with access states, the stored int code, or null for a name not in the table, goes to
	 * RemarkType.fromInt.
	 */
	public static RemarkType convertStringToRemarkType(String string){
		return RemarkType.fromInt(getSharedEnumModel().remarkTypeHashMap.get(string));
	}
	
	public static eMessageType convertStringToeMessageType(String string){
		// Only a real null short-circuits to eMessageTypeNone. org.json's optString gives "" for a
		// missing key, so the parsers below send "" through the table lookup instead.
		return string== null ? eMessageType.eMessageTypeNone : eMessageType.fromInt(getSharedEnumModel().messageTypeHashMap.get(string));
	}
	
	
	/**
	 * Gives CMFeedHiddenDueToStatusInvalid both for null and for a name missing from the table;
	 * otherwise it returns the mapped value, looking it up a second time.
	 */
	public static CMFeedHiddenDueToStatus convertStringToCMFeedHiddenDueToStatus(String string){
		return string== null ? 
				CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusInvalid : getSharedEnumModel().hiddenMessageTypeHashMap.get(string)==null? CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusInvalid :getSharedEnumModel().hiddenMessageTypeHashMap.get(string);
	}
	
	
	
	
	/**
	 * The fragment is stored as a CommunityInfoManagerDelegate behind a WeakReference, so someone
	 * else must hold it strongly for callbacks to arrive.
	 */
	public void setDelegate(CommunityViewFragment communityInfoManagerDelegate) {
		mDelegate = new WeakReference<CommunityInfoManagerDelegate>(communityInfoManagerDelegate);
	}

	/**
	 * With Enable_DB set, a request for the logged-in account with a zero follow-list limit can be
	 * answered from the local database without any network traffic; every other case goes to the
	 * server.
	 */
	public void sendGetAccountDataInfoRequest(AccountDataInfoParams accountDataInfoParams) {
		
		if(Enable_DB) {
			// targetUserId is compared with accountID ignoring case. If the database has no stored
			// row (null), control falls through to the network request below.
			if (accountDataInfoParams.targetUserId.equalsIgnoreCase(accountID) && accountDataInfoParams.limitOfFollowingAndFollowerUsers == 0) {
				// checking data from db
				CMLoggedInUserInfo loggedInUserInfo =  mCMSQLiteHelper.getLoggedInUserInfo();
				if(loggedInUserInfo != null) {
					// The stored values are copied into the shared singleton, so other holders of
					// it see them, while the database object itself goes into allUsersInfoDict.
					CMLoggedInUserInfo.sharedLoggedInUserInfo().copyCompleteValues(loggedInUserInfo);
					loggedInUserInfo.status = true;
					// Both status flags are set, so the delegate receives the same success state a
					// server reply would give.
					mViewModel.usersInformation.status = true;
					mViewModel.usersInformation.allUsersInfoDict.put(loggedInUserInfo.userID, loggedInUserInfo);
					// There is no following or follower users for loggedInUser from DB yet.
					_sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(CommunityFailReasonType.CommunityFailReasonNone);
					// Returning here skips the web request entirely; the delegate callback is
					// already posted.
					return;
				}
			}
		}
		
		WebComManager communityAccountDataInfoRqst = new WebComManager(WebServiceActionType.eGetAccountDataInfoService);
		communityAccountDataInfoRqst.delegate = this;
		// The params ride on the request, so _parseUserAccountDataInfo can read targetUserId and
		// startRow back from sender.userInfo.
		communityAccountDataInfoRqst.userInfo = accountDataInfoParams;
		
		// The request is listed before it is sent, so onDestoy can cancel it and
		// endedNetworkService can remove it even if the reply comes back quickly.
		synchronized (mWebComManagersArray) { mWebComManagersArray.add(communityAccountDataInfoRqst); }
	
		JSONObject inputParam = JsonWebRequestParamFactory.createGetAccountDataInfoParams(accountDataInfoParams);
 
		communityAccountDataInfoRqst.sendRequest(inputParam);		
		
	}

	
	/**
	 * No userInfo is attached, since _parseAllAprovedTags reads nothing from the sender except its
	 * response.
	 */
	public void sendRequestGetAllApprovedTagsAtOnce(){
		WebComManager getApprovedTagsRqst = new WebComManager (WebServiceActionType.eGetAllApprovedTags);
		getApprovedTagsRqst.delegate = this;
		synchronized (mWebComManagersArray) { mWebComManagersArray.add(getApprovedTagsRqst); }
		JSONObject inputParam = JsonWebRequestParamFactory.createGetAllApprovedTagsParams();	
		getApprovedTagsRqst.sendRequest(inputParam);
	}
	
	
	
	/**
	 * The params object is attached as userInfo, because the parser writes the uploaded path into
	 * it and hands it back to the delegate.
	 */
	public void sendCommunityUploadImageRequest(ImageUploadParams imageUploadParams){
		
		WebComManager uploadPhotoRequest = new WebComManager(WebServiceActionType.eMessageImageUpload);
		uploadPhotoRequest.userInfo = imageUploadParams;
		uploadPhotoRequest.delegate = this;
		synchronized (mWebComManagersArray) { mWebComManagersArray.add(uploadPhotoRequest); }
	
		JSONObject inputParams = JsonWebRequestParamFactory.createUploadImageParams(imageUploadParams);
		
		// Image requests go through uploadImage rather than sendRequest.
		uploadPhotoRequest.uploadImage(inputParams);		

	}
	
	/**
	 * First of two steps: when this reply's status is eSuccess, _parseChangeProfileImageResponse
	 * posts sendCommunityChangeUserProfileImageConfirmRequestWithUrl with the returned path, and
	 * only the confirm reply reaches the delegate.
	 */
	public void sendCommunityChangeUserProfileImage(ImageUploadParams imageUploadParams){
		WebComManager communityChangeProfileImageRequest = new WebComManager (WebServiceActionType.eChangeProfileImageService);
		communityChangeProfileImageRequest.delegate = this;
		synchronized (mWebComManagersArray) { mWebComManagersArray.add(communityChangeProfileImageRequest); }
	
		JSONObject inputParams = JsonWebRequestParamFactory.createCommunityChangeProfileImageParamsWithImageData(imageUploadParams);	

		communityChangeProfileImageRequest.uploadImage(inputParams);		

	}

	public void sendCommunityChangeUserProfileImageConfirmRequestWithUrl(String url) {
	
		WebComManager communityChangeProfileImageConfirmRequest = new WebComManager (WebServiceActionType.eChangeProfileImageConfirmService);
		communityChangeProfileImageConfirmRequest.delegate = this;

		synchronized (mWebComManagersArray) { mWebComManagersArray.add(communityChangeProfileImageConfirmRequest); }
	
		CommunityProfileImageUpdateParams profilePicConfirmParams = new CommunityProfileImageUpdateParams();
		
		// Only what RUIHelperFunctions.getLastPathComponent returns for url is sent as fileName,
		// not the full url.
		profilePicConfirmParams.fileName = RUIHelperFunctions.getLastPathComponent(url);	

		JSONObject inputParams = JsonWebRequestParamFactory.createCommunityChangeProfileImageConfirmParams(profilePicConfirmParams);
		
		communityChangeProfileImageConfirmRequest.sendRequest(inputParams);
		
	}
		
	
	/**
	 * Public and shared by all the parsers: a HasError reply whose parser reports
	 * eMessageReAuthenticate ends up here instead of in the request's own failure callback.
	 */
	public	void sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread() {
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					delegate.communityInfoManagerReauthenticationReceived(CommunityInfoManager.this);
				}
		    } 
		};
		 
		mainHandler.post(myRunnable);	
	}
	
	
	/**
	 * endedNetworkService has no case for eUpdateLastSeenChangeTime, so the reply is not parsed
	 * and the request is only removed from the list.
	 */
	public void sendUpdateLastSeenChangeTime(String lastSeenChangeTime) {
		
		WebComManager lastSeenChangeTimeRequest = new WebComManager(WebServiceActionType.eUpdateLastSeenChangeTime);
		lastSeenChangeTimeRequest.delegate = this;
		
		synchronized (mWebComManagersArray) { mWebComManagersArray.add(lastSeenChangeTimeRequest); }
		
		JSONObject inputParams = JsonWebRequestParamFactory.createUpdateLastSeenChangeTimeParame(lastSeenChangeTime);
		
		lastSeenChangeTimeRequest.sendRequest(inputParams);
		
		
	}
	
	
	/**
	 * Builds one feed from a post dictionary. opt* defaults apply to missing keys ("" for strings,
	 * false for booleans, 0 for ints), and the fields guarded by equalToNull keep the values
	 * CommunityFeed starts with. The post's comments are merged in last.
	 */
	public CommunityFeed createCommunityFeedFromDict(JSONObject newfeedDict) {
		CommunityFeed feed = new CommunityFeed();
		
		String tempeMessageType = newfeedDict.optString("eTypeOfMessage");	
		feed.messageType = CommunityInfoManager.convertStringToeMessageType(tempeMessageType);
		
		feed.isVisible = newfeedDict.optBoolean("IsVisible");
		
		String tempeMessageAccessState = newfeedDict.optString("eTypeOfAccess");
		feed.typeOfAccess = CommunityInfoManager.convertStringToMessageAccessStateEnum(tempeMessageAccessState);			
		
		feed.postId = newfeedDict.optString("PostId");
		feed.postTime = newfeedDict.optString("PostTime");
		feed.userId = newfeedDict.optString("UserId");
		feed.privateMsgToUserId = newfeedDict.optString("privateMsgToUserId");
		feed.parentPostId = newfeedDict.optString("parentMsgId");
		
		String tempHiddenStatus = newfeedDict.optString("HiddenDueToStatus");
		// Only a value that equalToNull does not report as null is converted; otherwise
		// feed.hiddenStatus keeps the value CommunityFeed gives it.
		if(!equalToNull(tempHiddenStatus)) {
			feed.hiddenStatus = CommunityInfoManager.convertStringToCMFeedHiddenDueToStatus(tempHiddenStatus);
		}
			
		String maskString = newfeedDict.optString("MortalMasker");
		if(!equalToNull(maskString)){
			feed.mortalMasker = maskString;
		}
		
		feed.previewType = newfeedDict.optString("PreviewType");
		
		String includeProfileTagIds = newfeedDict.optString("ProfileTagIDs");
		if(!equalToNull(includeProfileTagIds)){
			// The comma list is split as is, with no trimming; "12,40" becomes ["12", "40"].
			ArrayList<String> profileTagsArray=new ArrayList<String>(Arrays.asList(includeProfileTagIds.split(",")));
			feed.includeProfileTagIds = profileTagsArray;
		}
		
		feed.isLikedByUser = newfeedDict.optBoolean("isLikedByUser");
		
		// Zero or negative counts are clamped, and the liked flag goes with them: isLikedByUser
		// true with iNumberOfPlusVotes 0 stores false and 0.
		int plusVotes = newfeedDict.optInt("iNumberOfPlusVotes");
		if ( plusVotes > 0) {
			feed.numberOfPlusVotes = plusVotes;
		}
		else {
			feed.isLikedByUser = false;
			feed.numberOfPlusVotes = 0;
		}
		
		
		String jsonString = newfeedDict.optString("Message");
		if(!equalToNull(jsonString)) {	
            // Server text arrives with "&amp;" escaped. It is turned back into "&" before the span
            // message is built from it.
            jsonString = jsonString.replaceAll("&amp;", "&");
            feed.message = jsonString;
            feed.generateSpanMessage();
		}
		
		

		// The video info is split on single spaces. Only exactly two tokens set a thumbnail:
		// "youtube" followed by an id builds a YouTube still-image URL around that id, "dj"
		// (either matched ignoring case) hands the second token to
		// JuicerHelperFunctions.getImageUrlFromVideoUrl, and anything else leaves
		// videoThumbnailPath unset.
		String shareVideoInfo = newfeedDict.optString("ShareVideoInfo");
		if (!equalToNull(shareVideoInfo)) {
			shareVideoInfo = shareVideoInfo.replaceAll("&amp;", "&");
			feed.shareVideoInfo =  shareVideoInfo;
			ArrayList<String> arrayOfStrings =new ArrayList<String>(Arrays.asList(feed.shareVideoInfo.split(" ")));
			
			if (arrayOfStrings.size() == 2){
			
				String videoString = arrayOfStrings.get(0);
			
				String secondString = arrayOfStrings.get(1);
			
				if (videoString.equalsIgnoreCase("youtube")){
					
					String postImagePath =  "http://img.youtube.com/vi/";
					postImagePath = postImagePath.concat(secondString);
					postImagePath = postImagePath.concat("/0.jpg");
					feed.videoThumbnailPath = postImagePath;
				}
				else if (videoString.equalsIgnoreCase("dj")) {
				
					feed.videoThumbnailPath = JuicerHelperFunctions.getImageUrlFromVideoUrl(secondString);

				}
			}
		}
		

		// jsonString is reused here: it is reassigned inside the condition and tested in the same
		// step.
		if (!equalToNull(jsonString = newfeedDict.optString("PostImagePath"))) {
			jsonString = jsonString.replaceAll("&amp;", "&");
			feed.postImagePath =  jsonString;
			// The displayed size is parsed out of the image URL itself, so no image has to be
			// downloaded to size the cell.
			feed.actualImageSize =  RUIHelperFunctions.parseSizeFromURL(feed.postImagePath);
		}

		//blogData
		String blogDataString = newfeedDict.optString("BlogData");
		if (!equalToNull(blogDataString)) {
			JSONObject jsonResponse = _createJSONObjectFromString(blogDataString);
			BlogData blogData = new BlogData();
			jsonString = jsonResponse.optString("Url");
			jsonString = jsonString.replaceAll("&amp;", "&");
			blogData.url =  jsonString;
			
			jsonString = jsonResponse.optString("Title");
			jsonString = jsonString.replaceAll("&amp;", "&");
			blogData.title =  jsonString;
			
			jsonString = jsonResponse.optString("Summary");
			jsonString = jsonString.replaceAll("&amp;", "&");			
			blogData.summary =  jsonString;
			feed.blogData =  blogData;
			feed.blogDataRaw =  blogDataString;
		}	
		  
		//previewInfo		
		JSONArray previewsInfoArray = newfeedDict.optJSONArray("PreviewInfo");
		if(previewsInfoArray != null && previewsInfoArray.length() > 0) {
			ArrayList<ImageInfo> arrayOfPreviewInfos = new ArrayList<ImageInfo>();
			ImageInfo imageInfo;
			JSONObject imageInfoDict;
			int count = previewsInfoArray.length();
			for (int i=0; i < count; i++) {
				imageInfoDict = previewsInfoArray.optJSONObject(i);	
				imageInfo = new ImageInfo();				
				jsonString = imageInfoDict.optString("ClickUrl");
				jsonString = jsonString.replaceAll("&amp;", "&");
				imageInfo.clickUrl =  jsonString;
				jsonString = imageInfoDict.optString("ImgUrl");
				jsonString = jsonString.replaceAll("&amp;", "&");
				imageInfo.imageUrl =  jsonString;
				imageInfo.imageUrlParsedSize =  RUIHelperFunctions.parseSizeFromURL(imageInfo.imageUrl);
				arrayOfPreviewInfos.add(imageInfo);
			}
			feed.arrayOfImageInfo =  arrayOfPreviewInfos;
			feed.arrayOfImageInfoRaw =  previewsInfoArray.toString();
		}
		
		// Comments are merged after every other field is set, through the same routine used for
		// comment updates on an existing feed.
		populateCommentsFromCommentsArray(newfeedDict.optJSONArray("Comments"), feed);
		
		return feed;
		
	}
	
	
	/**
	 * Reads a width and height out of an underscore-separated name whose second part is "WxH".
	 * "img_640x480_a_b.jpg" splits into four parts and gives Point(640, 480); three parts or fewer
	 * give Point(0, 0).
	 */
	public Point getSizeFromImagePath(String postImagePath){
		
		Point sizeOfImage=new Point(0,0);
        

		

		
		ArrayList sizeArrayList  =new ArrayList(Arrays.asList(postImagePath.split("_")));
		
		if(sizeArrayList.size() > 3) {
			String sizeStr = (String)sizeArrayList.get(1);
			ArrayList<String> sizeArray =new ArrayList<String>(Arrays.asList(sizeStr.split("x")));		
			int x = Integer.valueOf(sizeArray.get(0));
			int y = Integer.valueOf(sizeArray.get(1));
			sizeOfImage = new Point(x, y);
		}
		
		return sizeOfImage;
	
	}
	
	
	
	
	/**
	 * Merges comment dictionaries into toFeed. A comment whose CommentId is already present is
	 * taken out of all three collections and re-added at the end. actualComments keeps every
	 * comment, comments keeps only those an admin or anyone may see, and commentsDict maps each id
	 * to its comment.
	 */
	public void populateCommentsFromCommentsArray(JSONArray comments, CommunityFeed toFeed){
		
		JSONObject commentDict = null;
		
		
		CommunityCommentFeed commentInfo = null;
		
		String messageString = null;
		 
		for (int i = 0, count = comments.length(); i < count; i++) {
			commentDict = comments.optJSONObject(i);	
			commentInfo = new CommunityCommentFeed();
			
			String tempeMessageType = commentDict.optString("eTypeOfMessage");	
			commentInfo.messageType = CommunityInfoManager.convertStringToeMessageType(tempeMessageType);
			

			commentInfo.commentID = commentDict.optString("CommentId");
			commentInfo.postTime = commentDict.optString("CommentTime");
			
			commentInfo.isVisible = commentDict.optBoolean("IsVisible");
			
			commentInfo.postId = commentDict.optString("PostId");
			commentInfo.userId = commentDict.optString("UserId");
			
			commentInfo.isLikedByUser = commentDict.optBoolean("isLikedByUser");
			
			commentInfo.numberOfPlusVotes = commentDict.optInt("iNumberOfPlusVotes");
			
			// Same clamp as for posts: a non-positive vote count resets both the count and the
			// liked flag.
			if (commentInfo.numberOfPlusVotes <= 0){
				commentInfo.isLikedByUser = false;
				commentInfo.numberOfPlusVotes = 0;
			}

			commentInfo.isAdminNote =  commentDict.optBoolean("IsAdminNote");
		
			String hiddenStatus = commentDict.optString("HiddenDueToStatus");
			if(!equalToNull(hiddenStatus)) {
				commentInfo.hiddenStatus = CommunityInfoManager.convertStringToCMFeedHiddenDueToStatus(hiddenStatus);
			}
			
			String maskString = commentDict.optString("MortalMasker");
			if(!equalToNull(maskString)){
				commentInfo.mortalMasker = maskString;
			}

			if (!equalToNull(messageString = commentDict.optString("Message"))) {
				messageString = messageString.replaceAll("&amp;", "&");
				commentInfo.message =  messageString;
				commentInfo.generateSpanMessage();
			}
			
			String commentImagePath = commentDict.optString("CommentImagePath");
			if(!equalToNull(commentImagePath))  {
				commentImagePath = commentImagePath.replaceAll("&amp;", "&");
				commentInfo.commentImagePath =  commentImagePath;
				commentInfo.commentImageParsedSize =  RUIHelperFunctions.parseSizeFromURL(commentInfo.commentImagePath);
				
			}
			
			// The lookup key is the raw CommentId; re-receiving comment "c1" drops the old object
			// from comments, actualComments and commentsDict, so the list never shows it twice.
			CommunityCommentFeed oldCommentFeed = (CommunityCommentFeed) toFeed.commentsDict.get(commentDict.optString("CommentId"));
			if(oldCommentFeed != null){

				toFeed.comments.remove(oldCommentFeed);
				toFeed.actualComments.remove(oldCommentFeed);
				toFeed.commentsDict.remove(oldCommentFeed.commentID);
			}
			
			toFeed.actualComments.add(commentInfo);
			// Hidden comments stay in actualComments and commentsDict, but the displayed list
			// includes them only when UserInfo.isAdmin is true.
			if(UserInfo.isAdmin || commentInfo.isVisible) {
				toFeed.comments.add(commentInfo);	
			}

			toFeed.commentsDict.put(commentInfo.commentID, commentInfo);						
		}
		
	}
	
	/**
	 * Builds a question or answer from its dictionary. A generic ePost is turned into
	 * eMessageTypeQuestion or eMessageTypeAnswer by IsQuestion, and the Remarks become comment
	 * objects. Several keys differ from the feed format, such as "msgId", "userId" and
	 * "NumberOfVotes".
	 */
	public QAFeed createQAPostFromQADict(JSONObject qaDict) {

		QAFeed qa = new QAFeed();
	
		String tempeMessageType = qaDict.optString("eTypeOfMessage");	
		qa.messageType = CommunityInfoManager.convertStringToeMessageType(tempeMessageType);
		
		// Only ePost is narrowed; any other message type, such as ePollTopic, is kept as the
		// server sent it.
		if(qa.messageType==CommunityHeader.eMessageType.eMessageTypePost){
			
			boolean isQuestion = qaDict.optBoolean("IsQuestion");
			if(isQuestion)
			{
				qa.messageType=CommunityHeader.eMessageType.eMessageTypeQuestion;
			}
			else	{
				qa.messageType=CommunityHeader.eMessageType.eMessageTypeAnswer;
			}	
		}
		qa.isFollowedByUser =  qaDict.optBoolean("IsFollowedByUser");
		qa.privateMsgToUserId =  qaDict.optString("privateMsgToUserId");
		qa.postImagePath =  qaDict.optString("imagePath");
		qa.userId =  qaDict.optString("userId");
		qa.mediaData =  qaDict.opt("MediaData");
		qa.iNumberOfPlusVotes = qaDict.optInt("NumberOfVotes");
		qa.postTime =  qaDict.optString("postTime");
		qa.iNumberOfReplies = qaDict.optInt("iNumberOfReplies");
		qa.lastEditedTime =  qaDict.optString("LastEditedTime");
		qa.approvalTime =  qaDict.optString("ApprovalTime");
	
		qa.isVisible =  qaDict.optBoolean("IsVisible");
		qa.postId =  qaDict.optString("msgId");
		qa.numberOfViews = qaDict.optInt("NumberOfViews");

		qa.audioUrl =qaDict.optString("AudioUrl");
		qa.isDeleted = qaDict.optBoolean("isDeleted"); 
		qa.shareVideoInfo =   qaDict.optString("VideoPath");
		qa.rootParentId = qaDict.optString("rootParentId");
		qa.parentPostId = qaDict.optString("parentMsgId");
		
		String tempSubStr;
		if((tempSubStr = qaDict.optString("Subject"))!=null){
			tempSubStr = tempSubStr.replaceAll("&amp;", "&");
			qa.subject =   tempSubStr;
		}
		if((tempSubStr = qaDict.optString("TextMessage"))!=null){
			tempSubStr = tempSubStr.replaceAll("&amp;", "&");
			qa.message =   tempSubStr;
		}
		// A root question has no parentMsgId, so it becomes its own parent: msgId "q7" with an
		// empty parentMsgId sets parentPostId to "q7".
		if(qa.parentPostId == null || qa.parentPostId.length() == 0){
			qa.parentPostId =qa.postId;
		}
		
		
		
		// Unlike feed comments, remarks are not checked for an existing id; each one is appended.
		// commentsDict is keyed by the remark's msgId.
		JSONArray comments = qaDict.optJSONArray("Remarks");
		if(comments != null){
			JSONObject commentDict = null;
			QACommentFeed qaComment = null;
			for (int i = 0, count = comments.length(); i < count; i++) {
				commentDict = comments.optJSONObject(i);	
				qaComment = new QACommentFeed();
				qaComment.messageType = CommunityInfoManager.convertStringToeMessageType(commentDict.optString("eTypeOfMessage"));
				qaComment.isVisible = commentDict.optBoolean("IsVisible");
				qaComment.postId = commentDict.optString("msgId");
				qaComment.parentPostId = commentDict.optString("parentMsgId");
				qaComment.postTime = commentDict.optString("postTime");
				qaComment.userId = commentDict.optString("userId");
				tempSubStr = commentDict.optString("IsAdminNote");
				if((tempSubStr)!=null){
					qaComment.isAdminNote =commentDict.optBoolean("IsAdminNote");
				}
					tempSubStr = 	commentDict.optString("TextMessage");
					if((tempSubStr)!=null){
						tempSubStr = tempSubStr.replaceAll("&amp;", "&");
						qaComment.message =   tempSubStr;
					}
				
				
				qa.actualComments.add(qaComment);
				qa.commentsDict.put(qaComment.postId, qaComment);
				// As with feed comments, hidden remarks are listed for display only when
				// UserInfo.isAdmin is true.
				if(UserInfo.isAdmin || qaComment.isVisible) {
					qa.comments.add(qaComment);				
				}
			}
			
			
			
		}
		tempSubStr = qaDict.optString("isLikedByUser");
		if((tempSubStr)!=null){
			qa.isLikedByUser = qaDict.optBoolean("isLikedByUser");
		}
		tempSubStr = qaDict.optString("ShouldAppearInFeed");
		// has() is checked first so that a missing key defaults to true, where optBoolean alone
		// would give false.
		if(qaDict.has("ShouldAppearInFeed")){
			qa.shouldAppearInFeed = qaDict.optBoolean("ShouldAppearInFeed");
		}
		else{
			qa.shouldAppearInFeed = true;
		}
		tempSubStr =  qaDict.optString("allTagIds");
		if(tempSubStr.getClass() == String.class ){
			// A single space means the post has no tags and gives null. Anything else is split on
			// commas after unescaping "&amp;".
			if (tempSubStr.equalsIgnoreCase(" ")){
				qa.allTagIds = null;
			}
			else  {
				String finalTagName = tempSubStr.replaceAll("&amp;", "&");
				
				// After "&amp;" is unescaped the list is split on commas: "a&amp;b,c" becomes
				// ["a&b", "c"], and a missing key gives "" and so a one-element list holding "".
				qa.allTagIds =new ArrayList<String>(Arrays.asList(finalTagName.split(",")));		
			}	
		}
		
		String tempString = qaDict.optString("eTypeOfAccess");
		qa.typeOfAccess = CommunityInfoManager.convertStringToMessageAccessStateEnum(tempString);
		
	
		
		return qa;
	}
	
	
	/**
	 * Merges one user entry into the shared users model. If the entry is the logged-in user, the
	 * shared singleton is updated first. A new user is added unless it is ignoreUserId. An
	 * existing user is updated in place, so objects already held elsewhere see the change, and
	 * with shouldAddToFollowAndFollwersDict it joins the following and follower lists it is not
	 * in yet.
	 */
	public void populateUserInformationFromDict(JSONObject obj, boolean shouldAddToFollowAndFollwersDict, String ignoreUserId ) {
		CommunityUserInformation userInfo = CommunityUserInformation.createCommunityUserInfoFromDict(obj);

		CMLoggedInUserInfo loggedInUserInfo = CMLoggedInUserInfo.sharedLoggedInUserInfo();
		
		// userID is compared with the singleton's ignoring case; only a change of name or photo
		// URL triggers the changed-user callback and the database write for the singleton.
		if (userInfo.userID.equalsIgnoreCase(loggedInUserInfo.userID)) {
			loggedInUserInfo.isDJEmployee =  userInfo.isDJEmployee;
			
			if (!(loggedInUserInfo.userName.equalsIgnoreCase(userInfo.userName)) 
					|| (!loggedInUserInfo.userPhotoURL.equalsIgnoreCase(userInfo.userPhotoURL)) ){
				
				loggedInUserInfo.userName =  userInfo.userName;
				loggedInUserInfo.userPhotoURL =  userInfo.userPhotoURL;
				_sendChangedUserInfoDelegateOnMainThread(loggedInUserInfo);
				if(Enable_DB){
					mCMSQLiteHelper.addUserInfo(loggedInUserInfo);
				}
			}
		}
		// allUsersInfoDict keeps one object per userID, so every feed and list shares that object
		// and an update below reaches all of them.
		CommunityUserInformation existingUserInfo = mViewModel.usersInformation.allUsersInfoDict.get(userInfo.userID);
		if(existingUserInfo == null) {

			// ignoreUserId is the user whose followers are being listed; _parseUserAccountDataInfo
			// has already stored that user, so an entry for it here is not added again.
			if (!userInfo.userID.equalsIgnoreCase( ignoreUserId)) {
			
				mViewModel.usersInformation.allUsersInfoDict.put(userInfo.userID, userInfo);

				if(shouldAddToFollowAndFollwersDict) {
					_addToFollowLists(userInfo, userInfo.userType);
				}
			}

		}
		else {
			// isDJEmployee is read from the raw dictionary rather than from userInfo; name and
			// photo are compared with case-sensitive equals, unlike the ignore-case check for the
			// logged-in user.
			existingUserInfo.isDJEmployee =  obj.optBoolean("isDJEmployee");

			if (!(existingUserInfo.userName.equals(userInfo.userName))  || (!existingUserInfo.userPhotoURL.equals(userInfo.userPhotoURL)) ) {
				existingUserInfo.userName =  userInfo.userName;
				existingUserInfo.userPhotoURL =  userInfo.userPhotoURL;
				_sendChangedUserInfoDelegateOnMainThread(existingUserInfo);
			}		

			// A user already known, say from the posts, still joins the lists this entry names.
			if(shouldAddToFollowAndFollwersDict && !userInfo.userID.equalsIgnoreCase( ignoreUserId)) {
				_addToFollowLists(existingUserInfo, userInfo.userType);
			}
		}
		
		if(Enable_DB){
			// The newly parsed userInfo is what gets written to the database, even when an
			// existing object was updated in place instead.
			mCMSQLiteHelper.addUserInfo(userInfo);
		}
	}
	
	/**
	 * userType is a bit mask, so one user can be in both the following and the follower
	 * collections. Each list gets the user only if its bit is set and the list does not hold the user yet.
	 */
	private void _addToFollowLists(CommunityUserInformation userInfo, int userType) {
		// Each check tests one bit of userType against the matching CMUserType value, so a user
		// can join one list, both or neither. Both the array and the map are updated, keeping
		// order and lookup in step.
		if((userType & CMUserType.CMUserTypeFollowing.getValue()) != 0 && !mViewModel.usersInformation.followingUsersInfo.containsKey(userInfo.userID)) {
			mViewModel.usersInformation.followingUsersInfoArray.add(userInfo);
			mViewModel.usersInformation.followingUsersInfo.put(userInfo.userID, userInfo);
		}
		if((userType & CMUserType.CMUserTypeFollower.getValue()) != 0 && !mViewModel.usersInformation.followersInfo.containsKey(userInfo.userID)) {
			mViewModel.usersInformation.followersInfoArray.add(userInfo);
			mViewModel.usersInformation.followersInfo.put(userInfo.userID, userInfo);
		}
	}

	/**
	 * Posted rather than called directly, so the delegate hears it on the main thread, ahead of
	 * any callback posted after it.
	 */
	public void sendCommunityViewModelNoMoreFeedsMsgToDelegateOnMainThreadWithObj() {
	
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					delegate.communityInfoManagerNoMoreFeeds(CommunityInfoManager.this);
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);
		    
	}
	
	
	// WebComManagerDelegate
	@Override
	public void startedNetworkService(WebComManager sender) {
	}

	@Override
	public void endedNetworkService(WebComManager sender, boolean isSuccess) {
		// When the calling thread has been interrupted, the reply is not parsed and the request is
		// not removed from mWebComManagersArray.
		if (!Thread.currentThread().isInterrupted()) {

			// Action types without a case here, such as eUpdateLastSeenChangeTime, are only
			// removed from the list.
			switch (sender.getServiceActionType()) {
				case eGetAccountDataInfoService:
					_parseUserAccountDataInfo(sender, isSuccess);
					break;
				case eGetAllApprovedTags:
					_parseAllAprovedTags(sender,isSuccess);
					break;
				case eMessageImageUpload:
					_parseCommunityImageUploadServiceResponse(sender, isSuccess);
					break;
				case eChangeProfileImageService:
					_parseChangeProfileImageResponse(sender, isSuccess);
					break;
				case eChangeProfileImageConfirmService:
					_parseChangeProfileImageConfirmResponse(sender, isSuccess);
					break;
				default:
					break;
			}
		
			// The request is removed only after parsing, so it stays cancellable through onDestoy
			// until its reply has been handled.
			synchronized (mWebComManagersArray) { mWebComManagersArray.remove(sender); }
		}	
	}

	
	/**
	 * Gives null both before setDelegate is called and after the delegate has been garbage
	 * collected; every caller checks for that.
	 */
	private CommunityInfoManagerDelegate getCommunityInfoManagerDelegate() {
		return (mDelegate != null) ? mDelegate.get() : null;		
	}
	
	/**
	 * Reads the target user's details and one page of following and follower users. It stores them
	 * in mViewModel.usersInformation, keeps the logged-in singleton and, with Enable_DB, the
	 * database in step, and ends with exactly one account-details callback unless the server asks
	 * for re-authentication.
	 */
	private void _parseUserAccountDataInfo(WebComManager sender,
			boolean isSuccess) {
		if(isSuccess && sender.getResponse() != null) {

			WebResponseParser accountDataParser = new WebResponseParser();
			JSONObject response = accountDataParser.parse(sender.getResponse());
			// A null from WebResponseParser.parse means the body could not be read as a response;
			// it is reported as CommunityFailReasonImproperResponse.
			if(response == null) {
				
				_sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(CommunityFailReasonType.CommunityFailReasonImproperResponse) ;
			}
			else {
					
				boolean hasError = response.optBoolean("HasError");
				if (hasError) {
					if(accountDataParser.get_messageType() == MessageType.eMessageReAuthenticate) {
						sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
					}		
					else {
						_sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(CommunityFailReasonType.CommunityFailReasonImproperResponse);
					}
				}
				else {
					
					JSONObject userAccountInfo;
					JSONArray communityFollowingUsersArray;
					String targetUserId;
					
					
					// The useful data sits at Response.Data.targetedUserDetail.
					JSONObject responseDict = response.optJSONObject("Response");			
					
					JSONObject dataDict = responseDict.optJSONObject("Data"); 

					userAccountInfo = dataDict.optJSONObject("targetedUserDetail");
							
					// sender.userInfo is the AccountDataInfoParams attached in
					// sendGetAccountDataInfoRequest, which is what gives the parser targetUserId
					// and startRow.
					AccountDataInfoParams accountDataInfoParams = (AccountDataInfoParams) sender.userInfo;
					targetUserId = accountDataInfoParams.targetUserId;
					mViewModel.usersInformation.status = true;
					
					// For the logged-in account the name and photo are compared before
					// updateValues overwrites them; a null old value also counts as a change.
					// Reversing the order would never detect a change.
					if (targetUserId.equalsIgnoreCase(accountID)) {
						CMLoggedInUserInfo loggedInUserInfo = CMLoggedInUserInfo.sharedLoggedInUserInfo();
						loggedInUserInfo.userID = accountID; 
						
						boolean isUserInfoChanged = false;
					
						if (loggedInUserInfo.userName != null) {
							if (!loggedInUserInfo.userName.equals(userAccountInfo.optString("UserName")) ) {
								isUserInfoChanged = true;
							}
						}
						else {
							isUserInfoChanged = true;
						}
						
						if (loggedInUserInfo.userPhotoURL != null) {
							if (!loggedInUserInfo.userPhotoURL.equals(userAccountInfo.optString("UserPhotoUrl")) ) {
								isUserInfoChanged = true;
							}
						}	
						else {
							isUserInfoChanged = true;
						}
						loggedInUserInfo.updateValues(userAccountInfo);
						if(isUserInfoChanged) {
							_sendChangedUserInfoDelegateOnMainThread(loggedInUserInfo);
						}						
						
						if(Enable_DB){
							mCMSQLiteHelper.addUserInfo( loggedInUserInfo);
						}
						
					}		
					
					// The target user is stored under its own id, replacing any earlier object;
					// FollowingSatus, spelled as the server sends it, decides between
					// CMUserTypeFollowing and CMUserTypeNone.
					CommunityUserInformation targetUserInfo = CommunityUserInformation.createCommunityUserInfoFromDict(userAccountInfo);
					boolean followingStatus = userAccountInfo.optBoolean("FollowingSatus");
					if (followingStatus) {
						targetUserInfo.userType = CMUserType.CMUserTypeFollowing.getValue();
					}
					else {
						targetUserInfo.userType = CMUserType.CMUserTypeNone.getValue();
					}
					
					mViewModel.usersInformation.allUsersInfoDict.put(targetUserInfo.userID, targetUserInfo);			
					
				
					if(Enable_DB){
						mCMSQLiteHelper.addUserInfo( targetUserInfo);
					}
					
					
					communityFollowingUsersArray = userAccountInfo.optJSONArray( "UserFollowingAndFollowers");
					
					
					String startRow = accountDataInfoParams.startRow;
					
					// An empty startRow marks the first page, which never triggers the end signal.
					// For a later page, such as startRow "10" with 3 entries returned, noMoreFeeds
					// is posted before the account-details callback, and the main looper delivers
					// them in that order.
					if (!startRow.equalsIgnoreCase("") && (communityFollowingUsersArray.length() < 5)){
						
						sendCommunityViewModelNoMoreFeedsMsgToDelegateOnMainThreadWithObj();		
					}
					JSONObject obj;
					for (int i = 0, count = communityFollowingUsersArray.length(); i < count; i++) {
				
						obj = communityFollowingUsersArray.optJSONObject(i);
						// targetUserId is passed as ignoreUserId, so the target appearing in its
						// own follower list is not added again, and each entry may join the
						// following and follower lists.
						populateUserInformationFromDict(obj, true, targetUserId);
					}
					
					if(mViewModel.usersInformation.status) {
						_sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(CommunityFailReasonType.CommunityFailReasonNone);
					}
					else {
						_sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(CommunityFailReasonType.CommunityFailReasonImproperResponse);
						
					}						
				}					
			}			
		}
		else {
			// When the request itself failed, the only difference made is between losing the
			// connection and every other failure.
			if (sender.didFailBcozOfNoInternetConnection()) {
				_sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(CommunityFailReasonType.CommunityFailReasonNoInternetConnection);
			}
			else {
				_sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(CommunityFailReasonType.CommunityFailReasonImproperResponse);				
			}
		}		
	}
	

	/**
	 * Fills the shared AllApprovedTagsInfo catalogue. Unlike the other parsers, a response that
	 * cannot be parsed is reported as CommunityFailReasonServerUnderMaintainence. Every branch
	 * ends with one tags callback, except re-authentication.
	 */
	private void _parseAllAprovedTags(WebComManager sender, boolean isSuccess) {
		if(isSuccess && sender.getResponse() != null) {
			
			WebResponseParser approvedTagsParser = new WebResponseParser();
			JSONObject allApprovedTags = approvedTagsParser.parse(sender.getResponse());
			if(allApprovedTags == null) {
				// Improper response
				_sendReceivedAllApprovedTagsResponseOnMainThreadWithFailReason(CommunityFailReasonType.CommunityFailReasonServerUnderMaintainence);
			}
			else {
					boolean hasError = allApprovedTags.optBoolean("HasError");
					if (hasError) {
						if(approvedTagsParser.get_messageType() == MessageType.eMessageReAuthenticate) {
							sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
						}		
						else {
							_sendReceivedAllApprovedTagsResponseOnMainThreadWithFailReason(CommunityFailReasonType.CommunityFailReasonImproperResponse);
						}
					}
					else {
						AllApprovedTagsInfo sharedTagsInfo = AllApprovedTagsInfo.sharedTagsInfo();
						JSONObject responseDict = allApprovedTags.optJSONObject("Response");
						// A refresh can ask again before a reply has set status; once one has, the
						// catalogue is taken and a later reply adds no copy of it.
						JSONObject dataDict = sharedTagsInfo.status ? new JSONObject() : responseDict.optJSONObject("Data");
						JSONArray jsonTagsArray;
						// Once status is true, dataDict is empty: "Tags" gives "", so it is
						// skipped; "AllFAQTags" gives null; and both profile-tag strings give "",
						// which fails to parse and adds nothing. The catalogue stays as it was and
						// the delegate is still told of success.
						String jsonString = dataDict.optString("Tags");
						if(jsonString != null && !jsonString.equalsIgnoreCase("")){
							jsonTagsArray = _createJSONArrayFromString(jsonString);
							// status becomes true only when a non-empty Tags string arrives,
							// whether or not it parses.
							sharedTagsInfo.status = true;
							_addSelectedTagsArray(jsonTagsArray,sharedTagsInfo.arrayOfTags);		
						}
						JSONArray faqTagsArray = dataDict.optJSONArray("AllFAQTags");
						if(faqTagsArray != null){
							_addSelectedTagsArray(faqTagsArray,sharedTagsInfo.arrayOfFAQTags);		
						}
						
						jsonString = dataDict.optString("IncludeProfileTags");
						// optString never returns null, so this block always runs; a missing key
						// gives "", which fails to parse into an array and adds nothing.
						if (jsonString != null) {
							jsonTagsArray = _createJSONArrayFromString(jsonString);
							_addSelectedTagsArray(jsonTagsArray, sharedTagsInfo.arrayOfTargetIncludeTags);
							// The include-tag map is rebuilt from the whole list after each
							// append, keyed by tagId, so a repeated id points at the last TagsInfo
							// with that id.
							for(TagsInfo tagsInfo :sharedTagsInfo.arrayOfTargetIncludeTags){
								sharedTagsInfo.targetIncludeTagsDict.put(tagsInfo.tagId,tagsInfo);
							}
						}
						jsonString = dataDict.optString("ExcludeProfileTags");
						if (jsonString != null) {
							jsonTagsArray = _createJSONArrayFromString(jsonString);
							_addSelectedTagsArray(jsonTagsArray, sharedTagsInfo.arrayOfTargetExcludeTags);		
						}		
						
						_sendReceivedAllApprovedTagsResponseOnMainThreadWithFailReason(CommunityFailReasonType.CommunityFailReasonNone);	
						
					}
			
			}
		}
		else {
			if (sender.didFailBcozOfNoInternetConnection()) {
				_sendReceivedAllApprovedTagsResponseOnMainThreadWithFailReason(CommunityFailReasonType.CommunityFailReasonNoInternetConnection);
			}
			else {
				_sendReceivedAllApprovedTagsResponseOnMainThreadWithFailReason(CommunityFailReasonType.CommunityFailReasonImproperResponse);				
			}
		}

	}

	
	/**
	 * Returns null for text that is not a JSON array; _addSelectedTagsArray treats a null array as
	 * nothing to add.
	 */
	private JSONArray _createJSONArrayFromString(String str){
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(str);
		} catch (JSONException e) {
			//if fails no issues!        
		}
		return jsonArray;
	} 

	/**
	 * Returns null for text that is not a JSON object.
	 */
	private JSONObject _createJSONObjectFromString(String str){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(str);
		} catch (JSONException e) {
			//if fails no issues!        
		}
		return jsonObject;
	} 
	
	 /**
	  * Each element is either a group holding a "v" array of tag objects, which is flattened, or a
	  * tag object itself. [{"v":[t1,t2]}, t3] appends t1, t2, t3. It only appends; repeated calls
	  * on the same list accumulate entries.
	  */
	 private void _addSelectedTagsArray(JSONArray  tagsArray, ArrayList sharedTags) {
		 if (tagsArray != null) {
			 for (int i = 0, count = tagsArray.length(); i < count; i++){
				 JSONArray array;
				 JSONObject obj = tagsArray.optJSONObject(i);
				 
				 array = obj.optJSONArray("v");
				 if (array != null) {
					 JSONObject tagObject;
					 for (int j = 0, length = array.length(); j < length; j++) {
						 tagObject = (JSONObject)(array.opt(j));
						 TagsInfo tagInfo = _createTagInfoFromJSONObject(tagObject);
						 sharedTags.add(tagInfo);
					 }
				 }
				 else {
					 TagsInfo tagInfo = _createTagInfoFromJSONObject(obj);
					 sharedTags.add(tagInfo);
				 }
			 }
		 }
	 } 
	 
	 /**
	  * Missing fields take the opt* defaults: 0 for rank and count, "" for names and id, false for
	  * flags.
	  */
	 private TagsInfo _createTagInfoFromJSONObject(JSONObject tagObject) {
		 TagsInfo tagInfo = new TagsInfo();
		 
		 tagInfo.tagRank = tagObject.optInt("TagRank");
		 tagInfo.tagName = tagObject.optString("TagName");
		 tagInfo.isApproved = tagObject.optBoolean("isApproved");
		 tagInfo.isDeleted = tagObject.optBoolean("isDeleted");
		 tagInfo.tagUrlName = tagObject.optString("TagUrlName");
		 tagInfo.allQuestionsCount = tagObject.optLong("AllQuestionsCount");
		 tagInfo.tagId = tagObject.optString("TagId");
		 
		 return tagInfo;
	 }

	private void _parseCommunityImageUploadServiceResponse(WebComManager sender, boolean isSuccess){
		
		JSONObject dictionary;

		// The params object attached by sendCommunityUploadImageRequest comes back to the delegate
		// on every outcome except re-authentication.
		ImageUploadParams userInfo = (ImageUploadParams) sender.userInfo;
		if(isSuccess && sender.getResponse() != null) {
			
			WebResponseParser postImageParser = new WebResponseParser();
			dictionary = postImageParser.parse(sender.getResponse());
			
			if(dictionary == null) {
				_sendReceivedUploadImageResponseOnMainThread(userInfo, false);
			}
			else {
				boolean hasError = dictionary.optBoolean("HasError");
				if (hasError) {
					if(postImageParser.get_messageType() == MessageType.eMessageReAuthenticate){
						sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
					}
					else {
						_sendReceivedUploadImageResponseOnMainThread(userInfo, false);
					}
				}
				else {
					JSONObject responseDict = dictionary.optJSONObject("Response");				
					JSONObject dataDict = responseDict.optJSONObject("Data"); 
					String postImagePath = dataDict.optString("path");
					boolean success = dataDict.optBoolean("success");
					// The path is stored before success is checked, so a reply with success false
					// still carries the server's path.
					userInfo.imagePath = postImagePath;
					if(success) {
						_sendReceivedUploadImageResponseOnMainThread(userInfo, true);
					}
					else {
						_sendReceivedUploadImageResponseOnMainThread(userInfo, false);
					}
				}	
			}
		}
		else {
			_sendReceivedUploadImageResponseOnMainThread(userInfo, false);
		}
	}

	/**
	 * First step of the profile image change. On eSuccess nothing is told to the delegate; the
	 * confirm request is started on the main looper with the returned Path, and its reply produces
	 * the callback. Every other outcome reports null and false, except re-authentication.
	 */
	private void _parseChangeProfileImageResponse(WebComManager sender, boolean isSuccess) {
		
		JSONObject changeProfileImageResponse;
		
		if(isSuccess && sender.getResponse() != null) {
			
			
			WebResponseParser changeProfileImageParser = new WebResponseParser();
			changeProfileImageResponse = changeProfileImageParser.parse(sender.getResponse());
			if(changeProfileImageResponse == null) {

				_sendReceivedProfileImageResponseOnMainThread(null, false);
				return;
			}
			
			boolean hasError = changeProfileImageResponse.optBoolean("HasError");
			if (hasError) {
				if(changeProfileImageParser.get_messageType() == MessageType.eMessageReAuthenticate) {
					sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
				}
				else {
					_sendReceivedProfileImageResponseOnMainThread(null, false);
				}
			}
			else {
				JSONObject responseDict = changeProfileImageResponse.optJSONObject("Response");				
				JSONObject dataDict = responseDict.optJSONObject("Data"); 

				EntityUpdateStatus status = convertStringToEntityUpdateStatusEnum(dataDict.optString("status"));
				if(status == EntityUpdateStatus.eSuccess) {
					
					final String newPhotoURL =  dataDict.optString("Path");
				

					Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
					 
					Runnable myRunnable = new Runnable() {
					    public void run() {
					    	// Runs on the main thread, so the confirm request is created and
					    	// listed there rather than on the thread that parsed this reply.
					    	sendCommunityChangeUserProfileImageConfirmRequestWithUrl(newPhotoURL);
					    } 
					};
					 
					mainHandler.post(myRunnable);
					
				}		
				else {
					_sendReceivedProfileImageResponseOnMainThread(null, false);
				}					
			}	
		
		}
		else {
			_sendReceivedProfileImageResponseOnMainThread(null, false);
		}
				
	}

	/**
	 * Second step of the profile image change: only a status of eSuccess passes the server's Path
	 * to the delegate with true; any other reply, including one that cannot be parsed, gives null
	 * and false.
	 */
	private void _parseChangeProfileImageConfirmResponse(WebComManager sender, boolean isSuccess) {
		JSONObject changeProfileImageResponse;
		
		if(isSuccess && sender.getResponse() != null) {
			
			
			WebResponseParser changeProfileImageParser = new WebResponseParser();
			changeProfileImageResponse = changeProfileImageParser.parse(sender.getResponse());
			if(changeProfileImageResponse == null) {

				_sendReceivedProfileImageResponseOnMainThread(null, false);
				return;
			}
			
			boolean hasError = changeProfileImageResponse.optBoolean("HasError");
			if (hasError) {
				if(changeProfileImageParser.get_messageType() == MessageType.eMessageReAuthenticate) {
					sendCommunityReceivedReauthenticateMsgToDelegateOnMainThread();
				}
				else {
					_sendReceivedProfileImageResponseOnMainThread(null, false);
				}
			}
			else {
				JSONObject responseDict = changeProfileImageResponse.optJSONObject("Response");				
				JSONObject dataDict = responseDict.optJSONObject("Data"); 

				EntityUpdateStatus status = convertStringToEntityUpdateStatusEnum(dataDict.optString("status"));
				if(status == EntityUpdateStatus.eSuccess) {
					
					String newPhotoURL =  dataDict.optString("Path");
					_sendReceivedProfileImageResponseOnMainThread(newPhotoURL, true);
					
				}		
				else {
					_sendReceivedProfileImageResponseOnMainThread(null, false);
				}					
			}	
		
		}
		else {
			_sendReceivedProfileImageResponseOnMainThread(null, false);
		}
		
		
	}
	
	
	
    /**
     * Each _send helper follows this pattern: the arguments are captured as finals, a Runnable is
     * posted to the application's main looper, and the delegate is looked up only when it runs, so
     * a delegate gone by then is skipped.
     */
    private void _sendReceivedUserAccountDataInfoMsgToDelegateOnMainThread(final CommunityFailReasonType failReasonType) {
	
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					// mViewModel.usersInformation is read when the Runnable runs, not when it is
					// posted, so the delegate sees any change made in between.
					delegate.communityInfoManagerReceivedUserAccountDetailsInfo(CommunityInfoManager.this, mViewModel.usersInformation, failReasonType);
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);	
	}	
    
    private void _sendReceivedCommunityNotificationsResponseToDelegateOnMainThreadWithFailReason(final CommunityFailReasonType failReason) {
    	Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					// The fail reason comes before usersInformation here, the reverse of the order
					// in the account-details callback.
					delegate.communityInfoManagerReceivedCommunityNotifications(CommunityInfoManager.this, failReason, mViewModel.usersInformation );
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);
	}

	private void _sendReceivedAllApprovedTagsResponseOnMainThreadWithFailReason(final CommunityFailReasonType failReason) {
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					delegate.communityInfoManagerReceivedAllApprovedTags(CommunityInfoManager.this, failReason );
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);
	}

    private void _sendReceivedUploadImageResponseOnMainThread(final ImageUploadParams imageUploadParams, final boolean isSuccess) {
    	Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					delegate.communityInfoManagerReceivedUploadImageWithFeed(CommunityInfoManager.this, imageUploadParams, isSuccess );
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);
	}
    
    private void _sendReceivedProfileImageResponseOnMainThread(final String profileImagePath, final boolean isSuccess) {
    	Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					delegate.communityInfoManagerChangedProfileImage(CommunityInfoManager.this, profileImagePath, isSuccess );
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);
	}
    
    
    private void _sendChangedUserInfoDelegateOnMainThread(final CommunityUserInformation user) {
	
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					// user is the live model object, often the shared logged-in singleton, not a
					// copy, so the delegate sees its current fields.
					delegate.communityInfoManagerChangedUserInfo(CommunityInfoManager.this, user);
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);
	}	
   
	/**
	 * Protected, so subclasses and classes in this package can raise the pull-to-refresh callback
	 * through the same main-thread posting.
	 */
	protected void sendPullToRefreshDelegateCallForDeltaChanges(){
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		 
		Runnable myRunnable = new Runnable() {
		    public void run() {
			   
				CommunityInfoManagerDelegate delegate = getCommunityInfoManagerDelegate();
				if (delegate != null) {
					delegate.communityInfoManagerPullToRefreshForDeltaChanges(CommunityInfoManager.this);
				}	
		    } 
		};
	 
		mainHandler.post(myRunnable);
	}
  
}
