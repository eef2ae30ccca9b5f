/*
 * Tests the store's download cloud and the downloads screen of each desktop Juicer against the
 * stub service. Each test opens the store as one member and opens the cloud to pick a Juicer. It
 * then reads either the DownloadActivity list or the messages the cloud pops up, while
 * DownloadManager.getInstance().pushToJuicer stands in for Send. Waits go through
 * StoreScreen.await, with conditions read from the screen or from how often the stub service has
 * had downloadjuiceruserdata calls, so the list's polling can be checked.
 */
package com.obrirex.juicer.comps.downloadtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.fragments.StoreScreen;
import com.obrirex.juicer.stubserver.TestServer;
import com.ralrarex.views.RUIListView;
import com.ralrarex.views.RUITextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The downloads of the user's desktop Juicers, from the store's cloud. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends FreshService {

    /**
     * Runs before each test and sets the demo account's membership to 2; the tablet test raises it
     * to 5.
     */
    @Before
    public void aStandardMember() {
        TestServer.setMembership("demo@juicer.example", 2);
    }

    /**
     * Replaces the inherited after-test step and closes every store screen, which also hides the
     * cloud's popup, as the last test but one checks.
     */
    @Override
    @After
    public void leaveTheApp() {
        StoreScreen.closeAll();
    }

    /** The download list's rows as "name: progress". */
    private static List<String> rows(DownloadActivity downloads) {
        // Cells with an empty name are left out, so blank rows do not count; a row reads, for
        // example, Sunrise Loop: Ready.
        List<String> rows = new ArrayList<>();
        for (DownloadViewCell cell : MainScreen.find(downloads.getWindow().getDecorView(), DownloadViewCell.class)) {
            if (cell.getNameLabel().getText().length() > 0) {
                rows.add(cell.getNameLabel().getText() + ": " + cell.getDownloadsInfoLabel().getText());
            }
        }
        return rows;
    }

    /**
     * On failure the assertion is thrown again with the rows last seen beside the expected ones.
     */
    private static void awaitRows(final DownloadActivity downloads, final String rows) throws Exception {
        try {
            StoreScreen.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rows(downloads).toString().equals(rows);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("rows " + rows(downloads) + ", not " + rows);
        }
    }

    /** Waits for the Juicer's download list to be asked for once more. */
    private static void awaitPollAfter(final int polls) throws Exception {
        // The caller takes the call count first; this waits until the stub service has had more
        // calls than that.
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.calls("downloadjuiceruserdata") > polls;
            }
        });
    }

    @Test
    public void theCloudOpensAnActiveJuicersDownloadsWhichFollowProgressWhileShown() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        View cloud = StoreScreen.find(screen.main.getWindow().getDecorView(), DownloadCloudView.class);
        // The laptop's Juicer is not active, so choosing it only shows a toast; the studio PC
        // opens the downloads screen under its name.
        cloud.performClick();
        StoreScreen.choose("Dana's Laptop");
        assertEquals("This Juicer is not active.", ShadowToast.getTextOfLatestToast());
        cloud.performClick();
        StoreScreen.choose("Dana's Studio PC");
        DownloadActivity downloads = StoreScreen.started(screen.main, DownloadActivity.class);
        assertEquals("Dana's Studio PC", downloads.getSupportActionBar().getTitle());
        // The studio PC starts with no download rows.
        awaitRows(downloads, "[]");

        // In the background the list asks for nothing.
        StoreScreen.waitFor(5000);
        // Paused, the screen makes no downloadjuiceruserdata calls over a minute; resumed, it
        // calls again.
        StoreScreen.controller(downloads).pause();
        int polls = TestServer.calls("downloadjuiceruserdata");
        StoreScreen.waitFor(60000);
        assertEquals(polls, TestServer.calls("downloadjuiceruserdata"));
        StoreScreen.controller(downloads).resume();
        awaitPollAfter(polls);

        // What Send does: the list follows the item's download through to its end.
        DownloadManager.getInstance().pushToJuicer("D10011", screen.item("Sunrise Loop"));
        // Pushing directly, as Send would, makes the list show the item and follow it to Ready;
        // the refresh menu item then asks for the list once more.
        awaitRows(downloads, "[Sunrise Loop: Ready]");
        polls = TestServer.calls("downloadjuiceruserdata");
        shadowOf(downloads).clickMenuItem(R.id.action_refresh);
        awaitPollAfter(polls);
    }

    /** Waits for the store's cloud to show that message. */
    private static RUITextView awaitCloudMessage(final String message) throws Exception {
        // Scans the latest popup's RUITextViews, skipping subclasses by exact class, and keeps the
        // last one showing message while the popup is up; the one-element array lets the callback
        // hand the view out.
        final RUITextView[] shown = new RUITextView[1];
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                for (RUITextView text : MainScreen.find(popUp.getContentView(), RUITextView.class)) {
                    shown[0] = popUp.isShowing() && text.getClass() == RUITextView.class && text.getText().toString().equals(message) ? text : shown[0];
                }
                return shown[0] != null;
            }
        });
        return shown[0];
    }

    @Test
    public void pushedItemsTellTheirProgressInTheCloudAndAFailedPushSaysSo() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        ContentMetaData sunrise = screen.item("Sunrise Loop");
        // The list of the user's Juicers, as Send shows it before a push.
        StoreScreen.find(screen.main.getWindow().getDecorView(), DownloadCloudView.class).performClick();
        StoreScreen.choose("Dana's Laptop");

        // A push that the service refuses: the laptop's Juicer is offline.
        DownloadManager.getInstance().pushToJuicer("D10012", sunrise);
        // The push to the laptop fails on the service and the cloud says so; getJuicerForID for
        // that id still gives a Juicer whose pushToJuicer returns true.
        awaitCloudMessage("\"Dana's Laptop\" Juicer has failed to download \"Sunrise Loop\"");
        assertTrue(DownloadManager.getInstance().getJuicerForID("D10012").pushToJuicer(sunrise));

        DownloadManager.getInstance().pushToJuicer("D10011", sunrise);
        // A good push shows started, then finalizing; clicking the finalizing message opens that
        // Juicer's downloads and records its id as the one shown.
        awaitCloudMessage("\"Dana's Studio PC\" Juicer has started downloading \"Sunrise Loop\"");
        awaitCloudMessage("\"Dana's Studio PC\" Juicer is finalizing download of \"Sunrise Loop\"").performClick();
        StoreScreen.started(screen.main, DownloadActivity.class);
        assertEquals("D10011", DownloadManager.getInstance().currentlyShowingDownloadsJuicerID);
    }

    @Test
    public void theCloudsMessageLeavesWithTheMainScreen() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreScreen.find(screen.main.getWindow().getDecorView(), DownloadCloudView.class).performClick();
        StoreScreen.choose("Dana's Laptop");
        DownloadManager.getInstance().pushToJuicer("D10012", screen.item("Sunrise Loop"));
        awaitCloudMessage("\"Dana's Laptop\" Juicer has failed to download \"Sunrise Loop\"");
        // Closing the screens takes the cloud's message with them.
        StoreScreen.closeAll();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheListShowsTheLastOfMoreDownloadsThanFillTheScreen() throws Exception {
        // sw600dp gives the tablet layout, and membership is raised to 5 for this test.
        TestServer.setMembership("demo@juicer.example", 5);
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreScreen.find(screen.main.getWindow().getDecorView(), DownloadCloudView.class).performClick();
        StoreScreen.choose("Dana's Studio PC");
        final DownloadActivity downloads = StoreScreen.started(screen.main, DownloadActivity.class);
        // Seven items with only their content ids set are pushed to the studio PC.
        for (int id : new int[] {101, 102, 103, 104, 201, 202, 301}) {
            ContentMetaData item = new ContentMetaData();
            item.contentID = id;
            DownloadManager.getInstance().pushToJuicer("D10011", item);
        }
        final RUIListView list = StoreScreen.find(downloads.getWindow().getDecorView(), RUIListView.class);
        // Below the header row, scrolled to the end: the last of the Juicer's downloads shows.
        StoreScreen.await(new Callable<Boolean>() {
            // Each poll scrolls to the last row, since the list may grow between polls, and passes
            // once the Juicer holds all seven items and the seventh's name shows as a row.
            @Override
            public Boolean call() {
                List<DownloadStructures.JuicerDownloadItemInfo> items = DownloadManager.getInstance().getJuicerForID("D10011").getDownloadedContents();
                list.setSelection(list.getCount() - 1);
                return items != null && items.size() == 7 && rows(downloads).toString().contains(items.get(6).displayName + ":");
            }
        });
    }
}
