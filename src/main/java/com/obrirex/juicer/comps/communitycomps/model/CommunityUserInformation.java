/*
 * Models a community user profile and moves it between JSON responses, in-memory collections and
 * the SQLite tables created by CMSQLiteHelper. The outer class carries the profile fields plus the
 * table DDL, a ContentValues builder and a cursor reader; CMLoggedInUserInfo extends it with
 * reputation and a single shared instance for the signed-in account. CommunityUsersInformation is
 * an in-memory directory with one map of all users plus maps and lists of following and follower
 * users, and its copy() keeps one object per user across them. Lookups and profile updates check
 * the shared logged-in instance first, then each map.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.obrirex.juicer.commonData.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CommunityUserInformation {


    /**
     * One CommunityUserInformation object can sit in several of these collections at once, which
     * is why the update methods write through each map and why copy() rebuilds that sharing rather
     * than copying each map separately.
     */
    public static class CommunityUsersInformation{
        public HashMap<String, CommunityUserInformation> allUsersInfoDict = new HashMap<>();
        public  HashMap<String,CommunityUserInformation> followingUsersInfo = new HashMap<>();
        public  ArrayList<CommunityUserInformation> followingUsersInfoArray = new ArrayList<> ();
        public  HashMap<String,CommunityUserInformation> followersInfo = new HashMap<>();
        public  ArrayList<CommunityUserInformation> followersInfoArray = new ArrayList<> ();

        /**
         * Carried over by copy() but left alone by clearCompleteData().
         */
        public boolean status;
        /**
         * Deep copy: each user in allUsersInfoDict is copied first, and following and follower
         * entries then reuse that copy when their key is present, so a user found in several
         * collections is still one object in the result. For example, a user held in both
         * allUsersInfoDict and followersInfo gets one copy, placed in both maps and in
         * followersInfoArray. Entries found only in a relationship map are copied and also added
         * to allUsersInfoDict.
         */
        public CommunityUsersInformation copy(){
            CommunityUsersInformation communityUsersInformation = new CommunityUsersInformation();
            communityUsersInformation.status = this.status;
            CommunityUserInformation currentCommunityUserInfo;
            for (String key : this.allUsersInfoDict.keySet()) {
                currentCommunityUserInfo = this.allUsersInfoDict.get(key).copy();
                // The copy is keyed by its userID, not by the source key, so the two must match
                // for the lookups by key below to find it.
                communityUsersInformation.allUsersInfoDict.put(currentCommunityUserInfo.userID, currentCommunityUserInfo);

            }

            for (String key : this.followingUsersInfo.keySet()) {
                currentCommunityUserInfo = communityUsersInformation.allUsersInfoDict.get(key);
                if(currentCommunityUserInfo != null){
                    communityUsersInformation.followingUsersInfo.put(currentCommunityUserInfo.userID, currentCommunityUserInfo);
                    // The arrays are rebuilt in map key order, so list order in the copy follows
                    // HashMap iteration, not the order of the source arrays.
                    communityUsersInformation.followingUsersInfoArray.add(currentCommunityUserInfo);
                }else{
                    currentCommunityUserInfo = this.followingUsersInfo.get(key).copy();
                    communityUsersInformation.allUsersInfoDict.put(currentCommunityUserInfo.userID, currentCommunityUserInfo);
                    communityUsersInformation.followingUsersInfo.put(currentCommunityUserInfo.userID, currentCommunityUserInfo);
                    communityUsersInformation.followingUsersInfoArray.add(currentCommunityUserInfo);
                }
            }

            for (String key : this.followersInfo.keySet()) {
                currentCommunityUserInfo = communityUsersInformation.allUsersInfoDict.get(key);
                if(currentCommunityUserInfo != null){
                    communityUsersInformation.followersInfo.put(currentCommunityUserInfo.userID, currentCommunityUserInfo);
                    communityUsersInformation.followersInfoArray.add(currentCommunityUserInfo);
                }else{
                    currentCommunityUserInfo = this.followersInfo.get(key).copy();
                    communityUsersInformation.allUsersInfoDict.put(currentCommunityUserInfo.userID, currentCommunityUserInfo);
                    communityUsersInformation.followersInfo.put(currentCommunityUserInfo.userID, currentCommunityUserInfo);
                    communityUsersInformation.followersInfoArray.add(currentCommunityUserInfo);
                }

            }


            return communityUsersInformation;
        }

        /**
         * Empties all five collections in place, so anyone holding these same map or list
         * references sees them emptied; status is not reset.
         */
        public void clearCompleteData(){
            if(this.allUsersInfoDict != null){
                this.allUsersInfoDict.clear();
            }
            if(this.followersInfo != null) {
                this.followersInfo.clear();
            }
            if(this.followersInfoArray != null) {
                this.followersInfoArray.clear();
            }
            if(this.followingUsersInfo != null) {
                this.followingUsersInfo.clear();
            }
            if(this.followingUsersInfoArray != null){
                this.followingUsersInfoArray.clear();
            }
        }

        /**
         * userId must be non-null. The shared logged-in instance wins on a case-insensitive id
         * match; the three maps are then tried in order with exact, case-sensitive keys, and null
         * comes back if none holds the id.
         */
        public CommunityUserInformation getUserInformationFromUserID(String userId){
            CommunityUserInformation userInfo = null;
            if(userId.equalsIgnoreCase(CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userID)){
                userInfo = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo();
            }
            if(userInfo == null){
                userInfo = allUsersInfoDict.get(userId);
            }
            if(userInfo == null){
                userInfo = followingUsersInfo.get(userId);
            }
            if(userInfo == null){
                userInfo = followersInfo.get(userId);
            }
            return userInfo;
        }


        /**
         * Returns true only when the id is in at least one of the three maps; updating the shared
         * logged-in instance alone (matched on UserInfo.accountID, case ignored) leaves the result
         * false. A user shared across maps is simply given the same URL more than once.
         */
        public boolean updateProfilePic(String userId, String newProfilePicURL){
            boolean objectFound = false;
            if(userId.equalsIgnoreCase(UserInfo.accountID)){
                //assign profile pic Url of Logged In user
                CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().userPhotoURL = newProfilePicURL;
            }
            CommunityUserInformation userInfo = allUsersInfoDict.get(userId);
            if(userInfo != null){
                objectFound = true;
                userInfo.userPhotoURL = newProfilePicURL;
            }
            userInfo = followersInfo.get(userId);
            if(userInfo != null){
                objectFound = true;
                userInfo.userPhotoURL = newProfilePicURL;
            }
            userInfo = followingUsersInfo.get(userId);
            if(userInfo != null){
                objectFound = true;
                userInfo.userPhotoURL = newProfilePicURL;
            }
            return objectFound;
        }

        /**
         * Follows the same path as updateProfilePic but copies both name and photo URL from
         * newUserInfo, whose userID must be non-null.
         */
        public boolean updateUserNameAndUserPhotoUrl(CommunityUserInformation newUserInfo){
            boolean objectFound = false;
            if(newUserInfo.userID.equalsIgnoreCase(UserInfo.accountID)){
                //assign profile name and pic Url of Logged In user
                CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().copyProfileNameAndProfilePicValues(newUserInfo);
            }
            CommunityUserInformation userInfo = allUsersInfoDict.get(newUserInfo.userID);
            if(userInfo != null){
                objectFound = true;
                userInfo.copyProfileNameAndProfilePicValues(newUserInfo);
            }
            userInfo = followersInfo.get(newUserInfo.userID);
            if(userInfo != null){
                objectFound = true;
                userInfo.copyProfileNameAndProfilePicValues(newUserInfo);
            }
            userInfo = followingUsersInfo.get(newUserInfo.userID);
            if(userInfo != null){
                objectFound = true;
                userInfo.copyProfileNameAndProfilePicValues(newUserInfo);
            }
            return objectFound;
        }
    }
    /**
     * Used as bit flags: createCommunityUserInfoFromDict sets the following value or the none
     * value, then ORs in the follower value.
     */
    public int userType;
    public String userID;
    public String userName;
    public String userPhotoURL;
    public String membershipDesignation;
    public String membershipLevel;
    public long followingCount;
    public long followerCount;
    public boolean isDJEmployee;

    /**
     * Missing keys fall back to the org.json opt defaults (empty string for text, 0 for counts,
     * false for flags), so a sparse response gives empty strings rather than nulls and still fits
     * the NOT NULL name and photo columns. The keys are spelled differently from those in
     * CMLoggedInUserInfo.updateValues, for example userName here and UserName there.
     */
    public static CommunityUserInformation createCommunityUserInfoFromDict(JSONObject appResponse){
        CommunityUserInformation userInformation = new CommunityUserInformation();
        userInformation.userID =  appResponse.optString("userId");
        userInformation.userName =   appResponse.optString("userName");
        userInformation.userPhotoURL =   appResponse.optString("userPhotoUrl");
        userInformation.membershipDesignation =  appResponse.optString("MembershipDesignation");
        userInformation.membershipLevel =  appResponse.optString("MembershipLevel");
        userInformation.followingCount =  appResponse.optLong("FollowingCount");
        userInformation.followerCount =   appResponse.optLong("FollowerCount");
        userInformation.isDJEmployee = appResponse.optBoolean("isDJEmployee");

        boolean isFollowingUser = appResponse.optBoolean("IsFollowingUser");
        // Example: IsFollowingUser true and IsFollower true give CMUserTypeFollowing |
        // CMUserTypeFollower; IsFollower true on its own gives CMUserTypeNone |
        // CMUserTypeFollower.
        if(isFollowingUser) {
            userInformation.userType = CommunityHeader.CMUserType.CMUserTypeFollowing.getValue() ;
        }else{
            userInformation.userType = CommunityHeader.CMUserType.CMUserTypeNone.getValue();
        }

        boolean isFollower = appResponse.optBoolean("IsFollower");
        if(isFollower) {
            userInformation.userType |= CommunityHeader.CMUserType.CMUserTypeFollower.getValue();
        }

        return userInformation;
    }

    /**
     * A field-by-field copy that always yields the base type, even when called on a
     * CMLoggedInUserInfo, so reputation and status are not carried over.
     */
    public CommunityUserInformation copy(){
        CommunityUserInformation communityUserInformation = new CommunityUserInformation();
        communityUserInformation.userType = this.userType;
        communityUserInformation.userID = this.userID;
        communityUserInformation.userName = this.userName;
        communityUserInformation.userPhotoURL = this.userPhotoURL;
        communityUserInformation.membershipDesignation = this.membershipDesignation;
        communityUserInformation.membershipLevel = this.membershipLevel;
        communityUserInformation.followingCount = this.followingCount;
        communityUserInformation.followerCount = this.followerCount;
        communityUserInformation.isDJEmployee = this.isDJEmployee;

        return communityUserInformation;
    }

    /**
     * A null source leaves this object unchanged.
     */
    public void copyCompleteValues(CommunityUserInformation u1){
        if(u1 != null) {
            this.userType = u1.userType;
            this.userID = u1.userID;
            this.userName = u1.userName;

            this.userPhotoURL = u1.userPhotoURL;
            this.membershipDesignation = u1.membershipDesignation;
            this.membershipLevel = u1.membershipLevel;
            this.followingCount = u1.followingCount;
            this.followerCount = u1.followerCount;
            this.isDJEmployee = u1.isDJEmployee;
        }
    }
    /**
     * u1 must be non-null; only userName and userPhotoURL change, and the counts and flags keep
     * their current values.
     */
    public void copyProfileNameAndProfilePicValues(CommunityUserInformation u1){
        this.userName = u1.userName;
        this.userPhotoURL = u1.userPhotoURL;
    }
    /**
     * This string and CMUsersInfoBody are both compile-time constants, so referring to the body
     * declared below still yields its full text.
     */
    static final String CMUserInfoTableCreation = "create table "+CommunityKeys.CommunityUserInformation.TableName+"(" +CommunityUserInformation.CMUsersInfoBody +");";
    /**
     * userID is the primary key that CMSQLiteHelper.addUserInfo replaces on. userName and
     * userPhotoURL are NOT NULL, so a profile with either one null cannot be stored. isDJEmployee
     * holds the 1 or 0 that ContentValues writes for a boolean and is read back with getInt != 0.
     */
    static final String CMUsersInfoBody = CommunityKeys.CommunityUserInformation.userID+" TEXT NOT NULL PRIMARY KEY, "
            +CommunityKeys.CommunityUserInformation.userType + " INT, "
            +CommunityKeys.CommunityUserInformation.userName + " TEXT NOT NULL, "
            +CommunityKeys.CommunityUserInformation.userPhotoURL + " TEXT NOT NULL, "
            +CommunityKeys.CommunityUserInformation.membershipDesignation + " TEXT, "
            +CommunityKeys.CommunityUserInformation.membershipLevel + " TEXT, "
            +CommunityKeys.CommunityUserInformation.followingCount + " LONG DEFAULT 0, "
            +CommunityKeys.CommunityUserInformation.followerCount + " LONG DEFAULT 0, "
            +CommunityKeys.CommunityUserInformation.isDJEmployee + " BOOLEAN DEFAULT FALSE ";

    /**
     * Lists the nine columns in the same order as CMUsersInfoBody; reputation, which only the
     * logged-in table has, is not listed.
     */
    static final String[] CMUserInfoColoms = {CommunityKeys.CommunityUserInformation.userID,
                                              CommunityKeys.CommunityUserInformation.userType,
                                              CommunityKeys.CommunityUserInformation.userName,
                                              CommunityKeys.CommunityUserInformation.userPhotoURL,
                                              CommunityKeys.CommunityUserInformation.membershipDesignation,
                                              CommunityKeys.CommunityUserInformation.membershipLevel,
                                              CommunityKeys.CommunityUserInformation.followingCount,
                                              CommunityKeys.CommunityUserInformation.followerCount,
                                              CommunityKeys.CommunityUserInformation.isDJEmployee
                                                };

    public static class CMLoggedInUserInfo extends CommunityUserInformation{
        /**
         * Created on the first call to sharedLoggedInUserInfo and reused after that; only that
         * method assigns it.
         */
        private static  CMLoggedInUserInfo pSharedLoggedInUserInfo = null;
        public int reputation ;
        /**
         * Copied by copyCompleteValues but never written to or read from the database.
         */
        public boolean status ;

        static final String CMLoggedInUserInfoTableCreation = "create table "+ CommunityKeys.CMLoggedInUserInfo.TableName+"(" +CMLoggedInUserInfo.CMLoggedInUserInfoBody + ");";
        /**
         * Reuses the full user schema and appends reputation, so this table has the same userID
         * primary key and NOT NULL rules as CMUsersInfo.
         */
        static final String CMLoggedInUserInfoBody = CMUsersInfoBody + ", "+CommunityKeys.CMLoggedInUserInfo.reputation+ " INT DEFAULT 0";


        public static  CMLoggedInUserInfo sharedLoggedInUserInfo(){
            if(pSharedLoggedInUserInfo == null){
                pSharedLoggedInUserInfo = new CMLoggedInUserInfo();
            }
            return pSharedLoggedInUserInfo;
        }
        /**
         * userID always comes from UserInfo.accountID rather than from the JSON; userType,
         * isDJEmployee and status keep their previous values. Absent keys give empty strings and
         * zeros, as in createCommunityUserInfoFromDict.
         */
        public void updateValues(JSONObject userAccountInfo){
            this.userID = UserInfo.accountID;
            this.userName = userAccountInfo.optString("UserName");
            this.userPhotoURL = userAccountInfo.optString("UserPhotoUrl");
            this.membershipDesignation = userAccountInfo.optString("MembershipDesignation");
            this.membershipLevel = userAccountInfo.optString("MembershipLevel");
            this.followingCount = userAccountInfo.optLong("FollowingCount");
            this.followerCount = userAccountInfo.optLong("FollowerCount");
            this.reputation = userAccountInfo.optInt("Reputation");
        }
        /**
         * Expects a cursor positioned on a row of the CMLoggedInUserInfo table; every column,
         * reputation included, is looked up by name, so a cursor without one of them cannot be
         * read.
         */
        public static  CMLoggedInUserInfo cursorToCMLoggedInUserInfo(Cursor cursor){
            CMLoggedInUserInfo loggedInUserInfo = new CMLoggedInUserInfo();
            loggedInUserInfo.userID = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userID));
            loggedInUserInfo.userType = cursor.getInt(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userType));
            loggedInUserInfo.userName = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userName));
            loggedInUserInfo.userPhotoURL = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userPhotoURL));
            loggedInUserInfo.membershipDesignation = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.membershipDesignation));
            loggedInUserInfo.membershipLevel = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.membershipLevel));
            loggedInUserInfo.followingCount = cursor.getLong(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.followingCount));
            loggedInUserInfo.followerCount = cursor.getLong(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.followerCount));
            loggedInUserInfo.isDJEmployee = cursor.getInt(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.isDJEmployee)) != 0;
            loggedInUserInfo.reputation = cursor.getInt(cursor.getColumnIndex(CommunityKeys.CMLoggedInUserInfo.reputation));
            return loggedInUserInfo;
        }

        /**
         * Starts from the nine base columns and adds reputation, matching the columns of the
         * logged-in table.
         */
        public ContentValues createContentValuesOfCMLoggedInUserInfo(){
            ContentValues contentValues = this.createContentValues();
            contentValues.put(CommunityKeys.CMLoggedInUserInfo.reputation,this.reputation);
            return contentValues;
        }
        /**
         * This overloads, not overrides, the base copyCompleteValues because the parameter type
         * differs: a call with a CommunityUserInformation-typed argument reaches the base version,
         * which skips status and reputation. u1 must be non-null here.
         */
        public void copyCompleteValues(CMLoggedInUserInfo u1){
            this.userType = u1.userType;
            this.userID = u1.userID;
            this.userName = u1.userName;
            this.userPhotoURL = u1.userPhotoURL;
            this.membershipDesignation = u1.membershipDesignation;
            this.membershipLevel = u1.membershipLevel;
            this.followingCount = u1.followingCount;
            this.followerCount = u1.followerCount;
            this.isDJEmployee = u1.isDJEmployee;
            this.status = u1.status;
            this.reputation = u1.reputation;
        }
    }
    /**
     * Every field is put, null strings included, so a null userName or userPhotoURL reaches the
     * NOT NULL columns and the insert is rejected.
     */
    public ContentValues createContentValues(){
        ContentValues contentValues = new ContentValues();
        contentValues.put(CommunityKeys.CommunityUserInformation.userType, this.userType);
        contentValues.put(CommunityKeys.CommunityUserInformation.userID, this.userID);
        contentValues.put(CommunityKeys.CommunityUserInformation.userName, this.userName);
        contentValues.put(CommunityKeys.CommunityUserInformation.userPhotoURL, this.userPhotoURL);
        contentValues.put(CommunityKeys.CommunityUserInformation.membershipDesignation, this.membershipDesignation);
        contentValues.put(CommunityKeys.CommunityUserInformation.membershipLevel, this.membershipLevel);
        contentValues.put(CommunityKeys.CommunityUserInformation.followingCount, this.followingCount);
        contentValues.put(CommunityKeys.CommunityUserInformation.followerCount, this.followerCount);
        contentValues.put(CommunityKeys.CommunityUserInformation.isDJEmployee, this.isDJEmployee);
        return contentValues;
    }
    /**
     * Reads the current row without moving the cursor, so callers advance it. It works on either
     * user table because the logged-in table has all of the same columns.
     */
    public static CommunityUserInformation cursorToCMUserInfo(Cursor cursor){
        CommunityUserInformation communityUserInfo = new CommunityUserInformation();
        communityUserInfo.userID = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userID));
        communityUserInfo.userType = cursor.getInt(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userType));
        communityUserInfo.userName = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userName));
        communityUserInfo.userPhotoURL = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.userPhotoURL));
        communityUserInfo.membershipDesignation = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.membershipDesignation));
        communityUserInfo.membershipLevel = cursor.getString(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.membershipLevel));
        communityUserInfo.followingCount = cursor.getLong(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.followingCount));
        communityUserInfo.followerCount = cursor.getLong(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.followerCount));
        communityUserInfo.isDJEmployee = cursor.getInt(cursor.getColumnIndex(CommunityKeys.CommunityUserInformation.isDJEmployee)) != 0;
        return communityUserInfo;
    }
}
