package com.obrirex.juicer.stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.login.LoginManager;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.ralrarex.utilities.RUIVolleyRequestQueue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' side of the stand-in web service: starts and stops it, signs in through the app's
 * LoginManager, and holds the switches that only tests may use (a paid billing service, a paid
 * membership, a newer app in the store).
 */
public final class TestServer {

    private TestServer() {
    }

    private static Application sAppOfQueue;

    /**
     * Starts the service with its state as it starts, and gives a test's app a new request queue.
     * Test classes stop it when they end.
     */
    public static void startFresh() {
        StubServer.start();
        StubServer.reset();
        // Robolectric drops the main looper's messages when a test ends, a reply that Volley was
        // delivering among them; Volley would then hold every later request to that URL until the
        // dropped one finishes.
        if (sAppOfQueue != RuntimeEnvironment.getApplication()) {
            sAppOfQueue = RuntimeEnvironment.getApplication();
            try {
                Field queue = RUIVolleyRequestQueue.class.getDeclaredField("sInstance");
                queue.setAccessible(true);
                if (queue.get(null) != null) {
                    ((RUIVolleyRequestQueue) queue.get(null)).getRequestQueue().stop();
                    queue.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void stop() {
        StubServer.stop();
    }

    /** How many requests the endpoint (its name in lower case) has had since the service started fresh. */
    public static int calls(String endpoint) {
        synchronized (StubServer.class) {
            Integer count = StubServer.calls.get(endpoint);
            return count == null ? 0 : count;
        }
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
        synchronized (StubServer.class) {
            StubServer.Account account = StubServer.byEmail(email);
            String token = StubServer.logIn(new JSONObject().put("emailaddress", email).put("password", account.password))
                    .getJSONObject("Account").getString("Token");
            JSONObject posted = new JSONObject().put("Token", token).put("AccountID", account.id).put("postedDataForCommunity", keys);
            byte[] body = new JSONObject().put("postedData", posted).toString().getBytes(StandardCharsets.UTF_8);
            JSONObject reply = (JSONObject) StubServer.route(StubServer.COMMUNITY_HOST, "/Juicer/Ver1_6/" + endpoint, null, "application/json", body);
            return reply.getJSONObject("Response").getJSONObject("Data");
        }
    }

    /** The member posts to the community, which tells the member's followers; returns the post's id. */
    public static String post(String email, String text) {
        synchronized (StubServer.class) {
            return StubServer.communities.get(StubServer.COMMUNITY_HOST).postAs(StubServer.byEmail(email).id, text);
        }
    }

    /** The member comments on the community post, which tells those who follow the post. */
    public static void comment(String email, String postId, String text) {
        synchronized (StubServer.class) {
            StubServer.communities.get(StubServer.COMMUNITY_HOST).commentAs(StubServer.byEmail(email).id, postId, text);
        }
    }

    /** What the community service keeps of the account's phone (RegistrationID, Preferences, Live), or null. */
    public static String device(String email) {
        synchronized (StubServer.class) {
            Object device = StubServer.communities.get(StubServer.COMMUNITY_HOST).devices.get(StubServer.byEmail(email).id);
            return device == null ? null : device.toString();
        }
    }

    /** Buys the item through the app's web call, as the preview's Confirm does: {parsed status, the task's answer}. */
    public static Object[] buyNow(int contentID) throws Exception {
        final Object[] result = new Object[2];
        ContentMetaData item = new ContentMetaData();
        item.contentID = contentID;
        new JuicerWebComManager(new JuicerWebComManager.JuicerWebComManagerDelegate() {
            @Override
            public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager) {
            }

            @Override
            public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object taskResponse, JuicerWebComManager.JuicerWebComParsedInfoStatus status) {
                result[1] = taskResponse;
                result[0] = status;
            }
        }, NetworkManagerHeaders.WebServiceActionType.eBuyNowService).sendRequest(JsonWebRequestParamFactory.createBuyNowParams(item));
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result;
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
