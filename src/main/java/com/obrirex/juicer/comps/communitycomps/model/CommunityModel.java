/*
 * Holds the in-memory and database model for a community feed and its Q&A, notification and tag
 * data. CommunityFeed and CommunityCommentFeed each map to one SQLite table: createContentValues
 * turns a feed into a row, and the static cursorTo... methods rebuild a feed from a row. Both go
 * through the abstract Feed base, which owns the shared columns listed in FeedBody. A read must
 * call cursorToFeed before generateSpanMessage, because the span text is built from the message
 * that cursorToFeed loads. Feeds can also be built locally from an UpdateStatusParcelable, or
 * duplicated with copy, which gives each comment a new object but shares most other references.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannedString;

import com.obrirex.juicer.commonData.JuicerHelperFunctions;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMPostTextView;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMWhatsNewRCView;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.utilities.bitmaputil.RUUSpannableString;
import com.ralrarex.views.RUIMediaPreviewComp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base model whose constructor gives every instance its own empty FeedsInfo and users-information
 * container, reached by FeedModel and QAModel through the protected fields.
 */
public class CommunityModel {
	protected CommunityModel.FeedsInfo feedsInfo;
	protected CommunityUserInformation.CommunityUsersInformation usersInformation;
	public CommunityModel() {
		feedsInfo = new CommunityModel.FeedsInfo();
		usersInformation = new CommunityUserInformation.CommunityUsersInformation();
	}

	/**
	 * Paging state for a feed list; the three time strings start as empty strings rather than
	 * null, and typeOfFeed stays eInvalid until a caller sets it.
	 */
	public static class FeedModel extends CommunityModel{
		public String lastNewUpdateTime = "";
		public String lastOldUpdateTime = "";
		public String previousUpdateTime = "";
		public long offset;
		public CommunityHeader.FeedType typeOfFeed = CommunityHeader.FeedType.eInvalid;
	}

	/**
	 * Q&A paging state; every field except previousUpdateTime starts as null, and
	 * previousUpdateTime starts as an empty string.
	 */
	public static class QAModel extends CommunityModel{
		public String startRow;
		public String endRow;
		public String startRow1;
		public String endRow1;
		public String from;
		public String numberOfRows;
		public CommunityHeader.QAQuestionFilterType lastQuestionType;
		public String lastTagId;
		public String previousUpdateTime = "";
	}
	/**
	 * Result container for a notification fetch; the list, the dictionary and the users container
	 * are created with the object, so callers can add to them without null checks.
	 */
	public static class CommunityNotification{

		public boolean hasError;
		public boolean noMoreNotifications;
		public boolean showNoNotifications;
		public int newNotificationCount;
		public boolean isAppUpdateAvailable;
		public ArrayList<NotificationFeed> arrayOfNotifications = new ArrayList<NotificationFeed>();
		public HashMap<String,NotificationFeed> notificationsDict = new HashMap<String, NotificationFeed>();
		public CommunityUserInformation.CommunityUsersInformation usersInformation = new CommunityUserInformation.CommunityUsersInformation();
	}

	public static class NotificationFeed extends Feed{
		public String postUserID;
		public boolean isApproved;
		public String reasonForRejection;
		public boolean isNewNotification;
		public CommunityHeader.NotificationChangeType notificationChangeType;
		public CommunityHeader.RemarkType remarkType;
		public SpannedString spannableString;

		/**
		 * The Feed constructor runs first and sets eInvalidFeedType, which this line then
		 * replaces.
		 */
		public NotificationFeed(){
			feedType = CommunityHeader.ModelFeedType.eNotificationFeed;
		}
	}

	public static class CommunityCellOptionData{
		public String postId;
		public String rootId;
		public String parentPostId;
		public boolean visibility;
		public CommunityHeader.CommunityCellOptionType communityCellOptionType;
	}

	/**
	 * Q&A post; the constructor creates the answer and comment collections, while allTagIds,
	 * remarks, reply and answersInfo stay null until assigned.
	 */
	public static	class QAFeed extends Feed{
		public ArrayList actualAnswers;
		public ArrayList answers;
		public HashMap answersDict;
		public ArrayList rejectedAnswers;
		public ArrayList hiddenAnswers;
		public ArrayList deletedAnswers;
		public ArrayList actualComments;
		public ArrayList comments;
		public HashMap commentsDict;
		public long numberOfViews;
		public boolean isDeleted;
		public boolean isAsDJTech;
		public String lastEditedTime;
		public String approvalTime;
		public String privateMsgToUserId;
		public String rootParentId;
		public String subject;
		public CommunityHeader.MessageAccessState typeOfAccess;
		public ArrayList allTagIds;
		public String tagName;
		public String tagLongName;
		public String audioUrl;
		public ArrayList remarks;
		public ArrayList reply;
		public ArrayList answersInfo;
		public boolean shouldAppearInFeed;
		public Object mediaData;
		public String postImagePath;
		public String shareVideoInfo;
		public int iNumberOfPlusVotes;
		public boolean isLikedByUser;
		public int iNumberOfReplies;
		public boolean isFollowedByUser;

