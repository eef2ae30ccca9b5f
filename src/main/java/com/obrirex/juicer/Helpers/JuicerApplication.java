/*
 * Application subclass that sets up the app-wide image loader and, at process start, restores the
 * signed-in user's session from private shared preferences into the static UserInfo fields. It
 * opens the preferences file once and keeps a reader and one shared editor in static fields;
 * logoutUser writes through that editor, so it relies on onCreate having run. The stored password
 * is encrypted, and is decrypted here with the class's key. A non-empty stored password is what
 * marks the user logged in. logoutUser reverses this: it always clears memory, and on request also
 * stored keys, per-member managers and caches.
 */
package com.obrirex.juicer.Helpers;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.StartupParametersMngr;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.commonData.UserPurchasesManager;
import com.obrirex.juicer.comps.communitycomps.model.CMSQLiteHelper;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.downloadtab.DownloadManager;
import com.obrirex.juicer.filtering.managers.FilterManager;
import com.obrirex.juicer.filtering.managers.LikedContentIdsMngr;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.utilities.RUIHelperFunctions;

public class JuicerApplication extends MyApplication {

    /**
     * Name of the preferences file that every key read and removed below lives in.
     */
    private static final String UserDefaults = "UserDefaults";

    // key used to encrypt (LoginManager) and decrypt the stored password
    public static final String UserDefaultsPasswordKey = "<USER_DEFAULTS_PASSWORD_KEY>";

    /**
     * Null until onCreate runs; all writers share this one editor, so each apply commits whatever
     * was queued on it.
     */
    public static SharedPreferences.Editor sharedWritingUserDefaults = null;
    public static SharedPreferences sharedReadingUserDefaults = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Defaults for every image display: cached in memory and on disk, decoded at full
        // ARGB_8888 quality and scaled exactly to the target size.
        final DisplayImageOptions defaultImageDisplayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultImageDisplayOptions)
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);

        sharedReadingUserDefaults = getSharedPreferences(UserDefaults, MODE_PRIVATE);
        sharedWritingUserDefaults = sharedReadingUserDefaults.edit();

        // Missing keys fall back to empty strings, false or 0, so a fresh install starts logged
        // out.
        UserInfo.email = sharedReadingUserDefaults.getString("EmailID", "");
        String encryptedPasswordString = sharedReadingUserDefaults.getString("Password", "");

        // Only a stored password sets isLoggedIn; an email alone leaves the user logged out.
        if (encryptedPasswordString != null && !encryptedPasswordString.isEmpty()) {

            UserInfo.password = RUIHelperFunctions.decryptString(encryptedPasswordString, UserDefaultsPasswordKey);
            UserInfo.isLoggedIn = true;
        }

        UserInfo.isAdmin = sharedReadingUserDefaults.getBoolean("IsAdmin", false);

        UserInfo.juicerID = sharedReadingUserDefaults.getString("JuicerID", "");
        UserInfo.juicyName = sharedReadingUserDefaults.getString("JuicerName", "");
        UserInfo.accountID = sharedReadingUserDefaults.getString("AccountID", "");
        UserInfo.token = sharedReadingUserDefaults.getString("Token", "");
        UserInfo.loggedInUserName = sharedReadingUserDefaults.getString("UserName", "");

        // A stored 0, which is also the default when the key is missing, is passed to fromInt like
        // any other value.
        UserInfo.membershipType = CommonInfo.UserMembershipType.fromInt(sharedReadingUserDefaults.getInt("MembershipType", 0));
    }

    /**
     * In-memory session fields are always cleared. Stored keys, and the member's store data, are
     * removed only when clearUsernameAndPassword is true. Otherwise they stay, and the next
     * onCreate restores them and marks the user logged in again.
     */
    static public void logoutUser(boolean clearUsernameAndPassword)
    {
        if(clearUsernameAndPassword)
        {
            UserInfo.email = "";
            UserInfo.password = "";

            sharedWritingUserDefaults.remove("EmailID");
            sharedWritingUserDefaults.remove("Password");
            sharedWritingUserDefaults.remove("IsAdmin");
            sharedWritingUserDefaults.remove("JuicerID");
            sharedWritingUserDefaults.remove("JuicerName");
            sharedWritingUserDefaults.remove("AccountID");
            sharedWritingUserDefaults.remove("Token");
            sharedWritingUserDefaults.remove("UserName");
            sharedWritingUserDefaults.remove("MembershipType");

            // apply writes the removals to disk asynchronously.
            sharedWritingUserDefaults.apply();

            // Another member may sign in next: what this one owns and likes, their Juicers and the
            // community feed cached as they saw it, go.
            LikedContentIdsMngr.getInstance().deleteAllInfoOfLocalLikedItems();
            // The liked items are deleted through the live instance before it is destroyed, so the
            // next getInstance starts empty.
            LikedContentIdsMngr.destroyInstance();
            UserPurchasesManager.destroyInstance();
            StartupParametersMngr.destroyInstance();
            FilterManager.FilterManagerSharedInfo.destroyInstance();
            // The Juicers are removed from the current manager before the shared instance is
            // purged.
            DownloadManager.getInstance().removeAllJuicers();
            DownloadManager.purgeSharedInstance();
            // Deletes the local community database by name.
            getAppContext().deleteDatabase(CMSQLiteHelper.DATABASE_NAME);
        }

        // Runs on every logout, whether or not the stored credentials were kept.
        UserInfo.juicerID = "";
        UserInfo.juicyName = "";
        UserInfo.accountID = "";
        UserInfo.token = "";
        UserInfo.loggedInUserName = "";

        UserInfo.subscriptionItemsContentIDs = null;
        UserInfo.isLoggedIn = false;
        UserInfo.isAdmin = false;
        UserInfo.hasLegacyContents = false;
        UserInfo.downloadAllotmentMB = 0;
        UserInfo.dailyPieceCount = 0;

        UserInfo.membershipType = CommonInfo.UserMembershipType.UserMembershipTypeNone;
        UserInfo.desktopJuicers = null;

        // The home feed is reset to the public feed on every logout, even when credentials stay.
        sharedWritingUserDefaults.putInt("HOME_FEED_TYPE_KEY", CommunityHeader.FeedType.ePublicPostFeed.getValue());
        sharedWritingUserDefaults.apply();
    }
}
