package com.ralrarex.views;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Plays the YouTube video whose id comes in the "YOUTUBE_VIDEO_CODE" extra, full screen, in
 * YouTube's embedded HTML5 player.
 */
public class RUIYoutubeActivity extends Activity {

    private VimeoWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mWebView = new VimeoWebView(this);
        setContentView(mWebView.getLayout());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Without the extra, nothing is loaded.
        String videoCode = getIntent().getStringExtra("YOUTUBE_VIDEO_CODE");
        if (videoCode != null) {
            mWebView.loadUrl("https://www.youtube.com/embed/" + Uri.encode(videoCode) + "?autoplay=1");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the player's full screen first.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.inCustomView()) {
            mWebView.hideCustomView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Like VimeoWebViewActivity, leaving the screen ends it, so no sound plays on in the background.
    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        finish();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
