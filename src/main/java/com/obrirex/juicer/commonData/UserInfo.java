/*
 * Holds the signed-in user's and the device's state as mutable static fields shared across the
 * app, along with string constants. The default values describe a logged-out user with no
 * membership. macAddress and os are computed once, when the class is first loaded.
 */
package com.obrirex.juicer.commonData;

import android.os.Build;
import android.provider.Settings;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.ralrarex.utilities.GenericDefaults;

import java.util.List;

import org.json.JSONArray;

public final class UserInfo {
    /**
     * String constants whose names match the fields below; the fields themselves are set
     * elsewhere.
     */
    public final static String SubscriptionItems = "SubscriptionItems";
    public final static String DailyPieceCount = "DailyPieceCount";
    public static final String IsAdmin = "IsAdmin";
    public static final String HasLegacyContents = "HasLegacyContents";
    public static final String DownloadAllotmentMB = "DownloadAllotmentMB";
    public static final String HasError = "HasError";
    public static final String BuildNumber = "BuildNumber";
    public static final String MembershipType = "MembershipType";
    public static final String NeedsUILogin = "NeedsUILogin";
    public final static String LastLoginTimeEPOCHInMilliSeconds = "LastLoginTimeEPOCHInMilliSeconds";

    public static final String PASSWORD_KEY = "YOUR_KEY_16CHARS";

    public static final String Account = "Account";
	public static final String UserName = "UserName";
	public static final String Password = "Password";
	public static final String EmailID = "EmailID";
	public static final String JuicerId = "JuicerID";
    public static final String JuicerName = "JuicerName";
    public static final String Token = "Token";
    public static final String AccountID = "AccountID";

    public static String email = "";
    public static String password = "";
    public static String impersonateEmail = "";
    public static String juicyBuild = "1.5.1";
    public static String juicerID = "";
    public static String juicyName = "";
    public static String accountID = "";
    public static String token = "";
    /**
     * Holds Settings.Secure.ANDROID_ID, read once at class load, so
     * JuicerApplication.getAppContext() must already return a context the first time UserInfo is
     * touched.
     */
    public final static String macAddress = Settings.Secure.getString(JuicerApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    public static String loggedInUserName = "";
    /**
     * Fixed at class load; for example, a phone with IS_TABLET false on SDK level 28 gives
     * "Android Phone 28".
     */
    public final static String os = (GenericDefaults.IS_TABLET ? "Android Tablet " : "Android Phone ") + Build.VERSION.SDK_INT;
    /**
     * Stays null until assigned, so readers must check for null before iterating.
     */
    public static List<String> subscriptionItemsContentIDs = null;
    public static boolean isLoggedIn = false;
    public static boolean isAdmin = false;
    public static boolean hasLegacyContents = false;
    public static long downloadAllotmentMB = 0L;
    public static int dailyPieceCount = 0;
    public static CommonInfo.UserMembershipType membershipType = CommonInfo.UserMembershipType.UserMembershipTypeNone;

    public static JSONArray desktopJuicers = null;
}
