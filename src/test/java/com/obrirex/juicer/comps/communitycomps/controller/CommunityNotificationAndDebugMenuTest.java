package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.activities.LoginActivity;
import com.obrirex.juicer.activities.MainActivity;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.comps.communitycomps.CommunityScreens;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped community notification opens its post; a phrase typed in the editor opens the debug menu. */
@RunWith(RobolectricTestRunner.class)
public class CommunityNotificationAndDebugMenuTest {

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void freshService() {
        TestServer.startFresh();
    }

    /** Sends what the orb's list and a tapped push send for "Maya commented on your post". */
    private static void tapNotification(CommunityScreens home, String postId, String commentId) {
        CommunityModel.NotificationDataParcelable notification = new CommunityModel.NotificationDataParcelable();
        notification.viewTypeToOpen = CommunityHeader.CommunityViewType.CommunityPostView;
        notification.notificationType = CommunityHeader.NotificationChangeType.eCommented;
        notification.postId = postId;
        notification.highlightPostId = commentId;
        Intent intent = new Intent("WorkbenchOnClickNotification");
        intent.putExtra("NotificationParcelableKey", notification);
        LocalBroadcastManager.getInstance(home.activity).sendBroadcast(intent);
    }

    @Test
    public void aNotificationOpensItsPostFromTheServiceOverTheScreenShown() throws Exception {
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        CommunityModel.CommunityFeed question = (CommunityModel.CommunityFeed) home.model().feedsInfo.feeds.get(1);
        String commentId = ((CommunityModel.CommunityCommentFeed) question.comments.get(0)).commentID;
        home.row(0).findViewById(R.id.userNameButton).performClick();
        home.awaitRows(2, 4);

        tapNotification(home, question.postId, commentId);
        home.awaitRows(3, 3);
        assertEquals("Home : Post", String.valueOf(((Toolbar) home.top().getView().findViewById(R.id.toolbar)).getTitle()));
        assertTrue(home.texts(0).contains("[Does anyone know how to chain two transitions on one clip?]"));
        assertTrue(home.texts(1).contains("[Put the second one on a new track and overlap them by half a second.]"));

        tapNotification(home, question.postId, commentId);
        home.idle(300);
        assertEquals(3, home.depth());
        home.back();
        home.back();
        assertEquals(1, home.depth());
    }

    private static String menu(CommunityScreens home) {
        Menu menu = ((Toolbar) home.top().getView().findViewById(R.id.toolbar)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            titles.append(i == 0 ? "" : ",").append(menu.getItem(i).getTitle());
        }
        return titles.toString();
    }

    private static void pick(CommunityScreens home, String title) {
        Menu menu = ((Toolbar) home.top().getView().findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // The items share one id, so the item itself is performed.
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    private static void typeInTheEditorAndGoBack(CommunityScreens home, String text) {
        withText(home.top().getView().findViewById(R.id.cm_bar_button), "Status").performClick();
        Activity editor = home.started();
        ((EditText) editor.findViewById(R.id.editTextView)).setText(text);
        editor.onBackPressed();
        home.finish(editor);
    }

    @Test
    public void thePhraseInTheEditorOpensTheDebugMenuWhoseFailAndResetWork() throws Exception {
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        assertEquals("", menu(home));
        typeInTheEditorAndGoBack(home, "Open Alex Morrow 1");
        assertEquals("Fail,Reset,Use Test Urls,Hide Media,Fail Notifications,Finish notifications,ShowAccount,ShowDB", menu(home));

        // Fail, then Reset: the new news feed shows the posts it kept, and a failed load.
        final CommunityScreens screens = home;
        final CommunityViewFragment feed = home.top();
        pick(home, "Fail");
        try {
            assertTrue(CommonInfo.Enable_Fail_Home_Feeds);
            pick(home, "Reset");
            home.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return screens.depth() == 1 && screens.top() != feed;
                }
            });
            home.awaitText(3, "Retry");
            pick(home, "UnFail");
        } finally {
            CommonInfo.Enable_Fail_Home_Feeds = false;
        }
        home.row(3).findViewById(R.id.retryButton).performClick();
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screens.texts(3).contains("[Retry]");
            }
        });

        typeInTheEditorAndGoBack(home, "open alex morrow 0");
        assertEquals("", menu(home));
        assertFalse(CommonInfo.Enable_Fail_Home_Feeds);
    }

    /** The test servers hold another community: switching signs out, and the next session reads it. */
    @Test
    public void useTestUrlsSignsOutAndTheNextSessionReadsTheTestCommunity() throws Exception {
        // Both home feeds are kept on the phone, so some posts are kept for each.
        CommunityScreens.open("demo@juicer.example", "juicer123");
        JuicerApplication.sharedWritingUserDefaults.putInt("HOME_FEED_TYPE_KEY", CommunityHeader.FeedType.eUserFollowing.getValue()).apply();
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        assertEquals("My Feed", String.valueOf(((Toolbar) home.top().getView().findViewById(R.id.toolbar)).getSubtitle()));
        typeInTheEditorAndGoBack(home, "open alex morrow 1");
        try {
            pick(home, "Use Test Urls");
            final Intent[] next = new Intent[1];
            home.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    return next[0] != null && next[0].getComponent().getClassName().equals(LoginActivity.class.getName());
                }
            });
            Activity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
            home = CommunityScreens.of((MainActivity) StartApp.signIn(login, "demo@juicer.example", "juicer123"));
            home.awaitText(0, "Test feed: what is posted here stays on the test server.");
            assertEquals("Public Feed", String.valueOf(((Toolbar) home.top().getView().findViewById(R.id.toolbar)).getSubtitle()));
            assertEquals(2, home.rows());
        } finally {
            CommonInfo.setENABLE_TEST_FEEDS(false);
        }
    }
}
