/*
 * Robolectric tests drive the Home tab through the Home helper from a fresh start with a stored
 * session. The first waits for the notification badge and stacks an author's screen over the feed.
 * It then taps a notification cell in the Workbench tab's popup and expects a third screen showing
 * the question with its one answer. The second types a phrase in the status editor to reveal debug
 * items in the toolbar menu, then uses Fail, Reset, UnFail and Retry on the feed. The static
 * failure flag these items touch is cleared after every test.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.controller.Home.ANSWER;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.DEMO;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MONTAGE;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.QUESTION;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.comps.storecomps.popups.JuicerNotificationCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tapped community notification opens its post; a phrase typed in the editor opens the debug menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CommunityNotificationAndDebugMenuTest extends FreshService {

    /**
     * CommonInfo.Enable_Fail_Home_Feeds is static and outlives the test, so a run that stops
     * midway would otherwise leave later tests with failing feeds.
     */
    @After
    public void noForcedFailures() {
        CommonInfo.Enable_Fail_Home_Feeds = false;
    }

    /** Taps the orb's notification "Maya Member commented on your post" (on Dana's question). */
    private static void tapNotification(Home home) throws Exception {
        MainActivity main = home.activity;
        // The Workbench tab's popup content holds the notification cells, and only the first one
        // found in layout order is clicked.
        MainScreen.find(MainScreen.tap(main, MainActivity.MainActivityTabs.Workbench.getValue()).getContentView(), JuicerNotificationCell.class).get(0).performClick();
    }

    @Test
    public void aNotificationOpensItsPostFromTheServiceOverTheScreenShown() throws Exception {
        final Home home = Home.open(DEMO, "juicer123");
        // Notifications arrive after the feed shows; tapping before the badge fills would find no
        // cell.
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !MainScreen.badge(home.activity).isEmpty();
            }
        });
        // Tapping the author's name stacks a second screen, so the notification must open its post
        // over a screen that is not the feed.
        Home.tap(home.postCell(MONTAGE), "Maya Member");

        tapNotification(home);
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Depth three is feed, author screen and post screen; the comment list must hold
                // exactly the one answer.
                return home.depth() == 3 && home.comments().equals(Collections.singletonList(ANSWER));
            }
        });
        assertEquals("Home : Post", home.toolbar().getTitle());
        // The opened post is the question, not the montage whose author was tapped.
        assertEquals(Collections.singletonList(QUESTION), home.posts());

        // The post already on top is not opened again.
        tapNotification(home);
        assertEquals(3, home.depth());
    }

    /**
     * Returns titles in menu order, or an empty list when the toolbar has no items.
     */
    private static List<String> menu(Home home) {
        Menu menu = home.toolbar().getMenu();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    private static void pick(Home home, String title) {
        Menu menu = home.toolbar().getMenu();
        // The items share one id, so the item itself is performed.
        ((MenuBuilder) menu).performItemAction(menu.getItem(menu(home).indexOf(title)), 0);
    }

    /**
     * The tap starts the editor for a result, and editor() reads that started intent, so the tap
     * must come first. Back press sets the editor's result, which handBack delivers to the main
     * activity.
     */
    private static void typeInTheEditorAndGoBack(Home home, String text) {
        Home.tap(home.top().getView(), "Status");
        Activity editor = home.editor();
        ((TextView) editor.findViewById(R.id.editTextView)).setText(text);
        editor.onBackPressed();
        home.handBack(editor);
    }

    /** Fail, then Reset: the new news feed fails to load until UnFail and Retry. */
    @Test
    public void thePhraseInTheEditorOpensTheDebugMenuWhoseFailAndResetWork() throws Exception {
        final Home home = Home.open(DEMO, "juicer123");
        assertTrue(menu(home).isEmpty());
        typeInTheEditorAndGoBack(home, "Open Alex Morrow 1");
        // The eight debug items appear in this exact order; any rename or reorder fails here.
        assertEquals("[Fail, Reset, Use Test Urls, Hide Media, Fail Notifications, Finish notifications, ShowAccount, ShowDB]", menu(home).toString());

        // This reference is kept so the wait can tell that Reset built a new feed screen.
        final CommunityViewFragment feed = home.top();
        pick(home, "Fail");
        pick(home, "Reset");
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reset leaves one screen on the stack, and it must be a new instance.
                return home.depth() == 1 && home.top() != feed;
            }
        });
        home.awaitText("Retry");
        // After Fail, the menu offers UnFail, which clears the static flag checked next.
        pick(home, "UnFail");
        assertFalse(CommonInfo.Enable_Fail_Home_Feeds);
        Home.tap(home.top().getView(), "Retry");
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(home.top().getView()).contains("Retry");
            }
        });

        // This phrase ends in 0 and removes the debug items again.
        typeInTheEditorAndGoBack(home, "open alex morrow 0");
        assertTrue(menu(home).isEmpty());
    }
}
