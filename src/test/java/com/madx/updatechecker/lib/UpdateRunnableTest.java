package com.madx.updatechecker.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update check against the app store's details page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRunnableTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    private static Boolean check(Activity activity) throws Exception {
        final Boolean[] found = new Boolean[1];
        UpdateRunnable updater = new UpdateRunnable(activity, new Handler(Looper.getMainLooper())).force(true);
        updater.setDelegate(new UpdateRunnable.UpdateRunnableDelegate() {
            @Override
            public void updaterFoundUpdate(UpdateRunnable sender) {
                found[0] = true;
            }

            @Override
            public void updaterDidNotFindUpdate(UpdateRunnable sender) {
                found[0] = false;
            }
        });
        updater.start();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void findsAnUpdateOnlyWhenTheStoreHasANewerVersion() throws Exception {
        TestServer.startFresh();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(false, check(activity));
        TestServer.setNewestAppVersion(8, "1.6.0");
        assertEquals(true, check(activity));
    }
}
