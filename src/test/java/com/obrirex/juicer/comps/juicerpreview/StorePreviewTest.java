/*
 * Drives the store's full-screen item preview against the stub server: the button row, the
 * buy-and-confirm flow, likes, what a membership owns and the advice it shows, sending to a
 * target, and what carries over between members. The preview changes after server answers arrive,
 * so helpers read the RUIGradientButton labels as one comma-joined string and poll with
 * StoreScreen.await until it matches. Each test signs in with StoreScreen.open, taps a thumbnail
 * to get the preview activity, then alternates actions with waits. TestServer setters for
 * membership and billing run before the step that should see them.
 */
package com.obrirex.juicer.comps.juicerpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.activities.LoginActivity;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerNotificationView;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.storecomps.containers.SpecialProductThumbnailComp;
import com.obrirex.juicer.comps.storecomps.containers.StandardProductThumbnailComp;
import com.obrirex.juicer.filtering.managers.LikedContentIdsMngr;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.fragments.StoreScreen;
import com.obrirex.juicer.stubserver.TestServer;
import com.ralrarex.views.RUIGradientButton;
import com.ralrarex.views.RUIMediaPreviewComp;
import com.ralrarex.views.RUITextView;
import com.ralrarex.views.SmartViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An item's full-screen preview, opened from the store: its media, panels and buttons. */
@RunWith(RobolectricTestRunner.class)
public class StorePreviewTest extends FreshService {

    /**
     * Overrides the base class's after-test hook without calling it, so closing every store screen
     * is the whole teardown after each test.
     */
    @Override
    @After
    public void leaveTheApp() {
        StoreScreen.closeAll();
    }

    /** The preview's buttons, left to right. */
    private static String buttons(StoreMediaPreviewCompActivity preview) {
        // Labels are collected in the order find returns the buttons and joined with commas, e.g.
        // "Specs,Buy for $4.99,Like".
        List<String> texts = new ArrayList<>();
        for (RUIGradientButton button : MainScreen.find(preview.getWindow().getDecorView(), RUIGradientButton.class)) {
            texts.add(button.getButton().getText().toString());
        }
        return String.join(",", texts);
    }

    private static void awaitButtons(final StoreMediaPreviewCompActivity preview, final String texts) throws Exception {
        // When await gives up with an AssertionError, a new one names the row actually shown, e.g.
        // "buttons Specs,Confirm,Like, not Specs,Send,Like".
        try {
            StoreScreen.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return buttons(preview).equals(texts);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("buttons " + buttons(preview) + ", not " + texts);
        }
    }

    /** The preview's button of that text. */
    private static RUIGradientButton button(StoreMediaPreviewCompActivity preview, String button) {
        // Returns the first button whose label equals the text exactly, so "Buy" would not match
        // "Buy for $4.99".
        for (RUIGradientButton view : MainScreen.find(preview.getWindow().getDecorView(), RUIGradientButton.class)) {
            if (view.getButton().getText().toString().equals(button)) {
                return view;
            }
        }
        throw new AssertionError("no button " + button + " in " + buttons(preview));
    }

    /**
     * performClick calls the button's click handling directly and skips touch hit-testing; the
     * first test sends real touches where placement matters.
     */
    private static void tap(StoreMediaPreviewCompActivity preview, String button) {
        button(preview, button).performClick();
    }

    /** Where the button of that text shows on the screen; it must show whole. */
    private static Rect onScreen(StoreMediaPreviewCompActivity preview, String button) {
        RUIGradientButton view = button(preview, button);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows, and a visible width
        // below the view's own width means it is clipped; either case fails.
        assertTrue(button + " is not on the screen", view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth());
        return shown;
    }

