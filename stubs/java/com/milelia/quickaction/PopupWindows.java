// Stand-in for the QuickAction library's PopupWindows: the PopupWindow wrapper that QuickAction
// builds on.
package com.milelia.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindows {

    protected Context mContext;
    protected PopupWindow mWindow;
    protected WindowManager mWindowManager;
    private View mContentView;
    private boolean mAutoDismiss = true;
    private boolean mWidthCoversFullScreen = false;

    public PopupWindows(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Called by preShow just before the window is shown or moved.
     */
    protected void onShow() {
    }

    /**
     * Readies the window for showing: content, size, background and how it may be closed.
     */
    protected void preShow() {
        onShow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setWidth(mWidthCoversFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setTouchable(true);
        // A focusable window closes on back, and an outside-touchable one on a touch outside it.
        mWindow.setFocusable(mAutoDismiss);
        mWindow.setOutsideTouchable(mAutoDismiss);
        mWindow.setContentView(mContentView);
    }

    public void setContentView(View root) {
        mContentView = root;
        mWindow.setContentView(root);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    /**
     * Keeps the window up on touches outside it and on back, until dismiss() is called.
     */
    public void disableAutoDismiss() {
        mAutoDismiss = false;
    }

    /**
     * Makes the window as wide as the screen from the next show on.
     */
    public void setWindowWidthCoversFullScreen() {
        mWidthCoversFullScreen = true;
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
