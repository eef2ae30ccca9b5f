package com.obrirex.juicer.networkmanager;

import static org.junit.Assert.*;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A LogIn reply as WebComManager receives it, read by JuicerWebComManager and LoginManager, then
 * the session as JuicerApplication restores it on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInSessionTest {

    private final List<String> mHeard = new ArrayList<String>();
    private final LoginManager.LoginManagerDelegate mListener = new LoginManager.LoginManagerDelegate() {
        @Override
        public boolean loginStateChanged(LoginManager loginManager, LoginManager.LoginState loginState, String taskResponse) {
            mHeard.add(loginState + ":" + taskResponse);
            return false;
        }
    };

    private void replyToSignIn(String reply) throws Exception {
        LoginManager.sharedInstance().addListeners(mListener);
        JuicerWebComManager signIn = new JuicerWebComManager(LoginManager.sharedInstance(), NetworkManagerHeaders.WebServiceActionType.eLoginService);
        signIn.getWebComManager().successListner.onResponse(new JSONObject(reply));
    }

    @After
    public void tearDown() {
        LoginManager.sharedInstance().removeListener(mListener);
        LoginManager.sharedInstance().logOut();
    }

    @Test
    public void sessionIsStoredRestoredOnTheNextStartAndClearedByLogout() throws Exception {
        JuicerApplication application = (JuicerApplication) RuntimeEnvironment.getApplication();
        UserInfo.email = "ann@example.com";
        UserInfo.password = "pa55word";
        LoginManager.sharedInstance().setNeedsReauthentication();

        replyToSignIn("{\"Message\":{\"Type\":\"None\"},\"HasError\":false,\"Account\":{\"Token\":\"t-1\",\"AccountID\":\"42\","
                + "\"JuicerID\":\"j-7\",\"JuicerName\":\"Ann's phone\",\"UserName\":\"Ann\",\"IsAdmin\":true,\"MembershipType\":4}}");

        assertEquals("[LoggedIn:null]", mHeard.toString());
        assertFalse(LoginManager.sharedInstance().needsReauthentication());
        assertFalse(LoginManager.sharedInstance().needsUILogin());
        assertNotEquals("pa55word", JuicerApplication.sharedReadingUserDefaults.getString("Password", ""));

        JuicerApplication.logoutUser(false);
        UserInfo.email = "";
        UserInfo.password = "";
        application.onCreate();
        assertTrue(UserInfo.isLoggedIn);
        assertEquals("ann@example.com", UserInfo.email);
        assertEquals("pa55word", UserInfo.password);
        assertEquals("t-1", UserInfo.token);
        assertEquals("42", UserInfo.accountID);
        assertEquals("j-7", UserInfo.juicerID);
        assertEquals("Ann's phone", UserInfo.juicyName);
        assertEquals("Ann", UserInfo.loggedInUserName);
        assertTrue(UserInfo.isAdmin);
        assertEquals(CommonInfo.UserMembershipType.UserMembershipTypePro, UserInfo.membershipType);

        JuicerApplication.logoutUser(true);
        LoginManager.sharedInstance().logOut();
        application.onCreate();
        assertFalse(UserInfo.isLoggedIn);
        assertEquals("", UserInfo.email);
        assertEquals("", UserInfo.password);
        assertEquals("", UserInfo.token);
        assertTrue(LoginManager.sharedInstance().needsUILogin());
    }

    @Test
    public void refusedSignInReportsTheServersMessageAndStoresNothing() throws Exception {
        UserInfo.isLoggedIn = false;

        replyToSignIn("{\"Message\":{\"Type\":\"Error\",\"Message\":\"Wrong email or password.\"},\"HasError\":true}");

        assertEquals("[NotLoggedIn:Wrong email or password.]", mHeard.toString());
        assertEquals("", JuicerApplication.sharedReadingUserDefaults.getString("Password", ""));
        assertTrue(LoginManager.sharedInstance().needsUILogin());
    }
}
