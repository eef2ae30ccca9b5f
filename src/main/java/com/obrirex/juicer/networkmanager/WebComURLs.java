/*
 * Maps each web-service action to the endpoint string the client calls, choosing between a
 * production host and a test host. getUrlOfType reads the test-feeds flag from CommonInfo on every
 * call and hands the action to one of two private switches that list the same cases in the same
 * order. Each case returns one member of a production/test constant pair, and an action with no
 * case gets null. The cart, store, login, download, like and push-content constants have only a
 * production form and are package-private, so they are reachable by name within the package but
 * never through getUrlOfType.
 */
package com.obrirex.juicer.networkmanager;

import com.obrirex.juicer.commonData.CommonInfo;

/**
 * 
 * This class contains all URLs for the webservices
 * 
 */
public class WebComURLs 
{
	/**
	 * Pairs like this hold the same path on the production and the test host. _getProductionUrl
	 * returns the plain name and _getTestUrl the Test-suffixed name. Adding an endpoint therefore
	 * means adding both fields and a matching case to each switch.
	 */
	static final String CommunityAddPostURL =								"https://api.media-service.example/Juicer/Ver1_6/AddNewFeedInCommunity";		
	static final String CommunityAddPostURLTest =							"https://api.test.media-service.example/Juicer/Ver1_6/AddNewFeedInCommunity";
	
	/**
	 * One endpoint serves four actions: eHidePost, eHideComment, eUnhidePost and eUnhideComment
	 * all resolve here or to the test twin. The URL alone therefore does not tell hide from
	 * unhide, or a post from a comment.
	 */
	static final String CommunityChangeVisibilityURL =						"https://api.media-service.example/Juicer/Ver1_6/ChangeVisibilityInCommunity";		
	static final String CommunityChangeVisibilityURLTest =					"https://api.test.media-service.example/Juicer/Ver1_6/ChangeVisibilityInCommunity";
	
	static final String CommunityCommentURL =								"https://api.media-service.example/Juicer/Ver1_6/AddCommentAtGivenFeedInCommunity";	
	static final String CommunityCommentURLTest =							"https://api.test.media-service.example/Juicer/Ver1_6/AddCommentAtGivenFeedInCommunity";
	
	static final String CommunityEditMessageURL =							"https://api.media-service.example/Juicer/Ver1_6/EditMessage";		
	static final String CommunityEditMessageURLTest =						"https://api.test.media-service.example/Juicer/Ver1_6/EditMessage";
	
	static final String CommunityChangeMessageAccessState =					"https://api.media-service.example/Juicer/Ver1_6/ChangeMsgAccessState";		
	static final String CommunityChangeMessageAccessStateTest =				"https://api.test.media-service.example/Juicer/Ver1_6/ChangeMsgAccessState";
	
	static final String CommunityChangeMsgProfileTags =						"https://api.media-service.example/Juicer/Ver1_6/ChangeMsgProfileTags";		
	static final String CommunityChangeMsgProfileTagsTest =					"https://api.test.media-service.example/Juicer/Ver1_6/ChangeMsgProfileTags";

	static final String CommunityRemoveCommentURL =							"https://api.media-service.example/Juicer/Ver1_6/RemoveCommentFromCommunity";	
	static final String CommunityRemoveCommentURLTest =						"https://api.test.media-service.example/Juicer/Ver1_6/RemoveCommentFromCommunity";
	
	static final String CommunityRemovePostURL =							"https://api.media-service.example/Juicer/Ver1_6/RemovePostFromCommunity";	
	static final String CommunityRemovePostURLTest =						"https://api.test.media-service.example/Juicer/Ver1_6/RemovePostFromCommunity";

	/**
	 * Changing the profile image uses two endpoints. eChangeProfileImageService resolves to this
	 * upload path, and eChangeProfileImageConfirmService resolves to the update path below it.
	 */
	static final String CommunityChangeProfileImageURL = 					"https://api.media-service.example/Juicer/Ver1_6/UploadAvatar";
	static final String CommunityChangeProfileImageURLTest = 				"https://api.test.media-service.example/Juicer/Ver1_6/UploadAvatar";

