/*
 * Exercises the Store tab's pages through the StoreScreen helper: the screen is opened signed in,
 * and pages are reached through the section drop-down, the search view, the filter drawer,
 * broadcast filter ids or container cells. Each page is checked with shown(), a string of
 * container names and counts such as "Images:2". Loading is asynchronous, so every step polls with
 * StoreScreen.await, awaitShown or awaitDrawn until the page matches, and no test uses a fixed
 * delay. Some tests set server state first (membership, billing, a purchase) before the store
 * opens. leaveTheApp closes every StoreScreen after each test.
 */
package com.obrirex.juicer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.jalvero.atableview.view.ATableView;
import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDropDown;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerNotificationView;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.juicerpreview.StoreMediaPreviewCompActivity;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserView;
import com.obrirex.juicer.comps.storecomps.Browser.ContainerComp;
import com.obrirex.juicer.comps.storecomps.Browser.JuicerRotatorComp;
import com.obrirex.juicer.comps.storecomps.RibbonHolderComp;
import com.obrirex.juicer.comps.storecomps.containers.SpecialProductThumbnailComp;
import com.obrirex.juicer.comps.storecomps.containers.StandardProductThumbnailComp;
import com.obrirex.juicer.comps.storecomps.containers.ThumbnailsHolderComp;
import com.obrirex.juicer.comps.storecomps.RibbonTabsComp;
import com.obrirex.juicer.comps.storecomps.search.StoreBreadCrumbView;
import com.obrirex.juicer.comps.storecomps.search.StoreSearchViewHolder;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.stubserver.TestServer;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.SmartViewFlipper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Store tab's pages from the main screen: sections, tabs, search, filters, containers. */
@RunWith(RobolectricTestRunner.class)
public class StoreBrowsingTest extends FreshService {

    @Override
    @After
    public void leaveTheApp() {
        StoreScreen.closeAll();
    }

