/*
 * Robolectric tests of what a start with a stored session reports to the stub service, which keeps
 * it in the record TestServer.device returns as JSON. Each test restarts, signs in through
 * TestServer to store a session, and restarts again, so the following launch is a cold start with
 * a session. In the first test, launch obtains the push registration id in the background, and a
 * later start sends that id with the phone's notification preferences and its live state. The
 * second test restarts the service so the stored session is unknown: that start's report is
 * refused and nothing is recorded, and only the next start's report lands.
 */
package com.obrirex.juicer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push registration, and the phone's settings and state that the app's start reports. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRegisterIdGeneratorTest extends FreshService {

    @Test
    public void startsWithAStoredSessionRegisterForPushAndReportThePhonesSettingsAndThatItIsLive() throws Exception {
        StartApp.restart();
        TestServer.signIn("demo@juicer.example", "juicer123");
        // This restart makes the launch below a cold start with a stored session rather than one
        // continuing from sign-in.
        StartApp.restart();
        assertTrue(StartApp.launch() instanceof MainActivity);
        // The first start registers in the background; a start reports the id once it is stored.
        String registrationId = PushRegistration.await();
        // A second start, now with the registration id stored, is the one expected to report it.
        StartApp.restart();
        StartApp.launch();
        // Both failure flags default to true, so a missing key counts as not yet succeeded, and
        // polling continues until the device record and both flags agree.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String device = TestServer.device("demo@juicer.example");
                // The app records the answers after the service has them.
                return device != null && new JSONObject(device).has("RegistrationID")
                        && !JuicerApplication.sharedReadingUserDefaults.getBoolean("FailedToSetNotificationPreferences", true)
                        && !JuicerApplication.sharedReadingUserDefaults.getBoolean("FailedToSetNotificationIsLiveRequest", true);
            }
        });

        JSONObject device = new JSONObject(TestServer.device("demo@juicer.example"));
        // The service must hold the same id the app obtained.
        assertEquals(registrationId, device.getString("RegistrationID"));
        // The preferences value must equal the exact string the stub recorded.
        assertEquals("0000", device.getString("Preferences"));
        assertTrue(device.getBoolean("Live"));
    }

    @Test
    public void aStateThatTheServiceRefusesIsReportedAgainAtTheNextStart() throws Exception {
        StartApp.restart();
        TestServer.signIn("demo@juicer.example", "juicer123");
        // The service starts again and no longer knows the stored session: the start's report is
        // refused, and the start signs in again.
        TestServer.startFresh();
        StartApp.restart();
        StartApp.launch();
        // Waits until the start's state report has reached the service at least once.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.calls("setmobilestate") > 0;
            }
        });
        // Lets the refused report and the new sign-in finish, so the empty device record below is
        // final rather than not yet written.
        MainScreen.awaitRequestsEnded();
        assertNull(TestServer.device("demo@juicer.example"));

        // The next start reports again, and this time the report is recorded.
        StartApp.restart();
        StartApp.launch();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String device = TestServer.device("demo@juicer.example");
                return device != null && new JSONObject(device).has("Live");
            }
        });
        assertTrue(new JSONObject(TestServer.device("demo@juicer.example")).getBoolean("Live"));
    }
}
