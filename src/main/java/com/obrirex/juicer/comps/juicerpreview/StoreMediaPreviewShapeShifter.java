/*
 * Hosts a media preview that is shown either inside this gray frame or full screen, where full
 * screen means launching StoreMediaPreviewCompActivity or moving the preview fragment into the
 * activity's content area. Callers drive it through handleMessage, which either updates the
 * embedded preview component directly or forwards the request as a local broadcast to the
 * full-screen activity. showPreview calls _switch, which lets validateScreenSwitch override the
 * request in full-screen-only mode and then takes the full-screen or small-screen path for the
 * current mode. These paths share the fragment, the last StoreMediaPreviewInfo and a flag marking
 * a launched activity; the quit-full-screen broadcast, received only while the view is attached,
 * clears that flag.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obrirex.juicer.comps.storecomps.specificationpanel.ContentPanelMetaData;

import java.util.ArrayList;
import java.util.List;

public class StoreMediaPreviewShapeShifter extends FrameLayout {

    /**
     * Chooses how full screen is reached: NewActivity starts StoreMediaPreviewCompActivity, and
     * MoveFragment hides the action bar and moves the preview fragment into android.R.id.content.
     */
    public enum JuicerPreviewHolderCompFullScreenMode {
        NewActivity,
        MoveFragment,
    }

    /**
     * Created in initialize only when full-screen-only mode is off, so it stays null for views
     * constructed with allowOnlyFullScreen true.
     */
    protected StoreMediaPreviewCompFragment mPreviewCompFragment;
    /**
     * validateScreenSwitch forces this back to NewActivity whenever only full screen is allowed.
     */
    protected JuicerPreviewHolderCompFullScreenMode mFullScreenMode
            = JuicerPreviewHolderCompFullScreenMode.NewActivity;
    /**
     * When true, validateScreenSwitch turns every switch into a full-screen switch through a new
     * activity.
     */
    protected boolean mAllowOnlyFullScreen = false;
    protected StoreMediaPreviewInfo mMediaPreviewInfo;

    /**
     * Holds the mode applied by the last _switch call; validateScreenSwitch may overwrite the
     * requested value.
     */
    private boolean mFullScreen = true;
    /**
     * Set once StoreMediaPreviewCompActivity has been started and cleared when the
     * quit-full-screen broadcast arrives; while it is set, further full-screen requests go out as
     * local broadcasts instead of starting another activity.
     */
    private boolean mNewActivityIsInAction = false;

    public StoreMediaPreviewShapeShifter(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public StoreMediaPreviewShapeShifter(Context context,
                                         AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public StoreMediaPreviewShapeShifter(Context context, boolean allowOnlyFullScreen) {
        super(context);
        // Assigned before initialize because initialize reads it to decide whether a fragment is
        // created.
        mAllowOnlyFullScreen = allowOnlyFullScreen;
        initialize();
    }

    // ============== Static Messaging ===========================

    public static class StoreMediaShapeShifterMessage {

        /**
         * These are the action ids understood by handleMessage; the same values go into the
         * actionid extra of the notification intents sent to the full-screen activity.
         */
        public static final int SET_CONTENT_PANELS_INFO = 1;
        public static final int SHOW_PREVIEW = 2;

        public static final int SHOW_PURCHASED_PREVIEW = 3;
        public static final int BUY_NOW_FAILED = 4;
        public static final int LIKE_ITEM_FAILED = 5;
        public static final int UNLIKE_ITEM_FAILED = 6;


        /**
         * Starts at -1, which matches no case in handleMessage, so a message whose id was never
         * set does nothing.
         */
        private int actionID = -1;

        public StoreMediaShapeShifterMessage setActionID(int actionID) {
            this.actionID = actionID;
            return this;
        }

        public int getActionID() {
            return actionID;
        }

        public static StoreMediaShapeShifterMessage createStoreMediaShapeShifterMessage(int actionType) {
            StoreMediaShapeShifterMessage shapeShifterMessage = new StoreMediaShapeShifterMessage();
            shapeShifterMessage.actionID = actionType;
            return shapeShifterMessage;
        }
    }

    public Object handleMessage(StoreMediaShapeShifterMessage actionMessage,
                                Object firstArg, Object secondArg) {
        // Never reassigned, so handleMessage returns null for every action.
        Object returnObj = null;

        switch (actionMessage.getActionID()) {
            case StoreMediaShapeShifterMessage.SHOW_PREVIEW: {
                // firstArg must be a StoreMediaPreviewInfo here or the cast throws
                // ClassCastException; secondArg is not used by any case.
                StoreMediaPreviewInfo mediaPreviewInfo = (StoreMediaPreviewInfo)firstArg;
                showPreview(mediaPreviewInfo);
            }
            break;

            case StoreMediaShapeShifterMessage.SET_CONTENT_PANELS_INFO: {
                // This is an unchecked cast; when the list is forwarded to the full-screen
                // activity it is also cast to ArrayList, so callers should pass an ArrayList.
                List<ContentPanelMetaData> info = (List<ContentPanelMetaData>)firstArg;
                setContentPanelsInfo(info);
            }
            break;

            case StoreMediaShapeShifterMessage.SHOW_PURCHASED_PREVIEW: {
                // The info is stored here, but only the action id is broadcast; the info object
                // itself is not placed in the intent.
                mMediaPreviewInfo = (StoreMediaPreviewInfo)firstArg;
                Intent intent = createStoreMediaPreviewCompActivityIntent(StoreMediaShapeShifterMessage.SHOW_PURCHASED_PREVIEW);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
            break;

            case StoreMediaShapeShifterMessage.BUY_NOW_FAILED: {
                // The failure cases carry no payload and are relayed as bare action ids through
                // LocalBroadcastManager, which delivers only to receivers in this process.
                Intent intent = createStoreMediaPreviewCompActivityIntent(StoreMediaShapeShifterMessage.BUY_NOW_FAILED);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
            break;

            case StoreMediaShapeShifterMessage.LIKE_ITEM_FAILED: {
                Intent intent = createStoreMediaPreviewCompActivityIntent(StoreMediaShapeShifterMessage.LIKE_ITEM_FAILED);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
            break;

            case StoreMediaShapeShifterMessage.UNLIKE_ITEM_FAILED: {
                Intent intent = createStoreMediaPreviewCompActivityIntent(StoreMediaShapeShifterMessage.UNLIKE_ITEM_FAILED);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
            break;

        }

        return returnObj;
    }

    // ============== PRIVATE METHODS =============================

    private void initialize() {
        // Lets child views draw outside this frame's bounds.
        setClipChildren(false);

        if (!mAllowOnlyFullScreen) {
            mPreviewCompFragment = new StoreMediaPreviewCompFragment();
        }

        setBackgroundColor(Color.GRAY);
    }

    private void setContentPanelsInfo(List<ContentPanelMetaData> info) {
        // If an embedded preview component exists, the panels go straight to it; otherwise they
        // are broadcast under the contentinfo extra for the full-screen activity.
        if (getMediaPreviewComp() != null) {
            getMediaPreviewComp().setContentPanelsInfo(info);
        } else {
            Intent intent = createStoreMediaPreviewCompActivityIntent(StoreMediaShapeShifterMessage.SET_CONTENT_PANELS_INFO);
            intent.putParcelableArrayListExtra("contentinfo",(ArrayList<ContentPanelMetaData>)info);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public void showPreview(StoreMediaPreviewInfo mediaPreviewInfo) {
        // Stored before switching so that the full-screen path and the quit receiver work from the
        // latest item.
        mMediaPreviewInfo = mediaPreviewInfo;
        if (mPreviewCompFragment != null) {
            mPreviewCompFragment.showMediaPreview(mediaPreviewInfo);
        }

        if (!mAllowOnlyFullScreen) {
            // When embedding is allowed, the fragment is first brought back into this frame and
            // any full-screen back stack is popped, so the following switch always starts from the
            // small layout.
            _switch(false);
        }

        // Example: fullscreen false leaves the preview embedded after two small-screen passes,
        // while fullscreen true then launches the activity or moves the fragment; in
        // full-screen-only mode validateScreenSwitch turns either value into full screen.
        _switch(mediaPreviewInfo.fullscreen);
    }

    /**
     * Registered in onAttachedToWindow for the quit-full-screen action. It takes the
     * MediaPreviewInfo extra, or StoreMediaPreviewInfo.getInstance() when that extra is absent,
     * and clears the launched flag so the next full-screen request starts a new activity.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StoreMediaPreviewInfo mediaPreviewInfo = (StoreMediaPreviewInfo) intent.getParcelableExtra("MediaPreviewInfo");
            if (mediaPreviewInfo == null) {
                mediaPreviewInfo = StoreMediaPreviewInfo.getInstance();
            }
            mMediaPreviewInfo = mediaPreviewInfo;
            mNewActivityIsInAction = false;
            // The fragment is null in full-screen-only mode, so there is nothing to refresh in
            // place.
            if ((mPreviewCompFragment != null)) {
                mPreviewCompFragment.showMediaPreview(mMediaPreviewInfo);
            }
        }
    };

    /**
     * Returns null when there is no fragment or the fragment has no preview component yet.
     */
    private StoreMediaPreviewComp getMediaPreviewComp() {
        StoreMediaPreviewComp mediaPreviewComp = null;
        if (mPreviewCompFragment != null) {
            mediaPreviewComp = mPreviewCompFragment.getPreviewComp();
        }

        return mediaPreviewComp;
    }

    private void showActionBar(boolean show) {
        // The hosting context must be an ActionBarActivity with a support action bar; otherwise
        // the cast throws, or the show or hide call fails on a null action bar.
        ActionBarActivity activity = (ActionBarActivity)getContext();
        ActionBar actionBar = activity.getSupportActionBar();
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    private Intent createStoreMediaPreviewCompActivityIntent(int actionID) {
        // Every notification to the full-screen activity uses this action string, with the id
        // stored under the actionid extra.
        Intent intent = new Intent("com.obrirex.juicer.StoreMediaPreviewCompActivityNotification");
        intent.putExtra("com.obrirex.juicer.StoreMediaPreviewCompActivityNotification.actionid", actionID);
        return intent;
    }

    private void _switchToFullScreen() {
        switch (mFullScreenMode) {
            case NewActivity: {
                if (getMediaPreviewComp() != null) {
                    getMediaPreviewComp().updateMediaPreviewInfo();
                }
                _switchToFullScreenActivity();
            }
            break;
            case MoveFragment: {
                // The action bar is hidden before the fragment takes over android.R.id.content,
                // and the move is added to the back stack so popStack can undo it.
                showActionBar(false);
                _moveFragment(android.R.id.content, true);
            }
            break;
        }
    }

    private void _switchToSmallScreen() {
        switch (mFullScreenMode) {
            case NewActivity: {
                // In full-screen-only mode there is no fragment to put back, so this case does
                // nothing.
                if (!mAllowOnlyFullScreen) {
                    popStack();
                }
            }
            break;
            case MoveFragment: {
                showActionBar(true);
                popStack();
            }
            break;
        }
    }

    private void validateScreenSwitch() {
        // Full-screen-only mode has no fragment to embed, so the requested values are overridden
        // here.
        if (mAllowOnlyFullScreen) {
            mFullScreen = true;
            mFullScreenMode = JuicerPreviewHolderCompFullScreenMode.NewActivity;
        }
    }

    private void popStack() {
        Activity activity = (Activity)getContext();
        // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack
        // entry, which undoes a MoveFragment transaction; the call is skipped when the stack is
        // empty.
        if (activity.getFragmentManager().getBackStackEntryCount() != 0) {
            activity.getFragmentManager().popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Puts the fragment back using this view's own id as the container; this runs in
        // NewActivity mode as well.
        _moveFragment(getId(), false);
    }

    private void _switch(boolean fullScreen) {
        mFullScreen = fullScreen;

        // Runs after the request is stored and before a path is chosen, so full-screen-only mode
        // can override the request.
        validateScreenSwitch();

        if (mFullScreen) {
            _switchToFullScreen();
        } else {
            _switchToSmallScreen();
        }

    }

    private void _switchToFullScreenActivity() {

        Intent myIntent;
        // Only the first request starts StoreMediaPreviewCompActivity; until the quit broadcast
        // clears the flag, later requests are sent as SHOW_PREVIEW broadcasts to the running
        // activity.
        if (!mNewActivityIsInAction) {
            Activity activity = (Activity) getContext();

            myIntent = createStoreMediaPreviewCompActivityIntent(StoreMediaShapeShifterMessage.SHOW_PREVIEW);
            myIntent.setClass(activity ,StoreMediaPreviewCompActivity.class);
            if (mPreviewCompFragment != null) {
                if (getMediaPreviewComp() != null) {
                    getMediaPreviewComp().updateMediaPreviewInfo();
                    // Reads the component's info after updateMediaPreviewInfo so that
                    // mMediaPreviewInfo matches what was on screen.
                    mMediaPreviewInfo = (StoreMediaPreviewInfo) getMediaPreviewComp().getMediaPreviewInfo();
                }
            }

            activity.startActivity(myIntent);
            mNewActivityIsInAction = true;
        } else {
            myIntent = createStoreMediaPreviewCompActivityIntent(StoreMediaShapeShifterMessage.SHOW_PREVIEW);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(myIntent);
        }

    }

    private void _moveFragment(int containerID, boolean addToBackStack) {
        FragmentManager fragmentManager = ((Activity)getContext()).getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The removal is committed and executed synchronously before the second transaction, so
        // the replace below does not find the fragment still attached to its old container.
        fragmentTransaction.remove(mPreviewCompFragment);
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(containerID, mPreviewCompFragment);
        // Only the move to full screen adds a back stack entry, and that entry is what popStack
        // later pops.
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
        // Executed immediately so the fragment is in its new container when the method returns.
        fragmentManager.executePendingTransactions();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the unregister in onDetachedFromWindow, so the quit broadcast is handled
        // only while this view is attached.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver,
                new IntentFilter("com.obrirex.juicer.QuitFullScreenPreviewNotification"));
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDetachedFromWindow();
    }
}
