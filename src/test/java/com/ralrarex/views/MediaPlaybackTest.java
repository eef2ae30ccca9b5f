/*
 * Checks that tapping an RUIMediaPreviewComp's content view starts a full-screen activity. A
 * picture opens RUIMediaPreviewActivity, which finishes on another tap and shows a toast when
 * started with an empty intent. A Vimeo id opens VimeoWebViewActivity on Vimeo's player URL, which
 * finishes once paused. tap builds the comp in a bare activity and returns the intent it started;
 * Robolectric only records that intent, so each test builds the started activity from it itself.
 */
package com.ralrarex.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.fragments.StoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Media shown in a page (a community post's picture or video) played full screen when tapped. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackTest {

    /** Shows the media in a page, taps it and returns what that starts. */
    private static Intent tap(RUIMediaPreviewComp.MediaPreviewType type, String path) {
        // A plain Activity hosts the comp, so the activity it starts is recorded on this page's
        // shadow, which the last line reads.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RUIMediaPreviewComp media = new RUIMediaPreviewComp(page);
        page.setContentView(media);
        RUIMediaPreviewComp.MediaPreviewInfo info = new RUIMediaPreviewComp.MediaPreviewInfo();
        info.mediaPreviewType = type;
        info.mediaPreviewPath = path;
        media.showMediaPreview(info);
        // The tap goes to the comp's mContentView, not to the comp itself.
        media.findViewById(R.id.mContentView).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aTappedPictureShowsFullScreenUntilTappedAgain() {
        Intent started = tap(RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview, "http://media-cdn.example/posters/101.png");
        RUIMediaPreviewActivity fullScreen = Robolectric.buildActivity(RUIMediaPreviewActivity.class, started).setup().get();
        fullScreen.findViewById(R.id.mContentView).performClick();
        assertTrue(fullScreen.isFinishing());

        // Started with an empty intent, so no media is given, the preview shows this toast.
        Robolectric.buildActivity(RUIMediaPreviewActivity.class, new Intent()).setup();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedVimeoVideoPlaysInVimeosPlayerUntilTheScreenPauses() {
        // For a Vimeo video the path is the video's id alone; the player builds the URL checked
        // below from it.
        Intent started = tap(RUIMediaPreviewComp.MediaPreviewType.eVimeoVideoMediaPreview, "121023868");
        ActivityController<VimeoWebViewActivity> player = Robolectric.buildActivity(VimeoWebViewActivity.class, started).setup();
        // The first VimeoWebView in the player's window.
        VimeoWebView web = StoreScreen.find(player.get().getWindow().getDecorView(), VimeoWebView.class);
        assertEquals("https://player.vimeo.com/video/121023868", shadowOf(web).getLastLoadedUrl());
        assertFalse(player.get().isFinishing());
        // Pausing alone, with no back press or finish call, is enough for the player to finish.
        player.pause();
        assertTrue(player.get().isFinishing());
    }
}