    @Test
    public void thePreviewsButtonsShowSideBySideAndBuyTakesAFingersTouch() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Sunrise Loop", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Buy for $4.99,Like");
        Rect buy = onScreen(preview, "Buy for $4.99");
        // Checks order and overlap together: Specs must end at or before Buy's left edge, and Buy
        // must end at or before Like's left edge.
        assertTrue(onScreen(preview, "Specs").right <= buy.left && buy.right <= onScreen(preview, "Like").left);

        View window = preview.getWindow().getDecorView();
        // The down and up events share one time and land on Buy's centre, dispatched through the
        // decor view so the touch is hit-tested like a finger's.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, buy.centerX(), buy.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, buy.centerX(), buy.centerY(), 0));
        // Confirm replacing the price shows that the touch reached the Buy button.
        awaitButtons(preview, "Specs,Confirm,Like");
    }

    /**
     * Polls until the previewed item's title equals the given one; the null check covers the time
     * before anything is previewed.
     */
    private static void awaitPreviewOf(final String title) throws Exception {
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StoreScreen.previewed() != null && StoreScreen.previewed().title.equals(title);
            }
        });
    }

    @Test
    public void aThumbnailOpensTheItemFullScreenWithItsSpecsRelatedItemsAndStandardVersion() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        final StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Ocean Drift", StoreMediaPreviewCompActivity.class);
        // Right after the tap, both the previewed item and StoreMediaPreviewInfo already describe
        // it, with no wait needed.
        assertEquals("Ocean Drift", StoreScreen.previewed().title);
        assertEquals("http://media-cdn.example/previews/102.mp4", StoreMediaPreviewInfo.getInstance().mediaPreviewPath);
        assertEquals(RUIMediaPreviewComp.MediaPreviewType.eVideoMediaPreview, StoreMediaPreviewInfo.getInstance().mediaPreviewType);
        awaitButtons(preview, "Specs,Buy for $9.99,Like");

        // The premium item links to its standard version, once.
        final View standardVersion = StoreScreen.text(preview.getWindow().getDecorView(), "View the Standard version of this item");
        // The link loads another item into this same preview activity, as the following waits use
        // the same preview object.
        standardVersion.performClick();
        awaitPreviewOf("Sunrise Loop");
        awaitButtons(preview, "Specs,Buy for $4.99,Like");
        // The same link view is checked, so it is hidden in place once the standard item shows.
        assertEquals(View.GONE, standardVersion.getVisibility());

        tap(preview, "Specs");
        // popUpWith returns the shown popup's content of the given class.
        SpecificationPanel specs = StoreScreen.popUpWith(SpecificationPanel.class);
        assertNotNull(StoreScreen.text(specs, "Backgrounds"));
        // The related-item thumbnails sit beside the specification panel, two parents up, so the
        // search starts from there.
        final View panels = (View) specs.getParent().getParent();
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Runs inside await so the search repeats until the related items have loaded; a
                // thumbnail whose contentMetaData is still null is skipped, and returning true
                // after the click stops the polling.
                for (StandardProductThumbnailComp related : MainScreen.find(panels, StandardProductThumbnailComp.class)) {
                    if (related.thumbnailCompModel.contentMetaData != null && "Light Leak Pack".equals(related.thumbnailCompModel.contentMetaData.title)) {
                        related.performClick();
                        return true;
                    }
                }
                return false;
            }
        });
        awaitPreviewOf("Light Leak Pack");

        // The item's place in the store opens its page and closes the preview.
        awaitButtons(preview, "Specs,Buy for $4.99,Like");
        tap(preview, "Specs");
        final View place = (View) StoreScreen.popUpWith(SpecificationPanel.class).getParent().getParent();
        // Turns the panel's pager to index 2, the third page, before searching it for the link
        // thumbnails.
        StoreScreen.find(place, SmartViewPager.class).setCurrentItem(2);
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches a link by its filter name and clicks the first match, again repeated
                // until one has loaded.
                for (SpecialProductThumbnailComp link : MainScreen.find(place, SpecialProductThumbnailComp.class)) {
                    if (link.thumbnailCompModel.filterMetaData.name.equals("Transitions")) {
                        link.performClick();
                        return true;
                    }
                }
                return false;
            }
        });
        // Checked as soon as the click's polling ends, with no wait, so the preview has begun
        // finishing by then.
        assertTrue(preview.isFinishing());
        screen.awaitShown("Transitions:2");
        // Drains the main looper so the closing preview's pending work runs before the next
        // thumbnail is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Closed, the next preview opens a screen of its own again.
        screen.tapThumbnail("Glass Wipe", StoreMediaPreviewCompActivity.class);
    }

    @Test
    public void buyTakesAConfirmationAndOnlyAPaidPurchaseTurnsItIntoSend() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Sunrise Loop", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Buy for $4.99,Like");

        // The first tap only arms the purchase: the price button turns into Confirm.
        tap(preview, "Buy for $4.99");
        awaitButtons(preview, "Specs,Confirm,Like");
        // A tap on the media takes the confirmation back.
        StoreScreen.find(preview.getWindow().getDecorView(), StoreMediaPreviewComp.class).performClick();
        awaitButtons(preview, "Specs,Buy for $4.99,Like");

        // Before billing is marked paid, a confirmed purchase falls back to the price and leaves
        // isPurchased false.
        tap(preview, "Buy for $4.99");
        tap(preview, "Confirm");
        awaitButtons(preview, "Specs,Buy for $4.99,Like");
        assertFalse(screen.item("Sunrise Loop").isPurchased);

        // From here the stub reports billing as paid, so the next confirmation completes and Send
        // replaces the price.
        TestServer.setBillingPaid(true);
        tap(preview, "Buy for $4.99");
        tap(preview, "Confirm");
        awaitButtons(preview, "Specs,Send,Like");
        assertTrue(screen.item("Sunrise Loop").isPurchased);
    }

    /** Waits for the service's answer to a like or an unlike of the item 202. */
    private static void awaitLiked(final boolean liked) throws Exception {
        // Reads the liked-content singleton for id 202, the same id the like test checks against
        // the item's contentID at its end.
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikedContentIdsMngr.getInstance().isLiked(202) == liked;
            }
        });
    }

    @Test
    public void aLikedItemTurnsItsButtonAndIsListedAmongTheLikedItems() throws Exception {
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        screen.openFilterIds("3");
        screen.awaitShown("Images:2");
        StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Bokeh Stills", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Buy for $9.99,Like");

        tap(preview, "Like");
        // The label is awaited first and the liked state after it, so a wrong label and a missing
        // service answer fail at different waits.
        awaitButtons(preview, "Specs,Buy for $9.99,Unlike");
        awaitLiked(true);
        tap(preview, "Unlike");
        awaitButtons(preview, "Specs,Buy for $9.99,Like");
        awaitLiked(false);
        // A final like is left in place so the liked filter has the item when it is opened.
        tap(preview, "Like");
        awaitLiked(true);
        // android.R.id.home is the action bar's up button, which closes the preview.
        shadowOf(preview).clickMenuItem(android.R.id.home);

        screen.openFilterIds("33");
        screen.awaitShown("Liked:1");
        assertEquals(202, screen.item("Bokeh Stills").contentID);
    }

    /** The text of the preview's upgrade advice, or "" when it shows none. */
    private static String advice(StoreMediaPreviewCompActivity preview) {
        // Both the banner and its text view must be VISIBLE for advice to count, so hidden
        // leftover text reads as "".
        JuicerNotificationView banner = StoreScreen.find(preview.getWindow().getDecorView(), JuicerNotificationView.class);
        TextView text = StoreScreen.find(banner, JuicerTextView.class);
        return banner.getVisibility() == View.VISIBLE && text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void aMembershipOwnsItsKindsOfItemsAndAdvisesAnUpgradeForTheOthers() throws Exception {
        // The membership is set before sign-in, so the first store load already reflects it.
        TestServer.setMembership("demo@juicer.example", 2);
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Under this membership one item is owned without a purchase while the other still shows a
        // price.
        assertTrue(screen.item("Sunrise Loop").isPurchased);
        assertFalse(screen.item("Ocean Drift").isPurchased);

        StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Ocean Drift", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Buy for $9.99,Like");
        assertTrue(advice(preview), advice(preview).contains("Premium Content can be downloaded for FREE if you upgrade to PRO Account."));
        // Tapping the advice text starts a view intent; Robolectric only records it, so its data
        // string is compared.
        StoreScreen.find(StoreScreen.find(preview.getWindow().getDecorView(), JuicerNotificationView.class), JuicerTextView.class).performClick();
        assertEquals("https://subscriptions.mediavendor.example/account/dashboard", shadowOf(preview).getNextStartedActivity().getDataString());
        // The standard version is the member's own: no advice.
        StoreScreen.text(preview.getWindow().getDecorView(), "View the Standard version of this item").performClick();
        // The owned standard version shows Send where the price was.
        awaitButtons(preview, "Specs,Send,Like");
        assertEquals("", advice(preview));
        shadowOf(preview).clickMenuItem(android.R.id.home);

        // A Standard member can't buy Creative Genius items.
        screen.openFilterIds("2", "6");
        screen.awaitShown("Transitions:2");
        preview = screen.tapThumbnail("Glass Wipe", StoreMediaPreviewCompActivity.class);
        // Only two buttons show for this item: no price and no Send.
        awaitButtons(preview, "Specs,Like");
        assertTrue(advice(preview), advice(preview).contains("Creative Genius Content can only be downloaded if you upgrade to a Platinum Account."));
        shadowOf(preview).clickMenuItem(android.R.id.home);
        // Closes every screen so the next open signs in afresh under the changed membership.
        StoreScreen.closeAll();

        TestServer.setMembership("demo@juicer.example", 4);
        screen = StoreScreen.open("demo@juicer.example", "juicer123");
        // Under the higher membership the item that showed a price before is owned.
        assertTrue(screen.item("Ocean Drift").isPurchased);
        preview = screen.tapThumbnail("Ocean Drift", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Send,Like");
        assertEquals("", advice(preview));
    }

    @Test
    public void sendPushesAnOwnedItemToAnActiveJuicerOnly() throws Exception {
        TestServer.setMembership("demo@juicer.example", 2);
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Sunrise Loop", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Send,Like");

        // Send asks for a target, and choose picks one of the offered options by its label.
        tap(preview, "Send");
        StoreScreen.choose("Dana's Laptop");
        // An inactive target gets a toast and leaves the preview open, so Send can be tried again
        // at once.
        assertEquals("This Juicer is not active.", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());

        tap(preview, "Send");
        StoreScreen.choose("Dana's Studio PC");
        // An active target finishes the preview and shows a status popup.
        assertTrue(preview.isFinishing());
        // The Juicer's first report may already have followed the wait.
        String cloud = StoreScreen.popUpWith(RUITextView.class).getText().toString();
        // The waiting message, or a report naming both target and item without the word failed,
        // passes.
        assertTrue(cloud, cloud.equals("Waiting for response from Juicer about download status of \"Sunrise Loop\"")
                || cloud.contains("\"Dana's Studio PC\"") && cloud.contains("\"Sunrise Loop\"") && !cloud.contains("failed"));
    }

    @Test
    public void aBasicMembersRemainingDownloadsGoDownWithWhatTheySend() throws Exception {
        // The membership is set before this member's first sign-in.
        TestServer.setMembership("maya@juicer.example", 1);
        StoreScreen screen = StoreScreen.open("maya@juicer.example", "maya123");
        StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Sunrise Loop", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Send,Like");
        tap(preview, "Send");
        StoreScreen.choose("Maya's Studio PC");
        // The service took the item once the app waits for the Juicer.
        StoreScreen.popUpWith(RUITextView.class);
        StoreScreen.closeAll();

        // The banner shows what the member's next sign-in tells.
        screen = StoreScreen.open("maya@juicer.example", "maya123");
        // The banner is found in the store fragment's view and then awaited, because it turns
        // visible only after the sign-in's answer arrives.
        final JuicerNotificationView banner = StoreScreen.find(screen.store.getView(), JuicerNotificationView.class);
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getVisibility() == View.VISIBLE;
            }
        });
        // The whole banner text is compared, line break included, as the stub server reports it
        // after the send above.
        assertEquals("Your remaining download bandwidth for the month is -18.70GB\nYour remaining download count for the day is - 9",
                StoreScreen.find(banner, JuicerTextView.class).getText().toString());
    }

    @Test
    public void whoSignsInAfterALogOutSeesNeitherLikesNorPurchasesOfTheMemberBefore() throws Exception {
        // Billing is paid from the start, so a single confirmation completes the purchase.
        TestServer.setBillingPaid(true);
        StoreScreen screen = StoreScreen.open("demo@juicer.example", "juicer123");
        StoreMediaPreviewCompActivity preview = screen.tapThumbnail("Sunrise Loop", StoreMediaPreviewCompActivity.class);
        awaitButtons(preview, "Specs,Buy for $4.99,Like");
        tap(preview, "Buy for $4.99");
        tap(preview, "Confirm");
        tap(preview, "Like");
        // The purchase and the like land together: Send and Unlike both show.
        awaitButtons(preview, "Specs,Send,Unlike");
        shadowOf(preview).clickMenuItem(android.R.id.home);

        // More's Log Out, then another member signs in.
        MainScreen.tap(screen.main, 3);
        StoreScreen.choose("Log Out");
        final MainActivity demo = screen.main;
        // Logging out finishes the main activity, and the login activity it started is taken from
        // it next.
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return demo.isFinishing();
            }
        });
        LoginActivity login = StoreScreen.started(demo, LoginActivity.class);
        StartApp.typeAndTapSignIn(login, "maya@juicer.example", "maya123");
        // Polls until the application records a started activity, meaning the sign-in went
        // through; peek leaves it queued for StoreScreen.started.
        StoreScreen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        // StoreScreen.of wraps the new main activity, since sign-in already happened by hand.
        screen = StoreScreen.of(StoreScreen.started(login, MainActivity.class));
        preview = screen.tapThumbnail("Sunrise Loop", StoreMediaPreviewCompActivity.class);
        // The price and Like show again, so nothing from the former member's session carried over.
        awaitButtons(preview, "Specs,Buy for $4.99,Like");
    }
}