	static final String CommunityChangeProfileImageConfirmURL = 			"https://api.media-service.example/Juicer/Ver1_6/UpdateAvatar";
	static final String CommunityChangeProfileImageConfirmURLTest = 		"https://api.test.media-service.example/Juicer/Ver1_6/UpdateAvatar";

	static final String CommunityNotificationsURL =							"https://api.media-service.example/Juicer/Ver1_6/GetFeedsNotificationsFromCommunity";
	static final String CommunityNotificationsURLTest =						"https://api.test.media-service.example/Juicer/Ver1_6/GetFeedsNotificationsFromCommunity";
	
	static final String CommunityUpdateFollowStatus =						"https://api.media-service.example/Juicer/Ver1_6/UpdateFollowStatusInCommunity";
	static final String CommunityUpdateFollowStatusTest =					"https://api.test.media-service.example/Juicer/Ver1_6/UpdateFollowStatusInCommunity";

	static final String UpdateLastSeenChangeTime =							"https://api.media-service.example/Juicer/Ver1_6/UpdateLastSeenChangeTime";		
	static final String UpdateLastSeenChangeTimeTest =						"https://api.test.media-service.example/Juicer/Ver1_6/UpdateLastSeenChangeTime";
	
	static final String UploadMessageImage =						"https://api.media-service.example/Juicer/Ver1_6/UploadMessageImage";
	static final String UploadMessageImageTest =					"https://api.test.media-service.example/Juicer/Ver1_6/UploadMessageImage";

	/**
	 * Neither switch has a case returning this pair, so getUrlOfType never yields it and package
	 * code must name the field directly.
	 */
	static final String GetCommunityFollowingUsersURL =						"https://api.media-service.example/Juicer/Ver1_6/GetFollowingUserDataFromCommunity";
	static final String GetCommunityFollowingUsersURLTest =					"https://api.test.media-service.example/Juicer/Ver1_6/GetFollowingUserDataFromCommunity";

	/**
	 * From here to the liked-content ids field each endpoint exists only on the production host.
	 * No switch case returns them, so the test-feeds flag has no effect on requests built from
	 * these fields.
	 */
	static final String AddToCartServiceURL = 		"https://api.media-service.example/Juicer/Ver1_6/AddToCart";
	static final String BuyNowServiceURL = 			"https://api.media-service.example/Juicer/Ver1_6/BuyNow";
	static final String BuySubscriptionItemServiceURL = 			"https://api.media-service.example/Juicer/Ver1_6/BuySubscriptionItemNow";
	static final String GetCartCountServiceURL = 		"https://api.media-service.example/Juicer/Ver1_6/GetCartCount";
	static final String GetCartItemsServiceURL = 		"https://api.media-service.example/Juicer/Ver1_6/GetCart";
	static final String GetContentPanelInfoServiceURL = "https://api.media-service.example/Juicer/Ver1_6/GetContentPanelProto";
	static final String GetDownloadsInfoURL = 			"https://api.media-service.example/Juicer/Ver1_6/DownloadJuicerUserData";
	static final String GetStoreDetailsLibraryRequest =	"https://api.media-service.example/juicer/ver1_6/GetStoreDetailsLibraryRequest";
	static final String GetStoreDetailsLikedContentsRequest =		"https://api.media-service.example/juicer/ver1_6/GetStoreDetailsLikedContentsRequest";
	static final String GetStoreDetailsSearchRequest = 				"https://api.media-service.example/juicer/ver1_6/GetStoreDetailsSearchRequest";
	static final String GetStoreDetailsStoreRequest = "https://api.media-service.example/juicer/ver1_6/GetStoreDetailsStoreRequest";
	static final String GetDesktopJuicersServiceURL = 	"https://api.media-service.example/Juicer/Ver1_6/GetDeskTopJuicers";
	static final String GetDownloadingJuicersURL = 		"https://api.media-service.example/Juicer/Ver1_6/GetJuicersHavingDownloadContents";
	static final String GetThumbnailLayoutInfoServiceURL = "https://api.media-service.example/Juicer/Ver1_6/GetJuicerResourcesInfo";
	static final String GetStartUpParametersURL =		"https://api.media-service.example/juicer/ver1_6/GetStartUpParameters";
	static final String LoginServiceURL = 				"https://api.media-service.example/Juicer/Ver1_6/LogIn";
	static final String StoreServiceURL = 				"https://api.media-service.example/Juicer/Ver1_6/GetStoreDetails";
	static final String ToggleDownloadURL = 			"https://api.media-service.example/Juicer/Ver1_6/GetCart";
	static final String TwoClickCheckoutURL = 			"https://api.media-service.example/Juicer/Ver1_6/TwoClickCheckout";
	static final String UserPurchasesServiceURL = 		"https://api.media-service.example/Juicer/Ver1_6/GetUserPurchasesInfo";
	static final String LikeContentURL = 		"https://api.media-service.example/Juicer/Ver1_6/LikeContentSave";
	static final String UnlikeContentURL = 		"https://api.media-service.example/Juicer/Ver1_6/LikeContentDelete";
	static final String PushContentToJuicerServiceURL = 		"https://api.media-service.example/Juicer/Ver1_6/PushContentToJuicer";
	static final String GetLikeContentIdsURL = 		"https://api.media-service.example/Juicer/Ver1_6/GetLikedContentIDsProto";

