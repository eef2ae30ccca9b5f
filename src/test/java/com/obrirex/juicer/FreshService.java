package com.obrirex.juicer;

import com.obrirex.juicer.stubserver.TestServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;

/**
 * What the test classes against the stand-in web service share: each test starts with the service
 * as it starts, the app's requests end after it (an answer left over would reach the next test's
 * app), and the service stops when the class ends. The store's classes override leaveTheApp to
 * close the activities they started.
 */
public abstract class FreshService {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void freshService() {
        TestServer.startFresh();
    }

    @After
    public void leaveTheApp() throws Exception {
        MainScreen.awaitRequestsEnded();
    }
}
