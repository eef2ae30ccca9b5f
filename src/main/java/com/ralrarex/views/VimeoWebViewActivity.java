/*
 * A full-screen, title-less Activity that shows a VimeoWebView and loads the Vimeo player page for
 * the video code passed in the intent extra "VIMEO_VIDEO_CODE". It enables JavaScript, DOM
 * storage, app cache and file access before loading anything. The back key first leaves the web
 * view's custom view. The Activity finishes whenever it is paused, and finishing also sends an
 * empty URL through loadURL.
 */
package com.ralrarex.views;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class VimeoWebViewActivity extends Activity {

    private VimeoWebView mVimeoWebView;
    private String mVimeoVideoCode;
    private String mVimeoURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initialize and set our web view as the content of this activity.
        mVimeoWebView = new VimeoWebView(VimeoWebViewActivity.this);
        setContentView(mVimeoWebView.getLayout());

        makeWebViewSetup();

        // Without this extra nothing is loaded and the web view stays empty.
        mVimeoVideoCode = getIntent().getStringExtra("VIMEO_VIDEO_CODE");

        if (mVimeoWebView != null && mVimeoVideoCode != null) {
            // The code is URL-encoded before use, so a value such as "a b" becomes "a%20b" in the
            // path.
            mVimeoURL = "https://player.vimeo.com/video/" + Uri.encode(mVimeoVideoCode);
            loadURL(mVimeoURL);
        }
    }

    private String generateData() {
        String body = "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "body {" +
                "background-color: transparent;" +
                "color: white;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body style=\"margin:0\">";

        String iframe = "<iframe src=\"" + "121023868" +
                "\"frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen></iframe>";
        String endBody = "</body></html>";


        body += iframe + endBody;
        return body;
    }

    private void makeWebViewSetup() {
        if (mVimeoWebView != null) {
            // Runs before any URL is loaded, so the first page already gets these settings.
            mVimeoWebView.getSettings().setJavaScriptEnabled(true);
            mVimeoWebView.getSettings().setAllowFileAccess(true);
            mVimeoWebView.getSettings().setAppCacheEnabled(true);
            mVimeoWebView.getSettings().setDomStorageEnabled(true);
            mVimeoWebView.getSettings().setAllowFileAccess(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing the back button leaves the full-screen custom view first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mVimeoWebView.inCustomView()) {
            mVimeoWebView.hideCustomView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // If the activity is paused, finish it to prevent video audio from streaming in the background.
    @Override
    protected void onPause() {
        super.onPause();
        // Because it finishes on every pause, leaving the screen for any reason ends the Activity
        // instead of keeping it in the background.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Goes through loadURL, which stops any load in progress first.
        loadURL("");
    }

    private void loadURL(String url) {
        if (url != null) {
            // Stops the current load, then loads the new URL and reloads; a null URL does nothing.
            mVimeoWebView.stopLoading();
            mVimeoWebView.loadUrl(url);
            mVimeoWebView.reload();
        }
    }
}
