/*
 * Builds the JSON request bodies sent to the server for login, store, download, device-state and
 * community calls. Most builders start from one of two bases. createDefaultParams puts device and
 * session fields from the static UserInfo at the top level. createPostedDataDefaultParams adds the
 * same fields to a caller-supplied object and nests that object under "postedData" in a new
 * wrapper; because the wrapper holds a reference, fields added to the nested object later still
 * appear in the wrapper. Some builders return the wrapper and others the nested object, which
 * changes the shape the server receives. Nested static classes carry builder inputs, and
 * FeedViewModelUpdateInfo also maps feed paging state to and from a local SQLite table.
 */
package com.obrirex.juicer.networkmanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static builders. Each call reads UserInfo at that moment, so a request built
 * before login lacks Token and AccountID even if it is sent after login. Key names and their
 * casing are sent exactly as written and differ between builders, for example "contentID" versus
 * "ContentID" and "postedDataForCommunity" versus "PostedDataForCommunity". Keep each spelling
 * when editing. Every builder that catches an exception prints it and returns whatever it had
 * filled in so far.
 */
public final class JsonWebRequestParamFactory {

	/**
	 * Adds the credentials to the top-level default fields. Token and AccountID are added only
	 * when UserInfo.isLoggedIn is already true.
	 */
	public static JSONObject createLoginParams(String strUserName, String strPassword) {

		JSONObject webMessageInputParam = createDefaultParams();

		try {
			webMessageInputParam.put("emailaddress", strUserName);
			webMessageInputParam.put("password", strPassword);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	/**
	 * Adds the store filter fields. SearchTerm is left out entirely when null, rather than sent
	 * empty. The two flags are sent as the string "true", not as JSON booleans.
	 */
	public static JSONObject createGetStoreParams(String filterID, String requestType, String searchTerm, String searchAccessType) {
		JSONObject webMessageInputParam = createDefaultParams();
		try {
			webMessageInputParam.put("FilterID", filterID);
			webMessageInputParam.put("RequestType", requestType);
			if (searchTerm != null) {
				webMessageInputParam.put("SearchTerm", searchTerm);
			}
			webMessageInputParam.put("ProtoType", searchAccessType);
			webMessageInputParam.put("ShouldSendNewFilterProtoFileName", "true");
			webMessageInputParam.put("IsSpecialProto", "true");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	public static JSONObject createGetUserPurchasesInfoParams() {

		JSONObject webMessageInputParam = createDefaultParams();

		return webMessageInputParam;
	}

	public static JSONObject createGetItemSpecsParams(int contentID) {
		return null;
	}

	public static JSONObject createAddToCartParams(List<String> arrayOfContentIDs) {
		return null;
	}

	public static JSONObject createGetCartCountParams() {
		return null;
	}

	public static JSONObject createBuyNowParams(ContentMetaData contentMetaData) {
		JSONObject webMessageInputParam = createDefaultParams();
		try {
			webMessageInputParam.put("contentID", contentMetaData.contentID);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	public static JSONObject createLikeItemParams(ContentMetaData modelDictionary) {

		JSONObject webMessageInputParam = createDefaultParams();

		try {
			webMessageInputParam.put("ContentID", modelDictionary.contentID);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	public static JSONObject createUnlikeItemParams(ContentMetaData modelDictionary) {

		JSONObject webMessageInputParam = createDefaultParams();
		try {
			webMessageInputParam.put("ContentID", modelDictionary.contentID);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	public static JSONObject createBuySubscriptionItemParams(int contentID) {
		return null;
	}

	/**
	 * The resource type is sent as a decimal string, so 3 becomes "3".
	 */
	public static JSONObject createGetThumbnailLayoutInfoDownloadParams(int resourceType) {

		JSONObject webMessageInputParam = createDefaultParams();

		try {
			webMessageInputParam.put("JuicerResourceTypes", String.valueOf(resourceType));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	public static JSONObject createGetStartupParametersParams() {
		JSONObject webMessageInputParam = createDefaultParams();
		return webMessageInputParam;
	}

	/**
	 * Sends ContentID as a string and always asks for the panel info with zones by passing the
	 * string "true".
	 */
	public static JSONObject createGetContentPanelInfoParams(int contentID) {
		JSONObject webMessageInputParam = createDefaultParams();

		try {
			webMessageInputParam.put("ContentID", String.valueOf(contentID));
			webMessageInputParam.put("GetSpecificationPanelInfoWithZones", "true");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	public static JSONObject createGetLikedContentIdsParams() {
		JSONObject webMessageInputParam = createDefaultParams();
		return webMessageInputParam;
	}

	public static JSONObject createGetDesktopJuicersParams() {
		JSONObject webMessageInputParam = createDefaultParams();
		return webMessageInputParam;
	}

	public static JSONObject createGetDownloadingJuicersParams() {
		JSONObject webMessageInputParam = createDefaultParams();
		return webMessageInputParam;
	}

	/**
	 * The juice id travels under the generic key ReferenceString, which other builders also reuse
	 * for a device token or a live state.
	 */
	public static JSONObject createGetDownloadsInfoParams(String juiceID) {

		JSONObject webMessageInputParam = createDefaultParams();
		try {
			webMessageInputParam.put("ReferenceString", juiceID);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	/**
	 * Chooses the key by list size. For ["12"], ContentID is "12". For ["12","34","56"], the loop
	 * writes a comma after every element but the last, giving ContentIDs "12,34,56". An empty list
	 * takes the multi branch and sends ContentIDs as "". A null list throws inside the try, so
	 * only ReferenceString is returned.
	 */
	public static JSONObject createPushContents(List<String> arrayOfContentIDs, String juiceID) {
		JSONObject webMessageInputParam = createDefaultParams();

		try {
			webMessageInputParam.put("ReferenceString", juiceID);

			if (arrayOfContentIDs.size() == 1) { // Pushing single content.
				webMessageInputParam.put("ContentID", arrayOfContentIDs.get(0));
			} else { // Pushing multiple contents as a comma-separated list.
				String strContentIDs = "";
				for (int i = 0; i < arrayOfContentIDs.size(); i++) {
					String contentID = arrayOfContentIDs.get(i);
					strContentIDs += contentID;
					if (i != arrayOfContentIDs.size() - 1) {
						strContentIDs += ",";
					}
				}
				webMessageInputParam.put("ContentIDs", strContentIDs);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return webMessageInputParam;
	}

	/**
	 * Base for top-level requests: five device fields, plus Token and AccountID when logged in.
	 * Android's JSONObject.put removes the key when the value is null, so a null UserInfo field
	 * simply leaves its key out. Only this base sends "impersonate"; createPostedDataDefaultParams
	 * does not.
	 */
	private static JSONObject createDefaultParams()
	{
		JSONObject defaultParamsData = new JSONObject();

		try
		{
			defaultParamsData.put("macaddress", UserInfo.macAddress);
			defaultParamsData.put("JuicerID", UserInfo.juicerID);
			defaultParamsData.put("juicerbuild", UserInfo.juicyBuild);
			defaultParamsData.put("os", UserInfo.os);
			defaultParamsData.put("impersonate", UserInfo.impersonateEmail);

			if (UserInfo.isLoggedIn)
			{
				defaultParamsData.put("Token", UserInfo.token);
				defaultParamsData.put("AccountID", UserInfo.accountID);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return defaultParamsData;
	}

	/**
	 * Writes the device and session fields into postedDataDict, which the caller owns and keeps
	 * filling, then nests that same object under "postedData" in a new wrapper, which is returned.
	 * The wrapper stores a reference, not a copy, so any put on postedDataDict after this call is
	 * still part of the wrapper's output.
	 */
	private static JSONObject createPostedDataDefaultParams(JSONObject postedDataDict)
	{
		JSONObject inputParam = new JSONObject();
		try
		{
			postedDataDict.put("macaddress", UserInfo.macAddress);
			postedDataDict.put("JuicerID", UserInfo.juicerID);
			postedDataDict.put("juicerbuild", UserInfo.juicyBuild);
			postedDataDict.put("os", UserInfo.os);

			if (UserInfo.isLoggedIn) {
				postedDataDict.put("Token", UserInfo.token);
				postedDataDict.put("AccountID", UserInfo.accountID);
			}

			inputParam.put("postedData", postedDataDict);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return inputParam;
	}

	/**
	 * Sends the logged-in account id as both adminId and userID. The community block is attached
	 * after wrapping, which works because postedDataDict is shared with the wrapper.
	 */
	public static JSONObject createGetAllApprovedTagsParams()
	{
		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);

		try
		{
			JSONObject postedDataForCMDict = new JSONObject();

			postedDataForCMDict.put("adminId", UserInfo.accountID);
			postedDataForCMDict.put("userID", UserInfo.accountID);

			postedDataDict.put("PostedDataForCommunity", postedDataForCMDict);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return inputParams;
	}

	/**
	 * Input for createGetAccountDataInfoParams. The server receives targetUserId twice, as
	 * targetUserId in the community block and as UserId in the follower block. startRow is a
	 * string while offset and the limit are ints.
	 */
	public static class AccountDataInfoParams {
		public String targetUserId;
		public CommunityHeader.TypeOfUserData typeOfUserData;
		public int limitOfFollowingAndFollowerUsers;
		public int offset;
		public String startRow;
	};

	/**
	 * Builds the community block and the paginated following/follower block side by side inside
	 * postedData. The counts are sent as decimal strings, so offset 20 becomes "20". Pagination is
	 * always requested. Only JSONException is caught here, so a null typeOfUserData or a null
	 * argument throws out to the caller.
	 */
	public static JSONObject createGetAccountDataInfoParams(AccountDataInfoParams accountDataInfoParams) {
		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);

		try {
			JSONObject postedDataForCommunityDict = new JSONObject();

			postedDataForCommunityDict.put("targetUserId", accountDataInfoParams.targetUserId);

			postedDataDict.put("PostedDataForCommunity", postedDataForCommunityDict);

			JSONObject followingFollowerDict = new JSONObject();

			followingFollowerDict.put("eTypeOfUserData", String.valueOf(accountDataInfoParams.typeOfUserData.getValue()));
			followingFollowerDict.put("Limit", String.valueOf(accountDataInfoParams.limitOfFollowingAndFollowerUsers));
			followingFollowerDict.put("OffSet", String.valueOf(accountDataInfoParams.offset));
			followingFollowerDict.put("StartRow", accountDataInfoParams.startRow);
			followingFollowerDict.put("UserId", accountDataInfoParams.targetUserId);
			followingFollowerDict.put("bShouldUsePagination", "true");

			postedDataDict.put("FollowingFollower", followingFollowerDict);

			inputParams.put("postedData", postedDataDict);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return inputParams;
	}

	/**
	 * Returns the wrapper. params.targetUserId and params.targetPostID are ignored, and both
	 * target keys are sent as empty strings. userId and adminID both come from UserInfo.accountID.
	 * A null update time drops its key, because these values are not normalized to "" as they are
	 * in createGetCommunityFeedsInfoParams.
	 */
	public static JSONObject createCommunityGetNotificationsInfoParams(FeedViewModelUpdateInfo params) {

		JSONObject getfNotificatonsParams = new JSONObject();
		JSONObject postedDataDict = createPostedDataDefaultParams(getfNotificatonsParams);
		JSONObject postedDataForCommunityDict = new JSONObject();

		try {
			postedDataForCommunityDict.put("typeOfFeed", String.valueOf(params.typeOfFeed.getValue()));

			// The flag is sent as the string "true" or "false", not as a JSON boolean.
			if (params.newUpdateCall) {
				postedDataForCommunityDict.put("isNewUpdateCall", "true");
			} else {
				postedDataForCommunityDict.put("isNewUpdateCall", "false");
			}

			postedDataForCommunityDict.put("lastNewUpdateTime", params.lastNewUpdateTime);
			postedDataForCommunityDict.put("lastOldUpdateTime", params.lastOldUpdateTime);
			postedDataForCommunityDict.put("previousUpdateTime", params.previousUpdateTime);
			postedDataForCommunityDict.put("userId", UserInfo.accountID);
			postedDataForCommunityDict.put("adminID", UserInfo.accountID);
			postedDataForCommunityDict.put("targetUserId", "");
			postedDataForCommunityDict.put("targetPostId", "");
			getfNotificatonsParams.put("postedDataForCommunity", postedDataForCommunityDict);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return postedDataDict;
	}

	/**
	 * Returns postedDataDict itself, not the wrapper. The device fields and the community block
	 * therefore sit at the top level of the returned object, with no "postedData" nesting.
	 */
	public static JSONObject createUpdateLastSeenChangeTimeParame(String lastSeenTime) {

		JSONObject postedDataDict = new JSONObject();
		createPostedDataDefaultParams(postedDataDict);
		JSONObject postedDataForCMDict = new JSONObject();

		try
		{
			postedDataForCMDict.put("LastSeenChangeTime", lastSeenTime);

			postedDataDict.put("PostedDataForCommunity", postedDataForCMDict);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return postedDataDict;
	}

	/**
	 * Input for the two image upload builders. imagePath is parsed as a content Uri by
	 * _createImageBytes, and imageFormat picks the encoder.
	 */
	public static class ImageUploadParams {
		public String imageName;
		public String imagePath;
		public CommunityHeader.UploadImageRequestType requestType;
		public Bitmap.CompressFormat imageFormat;
		public CommunityModel.Feed feed;
	};

	/**
	 * Sends the name and request type inside postedData. The encoded image bytes go at the
	 * wrapper's top level, next to postedData rather than inside it. The catch takes any
	 * Exception, so a failure while decoding the image still returns the wrapper with ImageInfo
	 * filled in.
	 */
	public static JSONObject createUploadImageParams(ImageUploadParams imageUploadParams) {

		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);
		JSONObject imageInfoDict = new JSONObject();
		try {
			imageInfoDict.put("ImageName" ,imageUploadParams.imageName);
			imageInfoDict.put("RequestFrom", imageUploadParams.requestType.getValue());

			postedDataDict.put("ImageInfo", imageInfoDict);

			byte[] imageBytes = _createImageBytes(imageUploadParams.imagePath, imageUploadParams.imageFormat);

			inputParams.put("ImageBytes", imageBytes);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return inputParams;
	}

	/**
	 * Loads the image through the app's content resolver and re-encodes it at quality 100; Android
	 * ignores the quality value for PNG. On IOException the stack trace is printed and null is
	 * returned. Other runtime failures are not caught here and reach the caller.
	 */
	private static byte[] _createImageBytes(String imagePath, Bitmap.CompressFormat imageFormat) {

		byte[] byteArray = null;

		try {

			Bitmap bitmap = MediaStore.Images.Media.getBitmap(
					MyApplication.getAppContext().getContentResolver(), Uri.parse(imagePath));

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(imageFormat, 100, stream);
			byteArray = stream.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArray;
	}

	/**
	 * Paging state of one community feed. It is sent to the server by the feed and notification
	 * builders and stored locally with one row per feed type. Only six fields are persisted.
	 * newUpdateCall, targetUserId, targetPostID and adminID exist only in memory.
	 */
	public static class FeedViewModelUpdateInfo {
		public boolean newUpdateCall;
		public String lastNewUpdateTime;
		public String lastOldUpdateTime;
		public String previousUpdateTime;
		public CommunityHeader.FeedType typeOfFeed;
		public String targetUserId;
		public String targetPostID;
		public String adminID;
		public long offset;
		public boolean isOffsetUpdated;

		// Table column definitions.
		private static final String FeedViewModelUpdateInfoBody =
						"lastNewUpdateTime TEXT, lastOldUpdateTime TEXT, previousUpdateTime TEXT, " +
						"typeOfFeed INT DEFAULT " + String.valueOf(CommunityHeader.FeedType.eInvalid.getValue()) + ", " +
						"offset LONG DEFAULT 0, isOffsetUpdated BOOLEAN DEFAULT TRUE ";

		// Table creation string.
		public static final String FeedViewModelUpdateInfoTableCreation = "create table " +
				"FeedViewModelUpdateInfo(" + FeedViewModelUpdateInfoBody + ", " +
				"PRIMARY KEY (typeOfFeed));";

		/**
		 * Maps exactly the six persisted columns. typeOfFeed is stored as its int value, which is
		 * the table's primary key, so inserting with a conflict-replace policy would overwrite the
		 * row of that feed type.
		 */
		public ContentValues createContentValues() {

			ContentValues values = new ContentValues();

			values.put("lastNewUpdateTime", lastNewUpdateTime);
			values.put("lastOldUpdateTime", lastOldUpdateTime);
			values.put("previousUpdateTime", previousUpdateTime);
			values.put("typeOfFeed", typeOfFeed.getValue());
			values.put("offset", offset);
			values.put("isOffsetUpdated", isOffsetUpdated);

			return values;
		}

		/**
		 * The cursor must already be positioned on a row and contain all six columns, since
		 * getColumnIndex returns -1 for a missing column. isOffsetUpdated is read back as an int,
		 * where any non-zero value means true. The fields that are not persisted keep their
		 * defaults: false, null and 0.
		 */
		public static FeedViewModelUpdateInfo cursorToFeedViewModelUpdateInfo(Cursor cursor) {

			FeedViewModelUpdateInfo feedViewModelUpdateInfo = new FeedViewModelUpdateInfo();

			feedViewModelUpdateInfo.lastNewUpdateTime = cursor.getString(cursor.getColumnIndex("lastNewUpdateTime"));
			feedViewModelUpdateInfo.lastOldUpdateTime = cursor.getString(cursor.getColumnIndex("lastOldUpdateTime"));
			feedViewModelUpdateInfo.previousUpdateTime = cursor.getString(cursor.getColumnIndex("previousUpdateTime"));
			feedViewModelUpdateInfo.typeOfFeed = CommunityHeader.FeedType.fromInt(cursor.getInt(cursor.getColumnIndex("typeOfFeed")));
			feedViewModelUpdateInfo.offset = cursor.getLong(cursor.getColumnIndex("offset"));
			feedViewModelUpdateInfo.isOffsetUpdated = cursor.getInt(cursor.getColumnIndex("isOffsetUpdated")) != 0;

			return feedViewModelUpdateInfo;
		}

		/**
		 * Copies the feed model's paging times, type and offset. isOffsetUpdated and the in-memory
		 * target fields are left untouched.
		 */
		public void updateValuesFromFeedModel(CommunityModel.FeedModel feedModel) {

			lastNewUpdateTime = feedModel.lastNewUpdateTime;
			lastOldUpdateTime = feedModel.lastOldUpdateTime;
			previousUpdateTime = feedModel.previousUpdateTime;
			typeOfFeed = feedModel.typeOfFeed;
			offset = feedModel.offset;
		}
	};

	/**
	 * Replaces null times and a null adminID with "" before building, so those keys are always
	 * sent. This also changes the caller's params object. targetPostID and targetUserId are not
	 * normalized, so a null one drops its key. The reputation comes from the shared logged-in user
	 * info at call time.
	 */
	public static JSONObject createGetCommunityFeedsInfoParams(FeedViewModelUpdateInfo params) {

		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);

		// NULL Checks
		if (params.adminID == null) {
			params.adminID = "";
		}

		if (params.lastNewUpdateTime == null) {
			params.lastNewUpdateTime = "";
		}

		if (params.lastOldUpdateTime == null) {
			params.lastOldUpdateTime = "";
		}

		if (params.previousUpdateTime == null) {
			params.previousUpdateTime = "";
		}

		if (params.adminID == null) {
			params.adminID = "";
		}

		JSONObject postedDataForCommunityDict = new JSONObject();

		try {
			postedDataForCommunityDict.put("isNewUpdateCall", String.valueOf(params.newUpdateCall));
			postedDataForCommunityDict.put("adminID", params.adminID);
			postedDataForCommunityDict.put("lastNewUpdateTime", params.lastNewUpdateTime);
			postedDataForCommunityDict.put("lastOldUpdateTime", params.lastOldUpdateTime);
			postedDataForCommunityDict.put("previousUpdateTime", params.previousUpdateTime);
			postedDataForCommunityDict.put("targetPostId", params.targetPostID);
			postedDataForCommunityDict.put("targetUserId", params.targetUserId);
			postedDataForCommunityDict.put("typeOfFeed", String.valueOf(params.typeOfFeed.getValue()));
			postedDataForCommunityDict.put("offset", String.valueOf(params.offset));
			postedDataForCommunityDict.put("reputation", String.valueOf(
					CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().reputation));

			postedDataDict.put("postedDataForCommunity", postedDataForCommunityDict);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return inputParams;
	}

	/**
	 * Input for createCommunityLikeParams. Only postID and voteType are read there.
	 */
	public static class CommunityLikeParams {
		public CommunityHeader.VoteType voteType;
		public String postID;
		public String parentPostId;
	};

	/**
	 * The vote type is sent as String.valueOf of the enum, meaning its toString text, not a
	 * numeric value. The wrapper is returned, with postedDataForCommunity nested inside
	 * postedData.
	 */
	public static JSONObject createCommunityLikeParams(CommunityLikeParams likeParams) {

		JSONObject webMessageInputParam = new JSONObject();

		JSONObject postedDataDict = createPostedDataDefaultParams(webMessageInputParam);

		JSONObject postedDataForCommunityDict = new JSONObject();

		try {
			postedDataForCommunityDict.put("msgId",likeParams.postID);
			postedDataForCommunityDict.put("VoteType",String.valueOf(likeParams.voteType));

			webMessageInputParam.put("postedDataForCommunity", postedDataForCommunityDict);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return postedDataDict;
	}

	/**
	 * postedDataForCommunity is attached before it is filled. This works because both objects are
	 * held by reference. RealUserId repeats the comment author's id. The image path key is added
	 * only when a path exists, and only its last component is sent, never the local path.
	 */
	public static JSONObject createNewlyAddedCommunityCommentParams(CommunityModel.CommunityCommentFeed commentInfo) {

		JSONObject webMessageInputParam = new JSONObject();

		JSONObject postedDataDict = createPostedDataDefaultParams(webMessageInputParam);

		JSONObject postedDataForCommunityDict = new JSONObject();

		try {
			webMessageInputParam.put("postedDataForCommunity", postedDataForCommunityDict);

			JSONObject newCommentDict = new JSONObject();

			newCommentDict.put("UserId", commentInfo.userId);
			newCommentDict.put("Message", commentInfo.message);
			newCommentDict.put("CommentTime", commentInfo.postTime);
			newCommentDict.put("PostId", commentInfo.postId);
			newCommentDict.put("CommentId", commentInfo.commentID);
			newCommentDict.put("RealUserId", commentInfo.userId);

			if (commentInfo.commentImagePath != null) {
				String lastPathComp = RUIHelperFunctions.getLastPathComponent(commentInfo.commentImagePath);
				newCommentDict.put("CommentImagePath", lastPathComp);
			}

			newCommentDict.put("IsAdminNote", commentInfo.isAdminNote);
			newCommentDict.put("IsVisible", commentInfo.isVisible);

			postedDataForCommunityDict.put("newComment", newCommentDict);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return postedDataDict;
	}

	/**
	 * Builds a feed object under postedData.postedDataForCommunity and returns the wrapper.
	 * RealUserId is always "" and MsgStateValue is always "0". A null private recipient becomes
	 * "", so that key is always present. The tag id lists are sent comma-joined, and are omitted
	 * when null.
	 */
	public static JSONObject createNewlyAddedCommunityPostParams(CommunityModel.CommunityFeed feed) {

		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);

		JSONObject postedDataForCMDict = new JSONObject();
		JSONObject feedDict = new JSONObject();

		try {

			feedDict.put("UserId", feed.userId);
			feedDict.put("PostId", feed.postId);
			feedDict.put("Message", feed.message);
			feedDict.put("PostTime", feed.postTime);

			// Keeps the text after the last slash, so "a/b/c.jpg" becomes "c.jpg". For a path with
			// no slash, lastIndexOf gives -1, and the +1 keeps the whole string.
			if (feed.postImagePath != null) {
				String lastPathComp = feed.postImagePath.substring(feed.postImagePath.lastIndexOf('/') + 1);
				feedDict.put("PostImagePath", lastPathComp);
			}

			feedDict.put("RealUserId", "");

			feedDict.put("ShareVideoInfo", feed.shareVideoInfo);
			feedDict.put("Comments", feed.comments);
			feedDict.put("IsVisible", String.valueOf(feed.isVisible));
			feedDict.put("MsgStateValue", String.valueOf(0));

			String privateMsgToUserId = feed.privateMsgToUserId;

			if (privateMsgToUserId == null) { privateMsgToUserId = ""; }

			feedDict.put("privateMsgToUserId", privateMsgToUserId);

			feedDict.put("eTypeOfAccess", String.valueOf(feed.typeOfAccess));

			if (feed.includeProfileTagIds != null) {

				String includeProfileTagIdsStr = TextUtils.join(",", feed.includeProfileTagIds);

				feedDict.put("IncludeProfileTags", includeProfileTagIdsStr);

			}

			if (feed.excludeProfileTagIds != null) {

				String excludeProfileTagIdsStr = TextUtils.join(",", feed.excludeProfileTagIds);

				feedDict.put("ExcludeProfileTags", excludeProfileTagIdsStr);

			}

			// BlogData is sent as a JSON string, not as a nested object. Null or empty fields are
			// skipped, so blog data with no fields set is sent as "{}".
			if (feed.blogData != null) {

				JSONObject blogDataDict = new JSONObject();

				if (feed.blogData.url != null && !feed.blogData.url.isEmpty()) {
					blogDataDict.put("Url", feed.blogData.url);
				}

				if (feed.blogData.title != null && !feed.blogData.title.isEmpty()) {
					blogDataDict.put("Title", feed.blogData.title);
				}

				if (feed.blogData.summary != null && !feed.blogData.summary.isEmpty()) {
					blogDataDict.put("Summary", feed.blogData.summary);
				}

				feedDict.put("BlogData", blogDataDict.toString());
			}

			postedDataForCMDict.put("feed", feedDict);
			postedDataDict.put("postedDataForCommunity", postedDataForCMDict);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return inputParams;
	}

	/**
	 * Picks the keys by option type. Deleting a post sends its own id. Deleting a comment sends
	 * the parent as postId and the comment's own id as commentId. All four hide/unhide types send
	 * the message, parent and root ids together with visibility. Any other option type leaves the
	 * community block empty. A null option type throws inside the try, and the exception is
	 * caught.
	 */
	public static JSONObject createCommunitySelectedOptionType(CommunityModel.CommunityCellOptionData cellOptionData) {

		JSONObject webMessageInputParam = new JSONObject();
		JSONObject postedDataDict = createPostedDataDefaultParams(webMessageInputParam);

		JSONObject postedDataForCommunityDict = new JSONObject();

		try {
			webMessageInputParam.put("postedDataForCommunity", postedDataForCommunityDict);

			switch (cellOptionData.communityCellOptionType) {
				case CommunityCellOptionTypeDeletePost: {
					postedDataForCommunityDict.put("postId", cellOptionData.postId);
				}
				break;

				case CommunityCellOptionTypeDeleteComment: {
					postedDataForCommunityDict.put("postId", cellOptionData.parentPostId);
					postedDataForCommunityDict.put("commentId", cellOptionData.postId);
				}
				break;

				case CommunityCellOptionTypeHidePost:
				case CommunityCellOptionTypeUnHidePost:
				case CommunityCellOptionTypeHideComment:
				case CommunityCellOptionTypeUnHideComment: {
					postedDataForCommunityDict.put("msgId", cellOptionData.postId);
					postedDataForCommunityDict.put("msgParentId", cellOptionData.parentPostId);
					postedDataForCommunityDict.put("msgRootId", cellOptionData.rootId);
					postedDataForCommunityDict.put("visibility", cellOptionData.visibility);
				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return postedDataDict;
	}

	/**
	 * Crop settings for confirming a profile image. Unless changed, the image is sent as 125 by
	 * 125 with scaleToFit true and the origin at 0,0.
	 */
	public static class CommunityProfileImageUpdateParams {
		public String fileName;
		public int x;
		public int y;
		public int width = 125;
		public int height = 125;
		public boolean scaleToFit = true;
	}

	/**
	 * Like createUploadImageParams but without RequestFrom. Only JSONException is caught, so a
	 * runtime failure while decoding the image reaches the caller.
	 */
	public static JSONObject createCommunityChangeProfileImageParamsWithImageData(ImageUploadParams imageUploadParams) {

		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);

		JSONObject imageInfoDict = new JSONObject();
		try {
			imageInfoDict.put("ImageName" ,imageUploadParams.imageName);
			postedDataDict.put("ImageInfo", imageInfoDict);

			byte[] imageBytes = _createImageBytes(imageUploadParams.imagePath, imageUploadParams.imageFormat);
			inputParams.put("ImageBytes", imageBytes);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return inputParams;
	}

	/**
	 * Returns postedDataDict itself, so ImageInfo and the device fields are at the top level. The
	 * coordinates go under the keys XCordinate and YCordinate, spelled as the server expects them
	 * here.
	 */
	public static JSONObject createCommunityChangeProfileImageConfirmParams(CommunityProfileImageUpdateParams params) {
		JSONObject postedDataDict = new JSONObject();
		createPostedDataDefaultParams(postedDataDict);
		JSONObject imageInfoDict = new JSONObject();
		try {
			imageInfoDict.put("ImageName" , params.fileName);
			imageInfoDict.put("Width", params.width);
			imageInfoDict.put("Height", params.height);
			imageInfoDict.put("XCordinate", params.x);
			imageInfoDict.put("YCordinate", params.y);
			imageInfoDict.put("ScaleToFit", params.scaleToFit);
			postedDataDict.put("ImageInfo", imageInfoDict);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postedDataDict;
	}

	public static class FollowMemberParams {
		public String userId;
		public boolean follow;
		public long followingUsersCountOfLoggedInUser;
	};

	/**
	 * The follow flag is sent as the string "true" or "false". followingUsersCountOfLoggedInUser
	 * is not sent.
	 */
	public static JSONObject createCommunityUpdateFollowStatusParams(FollowMemberParams followMemberParams) {

		JSONObject followUserInputParam = new JSONObject();
		JSONObject postedDataDict = createPostedDataDefaultParams(followUserInputParam);
		JSONObject postedDataForCommunityDict = new JSONObject();

		try {

			followUserInputParam.put("postedDataForCommunity", postedDataForCommunityDict);
			postedDataForCommunityDict.put("userIdToFollow", followMemberParams.userId);

			if (followMemberParams.follow) {
				postedDataForCommunityDict.put("bShouldFollow", "true");
			} else {
				postedDataForCommunityDict.put("bShouldFollow", "false");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return postedDataDict;
	}

	public static class MessageAccessStateParams {
		public String postID;
		public CommunityHeader.MessageAccessState accessState;
	};

	/**
	 * postedDataDictForCommunity is just another name for postedDataDict, so the community block
	 * lands at the top level of the returned object, not under postedData. The access state is
	 * sent as the enum's string form.
	 */
	public static JSONObject createCommunityChangeMessageAccessStateWithPostID(MessageAccessStateParams messageAccessStateParams) {
		JSONObject postedDataDict = new JSONObject();
		createPostedDataDefaultParams(postedDataDict);

		JSONObject postedDataForCMDict = new JSONObject();

		try
		{
			postedDataForCMDict.put("msgID", messageAccessStateParams.postID);
			postedDataForCMDict.put("MsgAccessType", String.valueOf(messageAccessStateParams.accessState));

			JSONObject postedDataDictForCommunity = postedDataDict;
			postedDataDictForCommunity.put("postedDataForCommunity", postedDataForCMDict);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return postedDataDict;
	}

	/**
	 * For a post, MessageID is its postId. For a comment, MessageID is the comment id and
	 * IsAdminNote is added, while ParentMessageID stays the postId. A comment-typed feed that is
	 * not a CommunityCommentFeed fails the cast, and the exception is caught. Any other feedType
	 * sends no MessageID. EditedUserID is always the logged-in account.
	 */
	public static JSONObject createSendEditPostRequest(CommunityModel.Feed feed) {

		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);

		JSONObject postedDataForCMDict = new JSONObject();
		JSONObject messageEditDataDict = new JSONObject();

		try {
			if (feed.feedType == CommunityHeader.ModelFeedType.eCommunityFeed) {
				messageEditDataDict.put("MessageID", feed.postId);
			} else if (feed.feedType == CommunityHeader.ModelFeedType.eCommunityCommentFeed) {
				CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) feed;
				messageEditDataDict.put("MessageID", commentFeed.commentID);
				messageEditDataDict.put("IsAdminNote", commentFeed.isAdminNote);
			}

			messageEditDataDict.put("MessageUserID", feed.userId);
			messageEditDataDict.put("EditedUserID", UserInfo.accountID);
			messageEditDataDict.put("ParentMessageID", feed.postId);

			messageEditDataDict.put("ParentMessageUserID", feed.userId);
			messageEditDataDict.put("Text", feed.message);

			postedDataForCMDict.put("MessageEditData", messageEditDataDict);
			postedDataDict.put("PostedDataForCommunity", postedDataForCMDict);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return inputParams;
	}

	public static class EditProfileTagsParams {
		public String postId;
		public ArrayList<String> editProfileTags;
	}

	/**
	 * Tags are comma-joined, so ["3","7"] becomes "3,7". A null tag list throws after msgID is
	 * set, leaving the community block unattached to the returned top-level object.
	 */
	public static JSONObject createSendEditProfileTagsRequestWithMsgId(EditProfileTagsParams editProfileTagsParams) {

		JSONObject postedDataDict = new JSONObject();
		createPostedDataDefaultParams(postedDataDict);

		JSONObject postedDataForCMDict = new JSONObject();

		try {
			postedDataForCMDict.put("msgID", editProfileTagsParams.postId);

			String tagsString = TextUtils.join(",", editProfileTagsParams.editProfileTags);
			postedDataForCMDict.put("ProfileTagIDs", tagsString);

			postedDataDict.put("PostedDataForCommunity", postedDataForCMDict);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return postedDataDict;
	}

	public static JSONObject createGetUserListWhoLikedPostParams(String postId)
	{
		JSONObject postedDataDict = new JSONObject();
		JSONObject inputParams = createPostedDataDefaultParams(postedDataDict);

		JSONObject postedDataForCMDict = new JSONObject();

		try
		{
			postedDataForCMDict.put("msgID", postId);
			postedDataDict.put("PostedDataForCommunity", postedDataForCMDict);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return inputParams;
	}

	/**
	 * The device token goes under ReferenceString and the preference string beside it. Only a
	 * fixed debug line is logged, never the token itself.
	 */
	public static JSONObject createSetMobilePreferenceParams(String deviceToken, String preference) {

		JSONObject webMessageInputParam = createDefaultParams();

		try {
			webMessageInputParam.put("ReferenceString", deviceToken);
			Log.d("Juicer-Android", "Device Token set");
			webMessageInputParam.put("DevicePreferenceString", preference);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return webMessageInputParam;
	}

	/**
	 * Maps the flag to the string "isLive" or "notLive" under ReferenceString, rather than sending
	 * a boolean.
	 */
	public static JSONObject createSetMobileStateParams(boolean isLive) {
		JSONObject webMessageInputParam = createDefaultParams();
		String referenceString;
		if (isLive) {
			referenceString = "isLive";
		} else {
			referenceString = "notLive";
		}
		try {
			webMessageInputParam.put("ReferenceString", referenceString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return webMessageInputParam;
	}

}