	/**
	 * Unlike the package-private fields above, these pairs are private, so the two switches below
	 * are the only way to reach them.
	 */
	private static final String GetAllApprovedTagsURL =		"https://api.media-service.example/Juicer/Ver1_6/GetAllApprovedTagsAtOnceQnA";		
	private static final String GetAllApprovedTagsURLTest =	"https://api.test.media-service.example/Juicer/Ver1_6/GetAllApprovedTagsAtOnceQnA";
	
	private static final String SetMobilePreferencesURL =		"https://api.media-service.example/Juicer/Ver1_6/SetMobilePreferences";		
	private static final String SetMobilePreferencesURLTest =	"https://api.test.media-service.example/Juicer/Ver1_6/SetMobilePreferences";
	
	private static final String SetMobileState =		"https://api.media-service.example/Juicer/Ver1_6/SetMobileState";		
	private static final String SetMobileStateTest =	"https://api.test.media-service.example/Juicer/Ver1_6/SetMobileState";

	/**
	 * Like the following-users pair, this pair is package-private but returned by no case in
	 * either switch.
	 */
	static final String UpdateRankOfTagQnAURL =		"https://api.media-service.example/Juicer/Ver1_6/UpdateRankOfTagQnA";	
	static final String UpdateRankOfTagQnAURLTest =	"https://api.test.media-service.example/Juicer/Ver1_6/UpdateRankOfTagQnA";
	
	private static final String GetUserAccountDetailsInfoURL =		"https://api.media-service.example/Juicer/Ver1_6/GetAccountDataForProfileInfo";		
	private static final String GetUserAccountDetailsInfoURLTest =	"https://api.test.media-service.example/Juicer/Ver1_6/GetAccountDataForProfileInfo";

	private static final String GetCommunityFeedsInfoURL =		"https://api.media-service.example/Juicer/Ver1_6/GetFeedsFromCommunity";		//Info for more posts works with the same URL
	private static final String GetCommunityFeedsInfoURLTest =	"https://api.test.media-service.example/Juicer/Ver1_6/GetFeedsFromCommunity";

