/*
 * Holds the SQLite table and column names shared by the community model classes, one nested class
 * per table, so that DDL strings, ContentValues keys and cursor column lookups all spell a column
 * the same way. The feed and user subclasses inherit their parents' column names and each declares
 * its own TableName, which hides the parent's. putString adds a string to ContentValues only when
 * the key, the value and the container are all non-null.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import android.content.ContentValues;

public class CommunityKeys {

    public static class  CMDBFeedTypeWithPostID{
        /**
         * TableName is package-private in most of these classes, so only code in this package can
         * name the table; FeedViewModelUpdateInfo alone makes its TableName public.
         */
        static final String TableName = "CMDBFeedTypeWithPostID";
        static final public String feedType = "feedType";
        static final public String postID = "postID";
        static final public String postTime = "postTime";
    }
    /**
     * Columns shared by posts and comments; CommunityFeed and CommunityCommentFeed extend this
     * class, so, for example, CommunityFeed.postId resolves to the same "postId" string.
     */
    public static class Feed{
        static final public String postId = "postId";
        static final public String userId = "userId";
        static final public String parentPostId = "parentPostId";
        static final public String parentPostUserId = "parentPostUserId";
        static final public String feedType = "feedType";
        static final public String messageType = "messageType";
        static final public String postTime = "postTime";
        static final public String isVisible = "isVisible";
        static final public String message = "message";
        static final public String isDeleted = "isDeleted";
        static final public String typeOfAccess = "typeOfAccess";
    }
    public static class CommunityFeed extends Feed{

        static final String TableName = "CommunityFeed";
        static final public String excludeProfileTagIds = "excludeProfileTagIds";
        static final public String includeProfileTagIds = "includeProfileTagIds";
        static final public String privateMsgToUserId = "privateMsgToUserId";
        static final public String mortalMasker = "mortalMasker";
        static final public String numberOfPlusVotes = "numberOfPlusVotes";
        static final public String isLikedByUser = "isLikedByUser";
        static final public String shareVideoInfo = "shareVideoInfo";
        static final public String actualComments = "actualComments";
        static final public String arrayOfImageInfoRaw = "arrayOfImageInfoRaw";
        static final public String hiddenStatus = "hiddenStatus";
        static final public String postImagePath = "postImagePath";
        static final public String videoThumbnailPath = "videoThumbnailPath";
        static final public String previewType = "previewType";
        static final public String blogDataRaw = "blogDataRaw";


    }
    public static class CommunityCommentFeed extends Feed{

        static final String TableName = "CommunityCommentFeed";
        static final public String commentID = "commentID";
        static final public String mortalMasker = "mortalMasker";
        static final public String numberOfPlusVotes = "numberOfPlusVotes";
        static final public String isLikedByUser = "isLikedByUser";
        static final public String hiddenStatus = "hiddenStatus";
        static final public String commentImagePath = "commentImagePath";
        static final public String isAdminNote = "isAdminNote";



    }

    /**
     * These names must match the DDL in CommunityUserInformation.CMUsersInfoBody and the by-name
     * reads in cursorToCMUserInfo; renaming one without the others leaves a column the cursor
     * cannot find.
     */
    public static class CommunityUserInformation{
        /**
         * CMSQLiteHelper.onUpgrade drops this table by the literal name CMUsersInfo, so changing
         * the name here also means changing that statement.
         */
        static final String TableName = "CMUsersInfo";
        static final public String userID = "userID";
        static final public String userType = "userType";
        static final public String userName = "userName";
        static final public String userPhotoURL = "userPhotoURL";
        static final public String membershipDesignation = "membershipDesignation";
        static final public String membershipLevel = "membershipLevel";
        static final public String followingCount = "followingCount";
        static final public String followerCount = "followerCount";
        static final public String isDJEmployee = "isDJEmployee";

    }
    /**
     * Inherits every user column name and adds only reputation; its TableName hides the parent's,
     * so CommunityKeys.CMLoggedInUserInfo.TableName is CMLoggedInUserInfo while the inherited
     * userID still reads userID.
     */
    public static class CMLoggedInUserInfo extends CommunityUserInformation {
        static final String TableName = "CMLoggedInUserInfo";
        static final public String reputation = "reputation";
    }

    public static class FeedViewModelUpdateInfo{
        public static final String TableName = "FeedViewModelUpdateInfo";
        public static final String previousUpdateTime = "previousUpdateTime";
        public static final String typeOfFeed = "typeOfFeed";
        public static final String lastOldUpdateTime = "lastOldUpdateTime";
        public static final String lastNewUpdateTime = "lastNewUpdateTime";
        public static final String isOffsetUpdated = "isOffsetUpdated";
        public static final String offset = "offset";
    }

    /**
     * If any argument is null, nothing is added, so the column is left out of the ContentValues
     * rather than set to SQL NULL; on insert, an absent column takes its declared default.
     */
    public static void putString(ContentValues contentValues, String ckeyName, String value) {
        if(value != null && ckeyName != null && contentValues != null){
            contentValues.put(ckeyName,  value);
        }
    }

}