    /**
     * Polls until the view reports exactly this visibility constant; used where a view changes
     * without the page's containers changing.
     */
    private static void awaitVisibility(final View view, final int visibility) throws Exception {
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == visibility;
            }
        });
    }

    @Test
    public void aSecondTapOnTheStoreTabOpensTheSectionsAndTheTabsDropDownSwitchesTabs() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Clicking the Store tab while already on it opens the sections pop-up.
        View storeTab = screen.main.getTabHost().getTabViewAtIndex(MainActivity.MainActivityTabs.Store.getValue());

        storeTab.performClick();
        StoreScreen.choose("Images");
        // The Images section shows a single container with two items.
        screen.awaitShown("Images:2");
        // After the switch, the pop-up's text view names the current section.
        assertEquals("Currently in: Images", StoreScreen.popUpWith(JuicerTextView.class).getText().toString());

        storeTab.performClick();
        StoreScreen.choose("Video");
        // Choosing Video lands on its first tab, Backgrounds, with two items.
        screen.awaitShown("Backgrounds:2");
        // On a phone the section's tabs are a drop-down too.
        StoreScreen.find(StoreScreen.find(screen.store.getView(), RibbonTabsComp.class), JuicerDropDown.class).getChildAt(0).performClick();
        // This choice switches the tab within the section, not the section itself.
        StoreScreen.choose("Transitions");
        screen.awaitShown("Transitions:2");
    }

    @Test
    public void aSearchTypedInTheSearchSectionShowsItsResultsAndNamesTheCrumb() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Filter id "20" opens the page whose ribbon holds the search view; the view becomes
        // visible only once that page is in place, hence the wait.
        screen.openFilterIds("20");
        final StoreSearchViewHolder search = StoreScreen.find(StoreScreen.find(screen.store.getView(), RibbonHolderComp.class), StoreSearchViewHolder.class);
        awaitVisibility(search, View.VISIBLE);

        // The view is expanded first, then the query is submitted by passing true.
        search.getSearchView().setIconified(false);
        search.getSearchView().setQuery("ocean", true);
        // One result container appears, and submitting collapses the search view again.
        screen.awaitShown("Results for \"ocean\":1");
        assertTrue(search.getSearchView().isIconified());
        StoreBreadCrumbView crumb = StoreScreen.find(screen.store.getView(), StoreBreadCrumbView.class);
        assertEquals(View.VISIBLE, crumb.getVisibility());
        // The breadcrumb's first part carries the search term.
        assertEquals("ocean", crumb.getBeginView().getText().toString());
    }

    @Test
    public void aRowOfTheFilterDrawerNarrowsThePageAndBackClosesTheDrawerFirst() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Filter id "4" lands on the Music page with one item.
        screen.openFilterIds("4");
        screen.awaitShown("Music:1");
        DrawerLayout drawer = StoreScreen.find(screen.store.getView(), DrawerLayout.class);
        // referView goes GONE while the drawer is open and returns to VISIBLE when it closes, so
        // the test uses it to tell the drawer's state.
        final View referView = screen.main.findViewById(R.id.referView);

        // Opening without animation makes the drawer's state change at once.
        drawer.openDrawer(Gravity.START, false);
        awaitVisibility(referView, View.GONE);
        ATableView rows = StoreScreen.find(drawer, ATableView.class);
        // Building row 1's view through the adapter checks that it reads Sound Effects before it
        // is clicked.
        assertNotNull(StoreScreen.text(rows.getAdapter().getView(1, null, rows), "Sound Effects"));
        rows.performItemClick(null, 1, 1);
        screen.awaitShown("Sound Effects:1");

        // The first back only closes the drawer and keeps the narrowed page; the second back
        // returns to Music.
        screen.main.onBackPressed();
        screen.awaitDrawn(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return referView.getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("Sound Effects:1", screen.shown());
        screen.main.onBackPressed();
        screen.awaitShown("Music:1");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPhonesLandingPageShowsEveryCellOfItsRowWithReadableTitlesAndNoDeadToolbarSearch() throws Exception {
        // A second account on a phone-size screen, set by the w360dp-h640dp qualifiers.
        final StoreScreen screen = StoreScreen.open("maya@juicer.example", "maya123");
        // A one-element array lets the anonymous Callable hand the found cell back.
        final StandardProductThumbnailComp[] second = new StandardProductThumbnailComp[1];
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (StandardProductThumbnailComp cell : MainScreen.find(screen.store.getView(), StandardProductThumbnailComp.class)) {
                    // Cells without content metadata are passed over by the null check; if several
                    // are titled Ocean Drift, the last one is kept.
                    second[0] = cell.thumbnailCompModel.contentMetaData != null && cell.thumbnailCompModel.contentMetaData.title.equals("Ocean Drift") ? cell : second[0];
                }
                // A width above zero means the cell has been laid out.
                return second[0] != null && second[0].getWidth() > 0;
            }
        });
        // The row's two cells share the screen's width: the second shows whole beside the first.
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part is visible; a visible width equal to the
        // view's width means nothing is clipped.
        assertTrue("Ocean Drift is cut off", second[0].getGlobalVisibleRect(shown) && shown.width() == second[0].getWidth());
        // Text size is in pixels, so dividing by display density gives dp; for example, 14 px at
        // density 2 gives 7 dp, the lowest that passes.
        float titleInDp = StoreScreen.text(second[0], "Ocean Drift").getTextSize() / screen.main.getResources().getDisplayMetrics().density;
        assertTrue(titleInDp + " dp", titleInDp >= 7);
        // On this layout the toolbar's search view must not be shown.
        assertFalse("the toolbar shows a search", screen.main.findViewById(R.id.searchView).isShown());
    }

    /** Taps the special container's cell of that name. */
    private static void tapCell(final StoreScreen screen, final String name) throws Exception {
        // A one-element holder again, filled inside the poll.
        final SpecialProductThumbnailComp[] cell = new SpecialProductThumbnailComp[1];
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (SpecialProductThumbnailComp comp : MainScreen.find(screen.store.getView(), SpecialProductThumbnailComp.class)) {
                    // Cells match on their filter name; if several share a name, the last one
                    // wins.
                    cell[0] = name.equals(comp.thumbnailCompModel.filterMetaData.name) ? comp : cell[0];
                }
                return cell[0] != null;
            }
        });
        // The click happens only after the poll has found the cell.
        cell[0].performClick();
    }

    @Test
    public void theFeaturedPagesRotatorCellsAndSeeAllOpenPreviewsPagesAndLinks() throws Exception {
        final StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Filter id "9" opens the featured page of three containers, the last with three items.
        screen.openFilterIds("9");
        screen.awaitShown("Highlights:0,Collections:0,New this week:3");

        // The rotator shows an item, then a page, and a dot for each.
        JuicerRotatorComp rotatorComp = StoreScreen.find(screen.store.getView(), JuicerRotatorComp.class);
        final SmartViewFlipper rotator = StoreScreen.find(rotatorComp, SmartViewFlipper.class);
        // The page control becomes visible once the rotator has entries.
        awaitVisibility(rotatorComp.getPageControl(), View.VISIBLE);
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Clicking on every pass until an activity start is recorded keeps the test from
                // depending on when the rotator starts taking clicks.
                rotator.performClick();
                return shadowOf(screen.main).peekNextStartedActivity() != null;
            }
        });
        // The rotator's first entry opens a media preview of Sunrise Loop.
        StoreMediaPreviewCompActivity preview = StoreScreen.started(screen.main, StoreMediaPreviewCompActivity.class);
        assertEquals("Sunrise Loop", StoreScreen.previewed().title);
        screen.awaitDrawn(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Its other entry is a store page: the rotator is clicked whenever it is shown,
                // until the store shows Images.
                if (rotator.isShown()) {
                    rotator.performClick();
                }
                return screen.shown().equals("Images:2");
            }
        });
        // The preview is finished and back is pressed to return to the featured page.
        preview.finish();
        screen.main.onBackPressed();
        screen.awaitShown("Highlights:0,Collections:0,New this week:3");

        // A cell opens its item, its web page or its page; a plain cell does nothing.
        tapCell(screen, "Ambient Pad");
        StoreScreen.started(screen.main, StoreMediaPreviewCompActivity.class).finish();
        // Ambient Pad opens a preview of that item.
        assertEquals("Ambient Pad", StoreScreen.previewed().title);
        tapCell(screen, "Vendor site");
        // Vendor site starts an activity whose data is the web address.
        assertEquals("https://www.vendor.example/", shadowOf(screen.main).getNextStartedActivity().getDataString());
        tapCell(screen, "Coming soon");
        // Coming soon starts nothing, so the queue of started activities is empty.
        assertNull(shadowOf(screen.main).getNextStartedActivity());
        // Audio opens the Music page inside the store, and back returns from it.
        tapCell(screen, "Audio");
        screen.awaitShown("Music:1");
        screen.main.onBackPressed();
        screen.awaitShown("Highlights:0,Collections:0,New this week:3");

        // See all opens the container as a page of its own.
        StoreScreen.find(screen.store.getView(), BrowserView.class).scrollToPosition(2);
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StoreScreen.text(screen.store.getView(), "SEE ALL") != null;
            }
        });
        StoreScreen.text(screen.store.getView(), "SEE ALL").performClick();
        // See all shows New this week alone, as a page of its own.
        screen.awaitShown("New this week:3");
        screen.main.onBackPressed();
        screen.awaitShown("Highlights:0,Collections:0,New this week:3");
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aRowThatScrollsSidewaysHoldsItsItemsInItsHeightOnADenseScreen() throws Exception {
        final StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        screen.openFilterIds("9");
        screen.awaitShown("Highlights:0,Collections:0,New this week:3");
        // The scroll makes the row that scrolls sideways get created and laid out.
        StoreScreen.find(screen.store.getView(), BrowserView.class).scrollToPosition(2);
        final ThumbnailsHolderComp[] items = new ThumbnailsHolderComp[1];
        screen.awaitDrawn(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ThumbnailsHolderComp holder : MainScreen.find(screen.store.getView(), ThumbnailsHolderComp.class)) {
                    // Keeps the holder whose model is the standard kind; the height check waits
                    // until it is laid out.
                    items[0] = holder.getThumbnailsHolderCompModel() instanceof ThumbnailsHolderComp.StandardThumbnailsHolderCompModel ? holder : items[0];
                }
                return items[0] != null && items[0].getHeight() > 0;
            }
        });
        // On an xhdpi screen the holder must be exactly as tall as its parent row.
        assertEquals(((View) items[0].getParent()).getHeight(), items[0].getHeight());
    }

    @Test
    public void pullingToRefreshLoadsThePageShownAgainWithWhatChanged() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Filter id "30" opens My Library, empty at this point.
        screen.openFilterIds("30");
        screen.awaitShown("My Library:0");
        TestServer.setBillingPaid(true);
        // With billing paid, buying item 101 on the server must report success as the result's
        // first element.
        assertEquals(JuicerWebComManager.JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusSuccess, TestServer.buyNow(101)[0]);

        // The page's lone container takes the pull.
        StoreScreen.find(screen.store.getView(), ContainerComp.class).onRefresh();
        screen.awaitShown("My Library:1");
        // Back returns to the landing page.
        screen.main.onBackPressed();
        screen.awaitShown("Backgrounds:2");
    }

    @Test
    public void whatTheUserBoughtBeforeIsMarkedOwnedOnceTheirPurchasesLoad() throws Exception {
        // The purchase is made before the store opens, so ownership can only come from the
        // purchases loaded at start.
        TestServer.setBillingPaid(true);
        TestServer.signIn("demo@juicer.example", "juicer123");
        assertEquals(JuicerWebComManager.JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusSuccess, TestServer.buyNow(101)[0]);

        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Only the item bought above shows as purchased.
        assertTrue(screen.item("Sunrise Loop").isPurchased);
        assertFalse(screen.item("Ocean Drift").isPurchased);
    }

    /** The store's membership banner, or "" when it shows none. */
    private static String banner(StoreScreen screen) {
        JuicerNotificationView banner = StoreScreen.find(screen.store.getView(), JuicerNotificationView.class);
        // Any visibility other than VISIBLE counts as no banner and gives "".
        return banner.getVisibility() == View.VISIBLE ? StoreScreen.find(banner, JuicerTextView.class).getText().toString() : "";
    }

    @Test
    public void aFoundingMemberIsOfferedTheUpgradeAndABasicMemberToldTheDownloadLimits() throws Exception {
        // Membership is set on the server before the store opens, so the banner reflects it.
        TestServer.setMembership("demo@juicer.example", 7);
        final StoreScreen founder = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !banner(founder).isEmpty();
            }
        });
        assertEquals("Upgrade your account to Founding Member Platinum with the Deal of a Lifetime", banner(founder));
        JuicerNotificationView view = StoreScreen.find(founder.store.getView(), JuicerNotificationView.class);
        // Tapping the banner's text opens the upgrade page.
        StoreScreen.find(view, JuicerTextView.class).performClick();
        assertEquals("https://subscriptions.mediavendor.example/upgrade/founding-member", shadowOf(founder.main).getNextStartedActivity().getDataString());
        // The image view closes the banner, after which it reads empty.
        StoreScreen.find(view, RUIImageView.class).performClick();
        assertEquals("", banner(founder));
        // Closes this screen before reopening it under another membership.
        StoreScreen.closeAll();

        TestServer.setMembership("demo@juicer.example", 1);
        final StoreScreen basic = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !banner(basic).isEmpty();
            }
        });
        // The expected text is exact, down to the minus signs, spacing and line break.
        assertEquals("Your remaining download bandwidth for the month is -19.53GB\nYour remaining download count for the day is - 10", banner(basic));
        StoreScreen.find(StoreScreen.find(basic.store.getView(), JuicerNotificationView.class), JuicerTextView.class).performClick();
        // For this membership, tapping the banner's text starts nothing.
        assertNull(shadowOf(basic.main).getNextStartedActivity());
    }
}
