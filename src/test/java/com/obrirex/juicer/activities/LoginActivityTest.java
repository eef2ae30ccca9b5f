/*
 * Robolectric tests that start the app from its launcher activity against the stub service and
 * check where each path lands. Every test begins from StartApp.restart() and then launches, fills
 * in or rebuilds the login screen. Four tests assert through assertOnHomeTab that the result is
 * MainActivity showing its Home tab. The wrong-password test instead checks that the login screen
 * stays and shows the service's error. Sign-in through TestServer stores a session, and a later
 * restart and launch must then skip the login screen.
 */
package com.obrirex.juicer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start from its launcher activity: the login screen, signing in, a stored session. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends FreshService {

    /**
     * Runs before each test, so each test starts by restarting the app; the first launch in a test
     * is then expected to be the login screen unless that test stored a session itself.
     */
    @Before
    public void freshStart() {
        StartApp.restart();
    }

    /**
     * The landing check most tests share: the instanceof assertion fails first, so the cast below
     * only ever runs on a MainActivity and a wrong screen reports as a failed assertion.
     */
    private static void assertOnHomeTab(Activity activity) {
        assertTrue(activity instanceof MainActivity);
        assertEquals("Home", ((MainActivity) activity).getTabHost().getCurrentTabTag());
    }

    @Test
    public void signingInOnTheLoginScreenOpensTheMainScreen() throws Exception {
        Activity login = StartApp.launch();
        // Without a stored session the launcher's first activity must be the login screen.
        assertTrue(login instanceof LoginActivity);

        // StartApp.signIn types the credentials and returns the activity started after them, which
        // must be the main screen on Home.
        assertOnHomeTab(StartApp.signIn(login, "maya@juicer.example", "maya123"));
        // The login screen must finish, so pressing back from the main screen cannot return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void anAdministratorSignsInAsAnotherMember() throws Exception {
        // The administrator's own credentials go in the e-mail and password fields, and the member
        // to act as goes in the separate impersonate field.
        Activity login = StartApp.launch();
        ((EditText) login.findViewById(R.id.login_emailField)).setText("admin@juicer.example");
        ((EditText) login.findViewById(R.id.login_passwordField)).setText("admin123");
        ((EditText) login.findViewById(R.id.login_impersonateField)).setText("maya@juicer.example");
        // The impersonate button is tapped instead of the normal sign-in.
        login.findViewById(R.id.login_impersonateButton).performClick();

        // StartApp.next() yields the activity the tap started.
        assertOnHomeTab(StartApp.next());
        // The logged-in name is the impersonated member's, not the administrator's.
        assertEquals("Maya Member", UserInfo.loggedInUserName);
    }

    @Test
    public void aWrongPasswordShowsTheServicesMessage() throws Exception {
        Activity login = StartApp.launch();
        StartApp.typeAndTapSignIn(login, "demo@juicer.example", "wrong");
        // ProgressDialog extends AlertDialog, so while the request runs the latest alert dialog is
        // the progress one; polling continues until a different kind of alert replaces it.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The progress dialog shows first.
                AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
                return alert != null && !(alert instanceof ProgressDialog);
            }
        });

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertEquals("The e-mail address or password is incorrect.", shadowOf(alert).getMessage().toString());
        // A refused sign-in keeps the login screen open and starts no other activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A failed sign-in stores no password.
        assertFalse(JuicerApplication.sharedReadingUserDefaults.contains("Password"));
    }

    /**
     * The sw600dp qualifier runs this test with a tablet-sized screen.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletTurnedOnTheLoginScreenStillSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, as the launcher would send it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // recreate() after setup() destroys and rebuilds the activity as a configuration change
        // does; sign-in then runs on the rebuilt instance.
        Activity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().recreate().get();

        assertOnHomeTab(StartApp.signIn(login, "demo@juicer.example", "juicer123"));
        assertTrue(login.isFinishing());
        // Nothing further is left in the application's started-activity list after sign-in.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aStoredSessionSkipsTheLoginScreen() throws Exception {
        // TestServer.signIn leaves a stored session in the app's shared preferences, which the
        // next line reads.
        TestServer.signIn("demo@juicer.example", "juicer123");
        // The password is stored only encrypted.
        assertFalse(JuicerApplication.sharedReadingUserDefaults.getString("Password", "").contains("juicer123"));
        // The restart keeps the stored session, so the next launch goes straight to the main
        // screen.
        StartApp.restart();

        assertOnHomeTab(StartApp.launch());
    }
}
