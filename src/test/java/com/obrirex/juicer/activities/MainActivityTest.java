/*
 * Robolectric tests of the main screen's tab bar after signing in as the demo member. popUpOf taps
 * a tab that opens a popup, such as the orb at index 0 or More at index 3, and waits until the
 * popup lists more than its title. It then reads the popup's texts and dismisses it, so the
 * current tab stays Home. Index 2 switches to the Store page. Each tap is followed by idling the
 * main looper so the switch completes before the asserts. The second test checks back navigation:
 * from Store it goes to Home, and from Home it takes two presses close together to finish.
 */
package com.obrirex.juicer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.filtering.model.MultiUserLayoutInfoProvider;
import com.obrirex.juicer.fragments.StoreFragment;
import com.obrirex.juicer.stubserver.TestServer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tab bar: its tabs and the popups of the orb and More. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FreshService {

    /** Taps the tab and returns the texts that the popup it opens shows. */
    private static List<String> popUpOf(MainActivity main, int tab) throws Exception {
        // MainScreen.tap returns the popup the tab opened; it is final so the polling callable can
        // read it.
        final PopupWindow popUp = MainScreen.tap(main, tab);
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Showing more than its title (the notifications load meanwhile).
                return MainScreen.texts(popUp.getContentView()).size() > 1;
            }
        });
        // Texts are read only after the wait, then the popup is dismissed so the next tap opens it
        // afresh.
        List<String> texts = MainScreen.texts(popUp.getContentView());
        popUp.dismiss();
        return texts;
    }

    @Test
    public void theOrbAndMoreOpenTheirPopUpsAndTheOtherTabsTheirPages() throws Exception {
        StartApp.restart();
        MainActivity main = (MainActivity) StartApp.signIn(StartApp.launch(), "demo@juicer.example", "juicer123");

        // Tab 0 opens the notifications popup.
        List<String> notifications = popUpOf(main, 0);
        assertTrue(notifications.contains("Notifications"));
        // The title may sit anywhere in the list, but the first text must be the demo member's
        // newest notification.
        assertTrue(notifications.get(0).startsWith("Maya Member commented on your post"));
        // The More popup's entries must match exactly and in this order.
        assertEquals("[About, Auto Hide Tab Bar, Clear Cache, Notification Settings, Log Out, Juicer Options]", popUpOf(main, 3).toString());
        // Opening either popup leaves the selected tab unchanged.
        assertEquals("Home", main.getTabHost().getCurrentTabTag());

        main.getTabHost().getTabViewAtIndex(2).performClick();
        // The click's tab switch is posted to the main looper; idling runs it so the fragment
        // change has happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Store", main.getTabHost().getCurrentTabTag());
        assertTrue(main.getTabHost().getCurrentlyVisibleFragment(main.getSupportFragmentManager()) instanceof StoreFragment);
        // The Home fragment is still found by its tag but hidden, so switching tabs hides pages
        // rather than removing them.
        assertTrue(main.getTabHost().getFragment(main.getSupportFragmentManager(), "Home").isHidden());
        final View store = main.getTabHost().getCurrentlyVisibleFragment(main.getSupportFragmentManager()).getView();
        // The test passes once both the store's landing text and the standard container's padding
        // data have arrived; a timeout in await fails it.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The container layouts load beside the landing page.
                return MainScreen.texts(store).contains("Sunrise Loop") && MultiUserLayoutInfoProvider.sharedMultiUserLayoutInfoProvider().getMultiUsePaddingDataOfType("eMultiStandardContainer") != null;
            }
        });
    }

    @Test
    public void backLeavesTheStoreForHomeAndOnlyTwoQuickPressesLeaveTheApp() throws Exception {
        StartApp.restart();
        MainActivity main = (MainActivity) StartApp.signIn(StartApp.launch(), "demo@juicer.example", "juicer123");
        main.getTabHost().getTabViewAtIndex(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first back from Store returns to the Home tab instead of leaving.
        main.onBackPressed();
        assertEquals("Home", main.getTabHost().getCurrentTabTag());
        // On Home, a single back only shows the toast.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the clock two seconds lets the double-press window lapse, so the next press
        // counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        // That press after the pause shows the prompt again and does not finish.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second press right after the first, with no time advanced between them, finishes the
        // activity.
        assertTrue(main.isFinishing());
    }
}
