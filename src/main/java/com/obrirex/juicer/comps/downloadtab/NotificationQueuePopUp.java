/*
 * Shows text messages one at a time in a popup anchored to a view, giving each one five seconds.
 * addMessageInQueue inserts at index 0 and display shows the last element, so messages appear in
 * arrival order. After the delay mRunnable drops the shown message and displays the next one, and
 * the popup stays closed once the queue is empty. pause and resume stop and restart this cycle
 * without losing messages, and a tap passes the current message to delegate.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUp;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpView;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUITextView;

import java.util.ArrayList;

public class NotificationQueuePopUp extends JuicerPopUp
{
    /**
     * Posts mRunnable, which advances the queue.
     */
    private Handler mTimer = new Handler();
    private RUITextView mMessageView;
    private View mAnchor;
    /**
     * The newest message is at index 0 and the one being shown is at the end.
     */
    private ArrayList<NotificationQueueMsgInfo> mQueuedMessages = new ArrayList<>();

    public NotificationQueuePopUpDelegate delegate;

    public NotificationQueuePopUp(Context context, View anchor)
    {
        super(context);
        mAnchor = anchor;

        initialize();
    }

    private void initialize()
    {
        initPopUp();

        disableAutoDismiss();
    }

    private void initPopUp()
    {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mMessageView = new RUITextView(mContext);
        mMessageView.setTextSize(16);
        mMessageView.setLayoutParams(rlp);
        mMessageView.setTypeface(Typeface.DEFAULT_BOLD);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setOnClickListener(mOnClickListener);

        int padding = RUIHelperFunctions.dpToPx(5);
        mMessageView.setPadding(padding, padding, padding, padding);

        Point screenSize = RUIHelperFunctions.getScreenSize(mContext);
        // The popup is 80% of the screen width; example: a 1080 px wide screen gives 864 px.
        JuicerPopUpView popUpView = new JuicerPopUpView(mContext, (int) (screenSize.x * .80f),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popUpView.setBodyView(mMessageView);
        popUpView.setGradientBackGround(R.drawable.juicerpopview_gradient_bg_blue);

        addCustomView(popUpView);
    }

    public void addMessageInQueue(NotificationQueueMsgInfo message)
    {
        if (message != null)
        {
            // Messages with a null key or a null value are dropped silently.
            if (message.key != null && message.value != null)
            {
                // Example: adding A and then B gives the list [B, A], so A is shown first.
                mQueuedMessages.add(0, message);

                // While a message is showing, a new one just waits. The pending timer brings it
                // up.
                if (mIsShowing == false)
                {
                    display();
                }
            }
        }
    }

    private void display()
    {
        // Closing first lets show present the new text. With an empty queue the popup stays
        // closed.
        dismiss();

        if (mQueuedMessages.size() > 0)
        {
            NotificationQueueMsgInfo msgInfo = mQueuedMessages.get(mQueuedMessages.size() - 1);
            mMessageView.setText(msgInfo.value);

            show(mAnchor);

            // The message stays in the list while shown and is removed only when this delay runs
            // out.
            mTimer.postDelayed(mRunnable, 5 * 1000);
        }
    }

    /**
     * Stops the timer and hides the popup while its anchor is off screen; the queue is kept.
     */
    public void pause()
    {
        mTimer.removeCallbacks(mRunnable);
        dismiss();
    }

    /**
     * Shows the queue again from the message that was showing.
     */
    public void resume()
    {
        if (mIsShowing == false)
        {
            display();
        }
    }

    private Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Removes the message just shown, then displays the next one or closes the popup.
            if (mQueuedMessages.size() > 0)
            {
                mQueuedMessages.remove(mQueuedMessages.size() - 1);
                display();
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (delegate != null)
            {
                // Reports the message currently shown, which is the last one in the list.
                delegate.notificationQueuePopUpOnClick(NotificationQueuePopUp.this,
                        mQueuedMessages.get(mQueuedMessages.size() - 1));
            }
        }
    };

    // Classes //

    public static class NotificationQueueMsgInfo
    {
        /**
         * key and value must both be non-null for the message to be queued. value is the displayed
         * text, and userInfo is carried along to the delegate untouched.
         */
        public Object key;
        public String value;

        public Object userInfo;
    }

    // Classes //

    public interface NotificationQueuePopUpDelegate
    {
        void notificationQueuePopUpOnClick(NotificationQueuePopUp notificationQueuePopUp,
                                           NotificationQueueMsgInfo msgInfo);
    }
}