	/**
	 * Both the vote fields are private, so eCommunityUpdateVoteService through getUrlOfType is the
	 * only route to them.
	 */
	private static final String CommunityUpdateVoteURL =							"https://api.media-service.example/Juicer/Ver1_6/UpdateVoteInCommunity";		
	private static final String CommunityUpdateVoteURLTest =					"https://api.test.media-service.example/Juicer/Ver1_6/UpdateVoteInCommunity";
	
	static final String GetUsersWhoLikedPostUrl =							"https://api.media-service.example/Juicer/Ver1_6/GetUsersWhoLiked";		
	static final String GetUsersWhoLikedPostUrlTest =						"https://api.test.media-service.example/Juicer/Ver1_6/GetUsersWhoLiked";

	/**
	 * Returns the endpoint for actionType under the current mode. For example, with the flag on,
	 * eDeletePost goes to _getTestUrl and yields CommunityRemovePostURLTest; with the flag off,
	 * _getProductionUrl yields CommunityRemovePostURL. An action type that neither switch lists
	 * returns null.
	 */
	public static String getUrlOfType(NetworkManagerHeaders.WebServiceActionType actionType)
	{
		String URL = null;
		
		// The flag is read on every call rather than cached, so changing it in CommonInfo
		// redirects every later lookup without touching this class.
		if(CommonInfo.getENABLE_TEST_FEEDS())
		{
			URL = _getTestUrl(actionType);
		}
		else
		{
			URL = _getProductionUrl(actionType);
		}
		
		return URL;
	}
	
	/**
	 * Resolves an action to its production endpoint. It must keep the same cases as _getTestUrl,
	 * or an action would resolve in one mode and return null in the other.
	 */
	private static String _getProductionUrl(NetworkManagerHeaders.WebServiceActionType actionType)
	{
		// Stays null when actionType matches no case, because the switch has no default branch.
		String finalUrl = null;
		
		// A switch on a null enum reference throws NullPointerException, so actionType must not be
		// null here.
		switch (actionType) {
		
		case eGetAccountDataInfoService:
			finalUrl = GetUserAccountDetailsInfoURL;
			break;
		
		case eGetAllApprovedTags:
			finalUrl = GetAllApprovedTagsURL;
			break;
			
		case eGetCommunityNotifications:
			finalUrl = CommunityNotificationsURL;
			break;

		case eUpdateLastSeenChangeTime:
			finalUrl = UpdateLastSeenChangeTime;
			break;
			
		case eSetMobilePreference: 
			finalUrl = SetMobilePreferencesURL;
			break;
			
		case eSetMobileState:
			finalUrl = SetMobileState;
			break;
			
		// Both feed actions fall through to one assignment, so the same endpoint answers either
		// request type.
		case eGetCommunityFeedsInfoService:
		case eGetCommunityPostFeedDataRequest:
			finalUrl = GetCommunityFeedsInfoURL;
			break;
			
		case eCommunityUpdateVoteService:
			finalUrl = CommunityUpdateVoteURL;
			break;
			
		// Posting a status resolves to the add-post endpoint; there is no separate status URL.
		case eUpdateStatusService:
			finalUrl = CommunityAddPostURL;
			break;

		case eCommunityAddCommentService:
			finalUrl = CommunityCommentURL;
			break;
			
		// The four stacked labels fall through to the single visibility assignment below.
		case eHidePost:
		case eHideComment:
		case eUnhidePost:
		case eUnhideComment:
			finalUrl = CommunityChangeVisibilityURL;
			break;
			
		case eDeletePost:
			finalUrl = CommunityRemovePostURL;
			break;
		
		case eEditMessage:
			finalUrl = CommunityEditMessageURL;
			break;

		case eChangeMessageAccessState:
			finalUrl = CommunityChangeMessageAccessState;
			break;

		case eEditProfileTags:
			finalUrl = CommunityChangeMsgProfileTags;
			break;
			
		case eDeleteComment:
			finalUrl = CommunityRemoveCommentURL;
			break;
			
		case eUpdateFollowStatus:
			finalUrl = CommunityUpdateFollowStatus;
			break;
			
		case eMessageImageUpload:
			finalUrl = UploadMessageImage;
			break;
			
		case eChangeProfileImageService:
			finalUrl = CommunityChangeProfileImageURL;
			break;
			
		case eChangeProfileImageConfirmService:
			finalUrl = CommunityChangeProfileImageConfirmURL;
			break;
			
		case eGetUsersWhoLikedPost:
			finalUrl = GetUsersWhoLikedPostUrl;
			break;
		}
		
		// A null result tells the caller no endpoint is known for this action, and no exception is
		// raised.
		return finalUrl;
	}
	
