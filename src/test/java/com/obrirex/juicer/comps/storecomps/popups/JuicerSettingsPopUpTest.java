/*
 * Drives the More tab's options menu on a signed-in main screen and checks what each option
 * changes: dialogs, the tab bar, the cache directory, stored preferences and the server's device
 * record. Before each test, start() signs in the demo account. choose() then opens the popup at
 * tab index 3, clicks the row whose text matches, and drains the main looper so the option's work
 * has run before any assertion. Later outcomes are polled through await(). Two tests stop the
 * server to check what happens when a request fails.
 */
package com.obrirex.juicer.comps.storecomps.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Switch;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.activities.LoginActivity;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.activities.PushRegistration;
import com.obrirex.juicer.commonData.AppInfo;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.filtering.model.MultiUserLayoutInfoProvider;
import com.obrirex.juicer.stubserver.TestServer;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The More tab's "Juicer Options": About, tab-bar auto-hide, the cache, push settings, log out. */
@RunWith(RobolectricTestRunner.class)
public class JuicerSettingsPopUpTest extends FreshService {

    /**
     * The account every test signs in with; it is also checked against the stored EmailID after a
     * failed log out and used to look up the server's device record.
     */
    private static final String DEMO = "demo@juicer.example";

    private MainActivity mMain;

    @Before
    public void start() throws Exception {
        // Every test below relies on this signed-in session and the main activity it returns.
        mMain = MainScreen.start(DEMO, "juicer123");
    }

    /** Taps More, then the option. */
    private void choose(String option) throws Exception {
        // Tab index 3 opens the More popup; the returned popup's content view is the root searched
        // for the menu.
        View options = MainScreen.tap(mMain, 3).getContentView();
        JuicerPopUpMenu menu = MainScreen.find(options, JuicerPopUpMenu.class).get(0);
        // The option's index among the menu's texts is used both to pick the child view and as the
        // clicked position.
        int row = MainScreen.texts(menu).indexOf(option);
        menu.performItemClick(menu.getChildAt(row), row, row);
        // Idling the main looper runs the click's posted work, so the dialog or change is in place
        // when choose returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog that the option opened, by its tag. */
    private Dialog dialog(String tag) {
        // Looks the dialog fragment up by tag in the main activity's fragment manager; a tag with
        // no fragment gives null, and getDialog on it throws.
        return ((DialogFragment) mMain.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Hands polling to TestServer.await, so every wait in this class follows its rules.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        TestServer.await(condition);
    }

    @Test
    public void aboutShowsTheAppsNameVersionAndThisYearsCopyright() throws Exception {
        choose("About");

        // Gathers every text under the About dialog's decor view.
        List<String> texts = MainScreen.texts(dialog("About_Window").getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("About", "Juicer", "Version 1.5.1 (7)",
                "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " All rights reserved.")));
    }

    /** A list has scrolled down, as the community tells the tab bar. */
    private void listScrolledDown() {
        // The notification carries the wanted tab bar visibility; false asks the bar to hide.
        StoreRequestNotification.AnimateTabWidgetNotification scrolled = new StoreRequestNotification.AnimateTabWidgetNotification();
        scrolled.visibility = false;
        // The intent uses the action and the "TabWidget" extra key that the tab bar's receiver
        // reads, and the idle that follows delivers it.
        LocalBroadcastManager.getInstance(mMain).sendBroadcast(new Intent("com.obrirex.juicer.TabWidgetVisibilityNotification").putExtra("TabWidget", scrolled));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withAutoHideOffTheTabBarStaysWhenAListScrollsAndWithItOnAgainItHides() throws Exception {
        // The first choice turns auto hide off, so the hide request that follows is ignored and
        // the bar stays VISIBLE.
        choose("Auto Hide Tab Bar");
        listScrolledDown();
        assertEquals(View.VISIBLE, mMain.getTabHost().getVisibility());

        // Choosing the option again turns auto hide back on, so the same broadcast now makes the
        // bar GONE.
        choose("Auto Hide Tab Bar");
        listScrolledDown();
        assertEquals(View.GONE, mMain.getTabHost().getVisibility());
    }

    @Test
    public void clearCacheDeletesTheStoresCachedFilesBehindAnIndicator() throws Exception {
        // Opening the Store tab loads the landing page, which writes the filter files that the
        // clear is meant to delete.
        mMain.getTabHost().getTabViewAtIndex(MainActivity.MainActivityTabs.Store.getValue()).performClick();
        final View store = mMain.findViewById(R.id.mainView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The landing page, with the container layouts that load beside it.
                return MainScreen.texts(store).contains("Sunrise Loop") && MultiUserLayoutInfoProvider.sharedMultiUserLayoutInfoProvider().getMultiUsePaddingDataOfType("eMultiStandardContainer") != null;
            }
        });
        // At least one file must exist under filterProtoPath beforehand, otherwise the final check
        // that the cache is gone would prove nothing.
        assertTrue(new File(AppInfo.filterProtoPath).list().length > 0);
        // Waiting for outstanding requests here keeps a late response from writing files after the
        // clear.
        MainScreen.awaitRequestsEnded();
        choose("Clear Cache");
        // Immediately after choosing, the latest dialog is the progress indicator that the clear
        // shows.
        final ProgressDialog indicator = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clearing Cache...", shadowOf(indicator).getMessage().toString());
        // The indicator closes when clearing finishes, so its dismissal marks the point at which
        // the directory is checked.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !indicator.isShowing();
            }
        });
        // The whole CACHE_DIR_PATH directory is expected to be removed, not just emptied.
        assertFalse(new File(AppInfo.CACHE_DIR_PATH).exists());
    }

