package com.obrirex.juicer.comps.juicerhelpercomps;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.communitycomps.CommunityScreens;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community's push notification settings, from the More tab's popup. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsDialogTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void switchedSettingsReachTheServiceWhenTheDialogCloses() throws Exception {
        TestServer.startFresh();
        TestServer.signIn("demo@juicer.example", "juicer123");
        StartApp.restart();
        MainActivity main = (MainActivity) StartApp.launch();
        main.getTabHost().getTabViewAtIndex(3).performClick();
        final PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popUp.getContentView().getHeight() > 0;
            }
        });
        CommunityScreens.tapListRow(popUp.getContentView(), "Notification Settings");
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment settings = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Notification Settings");
        Switch comments = (Switch) settings.getDialog().findViewById(R.id.commentSwitch);
        Switch publicFeed = (Switch) settings.getDialog().findViewById(R.id.publicFeedSwitch);
        assertFalse(comments.isChecked());
        comments.performClick();
        publicFeed.performClick();
        assertFalse(String.valueOf(TestServer.device("demo@juicer.example")).contains("\"Preferences\":\"1010\""));
        settings.dismiss();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.device("demo@juicer.example").contains("\"Preferences\":\"1010\"");
            }
        });
    }
}
