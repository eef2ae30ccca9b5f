// Stand-in for the Crouton library's Manager: shows its croutons one at a time, in order, each for
// its configured time, on the main thread.
package de.keyboardsurfer.android.widget.crouton;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.LinkedList;

/**
 * Adds and removes each crouton's view at once, with no in or out animation, unlike the Crouton
 * library, whose manager animates croutons onto and off the screen.
 */
public class Manager {

    static final Manager SHARED = new Manager();

    private final LinkedList<Crouton> mQueue = new LinkedList<Crouton>();
    private Crouton mShowing;
    private View mShowingView;
    private Handler mHandler;
    private final Runnable mTimeUp = new Runnable() {
        @Override
        public void run() {
            remove(mShowing, true);
        }
    };

    public Manager() {
    }

    void add(Crouton crouton) {
        if (crouton != mShowing && !mQueue.contains(crouton)) {
            mQueue.add(crouton);
        }
        showNext();
    }

    void remove(Crouton crouton, boolean tellCallback) {
        if (crouton == null) {
            return;
        }
        if (crouton != mShowing) {
            mQueue.remove(crouton);
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeUp);
        }
        crouton.mViewGroup.removeView(mShowingView);
        mShowing = null;
        mShowingView = null;
        if (tellCallback && crouton.mLifecycleCallback != null) {
            crouton.mLifecycleCallback.onRemoved();
        }
        showNext();
    }

    private void showNext() {
        if (mShowing != null || mQueue.isEmpty()) {
            return;
        }
        Crouton crouton = mQueue.removeFirst();
        mShowing = crouton;
        mShowingView = crouton.makeView();
        crouton.mViewGroup.addView(mShowingView);
        if (crouton.mLifecycleCallback != null) {
            crouton.mLifecycleCallback.onDisplayed();
        }
        int duration = crouton.mConfiguration.durationInMilliseconds;
        if (duration != Configuration.DURATION_INFINITE && crouton == mShowing) {
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(mTimeUp, duration);
        }
    }
}
