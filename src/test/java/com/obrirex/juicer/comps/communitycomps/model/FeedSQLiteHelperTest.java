/*
 * Checks FeedSQLiteHelper on its own against Robolectric's application. Each test opens a new
 * helper, inserts posts built by post under a feed type and reads them back. The first test checks
 * that the visible and liked flags survive the round trip and that the all-types list comes newest
 * first; the second checks that deleting one feed type keeps a post that is also filed under
 * another type.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community feed cache that the Home tab shows first on the app's next start. */
@RunWith(RobolectricTestRunner.class)
public class FeedSQLiteHelperTest {

    /**
     * Builds a minimal post; postTime equals the id, so the order read back follows the ids.
     */
    private static CommunityModel.CommunityFeed post(String postId, boolean visible, boolean liked) {
        CommunityModel.CommunityFeed post = new CommunityModel.CommunityFeed();
        post.postId = postId;
        post.postTime = postId;
        post.messageType = CommunityHeader.eMessageType.eMessageTypePost;
        post.hiddenStatus = CommunityHeader.CMFeedHiddenDueToStatus.CMFeedHiddenDueToStatusInvalid;
        post.isVisible = visible;
        post.isLikedByUser = liked;
        return post;
    }

    @Test
    public void cachedPostsKeepWhetherTheyAreVisibleAndLiked() {
        FeedSQLiteHelper cache = new FeedSQLiteHelper(RuntimeEnvironment.getApplication());
        cache.open();
        cache.insertCommunityFeed(post("1", true, true), CommunityHeader.FeedType.ePublicPostFeed);
        cache.insertCommunityFeed(post("2", false, false), CommunityHeader.FeedType.ePublicPostFeed);

        // Inserted 1 then 2, the all-types list gives 2 first; 2 was stored hidden and unliked and
        // 1 visible and liked, and neither flag is lost.
        CommunityModel.CommunityFeed newer = cache.getAllCommunityFeeds().get(0);
        CommunityModel.CommunityFeed older = cache.getAllCommunityFeeds().get(1);
        assertEquals("2", newer.postId);
        assertFalse(newer.isVisible || newer.isLikedByUser);
        assertTrue(older.isVisible && older.isLikedByUser);
    }

    /** A clean of one feed type (the service's ShouldCleanDB) keeps the posts that another type shows too. */
    @Test
    public void cleaningAFeedTypeKeepsPostsThatAnotherTypeShows() {
        FeedSQLiteHelper cache = new FeedSQLiteHelper(RuntimeEnvironment.getApplication());
        cache.open();
        cache.insertCommunityFeed(post("1", true, false), CommunityHeader.FeedType.ePublicPostFeed);
        // Post 1 is filed under two types, post 2 only under the public feed.
        cache.insertCommunityFeed(post("1", true, false), CommunityHeader.FeedType.eUserFollowing);
        cache.insertCommunityFeed(post("2", true, false), CommunityHeader.FeedType.ePublicPostFeed);

        cache.deleteAllFeedsOfType(CommunityHeader.FeedType.ePublicPostFeed);
        // After the clean, the public type reads as null rather than an empty list; post 1 is
        // still found under eUserFollowing, and the all-types list holds one post, so post 2 is
        // gone and post 1 is not doubled.
        assertNull(cache.getAllCommunityFeeds(CommunityHeader.FeedType.ePublicPostFeed));
        assertEquals("1", cache.getAllCommunityFeeds(CommunityHeader.FeedType.eUserFollowing).get(0).postId);
        assertEquals(1, cache.getAllCommunityFeeds().size());
    }
}
