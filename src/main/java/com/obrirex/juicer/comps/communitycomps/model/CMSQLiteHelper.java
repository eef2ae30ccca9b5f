/*
 * Opens and manages the SQLite database that caches community user profiles in two tables: the
 * general user table and the logged-in user's table, whose schemas come from
 * CommunityUserInformation. Callers run open() to get the shared writable connection in mDatabase
 * before calling addUserInfo, getLoggedInUserInfo, getUserInfo or getAllUsersInfo, and call
 * close() afterwards. Rows go in as ContentValues built by the model objects and come back through
 * the model's cursor converters, with each lookup keyed on the userID column. getData runs any
 * query string on its own connection and reports the outcome as a pair of cursors.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obrirex.juicer.commonData.UserInfo;

import java.util.ArrayList;

public class CMSQLiteHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "CMHome.db";
    /**
     * Raising this value makes onUpgrade drop and recreate both tables, so every cached row is
     * lost on any version change.
     */
    static final int DATABASE_VERSION = 3;
    /**
     * Null until open() runs; the insert and lookup methods below use it directly, and close()
     * expects open() to have run first.
     */
    protected SQLiteDatabase mDatabase;

    public CMSQLiteHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void open(){
        mDatabase = this.getWritableDatabase();
    }
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        db.execSQL("PRAGMA foreign_keys = ON;");
    }

    public void close(){
        mDatabase.close();
    }
    @Override
    public void onCreate(SQLiteDatabase database) {

        database.execSQL(CommunityUserInformation.CMUserInfoTableCreation);
        database.execSQL(CommunityUserInformation.CMLoggedInUserInfo.CMLoggedInUserInfoTableCreation);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
        // Upgrading means drop and rebuild with no data migration: both tables go whatever
        // oldVersion is, then onCreate recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS CMUsersInfo");
        db.execSQL("DROP TABLE IF EXISTS CMLoggedInUserInfo");
        onCreate(db);
    }
    public void addUserInfo(CommunityUserInformation userInfo) {
        ContentValues values;
        // A logged-in user is written twice: first with reputation into its own table, then,
        // falling through, into the general user table. CONFLICT_REPLACE swaps out any existing
        // row with the same userID primary key, so adding a user again updates it instead of
        // failing.
        if(userInfo instanceof CommunityUserInformation.CMLoggedInUserInfo){
            CommunityUserInformation.CMLoggedInUserInfo loggedInUserInfo = (CommunityUserInformation.CMLoggedInUserInfo) userInfo;
            values = loggedInUserInfo.createContentValuesOfCMLoggedInUserInfo();
            mDatabase.insertWithOnConflict(CommunityKeys.CMLoggedInUserInfo.TableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        values = userInfo.createContentValues();
        mDatabase.insertWithOnConflict(CommunityKeys.CommunityUserInformation.TableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public CommunityUserInformation.CMLoggedInUserInfo getLoggedInUserInfo(){
        String query = "select * from "+CommunityKeys.CMLoggedInUserInfo.TableName+" Where userID = ?";
        Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(UserInfo.accountID)});
        CommunityUserInformation.CMLoggedInUserInfo cmLoggedInUserInfo = null;
        cursor.moveToFirst();

        // userID is the primary key, so at most one row matches; the result is null when none does
        // and otherwise the converted row.
        while (!cursor.isAfterLast()) {
            cmLoggedInUserInfo = CommunityUserInformation.CMLoggedInUserInfo.cursorToCMLoggedInUserInfo(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return cmLoggedInUserInfo;
    }

    public CommunityUserInformation getUserInfo(String userId){
        CommunityUserInformation cmUserInfo = null;
        // A null id returns null without touching the database.
        if(userId == null){
            return cmUserInfo;
        }
        String query = "select * from "+CommunityKeys.CommunityUserInformation.TableName+" Where userID =?";
        Cursor cursor = mDatabase.rawQuery(query, new String[]{userId});

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            cmUserInfo = CommunityUserInformation.cursorToCMUserInfo(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return cmUserInfo;
    }

    public ArrayList<CommunityUserInformation> getAllUsersInfo() {
        ArrayList<CommunityUserInformation> usersList = new ArrayList<>();
        // Returns null rather than an empty list when open() has not run, so callers can tell an
        // unopened helper from an empty table.
        if(mDatabase == null){
            return null;
        }
        String query = "select * from "+CommunityKeys.CommunityUserInformation.TableName;
        Cursor cursor = mDatabase.rawQuery(query, null);

        cursor.moveToFirst();
        CommunityUserInformation cmUserInfo;
        while (!cursor.isAfterLast()) {
            cmUserInfo = CommunityUserInformation.cursorToCMUserInfo(cursor);
            usersList.add(cmUserInfo);
            cursor.moveToNext();
        }
        cursor.close();
        return usersList;
    }
    /**
     * Result layout: index 0 holds the query cursor, moved to its first row, only when the query
     * returned rows, otherwise null; index 1 holds a one-column cursor reading "Success" or the
     * exception message. The query runs on a connection from getWritableDatabase rather than on
     * mDatabase, so it does not depend on open().
     */
    public ArrayList<Cursor> getData(String Query){
        //get writable database
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        String[] columns = new String[] { "mesage" };
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        MatrixCursor Cursor2= new MatrixCursor(columns);
        alc.add(null);
        alc.add(null);


        try{
            String maxQuery = Query ;
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(maxQuery, null);


            //add value to cursor2
            Cursor2.addRow(new Object[] { "Success" });

            alc.set(1,Cursor2);
            if (null != c && c.getCount() > 0) {


                alc.set(0,c);
                c.moveToFirst();

                return alc ;
            }
            // An empty result is closed here and slot 0 stays null; a non-empty cursor is handed
            // to the caller, who must close it.
            if (c != null) {
                c.close();
            }
            return alc;
        } catch(SQLException sqlEx){
            // The message row below is built with "" + getMessage(), so a null message shows as
            // the text null.
            Log.d("printing exception", sqlEx.getMessage());
            //if any exceptions are triggered save the error message to cursor an return the arraylist
            Cursor2.addRow(new Object[] { ""+sqlEx.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        } catch(Exception ex){

            Log.d("printing exception", ex.getMessage());

            //if any exceptions are triggered save the error message to cursor an return the arraylist
            Cursor2.addRow(new Object[] { ""+ex.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        }


    }


}
