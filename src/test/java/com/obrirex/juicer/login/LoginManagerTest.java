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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in states and listeners, with no server to answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private final List<LoginManager.LoginManagerDelegate> mListeners = new ArrayList<LoginManager.LoginManagerDelegate>();

    /** Records "state:message"; removes itself when told to, and returns removeByReturn. */
    private LoginManager.LoginManagerDelegate listener(final List<String> heard, final boolean removeByReturn, final boolean removeItself) {
        LoginManager.LoginManagerDelegate listener = new LoginManager.LoginManagerDelegate() {
            @Override
            public boolean loginStateChanged(LoginManager loginManager, LoginManager.LoginState loginState, String taskResponse) {
                heard.add(loginState + ":" + taskResponse);
                if (removeItself) {
                    loginManager.removeListener(this);
                }
                return removeByReturn;
            }
        };
        mListeners.add(listener);
        LoginManager.sharedInstance().addListeners(listener);
        return listener;
    }

    private static void waitFor(List<String> heard, int count) throws InterruptedException {
        for (int i = 0; i < 1500 && heard.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() {
        UserInfo.email = "ann@example.com";
        UserInfo.password = "pa55word";
        UserInfo.isLoggedIn = false;
    }

    @After
    public void tearDown() {
        for (LoginManager.LoginManagerDelegate listener : mListeners) {
            LoginManager.sharedInstance().removeListener(listener);
        }
        LoginManager.sharedInstance().logOut();
    }

    @Test
    public void signInThatCannotReachTheServerReportsLoggingInThenNotLoggedInWithTheAppsMessage() throws Exception {
        List<String> heard = new ArrayList<String>();
        listener(heard, false, false);

        LoginManager.sharedInstance().sendSilentLoginRequest();
        waitFor(heard, 2);

        assertEquals(Arrays.asList("LoggingIn:null", "NotLoggedIn:" + JuicerWebComManager.NoInternetConnectionMessage), heard);
        assertTrue(LoginManager.sharedInstance().needsUILogin());
    }

    @Test
    public void listenersReturningTrueOrRemovingThemselvesDuringACallbackHearNoMore() throws Exception {
        List<String> removedByReturn = new ArrayList<String>();
        List<String> removedItself = new ArrayList<String>();
        List<String> staying = new ArrayList<String>();
        listener(removedByReturn, true, false);
        listener(removedItself, false, true);
        listener(staying, false, false);

        LoginManager.sharedInstance().sendImpersonateLoginRequest();
        waitFor(staying, 2);

        assertEquals(Arrays.asList("LoggingIn:null"), removedByReturn);
        assertEquals(Arrays.asList("LoggingIn:null"), removedItself);
        assertEquals(2, staying.size());
        assertTrue(staying.get(1).startsWith("NotLoggedIn:"));
    }
}
