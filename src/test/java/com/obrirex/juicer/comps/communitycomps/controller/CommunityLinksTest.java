/*
 * Robolectric tests of links in a post's text, run with native graphics so the text view has a
 * real layout. tapLink uses that layout to find the screen point of a link and taps it as a finger
 * would. Maya posts text through TestServer and Dana opens Home, then each link is tapped in turn.
 * A community link with an id and p=0 opens that member's profile, and one with p=3 opens that
 * post. A video link starts RUIYoutubeActivity, and other web links start an ACTION_VIEW intent. A
 * store link switches to the Store tab and broadcasts the filter ids it names. A community link
 * without an id goes to the web, and an id the service doesn't know opens a profile that fails to
 * load.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.controller.Home.DEMO;
import static com.obrirex.juicer.comps.communitycomps.controller.Home.MAYA;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.fragments.StoreFragment;
import com.obrirex.juicer.stubserver.TestServer;
import com.ralrarex.views.RUIYoutubeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Links in a post's text open the profile, post, store page, video or web page they name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h4000dp")
public class CommunityLinksTest extends FreshService {

    /**
     * Tests append an id and a p parameter to this prefix to form community links.
     */
    private static final String COMMUNITY = "https://subscriptions.mediavendor.example/community?id=";
    private static final String CHALLENGE = "This week's colour challenge: grade a sunset.";

    /** Taps the link in the post's text as a finger does (needs native graphics for the text's layout). */
    private static void tapLink(Home home, String post, String url) {
        TextView view = (TextView) home.postCell(post).findViewById(R.id.messageTextView);
        Spanned text = (Spanned) view.getText();
        // Only a URLSpan whose URL matches exactly is tapped; the loop returns after the first
        // match.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (span.getURL().equals(url)) {
                // The middle character of the span is tapped, so the touch lands inside the link
                // rather than on its edge; a span from 4 to 60 gives offset 32.
                int offset = (text.getSpanStart(span) + text.getSpanEnd(span)) / 2;
                Layout layout = view.getLayout();
                int line = layout.getLineForOffset(offset);
                // Layout coordinates exclude the view's padding, so the total left and top padding
                // are added to reach view coordinates.
                float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
                // y is the vertical middle of the line holding that offset.
                float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
                // The down and up events at the same point, 50 ms apart, make a short tap that the
                // link handling receives.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
                // Runs the work the tap posted to the main looper before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no span in the text carries the URL.
        throw new AssertionError("no link " + url);
    }

    @Test
    public void linksInAPostOpenWhatTheyName() throws Exception {
        // TestServer.post returns the new post's id, which the community link below uses.
        String challenge = TestServer.post(MAYA, CHALLENGE);
        String store = "https://subscriptions.mediavendor.example/store/backgrounds~101%7C102~sunrise";
        String post = "See " + COMMUNITY + "1003&p=0 and " + COMMUNITY + challenge
                + "&p=3 then watch http://www.youtube.com/watch?v=abc123 or read https://example.org/grading and get " + store;
        TestServer.post(MAYA, post);
        Home home = Home.open(DEMO, "juicer123");
        // Collects the local broadcasts the store link sends, so the search request it carries can
        // be checked.
        final List<Intent> tabChanges = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(home.activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tabChanges.add(intent);
            }
        }, new IntentFilter("WorkbenchTapChangeNotification"));

        tapLink(home, post, COMMUNITY + "1003&p=0");
        // The p=0 link with id 1003 opens Maya's profile, titled with her name.
        assertEquals("Maya Member", home.toolbar().getTitle());
        home.back();

        // The p=3 link with the challenge post's id opens that post in a post view.
        tapLink(home, post, COMMUNITY + challenge + "&p=3");
        home.awaitPosts(CHALLENGE);
        assertEquals("Home : Post", home.toolbar().getTitle());
        home.back();

        tapLink(home, post, "http://www.youtube.com/watch?v=abc123");
        Intent video = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(RUIYoutubeActivity.class.getName(), video.getComponent().getClassName());
        // The video id in the link's v parameter is passed as the YOUTUBE_VIDEO_CODE extra.
        assertEquals("abc123", video.getStringExtra("YOUTUBE_VIDEO_CODE"));

        tapLink(home, post, "https://example.org/grading");
        Intent web = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // A plain web link goes to the system as ACTION_VIEW with the unchanged URL.
        assertEquals("https://example.org/grading", web.getDataString());

        tapLink(home, post, store);
        StoreFragment.StoreRequestWithFilterIdsModel filters = (StoreFragment.StoreRequestWithFilterIdsModel)
                tabChanges.get(0).getParcelableExtra("StoreSearchRequestWithFilterIds");
        // The ids come from the path segment between the tildes, where %7C is the percent-encoded
        // "|" separating 101 from 102.
        assertEquals("[101, 102]", filters.selectedFilterIds.toString());
        // The store link also switches the main screen to its Store tab.
        assertEquals("Store", home.activity.getTabHost().getCurrentTabTag());
    }

    @Test
    public void aLinkToTheCommunityWithoutAnIdOpensOnTheWeb() throws Exception {
        String link = "https://subscriptions.mediavendor.example/community";
        String post = "All of it at " + link + " now";
        TestServer.post(MAYA, post);
        Home home = Home.open(DEMO, "juicer123");

        tapLink(home, post, link);
        // Without an id, the community link is treated as a web page.
        assertEquals(link, shadowOf(home.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLinkToAMemberTheScreenHasNotLoadedOpensTheirProfile() throws Exception {
        String post = "Former member " + COMMUNITY + "9999&p=0 left";
        TestServer.post(MAYA, post);
        Home home = Home.open(DEMO, "juicer123");

        tapLink(home, post, COMMUNITY + "9999&p=0");
        // Depth 2 shows a profile page was pushed even though the service doesn't know member
        // 9999.
        assertEquals(2, home.depth());
        home.awaitText("Failed to load Profile info. Please pull down to refresh.");
    }
}
