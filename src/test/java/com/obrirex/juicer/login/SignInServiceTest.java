package com.obrirex.juicer.login;

import static org.junit.Assert.assertEquals;

import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.stubserver.TestServer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in through LoginManager against the sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class SignInServiceTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void knownAccountSignsInAndAWrongPasswordGetsTheServicesMessage() throws Exception {
        TestServer.startFresh();

        assertEquals("NotLoggedIn:The e-mail address or password is incorrect.", TestServer.signIn("demo@juicer.example", "wrong"));
        assertEquals(false, UserInfo.isLoggedIn);

        assertEquals("LoggedIn:null", TestServer.signIn("demo@juicer.example", "juicer123"));
        assertEquals("1001", UserInfo.accountID);
        assertEquals("Dana Demo", UserInfo.loggedInUserName);
        assertEquals(CommonInfo.UserMembershipType.UserMembershipTypeNone, UserInfo.membershipType);
        assertEquals(false, UserInfo.token.isEmpty());
    }
}
