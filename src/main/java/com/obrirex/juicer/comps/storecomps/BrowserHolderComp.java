/*
 * Wraps a BrowserView inflated from R.layout.browser_view in a pull-to-refresh layout, with a bold
 * two-line message view centred on top that stays hidden until needed. Messages addressed to this
 * holder drive the refresh spinner and the message text, while messages for the browser are handed
 * to the BrowserView unchanged. A pull gesture is reported to the delegate as a refresh of the
 * whole browser, and the BrowserView turns the gesture on or off through its delegate callback.
 */
package com.obrirex.juicer.comps.storecomps;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserView;
import com.ralrarex.views.RUISwipeRefreshLayout;

public class BrowserHolderComp extends RelativeLayout
                            implements SwipeRefreshLayout.OnRefreshListener, BrowserView.BrowserViewDelegate {
    /**
     * May be set at any time after construction; setDelegate also passes it on to the BrowserView.
     */
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;
    private BrowserView mBrowserView = null;
    private RUISwipeRefreshLayout mPullToRefreshView;
    private JuicerTextView mMessageView;

    public BrowserHolderComp(Context context) {
        super(context);

        _initializeBrowserHolderComp();
    }

    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
        mDelegate = delegate;
        if (mBrowserView != null) {
            mBrowserView.setDelegate(mDelegate);
        }
    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
        return mDelegate;
    }

    // ============== Message Handling ===========================

    public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage,
                                Object firstArg, Object secondArg) {
        // Stays null for holder messages and for component types other than the two handled here;
        // only the BrowserView's answer is ever returned.
        Object returnObj = null;

        switch (actionMessage.getCompOfThisMessage()) {
            case eBrowserHolder:
                returnObj = handleSelfMessage(actionMessage, firstArg, secondArg);
                break;

            case eBrowser:
                returnObj = mBrowserView.handleMessage(actionMessage, firstArg, secondArg);
                break;
        }

        return returnObj;
    }

    // ============== SwipeRefreshLayout.OnRefreshListener Methods ===========================

    @Override
    public void onRefresh() {
        if (mDelegate != null) {
            StoreRequestNotification.PullToRefreshRequestNotification notification =
                    new StoreRequestNotification.PullToRefreshRequestNotification();
            // false marks the refresh as covering every container rather than a single one;
            // nothing is sent when no delegate is set.
            notification.isSingleContainerRefresh = false;

            mDelegate.browserViewPulledToRefreshCallReceived(notification);
        }
    }

    // ============== BrowserView.BrowserViewDelegate Methods ===========================

    @Override
    public void browserViewContainersCountChanged(BrowserView sender, int containersCount) {
    }

    @Override
    public void browserViewEnablePullToRefresh(BrowserView sender, boolean enable) {
        // Lets the BrowserView turn the pull gesture on and off.
        mPullToRefreshView.setEnabled(enable);
    }


    // ============== PRIVATE METHODS =============================

    private void _initializeBrowserHolderComp() {
        // Inflated without a parent and then placed inside the refresh layout, so the swipe
        // gesture wraps the browser content.
        mBrowserView = (BrowserView) ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.browser_view, null);
        mBrowserView.setBrowserViewDelegate(this);

        mPullToRefreshView = new RUISwipeRefreshLayout(getContext());
        mPullToRefreshView.addView(mBrowserView);
        mPullToRefreshView.setOnRefreshListener(this);

        addView(mPullToRefreshView);

        // Added after the refresh layout so it is drawn above it, centred in the holder.
        mMessageView = new JuicerTextView(getContext());
        mMessageView.setLines(2);
        mMessageView.setTypeface(null, Typeface.BOLD);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        RelativeLayout.LayoutParams messageViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMessageView.setLayoutParams(messageViewParams);
        addView(mMessageView);
        mMessageView.setVisibility(GONE);

    }

    private Object handleSelfMessage(StoreCompHeaders.StoreActionMessage actionMessage,
                                     Object firstArg, Object secondArg) {
        Object returnObj = null;

        // Holder action ids: 1 starts and 2 stops the refresh spinner, 3 shows the text in
        // firstArg, and 4 hides it; any other id is ignored.
        switch (actionMessage.getActionID()) {
            case 1: {
                mPullToRefreshView.setRefreshing(true);
            }
            break;

            case 2: {
                mPullToRefreshView.setRefreshing(false);
            }
            break;

            case 3: {
                // firstArg must be a String. Showing a message also stops the spinner and sends
                // action 6, with true as its first argument, to the BrowserView through a newly
                // built eBrowser message.
                String message = (String)firstArg;
                mMessageView.setText(message);
                mMessageView.setVisibility(VISIBLE);
                mPullToRefreshView.setRefreshing(false);
                mBrowserView.handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eBrowser)
                        .setActionID(6), true, null);
            }
            break;

            case 4: {
                mMessageView.setVisibility(GONE);
            }
            break;
        }

        return returnObj;
    }
}
