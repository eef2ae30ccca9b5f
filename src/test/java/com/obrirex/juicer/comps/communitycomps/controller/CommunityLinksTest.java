package com.obrirex.juicer.comps.communitycomps.controller;

import static com.obrirex.juicer.comps.communitycomps.CommunityScreens.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.CommunityScreens;
import com.obrirex.juicer.fragments.StoreFragment;
import com.obrirex.juicer.stubserver.TestServer;
import com.ralrarex.views.RUIYoutubeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Links in a post's text open the profile, post, store page, video or web page they name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityLinksTest {

    private static final String COMMUNITY = "https://subscriptions.mediavendor.example/community?id=";

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    private static TextView text(CommunityScreens home) {
        return (TextView) home.row(0).findViewById(R.id.messageTextView);
    }

    @Test
    public void linksInAPostOpenWhatTheyName() throws Exception {
        TestServer.startFresh();
        String challenge = TestServer.post("maya@juicer.example", "This week's colour challenge: grade a sunset.");
        String store = "https://subscriptions.mediavendor.example/store/backgrounds~101%7C102~sunrise";
        TestServer.post("maya@juicer.example", "See " + COMMUNITY + "1003&p=0 and " + COMMUNITY + challenge
                + "&p=3 then watch http://www.youtube.com/watch?v=abc123 or read https://example.org/grading and get " + store);
        CommunityScreens home = CommunityScreens.open("demo@juicer.example", "juicer123");
        final List<Intent> tabChanges = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(home.activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tabChanges.add(intent);
            }
        }, new IntentFilter("WorkbenchTapChangeNotification"));

        tapLink(text(home), COMMUNITY + "1003&p=0");
        home.awaitRows(2, 6);
        assertTrue(home.texts(0).startsWith("[Maya Member]"));
        home.back();

        tapLink(text(home), COMMUNITY + challenge + "&p=3");
        home.awaitRows(2, 2);
        assertTrue(home.texts(0).contains("[This week's colour challenge: grade a sunset.]"));
        home.back();

        tapLink(text(home), "http://www.youtube.com/watch?v=abc123");
        Intent video = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(RUIYoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("abc123", video.getStringExtra("YOUTUBE_VIDEO_CODE"));

        tapLink(text(home), "https://example.org/grading");
        Intent web = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/grading", web.getDataString());

        tapLink(text(home), store);
        StoreFragment.StoreRequestWithFilterIdsModel filters = (StoreFragment.StoreRequestWithFilterIdsModel)
                tabChanges.get(0).getParcelableExtra("StoreSearchRequestWithFilterIds");
        assertEquals("[101, 102]", filters.selectedFilterIds.toString());
        assertEquals("Store", home.activity.getTabHost().getCurrentTabTag());
    }
}