		public QAFeed(){
			feedType = CommunityHeader.ModelFeedType.eQAFeed;
			actualAnswers = new ArrayList();
			answers = new ArrayList();
			answersDict = new HashMap();
			rejectedAnswers = new ArrayList();
			hiddenAnswers = new ArrayList();
			deletedAnswers = new ArrayList();
			actualComments = new ArrayList();
			comments = new ArrayList();
			commentsDict = new HashMap();
		}
	}

	/**
	 * Carries which view to open and which post to show or highlight, in a form that can pass
	 * through a Parcel.
	 */
	public static class NotificationDataParcelable implements Parcelable{
		public CommunityHeader.CommunityViewType viewTypeToOpen;
		public String postId;
		public String highlightPostId;
		public CommunityHeader.NotificationChangeType notificationType;

		@Override
		public int describeContents() {
			// Zero means the parcel holds no file descriptors or other special objects.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order (postId, highlightPostId, view type, notification type) must match
			// the read order in createFromParcel, or the fields come back swapped. Both enums go
			// in as their getValue ints, so neither may be null.
			dest.writeString(postId);
			dest.writeString(highlightPostId);
			dest.writeInt(viewTypeToOpen.getValue());
			dest.writeInt(notificationType.getValue());
		}
		public static final Creator<NotificationDataParcelable> CREATOR = new Creator<NotificationDataParcelable>()
		{
			@Override
			public NotificationDataParcelable createFromParcel(Parcel source)
			{
				NotificationDataParcelable item = new NotificationDataParcelable();
				item.postId = source.readString();
				item.highlightPostId = source.readString();
				// Ints are mapped back to enums with fromInt, mirroring the getValue calls in
				// writeToParcel.
				item.viewTypeToOpen = CommunityHeader.CommunityViewType.fromInt(source.readInt());
				item.notificationType = CommunityHeader.NotificationChangeType.fromInt(source.readInt());
				return item;
			}

			@Override
			public NotificationDataParcelable[] newArray(int size)
			{
				return new NotificationDataParcelable[size];
			}
		};
		/**
		 * Both enums get invalid defaults so writeToParcel can call getValue even when a caller
		 * never set them.
		 */
		public NotificationDataParcelable(){
			viewTypeToOpen = CommunityHeader.CommunityViewType.CommunityViewTypeInvalid;
			notificationType = CommunityHeader.NotificationChangeType.eInvalidNotificaionType;
		}
	}

	public static class QACommentFeed extends Feed{
		boolean isAdminNote;
		public QACommentFeed(){
			feedType = CommunityHeader.ModelFeedType.eQACommentFeed;
		}
	}
	public static class CommunityCommentFeed extends Feed{

		/**
		 * Puts the shared Feed columns in first and the comment columns after; every key must
		 * match a column in CommunityCommentFeedBody. hiddenStatus is stored as its int value, so
		 * it must be set before this is called.
		 */
		public  ContentValues createContentValues(){
			ContentValues values = new ContentValues();
			putValuesToContentValues(values);
			CommunityKeys.putString(values,"commentID",commentID);
			CommunityKeys.putString(values,"commentImagePath",commentImagePath);
			values.put("isLikedByUser",isLikedByUser);
			values.put("numberOfPlusVotes",numberOfPlusVotes);
			values.put("isAdminNote",isAdminNote);
			values.put("hiddenStatus", hiddenStatus.getValue());
			CommunityKeys.putString(values,"mortalMasker",mortalMasker);
			return values;
		}

		/**
		 * Expects a cursor positioned on a row of the CommunityCommentFeed table. Booleans come
		 * back as ints, where any non-zero value means true.
		 */
		public static CommunityCommentFeed cursorToCommunityCommentFeed(Cursor cursor){
			CommunityCommentFeed  feed  = new CommunityCommentFeed();
			feed.cursorToFeed(cursor);
			// This must follow cursorToFeed, because the span is built from message, which is null
			// until cursorToFeed fills it.
			feed.generateSpanMessage();
			feed.commentID =(cursor.getString(cursor.getColumnIndex("commentID")));
			feed.commentImagePath =(cursor.getString(cursor.getColumnIndex("commentImagePath")));
			feed.isLikedByUser =cursor.getInt(cursor.getColumnIndex("isLikedByUser")) != 0;
			feed.numberOfPlusVotes =cursor.getInt(cursor.getColumnIndex("numberOfPlusVotes"));
			feed.isAdminNote =cursor.getInt(cursor.getColumnIndex("isAdminNote")) != 0;
			feed.hiddenStatus =CommunityHeader.CMFeedHiddenDueToStatus.fromInt(cursor.getInt(cursor.getColumnIndex("hiddenStatus")));
			feed.mortalMasker =(cursor.getString(cursor.getColumnIndex("mortalMasker")));
			return feed;
		}


