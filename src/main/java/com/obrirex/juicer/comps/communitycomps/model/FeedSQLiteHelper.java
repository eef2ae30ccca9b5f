/*
 * Caches community posts, their comments and the feed types each post belongs to in SQLite, so
 * feeds can be shown from local storage. A post is stored once in CommunityFeed and its comments
 * in CommunityCommentFeed. CMDBFeedTypeWithPostID links each post to every feed type it appears
 * in, with the time used for ordering. Inserts write the post row first, then its comments, then
 * the link row. Deletes check the link table, so a post shared by several feed types loses only
 * one link until no feed type holds it. insertCommunityFeeds keeps each feed type near a fixed cap
 * and asks the delegate before trimming older posts.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;

import java.util.ArrayList;

/**
 * Every query goes through the inherited mDatabase, so the parent must have set it before any
 * method here runs.
 */
public class FeedSQLiteHelper extends CMSQLiteHelper {

    /**
     * Optional; when it is null, insertCommunityFeeds never trims stored posts but still inserts
     * the new ones.
     */
    public FeedSQLiteHelperDelegate delegate;

    /**
     * Cap per feed type, counted as rows in CMDBFeedTypeWithPostID for that type, not as distinct
     * posts in CommunityFeed.
     */
    private static int MAXIMUM_FEEDSIZE_TO_KEEP_IN_DB = 100;

    public FeedSQLiteHelper(Context context) {
        super(context);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The parent's tables are created first, then the four tables here.
        super.onCreate(db);
        // One row per postId; the REPLACE inserts used later overwrite the whole row when the same
        // post arrives again.
        String createTable1 = "create table CommunityFeed("
                + "postId TEXT NOT NULL, "
                + "feedType INT DEFAULT 0, "
                + "isVisible BOOLEAN DEFAULT FALSE, "
                + "isDeleted BOOLEAN DEFAULT FALSE, "
                + "userId TEXT, "
                + "parentPostId TEXT, "
                + "parentPostUserId TEXT, "
                + "message TEXT, "
                + "postTime TEXT, "
                + "typeOfAccess INT DEFAULT -1, "
                + "messageType INT DEFAULT -1, "
                + "postImagePath TEXT, "
                + "shareVideoInfo TEXT, "
                + "numberOfPlusVotes LONG DEFAULT 0, "
                + "isLikedByUser BOOLEAN DEFAULT FALSE, "
                + "privateMsgToUserId TEXT, "
                + "videoThumbnailPath TEXT, "
                + "includeProfileTagIds TEXT, "
                + "excludeProfileTagIds TEXT, "
                + "previewType TEXT, "
                + "hiddenStatus INT DEFAULT 0, "
                + "mortalMasker TEXT, "
                + "blogDataRaw TEXT, "
                + "arrayOfImageInfoRaw TEXT"
                + " , PRIMARY KEY (postId)"
                + ");";
        db.execSQL(createTable1);


        // Comments are keyed by commentID alone and tied to their post through postId; the cascade
        // removes them with the post row only when SQLite foreign-key enforcement is on.
        String createTable2 = "create table CommunityCommentFeed("
                + "postId TEXT NOT NULL, "
                + "feedType INT DEFAULT 0, "
                + "isVisible BOOLEAN DEFAULT FALSE, "
                + "isDeleted BOOLEAN DEFAULT FALSE, "
                + "userId TEXT, "
                + "parentPostId TEXT, "
                + "parentPostUserId TEXT, "
                + "message TEXT, "
                + "postTime TEXT, "
                + "typeOfAccess INT DEFAULT -1, "
                + "messageType INT DEFAULT -1, "
                + "commentID TEXT NOT NULL, "
                + "commentImagePath TEXT, "
                + "isLikedByUser BOOLEAN DEFAULT FALSE, "
                + "numberOfPlusVotes LONG DEFAULT 0, "
                + "isAdminNote BOOLEAN DEFAULT FALSE, "
                + "hiddenStatus INT DEFAULT 0, "
                + "mortalMasker TEXT, "
                + "PRIMARY KEY (commentID), "
                +
                "FOREIGN KEY (postId) REFERENCES CommunityFeed (postId) ON DELETE CASCADE"
                + ");";
        db.execSQL(createTable2);

        // The schema comes as a ready statement from FeedViewModelUpdateInfo, which also builds
        // this table's rows and reads them back.
        String createTable3 = JsonWebRequestParamFactory.FeedViewModelUpdateInfo.FeedViewModelUpdateInfoTableCreation;
        db.execSQL(createTable3);

        // The composite key lets one post be linked to several feed types, one row each. Each link
        // carries its own copy of postTime, which is used for sorting and trimming.
        String createTable4 = "create table CMDBFeedTypeWithPostID("
                + "feedType INT NOT NULL, "
                + "postTime TEXT,"
                + "postID TEXT NOT NULL REFERENCES CommunityFeed(postId), "
                + " PRIMARY KEY(postID, feedType)"
                + ");";
        db.execSQL(createTable4);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All four cached tables are dropped, so an upgrade discards every cached feed; the parent
        // then handles its own tables.
        db.execSQL("DROP TABLE IF EXISTS CommunityFeed");
        db.execSQL("DROP TABLE IF EXISTS CommunityCommentFeed");
        db.execSQL("DROP TABLE IF EXISTS FeedViewModelUpdateInfo");
        db.execSQL("DROP TABLE IF EXISTS CMDBFeedTypeWithPostID");

        super.onUpgrade(db, oldVersion, newVersion);
    }

