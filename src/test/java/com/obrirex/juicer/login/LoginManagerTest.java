/*
 * Checks that a silent sign-in that gets no reply tells listeners LoggingIn and then NotLoggedIn
 * with the app's no-connection message, after which the manager says a login screen is needed. The
 * listener records each state as "state:reply" in mHeard. tearDown removes the listener and logs
 * out, so the shared LoginManager starts the next test signed out.
 */
package com.obrirex.juicer.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in states, with no server to answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private final List<String> mHeard = new ArrayList<String>();
    private final LoginManager.LoginManagerDelegate mListener = new LoginManager.LoginManagerDelegate() {
        @Override
        public boolean loginStateChanged(LoginManager loginManager, LoginManager.LoginState loginState, String taskResponse) {
            mHeard.add(loginState + ":" + taskResponse);
            return false;
        }
    };

    @After
    public void tearDown() {
        LoginManager.sharedInstance().removeListener(mListener);
        LoginManager.sharedInstance().logOut();
    }

    @Test
    public void signInThatCannotReachTheServerReportsLoggingInThenNotLoggedInWithTheAppsMessage() throws Exception {
        UserInfo.email = "ann@example.com";
        UserInfo.password = "pa55word";
        UserInfo.isLoggedIn = false;
        LoginManager.sharedInstance().addListeners(mListener);

        LoginManager.sharedInstance().sendSilentLoginRequest();
        // Idles the main looper, where the answers arrive, up to 1500 times with 10 ms sleeps,
        // about 15 s, and stops as soon as two states have been heard.
        for (int i = 0; i < 1500 && mHeard.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // LoggingIn comes with a null reply, so it is recorded as "LoggingIn:null".
        assertEquals(Arrays.asList("LoggingIn:null", "NotLoggedIn:" + JuicerWebComManager.NoInternetConnectionMessage), mHeard);
        assertTrue(LoginManager.sharedInstance().needsUILogin());
    }
}