		/**
		 * Comment columns are the shared FeedBody columns plus the comment fields.
		 * commentImageParsedSize has no column, so it is always null after a read.
		 */
		private static final String CommunityCommentFeedBody = FeedBody + ", " +
				"commentID TEXT NOT NULL, " + // PRIMARY KEY
				"commentImagePath TEXT, " +
				"isLikedByUser BOOLEAN DEFAULT FALSE, " +
				"numberOfPlusVotes LONG DEFAULT 0, " +
				"isAdminNote BOOLEAN DEFAULT FALSE, " +
				"hiddenStatus INT DEFAULT 0, " +
				"mortalMasker TEXT";
		/**
		 * commentID is the key, so a second insert with an existing commentID conflicts. postId
		 * refers to CommunityFeed, and deleting a post row removes its comment rows wherever
		 * SQLite foreign-key enforcement is on.
		 */
		public static final String CommunityCommentFeedTableCreation = "create table CommunityCommentFeed" +
				"("+ CommunityCommentFeedBody +
				", PRIMARY KEY (commentID)" + // PRIMARY KEY
				", FOREIGN KEY (postId) REFERENCES CommunityFeed (postId) ON DELETE CASCADE" +
				");";
		public String commentID;
		public int numberOfPlusVotes;
		public boolean isLikedByUser;
		public boolean isAdminNote;
		public String	commentImagePath;
		public Point commentImageParsedSize;
		public CommunityHeader.CMFeedHiddenDueToStatus hiddenStatus;
		public String mortalMasker;

		/**
		 * Comments keep only the full span, built with the phone character limit on every device.
		 */
		public void generateSpanMessage(){
			fullSpanMessage  = CMPostTextView.getJuicerFormattedString(message, false, CMPostTextView.MAX_CHAR_FOR_PHONE);
		}
		public CommunityCommentFeed(){
			feedType = CommunityHeader.ModelFeedType.eCommunityCommentFeed;
		}
		/**
		 * Builds a comment for the current account from a status update. It has no votes and no
		 * hidden status, and it gets the fixed ID "TEMP_12345", so each comment built here has
		 * that same commentID.
		 */
		public static CommunityCommentFeed createCommunityCommentFeedFromUpdateStatusParcelable(UpdateStatusParcelable statusParcelable){
			CommunityCommentFeed communityCommentFeed = new CommunityCommentFeed();
			communityCommentFeed.messageType = CommunityHeader.eMessageType.eMessageTypeComment;
			communityCommentFeed.userId = UserInfo.accountID;
			// Post time is kept in whole seconds: for example, 123456 ms gives the string "123".
			communityCommentFeed.postTime = String.valueOf(System.currentTimeMillis()/1000);
			communityCommentFeed.commentID = "TEMP_12345";
			communityCommentFeed.isVisible = true;
			communityCommentFeed.isLikedByUser =  false;
			communityCommentFeed.numberOfPlusVotes = 0;
			communityCommentFeed.isAdminNote = statusParcelable.isAdminNote();
			communityCommentFeed.hiddenStatus = CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusInvalid;
			communityCommentFeed.message = statusParcelable.getMessage();
			communityCommentFeed.generateSpanMessage();
			// Only an image preview fills commentImagePath; every other preview type leaves it
			// null even when a media path is present.
			if(statusParcelable.getMediaPath()!= null) {
				RUIMediaPreviewComp.MediaPreviewType type = RUIMediaPreviewComp.MediaPreviewType.fromInt(statusParcelable.getMediaPreviewType());
				switch (type){
					case eImageMediaPreview:{
						communityCommentFeed.commentImagePath = statusParcelable.getMediaPath();
					}
					break;
				}
			}
			return communityCommentFeed;
		}
		/**
		 * Copies field by field into a new comment. The span message and the image Point are
		 * shared with the original, not cloned.
		 */
		public CommunityCommentFeed copy(){
			CommunityCommentFeed commentFeed = new CommunityCommentFeed();
			commentFeed.feedType=this.feedType;
			commentFeed.isVisible=this.isVisible;
			commentFeed.userId=this.userId;
			commentFeed.postId=this.postId;
			commentFeed.parentPostId=this.parentPostId;
			commentFeed.parentPostUserId=this.parentPostUserId;
			commentFeed.message=this.message;
			commentFeed.fullSpanMessage =this.fullSpanMessage;
			commentFeed.postTime=this.postTime;
			commentFeed.typeOfAccess=this.typeOfAccess;
			commentFeed.messageType=this.messageType;
			commentFeed.commentID = this.commentID;
			commentFeed.commentImagePath = this.commentImagePath;
			commentFeed.commentImageParsedSize = this.commentImageParsedSize;
			commentFeed.isLikedByUser = this.isLikedByUser;
			commentFeed.numberOfPlusVotes = this.numberOfPlusVotes;
			commentFeed.isAdminNote = this.isAdminNote;
			commentFeed.hiddenStatus = this.hiddenStatus;
			commentFeed.mortalMasker = this.mortalMasker;
			return commentFeed;
		}
	}


	public static	class CommunityFeed extends Feed{

