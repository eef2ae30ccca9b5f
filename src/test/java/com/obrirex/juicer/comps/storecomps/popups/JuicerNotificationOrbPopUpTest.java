/*
 * Checks the popup opened from the main screen's orb against the stub server: the unread badge,
 * listing and opening notifications, paged loading with retry after a failure, and the row
 * offering an app update. The badge and the list fill in asynchronously, so each step polls with
 * TestServer.await; awaitRows waits for a list count and awaitFooter for the footer view that
 * follows a page. Server state such as comments, the newest app version or a stopped server is set
 * before or between steps, and MainScreen helpers start, restart and tap the app.
 */
package com.obrirex.juicer.comps.storecomps.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.PopupWindow;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMFooterView;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The orb's popup: the user's community notifications, and the app's update. */
@RunWith(RobolectricTestRunner.class)
public class JuicerNotificationOrbPopUpTest extends FreshService {

    private static final String DEMO = "demo@juicer.example";
    /** Dana Demo's question, on which Maya Member has commented (comment 5003). */
    private static final String QUESTION = "5002";

    /**
     * Polls until the badge text equals the expected one; "" means no badge, as checked once the
     * popup opens.
     */
    private static void awaitBadge(final MainActivity main, final String badge) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainScreen.badge(main).equals(badge);
            }
        });
    }

    @Test
    public void theOrbCountsUnreadNotificationsListsThemAndATapOpensThePostOnHome() throws Exception {
        MainActivity main = MainScreen.start(DEMO, "juicer123");
        final List<CommunityModel.NotificationDataParcelable> opened = MainScreen.openedNotifications(main);
        awaitBadge(main, "1");
        // Switches to the Store tab first, so the later check on Home shows that opening the
        // notification changes tabs.
        main.getTabHost().getTabViewAtIndex(MainActivity.MainActivityTabs.Store.getValue()).performClick();

        // Tapping this tab index opens the popup, which MainScreen.tap returns.
        PopupWindow popUp = MainScreen.tap(main, MainActivity.MainActivityTabs.Workbench.getValue());
        assertTrue(MainScreen.texts(popUp.getContentView()).get(0).startsWith("Maya Member commented on your post"));
        // Opening the popup clears the badge at once.
        assertEquals("", MainScreen.badge(main));
        MainScreen.find(popUp.getContentView(), JuicerNotificationCell.class).get(0).performClick();
        // Idles the main looper so the dismissal and tab switch posted by the click run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popUp.isShowing());
        assertEquals("Home", main.getTabHost().getCurrentTabTag());
        // The list captured before the tap now holds the opened notification, with the post to
        // show and the comment to highlight.
        assertEquals(QUESTION + ":5003", opened.get(0).postId + ":" + opened.get(0).highlightPostId);
        // Seen notifications are not counted again: the next start counts only a new one.
        TestServer.comment("maya@juicer.example", QUESTION, "Or use a cross dissolve.");
        awaitBadge(MainScreen.restart(), "1");
    }

    /** Maya Member comments on the question eleven times, which makes twelve notifications, ten to a page. */
    private static void twelveNotifications() {
        // Runs for i from 1 to 11, adding comments "Tip 1" to "Tip 11".
        for (int i = 1; i <= 11; i++) {
            TestServer.comment("maya@juicer.example", QUESTION, "Tip " + i);
        }
    }

    /**
     * Scrolls to the end of the rows that the list has taken in, and waits until its footer shows
     * the view. (The popup takes in a page on the main thread after it has read it on another.)
     */
    private static void awaitFooter(final JuicerNotificationListView list, int rows, final int viewId) throws Exception {
        awaitRows(list, rows);
        // Selecting the last position, the footer, brings it on screen.
        list.setSelection(list.getCount() - 1);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<CMFooterView> footers = MainScreen.find(list, CMFooterView.class);
                return !footers.isEmpty() && footers.get(0).findViewById(viewId).isShown();
            }
        });
    }

    private static void awaitRows(final JuicerNotificationListView list, final int rows) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == rows;
            }
        });
    }

    @Test
    public void theListsEndLoadsOlderNotificationsAndAFailedLoadOffersRetry() throws Exception {
        twelveNotifications();
        MainActivity main = MainScreen.start(DEMO, "juicer123");
        // The badge reads 10 before the server goes down.
        awaitBadge(main, "10");
        // With the server stopped, loading the next page fails.
        TestServer.stop();

        JuicerNotificationListView list = MainScreen.find(MainScreen.tap(main, 0).getContentView(), JuicerNotificationListView.class).get(0);
        // 10 + 1 counts ten notification rows plus the footer, which then shows the retry button.
        awaitFooter(list, 10 + 1, R.id.retryButton);
        // startFresh clears the server's state, so the notifications and the sign-in are set up
        // again before the retry.
        TestServer.startFresh();
        twelveNotifications();
        TestServer.signIn(DEMO, "juicer123");
        // The footer is looked up again, not kept, since it may be rebound after the failed load.
        MainScreen.find(list, CMFooterView.class).get(0).findViewById(R.id.retryButton).performClick();

        // After the retry, twelve rows plus the footer, which now shows the end-of-list image.
        awaitFooter(list, 12 + 1, R.id.noMoreFeedsImageView);
    }

    @Test
    public void aNewerAppInTheStoreOpensThePopUpByItselfWithARowThatLeadsToTheStoresPage() throws Exception {
        // The stub now reports a newer app version, and the popup should open with no tap.
        TestServer.setNewestAppVersion(8, "1.6.0");
        MainScreen.start(DEMO, "juicer123");
        final Application app = RuntimeEnvironment.getApplication();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the latest popup window recorded by the application's shadow until one is
                // showing.
                PopupWindow popUp = shadowOf(app).getLatestPopupWindow();
                return popUp != null && popUp.isShowing();
            }
        });

        PopupWindow popUp = MainScreen.latestPopUp();
        assertEquals("Update Available", MainScreen.texts(popUp.getContentView()).get(0));
        MainScreen.find(popUp.getContentView(), JuicerNotificationMessageCell.class).get(0).performClick();
        assertFalse(popUp.isShowing());
        // The row starts a market details view for the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
