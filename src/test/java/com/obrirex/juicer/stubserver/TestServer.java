package com.obrirex.juicer.stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * The tests' side of the stand-in web service: starts it, and holds the switches that only tests
 * may use (a paid billing service, a paid membership, a newer app in the store).
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the service, once per JVM, with its state as it starts. */
    public static void startFresh() {
        StubServer.start();
        StubServer.reset();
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

    /** Runs the main looper (where Volley and the app deliver) until the condition holds, for at most 20 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
