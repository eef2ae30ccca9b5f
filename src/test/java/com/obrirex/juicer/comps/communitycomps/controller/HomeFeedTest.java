/*
 * Robolectric tests of the Home tab's feed, each started through Home.open with a stored session
 * for a seeded account. Some first change what the service holds via TestServer or Home's post,
 * comment and hide helpers. The tests cover seeded order and cell texts, hidden posts, per-account
 * cache, and the drawer's feed choice surviving a restart. They also cover paging with its footer
 * and Retry, pull refresh, an expired token, and refreshes from a stacked screen. The last checks
 * the feed shown from cache when fetching is forced to fail. Several tests set the static
 * CommonInfo.Enable_Fail_Home_Feeds, which the @After method clears.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.controller.Home.ADMIN;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.ANSWER;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.DEMO;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MAYA;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MONTAGE;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.QUESTION;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.WELCOME;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMCommentCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMPostCell;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMUserUI;
import com.obrirex.juicer.comps.communitycomps.views.CommunityView;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Home tab's feed: what it shows, its feed types, paging, refreshing and its cache. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HomeFeedTest extends FreshService {

    /**
     * Clears the static failure flag so a test that sets it and fails early does not break later
     * tests.
     */
    @After
    public void noForcedFailures() {
        CommonInfo.Enable_Fail_Home_Feeds = false;
    }

    @Test
    public void theHomeTabShowsThePublicFeedNewestFirst() throws Exception {
        Home home = Home.open(DEMO, "juicer123");

        assertEquals(Arrays.asList(MONTAGE, QUESTION, WELCOME), home.posts());
        assertEquals("Home", home.toolbar().getTitle());
        assertEquals("Public Feed", home.toolbar().getSubtitle());
        // Texts come in layout order: author, age, audience, message, counts, then the buttons.
        // Unlike shows because the signed-in account already likes this post.
        assertEquals("[Maya Member, 2 minutes ago, Public, " + MONTAGE + ", 1 Like, 1 Comment, Unlike, Comment]",
                texts(home.postCell(MONTAGE)).toString());
    }

    @Test
    public void aHiddenPostShowsOnlyToAdministrators() throws Exception {
        // Hiding before the first start means the very first fetch already reflects it.
        Home.hide(Home.QUESTION_ID);

        // The service still sends its author the post.
        Home home = Home.open(DEMO, "juicer123");
        assertEquals(Arrays.asList(MONTAGE, WELCOME), home.posts());
        home.logOut();
        Home admin = Home.open(ADMIN, "admin123");
        assertEquals(Arrays.asList(MONTAGE, QUESTION, WELCOME), admin.posts());
        // An administrator sees the hidden post dimmed to exactly 0.5 alpha, while visible posts
        // stay at 1.
        assertEquals(0.5f, admin.postCell(QUESTION).getAlpha(), 0);
        assertEquals(1f, admin.postCell(WELCOME).getAlpha(), 0);
    }

    @Test
    public void theNextMemberToSignInStartsWithoutTheLastOnesCache() throws Exception {
        Home.open(DEMO, "juicer123").logOut();

        Home maya = Home.open(MAYA, "maya123");
        // Dana likes the montage; Maya, who made it, does not.
        assertTrue(texts(maya.postCell(MONTAGE)).contains("Like"));
        assertFalse(texts(maya.postCell(MONTAGE)).contains("Unlike"));
    }

    @Test
    public void theDrawerSwitchesToMyFeedAndTheAppKeepsIt() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        View drawer = home.openDrawer();
        // Only administrators get the Admin and Problem feeds.
        assertEquals("[Dana Demo, My Feed, Public Feed]", texts(drawer).toString());

        // The drawer's list reacts to touch events rather than performClick, so a down and up pair
        // is dispatched at the row's centre.
        Home.touch(Home.views(drawer, RecyclerView.class).get(0), Home.text(drawer, "My Feed"));
        // Maya, whom Dana follows, and Dana herself.
        home.awaitPosts(MONTAGE, QUESTION);
        assertEquals("My Feed", home.toolbar().getSubtitle());

        // A second open restarts the activity, so the subtitle and posts must come from a stored
        // choice.
        Home again = Home.open(DEMO, "juicer123");
        assertEquals(Arrays.asList(MONTAGE, QUESTION), again.posts());
        assertEquals("My Feed", again.toolbar().getSubtitle());
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void scrollingDownLoadsOlderPostsAndRetryLoadsAPageThatFailed() throws Exception {
        // Twelve new posts plus the three seeded ones make fifteen, more than one page.
        for (int i = 1; i <= 12; i++) {
            TestServer.post(MAYA, "Edit " + i);
        }
        final Home home = Home.open(DEMO, "juicer123");
        final CommunityView list = Home.views(home.top().getView(), CommunityView.class).get(0);
        // A page of ten, and the footer.
        assertEquals(11, list.getAdapter().getItemCount());

        // Set before scrolling so the next page request fails and shows Retry instead of adding
        // rows; the count stays at 11.
        CommonInfo.Enable_Fail_Home_Feeds = true;
        scrollDownUntilShown(home, list, "Retry");
        assertEquals(11, list.getAdapter().getItemCount());

        CommonInfo.Enable_Fail_Home_Feeds = false;
        Home.tap(home.top().getView(), "Retry");
        // The last three posts follow the twelve, and the footer ends the feed.
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolling inside the wait keeps asking for further pages until the end footer
                // shows.
                list.scrollBy(0, 10000);
                View noMoreFeeds = home.top().getView().findViewById(R.id.noMoreFeedsImageView);
                return noMoreFeeds != null && noMoreFeeds.isShown();
            }
        });
        // Fifteen posts plus the footer give 16 items.
        assertEquals(16, list.getAdapter().getItemCount());
        assertTrue(texts(home.top().getView()).contains(WELCOME));
    }

    private static void scrollDownUntilShown(final Home home, final RecyclerView list, final String text) throws Exception {
        home.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll scrolls 10000 pixels, far past the bottom, so every check sees the
                // list's end.
                list.scrollBy(0, 10000);
                return texts(home.top().getView()).contains(text);
            }
        });
    }

    @Test
    public void pullingDownAddsNewPostsAndChangesToTheShownOnes() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        // All three changes happen after the first load, so only a refresh can show them.
        TestServer.post(MAYA, "Fresh from the edit suite");
        Home.comment(MAYA, home.postCell(QUESTION).getCommunityFeed().postId, "Or use a dissolve.", false);
        Home.hide(home.postCell(WELCOME).getCommunityFeed().postId);

        home.awaitAllLoaded();
        // onRefresh is called directly in place of a pull gesture.
        home.top().onRefresh();
        // The new post comes first, and the hidden welcome post drops out.
        home.awaitPosts("Fresh from the edit suite", MONTAGE, QUESTION);
        // The question had one comment; the added one makes "2 Comments".
        assertTrue(texts(home.postCell(QUESTION)).contains("2 Comments"));
    }

    @Test
    public void anExpiredSessionSendsTheMemberBackToSignIn() throws Exception {
        final Home home = Home.open(DEMO, "juicer123");
        home.awaitAllLoaded();
        // Any token the service does not accept makes the next request fail as expired.
        UserInfo.token = "expired";
        home.top().onRefresh();

        Activity login = StartApp.next();
        assertTrue(home.activity.isFinishing());
        assertEquals("Your session has been expired. Please login again.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The sign-in screen comes back with the email already filled in.
        assertEquals(DEMO, ((EditText) login.findViewById(R.id.login_emailField)).getText().toString());
        assertTrue(StartApp.signIn(login, DEMO, "juicer123") instanceof MainActivity);
    }

    @Test
    public void aRefreshInAScreenAboveTheFeedReachesTheFeedOnce() throws Exception {
        Home home = Home.open(DEMO, "juicer123");
        // The id is read now, because after the tap the top screen is no longer the feed.
        String montageId = home.postCell(MONTAGE).getCommunityFeed().postId;
        Home.tap(home.postCell(MONTAGE), "Maya Member");
        // The author's screen lists only that member's posts, here just the montage.
        home.awaitPosts(MONTAGE);
        Home.comment(MAYA, montageId, "Thanks!", false);

        home.awaitAllLoaded();
        home.top().onRefresh();
        home.awaitText("2 Comments");
        // The feed below is not refreshed itself, yet its montage cell must already show the new
        // count from the stacked screen's refresh.
        home.activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(home.postCell(MONTAGE)).contains("2 Comments"));
    }

    @Test
    public void theFeedIsKeptAndShownAtTheNextStartBeforeTheServiceAnswers() throws Exception {
        // Added before the first start so the cached feed includes an administrator note.
        Home.comment(ADMIN, Home.QUESTION_ID, "Questions go in the Q&A, please.", true);
        Home.open(DEMO, "juicer123");

        // The next start gets no feeds from the service: what shows comes from the cache.
        CommonInfo.Enable_Fail_Home_Feeds = true;
        // Home.open waits for posts, so with every fetch failing this can only pass if the cache
        // fills the feed.
        Home home = Home.open(DEMO, "juicer123");
        assertEquals(Arrays.asList(MONTAGE, QUESTION, WELCOME), home.posts());
        assertEquals("[Maya Member, 2 minutes ago, Public, " + MONTAGE + ", 1 Like, 1 Comment, Unlike, Comment]",
                texts(home.postCell(MONTAGE)).toString());
        for (CMPostCell cell : home.postCells()) {
            // No cached post is hidden, so every cell stays fully opaque.
            assertEquals(1f, cell.getAlpha(), 0);
        }
        // Alex works for the company: his name carries the logo.
        assertTrue(employeeLogo(home.postCell(WELCOME)));
        assertFalse(employeeLogo(home.postCell(MONTAGE)));

        // Tapping the question's message opens its post screen with its comments.
        Home.tap(home.postCell(QUESTION), QUESTION);
        assertEquals(Arrays.asList(ANSWER, "Questions go in the Q&A, please."), home.comments());
        List<Integer> backgrounds = new ArrayList<Integer>();
        for (CMCommentCell cell : home.commentCells()) {
            backgrounds.add(shadowOf(cell.getBackground()).getCreatedFromResId());
        }
        // Background resource ids tell the ordinary highlighted comment from the administrator
        // note.
        assertEquals(Arrays.asList(R.drawable.cm_view_cell_bg_highlighter, R.drawable.community_view_cell_admin_note_bg), backgrounds);
    }

    private static boolean employeeLogo(CMPostCell cell) {
        // Index 0 of the compound drawables is the left one, where the logo sits beside the name.
        return Home.views(cell, CMUserUI.class).get(0).getUserNameButton().getCompoundDrawables()[0] != null;
    }
}
