/*
 * Cloud indicator that mirrors the DownloadManager's combined polling state and shows its cloud
 * messages. It registers as a status delegate, so the manager's downloadMangerPollingState calls
 * pick which progress bar is shown through setPollingState, and downloadManagerCloudMessage puts
 * each message into a NotificationQueuePopUp. Tapping the view opens a SendToJuicerPopUp, and
 * tapping a queued message whose key is a JuicerPushedContentInfo opens that juicer's downloads.
 * Registration and the popup's queue follow the view's attach to and detach from the window.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerPushedContentInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerPushedContentsInfoPollingState;
import com.obrirex.juicer.comps.storecomps.SendToJuicerPopUp;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUIIndertminateHorizontalProgressBar;
import com.ralrarex.views.RUIProgressBar;

public class DownloadCloudView extends LinearLayout implements DownloadManager.DownloadManagerStatusDelegate, NotificationQueuePopUp.NotificationQueuePopUpDelegate
{
    private View mContentView;

    private RUIImageView mCloudImage;
    private RUIProgressBar mProgressBar;
    private RUIIndertminateHorizontalProgressBar mIndeterminateHorizontalProgressBar;

    private NotificationQueuePopUp mNotificationQueuePopUp;

    public DownloadCloudView(Context context)
    {
        super(context);
        initialize();
    }

    public DownloadCloudView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public DownloadCloudView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added as the only child of this
        // LinearLayout.
        mContentView = layoutInflater.inflate(R.layout.download_cloudview,null);
        addView(mContentView);

        mCloudImage = (RUIImageView)mContentView.findViewById(R.id.cloudButton);

        mProgressBar = (RUIProgressBar)mContentView.findViewById(R.id.progressbar);
        // The determinate bar is tinted orange and always held full (100 of 100), so it works as a
        // solid bar that the blink runnable shows and hides.
        mProgressBar.getProgressDrawable().setColorFilter(Color.rgb(255, 126, 0), PorterDuff.Mode.SRC_IN);
        mProgressBar.setMax(100);
        mProgressBar.setProgress(100);

        mIndeterminateHorizontalProgressBar = (RUIIndertminateHorizontalProgressBar)mContentView.findViewById(R.id.indeterminateprogressbar);
        mIndeterminateHorizontalProgressBar.setBackgroundAsTile(R.drawable.downloading_tile_pattern);
        // The tiled animation starts once here and keeps running; setPollingState only changes
        // whether the bar is visible.
        mIndeterminateHorizontalProgressBar.startAnimation();

        OnClickListener onClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SendToJuicerPopUp sendToJuicerPopUp = new SendToJuicerPopUp(getContext());
                sendToJuicerPopUp.sendToJuicerPopUpClickActions = SendToJuicerPopUp.SendToJuicerPopUpClickActions.MoveToDownloads;
                sendToJuicerPopUp.show(v);
            }
        };
        // The listener is set on this whole view, not only on the cloud image, and the popup it
        // opens has no delegate set here.
        setOnClickListener(onClickListener);

        // Force a state change so the views get updated for the initial state
        mPushedContentsInfoPollingState = JuicerPushedContentsInfoPollingState.NotStarted;
        // Field initializers have already run before initialize is called from the constructor, so
        // mRunnable exists here; moving from NotStarted to Completed passes the inequality check
        // and hides both bars.
        setPollingState(JuicerPushedContentsInfoPollingState.Completed);

        // onAttachedToWindow registers again, and the manager's contains check drops that second
        // add.
        DownloadManager.getInstance().addDownloadManagerStatusDelegate(this);

        mNotificationQueuePopUp = new NotificationQueuePopUp(getContext(), this);
        mNotificationQueuePopUp.delegate = this;
    }

    @Override
    public void downloadMangerPollingState(DownloadManager downloadManager, JuicerPushedContentsInfoPollingState pushedContentsInfoPollingState)
    {
        setPollingState(pushedContentsInfoPollingState);
    }

    @Override
    public void downloadManagerCloudMessage(DownloadManager downloadManager, Object key, String value)
    {
        // The pushed-content info becomes the message key, which notificationQueuePopUpOnClick
        // later checks to find the juicer.
        NotificationQueuePopUp.NotificationQueueMsgInfo info = new NotificationQueuePopUp.NotificationQueueMsgInfo();
        info.key = key;
        info.value = value;

        mNotificationQueuePopUp.addMessageInQueue(info);
    }

    /**
     * NotStarted shows the solid bar and starts it blinking, Polling shows the tiled bar, and any
     * other state hides both.
     */
    private JuicerPushedContentsInfoPollingState mPushedContentsInfoPollingState = JuicerPushedContentsInfoPollingState.Completed;
    public void setPollingState(JuicerPushedContentsInfoPollingState pushedContentsInfoPollingState)
    {
        // A repeated state does nothing, so the manager sending the same state again does not
        // restart the blink.
        if (pushedContentsInfoPollingState != mPushedContentsInfoPollingState)
        {
            mPushedContentsInfoPollingState = pushedContentsInfoPollingState;

            // Any pending blink is removed first; otherwise the runnable would keep toggling the
            // solid bar after a state change.
            removeCallbacks(mRunnable);

            mProgressBar.setVisibility(GONE);
            mIndeterminateHorizontalProgressBar.setVisibility(GONE);

            switch (pushedContentsInfoPollingState)
            {
                case NotStarted:

                    mProgressBar.setVisibility(VISIBLE);

                    // The first toggle comes 500 ms after the bar appears.
                    postDelayed(mRunnable, 500);

                    break;

                case Polling:

                    mIndeterminateHorizontalProgressBar.setVisibility(VISIBLE);

                    break;

                default:

                    break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        DownloadManager.getInstance().addDownloadManagerStatusDelegate(this);
        mNotificationQueuePopUp.resume();
    }

    /**
     * Off screen the cloud takes no messages, and its popup closes and its timer stops, so they
     * don't outlive the screen.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        DownloadManager.getInstance().removeDownloadManagerStatusDelegate(this);
        // The delegate is removed before super runs, so no manager callback reaches this view
        // while it is off screen.
        mNotificationQueuePopUp.pause();
        super.onDetachedFromWindow();
    }

    protected void finalize() throws Throwable
    {
        super.finalize();
        DownloadManager.getInstance().removeDownloadManagerStatusDelegate(this);
    }

    // Blinks the progress bar every 500 ms
    private Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The bar switches between VISIBLE and INVISIBLE, and INVISIBLE keeps its layout space
            // so nothing shifts while blinking.
            if (mProgressBar.getVisibility() == VISIBLE)
            {
                mProgressBar.setVisibility(INVISIBLE);
            }
            else
            {
                mProgressBar.setVisibility(VISIBLE);
            }

            // The runnable posts itself again, so only removeCallbacks in setPollingState stops
            // the loop.
            postDelayed(mRunnable, 500);
        }
    };

    @Override
    public void notificationQueuePopUpOnClick(NotificationQueuePopUp popUp, NotificationQueuePopUp.NotificationQueueMsgInfo msgInfo)
    {
        // Messages with any other key type are ignored when tapped.
        if (msgInfo.key instanceof JuicerPushedContentInfo)
        {
            JuicerPushedContentInfo info = (JuicerPushedContentInfo)msgInfo.key;

            // moveToDownloads casts the context to Activity, so this view must be created with an
            // Activity context.
            DownloadManager.getInstance().moveToDownloads(info.juicerID, getContext());
        }
    }
}