		/**
		 * As copy shows, actualComments holds every comment, comments holds the subset shown (the
		 * non-deleted ones), and commentsDict maps commentID to the same objects.
		 */
		public ArrayList<Feed> actualComments;
		public ArrayList<Feed> comments;
		public HashMap<String,Feed> commentsDict;
		public ArrayList<ImageInfo> arrayOfImageInfo;
		/**
		 * The raw JSON text is what gets stored; arrayOfImageInfo is parsed from it on read and is
		 * never written back itself.
		 */
		public String arrayOfImageInfoRaw;
		public String postImagePath;
		public Point actualImageSize;
		public String shareVideoInfo;
		public long numberOfPlusVotes;
		public boolean isLikedByUser;
		public String privateMsgToUserId;
		public BlogData blogData;
		/**
		 * Like the image info, the raw blog JSON is persisted and blogData is rebuilt from it by
		 * cursorToCommunityFeed.
		 */
		public String blogDataRaw;
		public String videoThumbnailPath;
		public CMWhatsNewRCView.CMWhatsNewViewInfo whatsNewViewInfo;
		public RUUSpannableString truncatedSpanMessage;
		public int parentWidth;
		public ArrayList<String> includeProfileTagIds;
		public ArrayList excludeProfileTagIds;
		public CommunityHeader.CMFeedHiddenDueToStatus hiddenStatus;
		public String mortalMasker;
		public String previewType;

		/**
		 * Tag-ID lists are saved as ArrayList.toString text, for example "[a, b]", which
		 * parseTagIds turns back into a list. A null list adds no key at all, so the column keeps
		 * its NULL default on insert.
		 */
		public  ContentValues createContentValues(){
			ContentValues values = new ContentValues();
			putValuesToContentValues(values);
			values.put("arrayOfImageInfoRaw", arrayOfImageInfoRaw);
			CommunityKeys.putString(values,"postImagePath",postImagePath);
			CommunityKeys.putString(values,"shareVideoInfo",shareVideoInfo);
			values.put("numberOfPlusVotes",numberOfPlusVotes);
			values.put("isLikedByUser",isLikedByUser);
			CommunityKeys.putString(values,"privateMsgToUserId",privateMsgToUserId);
			values.put("blogDataRaw", blogDataRaw);
			CommunityKeys.putString(values,"videoThumbnailPath", videoThumbnailPath);
			if (includeProfileTagIds != null) {
				values.put("includeProfileTagIds", includeProfileTagIds.toString());
			}
			if (excludeProfileTagIds != null) {
				values.put("excludeProfileTagIds", excludeProfileTagIds.toString());
			}
			values.put("hiddenStatus", hiddenStatus.getValue());
			CommunityKeys.putString(values,"mortalMasker",mortalMasker);
			return values;
		}



		/**
		 * Reverses the toString form written by createContentValues. For example, "[a, b]" is
		 * trimmed, loses its brackets to give "a, b", splits into "a" and " b", and each piece is
		 * trimmed to give [a, b]. Null input gives null.
		 */
		private static ArrayList<String> parseTagIds(String raw){
			if (raw == null) {
				return null;
			}
			ArrayList<String> ids = new ArrayList<String>();
			String inner = raw.trim();
			// Brackets are removed only when both are present; otherwise the whole text is split
			// as it is.
			if (inner.startsWith("[") && inner.endsWith("]")) {
				inner = inner.substring(1, inner.length() - 1);
			}
			for (String part : inner.split(",")) {
				String id = part.trim();
				// Empty pieces are dropped, so "[]" gives an empty list rather than a list holding
				// one empty string.
				if (id.length() > 0) {
					ids.add(id);
				}
			}
			return ids;
		}

