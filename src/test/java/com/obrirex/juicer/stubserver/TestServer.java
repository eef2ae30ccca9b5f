package com.obrirex.juicer.stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.login.LoginManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * The tests' side of the stand-in web service: starts and stops it, signs in through the app's
 * LoginManager, and holds the switches that only tests may use (a paid billing service, a paid
 * membership, a newer app in the store).
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the service with its state as it starts. Test classes stop it when they end. */
    public static void startFresh() {
        StubServer.start();
        StubServer.reset();
    }

    public static void stop() {
        StubServer.stop();
    }

    public static void setBillingPaid(boolean paid) {
        StubServer.setBillingPaid(paid);
    }

    public static void setMembership(String email, int membershipType) {
        StubServer.setMembership(email, membershipType);
    }

    public static void setNewestAppVersion(int versionCode, String versionName) {
        StubServer.setNewestAppVersion(versionCode, versionName);
    }

    /**
     * Calls a community endpoint as the member would from another device: signs in, and sends
     * the keys under postedDataForCommunity. Returns the reply's Response.Data.
     */
    public static JSONObject asMember(String email, String endpoint, JSONObject keys) throws Exception {
        StubServer.Account account = StubServer.byEmail(email);
        String token = StubServer.logIn(new JSONObject().put("emailaddress", email).put("password", account.password))
                .getJSONObject("Account").getString("Token");
        JSONObject posted = new JSONObject().put("Token", token).put("AccountID", account.id).put("postedDataForCommunity", keys);
        byte[] body = new JSONObject().put("postedData", posted).toString().getBytes(StandardCharsets.UTF_8);
        JSONObject reply = (JSONObject) StubServer.route(StubServer.COMMUNITY_HOST, "/Juicer/Ver1_6/" + endpoint, null, "application/json", body);
        return reply.getJSONObject("Response").getJSONObject("Data");
    }

    /** Signs in as the app does and returns the LoginManager's answer as "state:message". */
    public static String signIn(String email, String password) throws Exception {
        UserInfo.email = email;
        UserInfo.password = password;
        UserInfo.impersonateEmail = "";
        UserInfo.isLoggedIn = false;
        LoginManager.sharedInstance().logOut();
        final String[] answer = new String[1];
        LoginManager.sharedInstance().addListeners(new LoginManager.LoginManagerDelegate() {
            @Override
            public boolean loginStateChanged(LoginManager loginManager, LoginManager.LoginState loginState, String taskResponse) {
                if (loginState == LoginManager.LoginState.LoggingIn) {
                    return false;
                }
                answer[0] = loginState + ":" + taskResponse;
                return true;
            }
        });
        LoginManager.sharedInstance().sendSilentLoginRequest();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return answer[0];
    }

    /**
     * Runs the main looper, where Volley and the app deliver, until the condition holds (at most
     * 30 s). The looper's clock runs ten times faster than real time, so the app's timers fire.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
