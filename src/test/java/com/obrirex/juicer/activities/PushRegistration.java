package com.obrirex.juicer.activities;

import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The push registration that the app's start asks for in the background. */
public final class PushRegistration {

    private PushRegistration() {
    }

    /** Waits until the app holds its registration id, and returns it. */
    public static String await() throws Exception {
        final NotificationRegisterIdGenerator generator = NotificationRegisterIdGenerator.getSharedSingletonInstance(RuntimeEnvironment.getApplication());
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return generator.regid != null && !generator.regid.isEmpty();
            }
        });
        return generator.regid;
    }
}
