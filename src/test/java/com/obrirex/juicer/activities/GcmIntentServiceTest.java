package com.obrirex.juicer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push as GCM delivers it: GcmBroadcastReceiver hands it to GcmIntentService, which posts it. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest extends FreshService {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final NotificationManager mNotifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Counts UpdateLocalNotifications broadcasts for this test; receive() compares it with a
     * snapshot taken before the push.
     */
    private int mRefreshes;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn("demo@juicer.example", "juicer123");
        LocalBroadcastManager.getInstance(mApp).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mRefreshes++;
            }
        }, new IntentFilter("UpdateLocalNotifications"));
    }

    /** Broadcasts the push, runs the service it starts, and returns the notification it posts, or null. */
    private Notification receive(int changeType, String parentId, String msgId, String alert) throws Exception {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(mApp.getPackageName());
        JSONObject addInfo = new JSONObject().put("ChangeType", changeType).put("MsgId", msgId);
        // PMsgId is left out only when parentId is null; an empty string is still sent. The data
        // travels as one JSON string in the addinfo extra.
        push.putExtra("addinfo", (parentId == null ? addInfo : addInfo.put("PMsgId", parentId)).toString());
        push.putExtra("alert", alert);
        push.putExtra("from", "gcm-sender");
        // Snapshots taken before sending, so that only what this push adds is counted.
        final int before = shadowOf(mNotifications).size();
        final int refreshes = mRefreshes;
        mApp.sendBroadcast(push);
        // Runs the queued broadcast delivery, so the receiver has started the service before the
        // next line looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent started = shadowOf(mApp).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // A started service is only recorded; building it and calling startCommand runs it with
        // the intent the receiver passed.
        final GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1).get();
        // The service stops itself once it has handled the push.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        // With before at 3 and one notification posted, this waits until mRefreshes reaches
        // refreshes plus 1; with none posted, it waits for refreshes plus 0.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each posted notification also tells the orb to refresh its list.
                return mRefreshes == refreshes + shadowOf(mNotifications).size() - before;
            }
        });
        // No new notification means the push was dropped; otherwise the one at index before is the
        // first added by this push.
        if (shadowOf(mNotifications).size() == before) {
            return null;
        }
        return shadowOf(mNotifications).getAllNotifications().get(before);
    }

    private static CommunityModel.NotificationDataParcelable postToOpen(Notification notification) {
        // Reads back the intent the notification's PendingIntent wraps.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        return open.getParcelableExtra("NotificationParcelableKey");
    }

    @Test
    public void aCommentPushIsPostedAndOpensItsPostAtTheComment() throws Exception {
        // Parent 5002 and message 5003 should open post 5002 at comment 5003, with the alert's
        // text before the colon as content.
        Notification comment = receive(0, "5002", "5003", "Maya Member commented: Put the second one on a new track");

        assertEquals("Juicer", shadowOf(comment).getContentTitle());
        assertEquals("Maya Member commented", shadowOf(comment).getContentText());
        CommunityModel.NotificationDataParcelable open = postToOpen(comment);
        assertEquals("5002:5003", open.postId + ":" + open.highlightPostId);
    }

    @Test
    public void tappingAPostsNotificationInTheTrayOpensThePostOnHomeAndMarksItSeen() throws Exception {
        String post = TestServer.post("maya@juicer.example", "A new montage is up.");
        // Type 1 with an empty parent: the message id is the post itself, so the opened data has
        // no highlight, hence null.
        Notification notification = receive(1, "", post, "Maya Member posted: A new montage is up.");
        notification.contentIntent.send();
        // Sending the PendingIntent only records the start; the activity is built from that
        // recorded intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(mApp).getNextStartedActivity()).setup().get();
        final List<CommunityModel.NotificationDataParcelable> opened = MainScreen.openedNotifications(main);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !opened.isEmpty();
            }
        });

        assertEquals("Home", main.getTabHost().getCurrentTabTag());
        assertEquals(post + ":null", opened.get(0).postId + ":" + opened.get(0).highlightPostId);
        // Once handled, the notification extra is gone from the activity's intent.
        assertFalse(main.getIntent().hasExtra("NotificationParcelableKey"));
        // What was there when the post was seen is not counted again: the next start counts only a new comment.
        TestServer.comment("maya@juicer.example", "5002", "Or use a cross dissolve.");
        final MainActivity next = MainScreen.restart();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !MainScreen.badge(next).isEmpty();
            }
        });
        assertEquals("1", MainScreen.badge(next));
    }

    @Test
    public void pushesOfOtherChangesOrForASignedOutUserAreDropped() throws Exception {
        // Change type 5 posts nothing even while signed in.
        assertNull(receive(5, "5002", "5008", "Your answer was added: Yes"));

        JuicerApplication.logoutUser(true);
        // After logout, a comment push shaped like the first test's also posts nothing.
        assertNull(receive(0, "5002", "5009", "Maya Member commented: Later"));
    }
}