	/**
	 * Test-host counterpart of _getProductionUrl. Each case returns the Test-suffixed twin of the
	 * constant the same case returns there, so the two methods differ only in host.
	 */
	private static String _getTestUrl(NetworkManagerHeaders.WebServiceActionType actionType)
	{
		// As in the production switch, this remains null for action types without a case.
		String finalUrl = null;
		
		// Throws NullPointerException for a null actionType, the same as the production switch.
		switch (actionType) {
		
		case eGetAccountDataInfoService:
			finalUrl = GetUserAccountDetailsInfoURLTest;
			break;
		
		case eGetAllApprovedTags:
			finalUrl = GetAllApprovedTagsURLTest;
			break;
			
		case eGetCommunityNotifications:
			finalUrl = CommunityNotificationsURLTest;
			break;

		case eUpdateLastSeenChangeTime:
			finalUrl = UpdateLastSeenChangeTimeTest;
			break;
			
		case eSetMobilePreference: 
			finalUrl = SetMobilePreferencesURLTest;
			break;
			
		case eSetMobileState:
			finalUrl = SetMobileStateTest;
			break;
			
		// Mirrors the production mapping: both feed action types share the test feeds endpoint.
		case eGetCommunityFeedsInfoService:
		case eGetCommunityPostFeedDataRequest:
			finalUrl = GetCommunityFeedsInfoURLTest;
			break;
			
		case eCommunityUpdateVoteService:
			finalUrl = CommunityUpdateVoteURLTest;
			break;
			
		case eUpdateStatusService:
			finalUrl = CommunityAddPostURLTest;
			break;

		case eCommunityAddCommentService:
			finalUrl = CommunityCommentURLTest;
			break;
			
		// The four visibility actions share one test endpoint, matching the production switch case
		// for case.
		case eHidePost:
		case eHideComment:
		case eUnhidePost:
		case eUnhideComment:
			finalUrl = CommunityChangeVisibilityURLTest;
			break;
			
		case eDeletePost:
			finalUrl = CommunityRemovePostURLTest;
			break;
		
		case eEditMessage:
			finalUrl = CommunityEditMessageURLTest;
			break;

		case eChangeMessageAccessState:
			finalUrl = CommunityChangeMessageAccessStateTest;
			break;

		case eEditProfileTags:
			finalUrl = CommunityChangeMsgProfileTagsTest;
			break;
			
		case eDeleteComment:
			finalUrl = CommunityRemoveCommentURLTest;
			break;
			
		case eUpdateFollowStatus:
			finalUrl = CommunityUpdateFollowStatusTest;
			break;
			
		case eMessageImageUpload:
			finalUrl = UploadMessageImageTest;
			break;
			
		// The upload and confirm steps of the profile-image change map to separate test endpoints,
		// in the same order as in production.
		case eChangeProfileImageService:
			finalUrl = CommunityChangeProfileImageURLTest;
			break;
			
		case eChangeProfileImageConfirmService:
			finalUrl = CommunityChangeProfileImageConfirmURLTest;
			break;
			
		case eGetUsersWhoLikedPost:
			finalUrl = GetUsersWhoLikedPostUrlTest;
			break;
		}
		
		// Returns null for any action not listed above. Callers that reach a test-only path with
		// an unmapped action get null, just as they would in production mode.
		return finalUrl;
	}

}