    public void insertFeedViewModelUpdateInfo(JsonWebRequestParamFactory.FeedViewModelUpdateInfo feedViewModelUpdateInfo) {
        ContentValues values = feedViewModelUpdateInfo.createContentValues();
        // REPLACE keeps one row per conflicting key, so saving update info for the same key again
        // overwrites the earlier row.
        mDatabase.insertWithOnConflict("FeedViewModelUpdateInfo",
                null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public JsonWebRequestParamFactory.FeedViewModelUpdateInfo getFeedViewModelUpdateInfo(CommunityHeader.FeedType typeOfFeed) {
        String selectQuery = "select * from FeedViewModelUpdateInfo where typeOfFeed=?";
        String typeOfFeedVal = String.valueOf(typeOfFeed.getValue());
        Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{typeOfFeedVal});

        cursor.moveToFirst();
        JsonWebRequestParamFactory.FeedViewModelUpdateInfo feedViewModelUpdateInfo = null;
        // If several rows match, the loop keeps the last one; with no match the method returns
        // null.
        while (!cursor.isAfterLast()) {
            feedViewModelUpdateInfo = JsonWebRequestParamFactory.FeedViewModelUpdateInfo.cursorToFeedViewModelUpdateInfo(cursor);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return feedViewModelUpdateInfo;
    }

    public void insertCommunityFeed(CommunityModel.CommunityFeed communityFeed, CommunityHeader.FeedType feedType) {
        ContentValues values = communityFeed.createContentValues();
        // The post row is written first because the comment rows and the link row reference its
        // postId.
        mDatabase.insertWithOnConflict("CommunityFeed", null,
                values, SQLiteDatabase.CONFLICT_REPLACE);

        for (CommunityModel.Feed comment : communityFeed.actualComments) {
            // The cast assumes every entry in actualComments is a CommunityCommentFeed; any other
            // Feed subtype throws ClassCastException.
            CommunityModel.CommunityCommentFeed ccf = (CommunityModel.CommunityCommentFeed) comment;
            insertCommunityCommentFeed(ccf);
        }

        // The link row is inserted with IGNORE, so a post already linked to this feedType keeps
        // its first postTime.
        insertCMDBFeedTypeWithPostIDEntry(feedType, communityFeed.postId, communityFeed.postTime);
    }

    public boolean insertCommunityFeeds(ArrayList<CommunityModel.CommunityFeed> arrayOfCommunityFeeds, CommunityHeader.FeedType feedType, boolean isOldFeeds) {
        boolean ret = false;
        boolean shouldInsertFeedsInDB = false;
        boolean hasRoomToInsertAllFeeds = true;

        // Gets this type's link rows newest first, because the one-argument lookup sorts
        // descending with no limit.
        ArrayList<CommunityModel.CMDBFeedTypeWithPostID> cmdbFeedTypeWithPostIDsList = getCMDBPostIDWithFeedTypeList(feedType);
        int numberOfFeedsOfGivenTypeListInDB = cmdbFeedTypeWithPostIDsList.size();

        // Example: 30 incoming and 60 stored make 90, which fits under 100, so every post is
        // inserted with no trimming.
        if ((arrayOfCommunityFeeds.size() + numberOfFeedsOfGivenTypeListInDB) <= MAXIMUM_FEEDSIZE_TO_KEEP_IN_DB) {
            hasRoomToInsertAllFeeds = true;
        } else {
            hasRoomToInsertAllFeeds = false;
        }

        // Only a page of newer posts can push out stored ones. A page of older posts that does not
        // fit skips both trimming and insertion, so it is not cached.
        if (!hasRoomToInsertAllFeeds && !isOldFeeds) {
            // Reduces to new + stored - MAX. For example, 30 new and 90 stored gives 30 + 90 -
            // 100 = 20.
            int numberOfPostsGoingToDelete = numberOfFeedsOfGivenTypeListInDB
                    - (MAXIMUM_FEEDSIZE_TO_KEEP_IN_DB - arrayOfCommunityFeeds.size());
            // The list size equals the stored count, so this reduces to MAX minus new. With 30 new
            // and 90 stored it is 70, the position in the newest-first list where the kept range
            // ends.
            int indexForPostAfterDelete = cmdbFeedTypeWithPostIDsList.size() -
                    (numberOfFeedsOfGivenTypeListInDB - (MAXIMUM_FEEDSIZE_TO_KEEP_IN_DB - arrayOfCommunityFeeds.size()));
            CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID = cmdbFeedTypeWithPostIDsList.get(indexForPostAfterDelete);

            if (delegate != null) {
                // The delegate gets the boundary post and the count and makes the decision. If it
                // returns false, every stored post is kept and the new ones are still inserted.
                boolean shouldDelete = delegate.feedSQLiteHelperRequestingToDeletePostsAfterGivenPostsID(this, cmdbFeedTypeWithPostID.postID, numberOfPostsGoingToDelete);

                if (shouldDelete) {
                    // Entries past the boundary are older. Each one loses only this type's link if
                    // another feed type still holds it; otherwise the post row and all its links
                    // are removed.
                    for (int i = indexForPostAfterDelete + 1; i < cmdbFeedTypeWithPostIDsList.size(); i++) {
                        CommunityModel.CMDBFeedTypeWithPostID olderEntry = cmdbFeedTypeWithPostIDsList.get(i);
                        if (doesFeedExistInOtherThanGivenFeedType(olderEntry)) {
                            deletePostEntryOfIDAndFeedType(olderEntry);
                        } else {
                            deletePostDetailsOfID(olderEntry.postID);
                        }
                    }
                }
            }

            shouldInsertFeedsInDB = true;

        } else if (hasRoomToInsertAllFeeds) {
            shouldInsertFeedsInDB = true;
        }

        // Each feed goes through insertCommunityFeed, so its comments and its link row are written
        // with it.
        if (shouldInsertFeedsInDB) {
            for (CommunityModel.CommunityFeed feed : arrayOfCommunityFeeds) {
                insertCommunityFeed(feed, feedType);
            }
        }
        return ret;
    }

    public CommunityModel.CommunityFeed getCommunityFeed(String postID) {
        CommunityModel.CommunityFeed communityFeed = null;
        String selectQuery = "select * from CommunityFeed Where postId =?";

        // Returns null when no row matches. Only the post row is read; comments are not attached
        // here, unlike in getCommunityFeedsWithSelection.
        Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{postID});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            communityFeed = CommunityModel.CommunityFeed.cursorToCommunityFeed(cursor);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return communityFeed;
    }

    public void insertCommunityCommentFeed(CommunityModel.CommunityCommentFeed communityCommentFeed) {
        ContentValues values = communityCommentFeed.createContentValues();
        // Replacing on commentID lets a refreshed comment overwrite its cached copy.
        mDatabase.insertWithOnConflict("CommunityCommentFeed", null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<CommunityModel.Feed> getComments(String postID) {
        // There is no ORDER BY, so comments come back in whatever order SQLite returns them.
        String selectQuery = "select * from CommunityCommentFeed Where postId =?";

        Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{postID});
        ArrayList<CommunityModel.Feed> comments = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CommunityModel.CommunityCommentFeed comment = CommunityModel.CommunityCommentFeed.cursorToCommunityCommentFeed(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return comments;
    }

    public ArrayList<CommunityModel.CommunityFeed> getAllCommunityFeeds(CommunityHeader.FeedType feedType) {
        ArrayList<CommunityModel.CMDBFeedTypeWithPostID> cmdbFeedTypeWithPostIDsList = getCMDBPostIDWithFeedTypeList(feedType);
        ArrayList<String> postIDList = new ArrayList<>();
        for (CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID : cmdbFeedTypeWithPostIDsList) {
            postIDList.add(cmdbFeedTypeWithPostID.postID);
        }

        // When the type has no link rows the array is empty, and getCommunityFeedsWithSelection
        // then returns null, not an empty list.
        String[] postIDs = new String[cmdbFeedTypeWithPostIDsList.size()];
        postIDs = postIDList.toArray(postIDs);
        return getCommunityFeedsWithSelection(postIDs);
    }

    public ArrayList<CommunityModel.CommunityFeed> getAllCommunityFeeds() {
        // Passing null selects every cached post of every feed type.
        return getCommunityFeedsWithSelection(null);
    }

    private ArrayList<CommunityModel.CommunityFeed> getCommunityFeedsWithSelection(String[] postIDs) {
        ArrayList<CommunityModel.CommunityFeed> feeds = new ArrayList<>();

        String selectQuery = "select * from CommunityFeed";

        // Builds one OR term per ID. For IDs a and b, the query ends with "where postID = 'a' or
        // postID = 'b' ORDER BY postTime DESC".
        if (postIDs != null && postIDs.length > 0) {
            selectQuery = selectQuery + " where ";

            int index = 0;
            for (String postID : postIDs) {
                if (index != 0) {
                    selectQuery = selectQuery + " or ";
                }

                selectQuery = selectQuery + "postID = '" + escapeQuotes(postID) + "' ";

                index++;
            }
        } else if (postIDs != null && postIDs.length == 0) {
            return null;
        }

        // Sorts by the post row's own postTime, newest first, not by the link table's copy.
        selectQuery = selectQuery + " ORDER BY postTime DESC";
        Cursor cursor = mDatabase.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CommunityModel.CommunityFeed feed = CommunityModel.CommunityFeed.cursorToCommunityFeed(cursor);
            // Each post costs one extra comments query. Every comment is added to comments and
            // actualComments and stored in commentsDict under its commentID.
            ArrayList<CommunityModel.Feed> comments = getComments(feed.postId);

            for (CommunityModel.Feed obj : comments) {
                CommunityModel.CommunityCommentFeed comment = (CommunityModel.CommunityCommentFeed) obj;
                feed.comments.add(comment);
                feed.actualComments.add(comment);
                feed.commentsDict.put(comment.commentID, comment);
            }

            feeds.add(feed);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return feeds;
    }

    public void deleteAllFeedsOfType(CommunityHeader.FeedType feedType) {
        ArrayList<CommunityModel.CMDBFeedTypeWithPostID> cmdbFeedTypeWithPostIDsList = getCMDBPostIDWithFeedTypeList(feedType);

        for (CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID : cmdbFeedTypeWithPostIDsList) {
            // A post linked to another type keeps its row and loses only this link; otherwise its
            // row and every link it has are deleted.
            boolean doesExistOnOtherFeedType = doesFeedExistInOtherThanGivenFeedType(cmdbFeedTypeWithPostID);
            if (!doesExistOnOtherFeedType) {
                deletePostDetailsOfID(cmdbFeedTypeWithPostID.postID);
            } else {
                deletePostEntryOfIDAndFeedType(cmdbFeedTypeWithPostID);
            }
        }
    }

    public boolean deletePostDetailsOfID(String postID) {
        // Links are removed before the post row because CMDBFeedTypeWithPostID.postID references
        // CommunityFeed. The return value shows only whether a CommunityFeed row was deleted.
        deletePostEntryOfID(postID);
        String whereQuery = "postId = '" + escapeQuotes(postID) + "'";
        int result = mDatabase.delete("CommunityFeed", whereQuery, null);
        return (result > 0);
    }

    public void deleteFeedsFromRearOfSize(int size, CommunityHeader.FeedType feedType) {
        // Ascending order with the limit picks the size oldest posts of this type. A size of zero
        // or less applies no limit, so every post of the type is handled.
        ArrayList<CommunityModel.CMDBFeedTypeWithPostID> cmdbFeedTypeWithPostIDS = getCMDBPostIDWithFeedTypeList(feedType, size, true);
        for (CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID : cmdbFeedTypeWithPostIDS) {
            if (doesFeedExistInOtherThanGivenFeedType(cmdbFeedTypeWithPostID)) {
                deletePostEntryOfIDAndFeedType(cmdbFeedTypeWithPostID);
            } else {
                deletePostDetailsOfID(cmdbFeedTypeWithPostID.postID);
            }
        }
    }

    public int deletePostsAfterGivenPostID(String postID) {
        int retVal = 0;
        // The subquery yields the anchor post's postTime from the link table; if the post is
        // linked under several types, SQLite uses the first matching row.
        String postTimeSelectQuery = "(select postTime from CMDBFeedTypeWithPostID where postID = '"
                + escapeQuotes(postID) + "'" + ")";

        String deleteWhereQuery = "postTime < " + postTimeSelectQuery;

        // Applies across all feed types. The anchor's own link row is not strictly older than
        // itself, so it survives this delete and the subquery still finds it for the CommunityFeed
        // delete that follows.
        mDatabase.delete("CMDBFeedTypeWithPostID", deleteWhereQuery, null);
        mDatabase.delete("CommunityFeed", deleteWhereQuery, null);
        return retVal;
    }

    private boolean doesFeedExistInOtherThanGivenFeedType(CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID) {
        // True when the same post has a link row under any feed type other than this entry's. The
        // quoted type value compares with the INT column through SQLite's type affinity.
        String selectQuery = "select * from CMDBFeedTypeWithPostID where feedType != "
                + "'" + cmdbFeedTypeWithPostID.feedType.getValue() + "' "
                + " AND postID = " + "'" + escapeQuotes(cmdbFeedTypeWithPostID.postID) + "'";

        Cursor cursor = mDatabase.rawQuery(selectQuery, null);
        boolean ret = cursor.getCount() > 0;
        cursor.close();
        return ret;
    }

    private boolean deletePostEntryOfIDAndFeedType(CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID) {
        String whereQuery = "postID = '" + escapeQuotes(cmdbFeedTypeWithPostID.postID) + "'";

        // A null feedType widens the delete to every link row of the post; deletePostEntryOfID
        // depends on this.
        if (cmdbFeedTypeWithPostID.feedType != null) {
            whereQuery += " AND feedType = " + cmdbFeedTypeWithPostID.feedType.getValue();
        }

        int result = mDatabase.delete("CMDBFeedTypeWithPostID", whereQuery, null);
        return (result > 0);
    }

    private boolean deletePostEntryOfID(String aPostID) {
        // feedType is left null, so the delete removes this post's links for every type.
        CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID = new CommunityModel.CMDBFeedTypeWithPostID();
        cmdbFeedTypeWithPostID.postID = aPostID;
        return deletePostEntryOfIDAndFeedType(cmdbFeedTypeWithPostID);
    }

    private void insertCMDBFeedTypeWithPostIDEntry(CommunityHeader.FeedType feedType, String postID, String postTime) {
        CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID = new CommunityModel.CMDBFeedTypeWithPostID();
        cmdbFeedTypeWithPostID.postID = postID;
        cmdbFeedTypeWithPostID.feedType = feedType;
        cmdbFeedTypeWithPostID.postTime = postTime;

        ContentValues contentValues = cmdbFeedTypeWithPostID.createContentValues();
        try {
            // Writes through getWritableDatabase rather than mDatabase. A SQLException is logged
            // and not rethrown, so the post and comment rows already written stay in place.
            SQLiteDatabase database = this.getWritableDatabase();
            database.insertWithOnConflict("CMDBFeedTypeWithPostID"
                    , null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (SQLException e) {
            Log.d("Juicer-Android", e.getMessage());
        }
    }

    private ArrayList<CommunityModel.CMDBFeedTypeWithPostID> getCMDBPostIDWithFeedTypeList(CommunityHeader.FeedType feedType) {
        return getCMDBPostIDWithFeedTypeList(feedType, -1, false);
    }

    private ArrayList<CommunityModel.CMDBFeedTypeWithPostID> getCMDBPostIDWithFeedTypeList(CommunityHeader.FeedType feedType
            , int limit, boolean isASC) {
        // feedType is appended as its numeric value; a null feedType throws before any query runs.
        String selectQuery = "select * from CMDBFeedTypeWithPostID where feedType = " + feedType.getValue();

        selectQuery = selectQuery + " order by postTime";
        if (!isASC) {
            selectQuery = selectQuery + " desc";
        }

        // Example: a limit of 5 with isASC true gives "order by postTime limit 5", which returns
        // the five oldest entries.
        if (limit > 0) {
            selectQuery = selectQuery + " limit " + limit;
        }

        Cursor cursor = mDatabase.rawQuery(selectQuery, null);
        ArrayList<CommunityModel.CMDBFeedTypeWithPostID> cmdbFeedTypeWithPostIDS = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CommunityModel.CMDBFeedTypeWithPostID cmdbFeedTypeWithPostID = CommunityModel.CMDBFeedTypeWithPostID.cursorToCMDBFeedTpeWithPostID(cursor);
            cmdbFeedTypeWithPostIDS.add(cmdbFeedTypeWithPostID);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return cmdbFeedTypeWithPostIDS;
    }

    // Doubles single quotes so a value can sit safely inside a quoted SQL literal
    private static String escapeQuotes(String value) {
        // A null value becomes the text null, which inside the surrounding quotes matches the
        // string 'null'. For example, it's becomes it''s.
        return value == null ? "null" : value.replace("'", "''");
    }

    /**
     * insertCommunityFeeds consults this before trimming. Returning true allows removal of posts
     * older than postID; numberOfPosts is the count computed there.
     */
    public interface FeedSQLiteHelperDelegate {
        boolean feedSQLiteHelperRequestingToDeletePostsAfterGivenPostsID(FeedSQLiteHelper feedSQLiteHelper, String postID, int numberOfPosts);
    }
}
