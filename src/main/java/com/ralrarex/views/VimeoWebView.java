/*
 * Moves an HTML5 player's video between inline and full-screen display. The constructor stacks
 * this web view and a hidden black container in one FrameLayout and installs the chrome client. On
 * a full-screen request the client puts the player's view in the container, shows it and hides the
 * web view; on hide it reverses each step. mCustomView, with its callback, is the shared state and
 * is non-null only while full screen.
 */
package com.ralrarex.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A WebView for HTML5 video players. getLayout() is the view to show: it holds this web view and,
 * over it, the slot where a player's full-screen video goes while it is full screen.
 */
public class VimeoWebView extends WebView {

    private final FrameLayout mLayout;
    private final FrameLayout mCustomViewContainer;
    private View mCustomView = null;
    private WebChromeClient.CustomViewCallback mCustomViewCallback = null;

    private final WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one full-screen view at a time.
            if (mCustomView != null) {
                // A second request is answered at once through its own callback, leaving the first
                // view and callback in place.
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCustomViewContainer.setVisibility(View.VISIBLE);
            VimeoWebView.this.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            }

            mCustomViewContainer.removeView(mCustomView);
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomView = null;
            // mCustomView is cleared before the callback runs, so a hide request coming back from
            // the player stops at the null check above.
            mCustomViewCallback.onCustomViewHidden();
            VimeoWebView.this.setVisibility(View.VISIBLE);
        }
    };

    public VimeoWebView(Context context) {
        super(context);

        mLayout = new FrameLayout(context);
        mCustomViewContainer = new FrameLayout(context);
        mCustomViewContainer.setBackgroundColor(Color.BLACK);
        mCustomViewContainer.setVisibility(View.GONE);

        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added second, the container draws over the web view while visible.
        mLayout.addView(this, fill);
        mLayout.addView(mCustomViewContainer, new FrameLayout.LayoutParams(fill));

        // Pages and the player's own links stay in this view.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(mChromeClient);
    }

    public View getLayout() {
        return mLayout;
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    public void hideCustomView() {
        mChromeClient.onHideCustomView();
    }
}