    private static String devicePreferences() throws Exception {
        String device = TestServer.device(DEMO);
        // Returns "" while no device is registered; optString also gives "" when the record has no
        // Preferences field, so the poll below keeps waiting in either case.
        return device == null ? "" : new JSONObject(device).optString("Preferences");
    }

    @Test
    public void notificationSettingsKeepEachSwitchAndTellTheServerOnCloseOrPutThemBackWhenItFails() throws Exception {
        // Push registration must finish first, so the server has a device record whose preferences
        // the dialog can update.
        PushRegistration.await();
        choose("Notification Settings");
        Dialog settings = dialog("Notification Settings");
        // The switch writes CommentsNotificationKey at once, before the dialog closes.
        settings.findViewById(R.id.commentSwitch).performClick();
        assertTrue(JuicerApplication.sharedReadingUserDefaults.getBoolean("CommentsNotificationKey", false));
        // Dismissing the dialog sends the switches to the server; the poll waits until the
        // device's Preferences read "1000".
        settings.dismiss();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return devicePreferences().equals("1000");
            }
        });

        // With the server stopped, the second round checks what happens when the update cannot be
        // sent.
        TestServer.stop();
        choose("Notification Settings");
        settings = dialog("Notification Settings");
        // The comment switch still shows the value saved in the first round.
        assertTrue(((Switch) settings.findViewById(R.id.commentSwitch)).isChecked());
        settings.findViewById(R.id.myFeedSwitch).performClick();
        settings.dismiss();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The poll passes only once MyFeedNotification is stored as false; the default of
                // true makes a missing key keep it waiting.
                return !JuicerApplication.sharedReadingUserDefaults.getBoolean("MyFeedNotification", true);
            }
        });
        // The comment setting from the first round survives the failed update.
        assertTrue(JuicerApplication.sharedReadingUserDefaults.getBoolean("CommentsNotificationKey", false));
    }

    @Test
    public void logOutEndsTheSessionAndOpensTheLoginScreenButNotWhileTheServerCannotBeReached() throws Exception {
        // The sign-in's push requests end first: their answer would go to the log out, which asks last.
        MainScreen.awaitRequestsEnded();
        // With the server stopped, the log out request cannot succeed.
        TestServer.stop();
        choose("Log Out");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes only when the latest dialog is showing with the failure message;
                // String.valueOf turns a null message into "null" instead of throwing.
                Dialog shown = ShadowDialog.getLatestDialog();
                return shown.isShowing() && "Failed To logout".equals(String.valueOf(shadowOf((ProgressDialog) shown).getMessage()));
            }
        });
        // A failed log out leaves the main screen open and the stored EmailID unchanged.
        assertFalse(mMain.isFinishing());
        assertEquals(DEMO, JuicerApplication.sharedReadingUserDefaults.getString("EmailID", ""));

        // Restarts the server with fresh state and signs the account in again on the server, so
        // the second log out can succeed.
        TestServer.startFresh();
        TestServer.signIn(DEMO, "juicer123");
        choose("Log Out");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mMain.isFinishing();
            }
        });
        // The next started activity must be the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The saved password is removed, and the server's device record for the account is marked
        // not live.
        assertFalse(JuicerApplication.sharedReadingUserDefaults.contains("Password"));
        assertFalse(new JSONObject(TestServer.device(DEMO)).getBoolean("Live"));
    }
}