		/**
		 * Expects a cursor on a CommunityFeed row. Shared columns are read first so that
		 * generateSpanMessage has the message text.
		 */
		public static CommunityFeed cursorToCommunityFeed(Cursor cursor){
			CommunityFeed  feed  = new CommunityFeed();
			feed.cursorToFeed(cursor);
			feed.generateSpanMessage();

			feed.postImagePath = (cursor.getString(cursor.getColumnIndex("postImagePath")));
			// The image size is parsed from the URL only for a non-empty path; otherwise
			// actualImageSize stays null.
			if (!RUIHelperFunctions.equalToNull(feed.postImagePath) && feed.postImagePath.length() > 0) {
				feed.actualImageSize = RUIHelperFunctions.parseSizeFromURL(feed.postImagePath);
			}

			feed.shareVideoInfo = (cursor.getString(cursor.getColumnIndex("shareVideoInfo")));
			feed.numberOfPlusVotes =cursor.getLong(cursor.getColumnIndex("numberOfPlusVotes"));
			feed.isLikedByUser =cursor.getInt(cursor.getColumnIndex("isLikedByUser")) != 0;
			feed.privateMsgToUserId =(cursor.getString(cursor.getColumnIndex("privateMsgToUserId")));
			feed.videoThumbnailPath =(cursor.getString(cursor.getColumnIndex("videoThumbnailPath")));
			feed.includeProfileTagIds = parseTagIds(cursor.getString(cursor.getColumnIndex("includeProfileTagIds")));
			feed.excludeProfileTagIds = parseTagIds(cursor.getString(cursor.getColumnIndex("excludeProfileTagIds")));
			feed.hiddenStatus =CommunityHeader.CMFeedHiddenDueToStatus.fromInt(cursor.getInt(cursor.getColumnIndex("hiddenStatus")));
			feed.mortalMasker =(cursor.getString(cursor.getColumnIndex("mortalMasker")));


			feed.arrayOfImageInfoRaw =(cursor.getString(cursor.getColumnIndex("arrayOfImageInfoRaw")));
			// arrayOfImageInfo is set only when the JSON is a non-empty array. For an empty array
			// or a parse error, it stays null while the raw text is still kept.
			if (!RUIHelperFunctions.equalToNull(feed.arrayOfImageInfoRaw)) {
				try {
					JSONArray previewsInfoArray = new JSONArray(feed.arrayOfImageInfoRaw);
					if (previewsInfoArray != null && previewsInfoArray.length() > 0) {
						ArrayList<ImageInfo> arrayOfPreviewInfos = new ArrayList<ImageInfo>();
						for (int j = 0, count = previewsInfoArray.length(); j < count; j++) {
							JSONObject imageInfoDict = previewsInfoArray.optJSONObject(j);
							ImageInfo imageInfo = new ImageInfo();
							// Stored URLs carry escaped ampersands, which are turned back into
							// plain "&" here. For example, "a?x=1&amp;y=2" becomes "a?x=1&y=2".
							imageInfo.clickUrl = imageInfoDict.optString("ClickUrl").replaceAll("&amp;","&");
							imageInfo.imageUrl = imageInfoDict.optString("ImgUrl").replaceAll("&amp;","&");
							// The size is parsed after the ampersands are unescaped, so it reads
							// the same URL that is stored in imageUrl.
							imageInfo.imageUrlParsedSize = RUIHelperFunctions.parseSizeFromURL(imageInfo.imageUrl);
							arrayOfPreviewInfos.add(imageInfo);
						}
						feed.arrayOfImageInfo = arrayOfPreviewInfos;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			feed.blogDataRaw =(cursor.getString(cursor.getColumnIndex("blogDataRaw")));
			String blogDataStr = feed.blogDataRaw;
			// Blog fields are unescaped the same way as the image URLs. A parse error prints the
			// trace and leaves blogData null.
			if (!RUIHelperFunctions.equalToNull(blogDataStr)) {
				try {
					JSONObject jsonResponse = new JSONObject(blogDataStr);
					BlogData data = new BlogData();
					data.url = jsonResponse.optString("Url").replaceAll("&amp;","&");
					data.title = jsonResponse.optString("Title").replaceAll("&amp;","&");
					data.summary = jsonResponse.optString("Summary").replaceAll("&amp;","&");
					feed.blogData = data;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return feed;
		}
		/**
		 * Fills newFeed, or a fresh feed when it is null. The comment lists of a passed-in feed
		 * are replaced by copies of this feed's. Image info, blog data, image size, view info and span
		 * messages are shared references, while the two tag-ID lists get new ArrayList copies.
		 */
		public CommunityFeed copy(CommunityFeed newFeed){
			// With no target given, a new feed is used, and its comment collections start out
			// empty.
			if(newFeed == null){
				newFeed = new CommunityFeed();
			}
			// Clearing first stops a reused target from keeping comments from its earlier
			// contents.
			newFeed.actualComments.clear();
			newFeed.comments.clear();
			newFeed.commentsDict.clear();
			newFeed.feedType=this.feedType;
			newFeed.isVisible=this.isVisible;
			newFeed.userId=this.userId;
			newFeed.postId=this.postId;
			newFeed.parentPostId=this.parentPostId;
			newFeed.parentPostUserId=this.parentPostUserId;
			newFeed.message=this.message;
			newFeed.postTime=this.postTime;
			newFeed.typeOfAccess=this.typeOfAccess;
			newFeed.messageType=this.messageType;

			// Every entry in actualComments must be a CommunityCommentFeed for the cast to
			// succeed. Each comment is copied once, and that single copy goes into every
			// collection that takes it, so all three point to the same object.
			Iterator<Feed> iterator=this.actualComments.iterator();
			while (iterator.hasNext()) {
				CommunityCommentFeed commentFeed = (CommunityCommentFeed) iterator.next();
				CommunityCommentFeed newCommentFeed = commentFeed.copy();
				if (this.actualComments.contains(commentFeed)) {
					newFeed.actualComments.add(newCommentFeed);
				}
				// comments only gets entries that are also in this feed's comments and are not
				// deleted. A comment that appears only in comments, and not in actualComments, is
				// never visited.
				if (this.comments.contains(commentFeed) && !commentFeed.isDeleted) {
					newFeed.comments.add(newCommentFeed);
				}
				// The dictionary is keyed by commentID, so when two comments share an ID, the
				// later one replaces the earlier.
				newFeed.commentsDict.put(newCommentFeed.commentID, newCommentFeed);
			}

			newFeed.arrayOfImageInfo=this.arrayOfImageInfo;
			newFeed.arrayOfImageInfoRaw=this.arrayOfImageInfoRaw;
			newFeed.postImagePath=this.postImagePath;
			newFeed.actualImageSize=this.actualImageSize;
			newFeed.shareVideoInfo=this.shareVideoInfo;
			newFeed.numberOfPlusVotes=this.numberOfPlusVotes;
			newFeed.isLikedByUser=this.isLikedByUser;
			newFeed.privateMsgToUserId=this.privateMsgToUserId;
			newFeed.blogData=this.blogData;
			newFeed.blogDataRaw=this.blogDataRaw;
			newFeed.videoThumbnailPath=this.videoThumbnailPath;
			newFeed.parentWidth=this.parentWidth;
			newFeed.whatsNewViewInfo=this.whatsNewViewInfo;
			newFeed.fullSpanMessage =this.fullSpanMessage;
			newFeed.truncatedSpanMessage =this.truncatedSpanMessage;
			// When this feed's list is null, the target keeps whatever list it already had.
			if(this.includeProfileTagIds != null) {
				newFeed.includeProfileTagIds= new ArrayList<String>(this.includeProfileTagIds);
			}
			if(this.excludeProfileTagIds != null) {
				newFeed.excludeProfileTagIds= new ArrayList(this.excludeProfileTagIds);
			}
			newFeed.hiddenStatus = this.hiddenStatus;
			newFeed.mortalMasker = this.mortalMasker;
			return newFeed;
		}
		/**
		 * Post columns are FeedBody plus the post fields. The list and blog data are stored only
		 * in their raw text forms.
		 */
		private static final String CommunityFeedBody = FeedBody + ", " +
				"postImagePath TEXT, " +
				"shareVideoInfo TEXT, " +
				"numberOfPlusVotes LONG DEFAULT 0, " +
				"isLikedByUser BOOLEAN DEFAULT FALSE, " +
				"privateMsgToUserId TEXT, " +
				"videoThumbnailPath TEXT, " +
				"includeProfileTagIds TEXT, " +
				"excludeProfileTagIds TEXT, " +
				"previewType TEXT, " +
				"hiddenStatus INT DEFAULT 0, " +
				"mortalMasker TEXT, " +
				"blogDataRaw TEXT, " +
				"arrayOfImageInfoRaw TEXT ";
		/**
		 * postId is the key, so there is one row per post.
		 */
		public static final String CommunityFeedTableCreation = "create table CommunityFeed" +
				"("+ CommunityFeedBody +
				", PRIMARY KEY (postId)" +
				");";
		/**
		 * Builds the full span and a truncated span for the same message. The truncated span uses
		 * the tablet character limit on tablets and the phone limit otherwise.
		 */
		public void generateSpanMessage(){
			fullSpanMessage  = CMPostTextView.getJuicerFormattedString(message, false, CMPostTextView.MAX_CHAR_FOR_PHONE);
			if (GenericDefaults.IS_TABLET) {
				truncatedSpanMessage = CMPostTextView.getJuicerFormattedString(message, true, CMPostTextView.MAX_CHAR_FOR_TAB);
			} else {
				truncatedSpanMessage = CMPostTextView.getJuicerFormattedString(message, true, CMPostTextView.MAX_CHAR_FOR_PHONE);
			}
		}

		/**
		 * Builds a post from a status update for the current account, with the fixed ID
		 * "TEMP_12345", the current time in seconds, and no votes.
		 */
		public static CommunityFeed createCommunityFeedFromUpdateStatusParcelable(UpdateStatusParcelable statusParcelable){
			CommunityFeed comFeed = new CommunityFeed();
			comFeed.postId = "TEMP_12345";
			comFeed.isVisible = true;
			comFeed.userId = UserInfo.accountID;
			comFeed.message = statusParcelable.getMessage();
			comFeed.generateSpanMessage();
			comFeed.postTime = String.valueOf(System.currentTimeMillis()/1000);
			// The access state comes from the parcelable's post type int through fromInt.
			comFeed.typeOfAccess = CommunityHeader.MessageAccessState.fromInt(statusParcelable.getPostType());
			comFeed.messageType = CommunityHeader.eMessageType.eMessageTypePost;
			// The media path is stored according to the preview type. For example, a YouTube
			// preview with path "abc" gives shareVideoInfo "youtube abc". Types not listed here
			// leave every media field null.
			if(statusParcelable.getMediaPath()!= null) {
				RUIMediaPreviewComp.MediaPreviewType iType = RUIMediaPreviewComp.MediaPreviewType.fromInt(statusParcelable.getMediaPreviewType());
				switch (iType) {
					case eImageMediaPreview: {
						comFeed.postImagePath = statusParcelable.getMediaPath();
					}
					break;
					case eYoutubeVideoMediaPreview: {
						comFeed.shareVideoInfo = "youtube" + " " + statusParcelable.getMediaPath();
					}
					break;
					// Both video types share the "dj" prefix, and only these two also get a
					// thumbnail URL derived from the video URL.
					case eVideoMediaPreview:
					case eOtherVideoMediaPreview: {
						comFeed.shareVideoInfo = "dj" + " " + statusParcelable.getMediaPath();
						comFeed.videoThumbnailPath = JuicerHelperFunctions.getImageUrlFromVideoUrl(statusParcelable.getMediaPath());
					}
					break;
					case eVimeoVideoMediaPreview: {
						comFeed.shareVideoInfo = "vimeo" + " " + statusParcelable.getMediaPath();
					}
					break;
				}
			}
			comFeed.numberOfPlusVotes = 0;
			comFeed.isLikedByUser = false;
			comFeed.blogData = statusParcelable.getBlogData();
			// The tag lists are copied into new ArrayLists, so later changes to the parcelable's
			// lists do not reach the feed. Both getters must return non-null lists, since the
			// ArrayList copy constructor rejects null.
			comFeed.includeProfileTagIds = new ArrayList<String>(statusParcelable.getIncludeProfileTags());
			comFeed.excludeProfileTagIds = new ArrayList<String>(statusParcelable.getExcludeProfileTags());
			// hiddenStatus is set here because createContentValues calls getValue on it.
			comFeed.hiddenStatus = CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusInvalid;
			return comFeed;
		}

		public CommunityFeed(){
			feedType = CommunityHeader.ModelFeedType.eCommunityFeed;
			actualComments = new ArrayList<>();
			comments = new ArrayList<>();
			commentsDict = new HashMap<>();
		}
	}

	/**
	 * Fields and column logic shared by every feed type. Each subclass constructor replaces
	 * feedType after this constructor sets it to invalid.
	 */
	public abstract static  class Feed{
		/**
		 * Column list shared by the post and comment tables; each subclass appends its own columns
		 * to it. typeOfAccess and messageType default to -1 when a row omits them.
		 */
		protected static final String FeedBody = "postId TEXT NOT NULL, " +
				"feedType INT DEFAULT 0, " +
				"isVisible BOOLEAN DEFAULT FALSE, " +
				"isDeleted BOOLEAN DEFAULT FALSE, " +
				"userId TEXT, " +
				"parentPostId TEXT, " +
				"parentPostUserId TEXT, " +
				"message TEXT, " +
				"postTime TEXT, " +
				"typeOfAccess INT DEFAULT -1, " +
				"messageType INT DEFAULT -1";

		public CommunityHeader.ModelFeedType feedType;
		public boolean isVisible;
		public boolean isDeleted;
		public String userId;
		public String postId;
		public String parentPostId;
		public String parentPostUserId;
		public String message;
		public String postTime;
		public CommunityHeader.MessageAccessState typeOfAccess;
		public CommunityHeader.eMessageType messageType;
		public RUUSpannableString fullSpanMessage;

		/**
		 * messageType gets no default here, so it must be set before putValuesToContentValues
		 * runs, because that method calls getValue on it.
		 */
		public Feed(){
			typeOfAccess = CommunityHeader.MessageAccessState.eInValid;
			feedType = CommunityHeader.ModelFeedType.eInvalidFeedType;
		}

		/**
		 * Writes the columns named in FeedBody. The subclasses' createContentValues call this
		 * first and then add their own keys.
		 */
		protected void putValuesToContentValues(ContentValues values){
			values.put("feedType", feedType.getValue());
			values.put("isVisible",	isVisible);
			values.put("isDeleted",	isDeleted);
			CommunityKeys.putString(values,"userId",userId);
			CommunityKeys.putString(values,"postId",postId);
			CommunityKeys.putString(values,"parentPostId",parentPostId);
			CommunityKeys.putString(values,"parentPostUserId",parentPostUserId);
			CommunityKeys.putString(values,"message",message);
			CommunityKeys.putString(values,"postTime",postTime);
			values.put("typeOfAccess",		typeOfAccess.getValue());
			values.put("messageType",		messageType.getValue());
		}


		/**
		 * Reads back the same columns that putValuesToContentValues writes. Enum ints are turned
		 * back with fromInt, and any non-zero boolean int means true.
		 */
		protected void cursorToFeed(Cursor cursor){
			feedType=CommunityHeader.ModelFeedType.fromInt(
					cursor.getInt(cursor.getColumnIndex("feedType")));
			isVisible=cursor.getInt(cursor.getColumnIndex("isVisible")) != 0;
			isDeleted=cursor.getInt(cursor.getColumnIndex("isDeleted")) != 0;

			userId = cursor.getString(cursor.getColumnIndex("userId"));

			postId =(cursor.getString(cursor.getColumnIndex("postId")));

			parentPostId =(cursor.getString(cursor.getColumnIndex("parentPostId")));

			parentPostUserId =(cursor.getString(cursor.getColumnIndex("parentPostUserId")));
			message =(cursor.getString(cursor.getColumnIndex("message")));

			postTime =(cursor.getString(cursor.getColumnIndex("postTime")));

			typeOfAccess=CommunityHeader.MessageAccessState.fromInt(
					cursor.getInt(cursor.getColumnIndex("typeOfAccess")));
			messageType=CommunityHeader.eMessageType.fromInt(
					cursor.getInt(cursor.getColumnIndex("messageType")));
		}
	}

	/**
	 * Feed list container; its collections are created empty in the constructor, so a new instance
	 * can be filled at once.
	 */
	public static class FeedsInfo{
		public boolean status;
		public int currentFeedsCount;
		public ArrayList<Feed> actualFeeds ;
		public ArrayList<Feed> feeds;
		public HashMap<String,Feed> feedsDict ;
		public int newlyAddedFeedsCount;
		public HashMap<String, Feed> deltaChangesDict;
		public FeedsInfo(){
			actualFeeds = new ArrayList<>();
			feeds = new ArrayList<>();
			feedsDict = new HashMap<>();
			deltaChangesDict = new HashMap<>();
		}
	}
	/**
	 * One image preview; imageUrlParsedSize is filled from imageUrl when read from the database.
	 */
	public static class ImageInfo {
		public String imageUrl;
		public String clickUrl;
		public Point imageUrlParsedSize;
	}

	public static class BlogData {
		public String title;
		public String url;
		public String summary;
	}

	public static class TagsInfo {
		public boolean isDeleted;
		public boolean isApproved;
		public String tagId;
		public String tagName;
		public String tagUrlName;
		public int tagRank;
		public long allQuestionsCount;
	}
	/**
	 * Tag lists shared through one static instance; targetIncludeTagsDict maps a tag ID to its
	 * TagsInfo.
	 */
	public static class AllApprovedTagsInfo {
		private static AllApprovedTagsInfo mSharedTagsInfo = null;
		public boolean status;
		public ArrayList<CommunityModel.TagsInfo> arrayOfTags;
		public ArrayList<CommunityModel.TagsInfo> arrayOfFAQTags;
		public ArrayList<TagsInfo>  arrayOfTargetIncludeTags;
		public ArrayList<TagsInfo>  arrayOfTargetExcludeTags;
		public HashMap<String,TagsInfo> targetIncludeTagsDict;

		/**
		 * Looks up the shared instance directly, so sharedTagsInfo must already have been called
		 * to create it.
		 */
		public static CommunityModel.TagsInfo getIncludeTagInfo(String tagId){
			return mSharedTagsInfo.targetIncludeTagsDict.get(tagId);
		}

		/**
		 * Creates the shared instance on the first call and returns that same instance afterwards.
		 */
		public static AllApprovedTagsInfo sharedTagsInfo(){
			if (mSharedTagsInfo == null) {
				mSharedTagsInfo = new CommunityModel.AllApprovedTagsInfo();
			}
			return mSharedTagsInfo;
		}

		public AllApprovedTagsInfo() {
			arrayOfTags = new ArrayList<CommunityModel.TagsInfo>();
			arrayOfFAQTags = new ArrayList<CommunityModel.TagsInfo>();
			arrayOfTargetIncludeTags = new ArrayList<TagsInfo>();
			arrayOfTargetExcludeTags = new ArrayList<TagsInfo>();
			targetIncludeTagsDict = new HashMap<String, CommunityModel.TagsInfo>();
		}
	}

	public static class QAFilterInfo {
		public boolean isDefault;
		public CommunityHeader.QAWidgetType widgetType;
		public CommunityHeader.QAQuestionFilterType questionFilterType;
		public String filterName;
		public String filterUrlName;
		public ArrayList children;
	}

	public static class AllQAFilterInfo {
		public static AllQAFilterInfo pSharedFilterInfo = null;
		public boolean status;
		public ArrayList arrayOfQAFilterInfo;
		public QAFilterInfo parentFilterInfo;
		public AllQAFilterInfo() {
			arrayOfQAFilterInfo = new ArrayList();
		}
		/**
		 * Although this is an instance method, it returns the single static instance and creates
		 * it on the first call.
		 */
		public AllQAFilterInfo sharedFilterInfo(){
			if (pSharedFilterInfo == null){
				pSharedFilterInfo = new AllQAFilterInfo();
			}
			return pSharedFilterInfo;
		}
	}

	public static class GetSortedQuestionsInputParamsModel{
		public String tagID;
		public CommunityHeader.CMQAQuestionsSortedType sortType;
		public CommunityHeader.QAQuestionFilterType questionFilterType;
	}


	/**
	 * Links a post to a feed type. The composite key lets one post appear once under each feed
	 * type, and postID refers to a CommunityFeed row.
	 */
	public static class CMDBFeedTypeWithPostID {
		public String postID;
		public CommunityHeader.FeedType feedType;
		public String postTime;

		//PRIMARY KEY(postID, feedType)
		private static final String  CMDBFeedTypeWithPostIDBody =
				"feedType INT NOT NULL, " +
						"postTime TEXT," +
						"postID TEXT NOT NULL REFERENCES CommunityFeed(postId),  " +
						"PRIMARY KEY(postID, feedType)";
		public static final String CMDBFeedTypeWithPostIDTableCreation = "create table CMDBFeedTypeWithPostID"+
				"("+ CMDBFeedTypeWithPostIDBody +");";

		/**
		 * Keys match the table's columns; feedType is stored as its getValue int, so it must be
		 * set.
		 */
		public ContentValues createContentValues(){
			ContentValues values = new ContentValues();
			values.put("postID",postID);
			values.put("feedType",feedType.getValue());
			values.put("postTime",postTime);
			return values;
		}

		/**
		 * Expects a cursor on a CMDBFeedTypeWithPostID row; the feed type int is mapped back
		 * through fromInt.
		 */
		public static CMDBFeedTypeWithPostID cursorToCMDBFeedTpeWithPostID(Cursor cursor){
			CMDBFeedTypeWithPostID feedTpeWithPostID  = new CMDBFeedTypeWithPostID();
			feedTpeWithPostID.postID=cursor.getString(cursor.getColumnIndex("postID"));
			feedTpeWithPostID.feedType=CommunityHeader.FeedType.fromInt(cursor.getInt(cursor.getColumnIndex("feedType")));
			feedTpeWithPostID.postTime=cursor.getString(cursor.getColumnIndex("postTime"));
			return feedTpeWithPostID;
		}
	}
}
