// Stand-in for the Crouton library's Crouton: a message view shown in a ViewGroup for a while,
// one at a time per Manager.
package de.keyboardsurfer.android.widget.crouton;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class Crouton {

    /** Lets callers name the duration constant as Crouton.Configuration.DURATION_INFINITE too. */
    public interface Configuration {
        int DURATION_INFINITE = de.keyboardsurfer.android.widget.crouton.Configuration.DURATION_INFINITE;
    }

    private final Activity mActivity;
    private final CharSequence mText;
    private final Style mStyle;
    final ViewGroup mViewGroup;
    de.keyboardsurfer.android.widget.crouton.Configuration mConfiguration =
            de.keyboardsurfer.android.widget.crouton.Configuration.DEFAULT;
    LifecycleCallback mLifecycleCallback;
    private Manager mManager = Manager.SHARED;

    private Crouton(Activity activity, CharSequence text, Style style, ViewGroup viewGroup) {
        mActivity = activity;
        mText = text;
        mStyle = style;
        mViewGroup = viewGroup;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style, ViewGroup viewGroup) {
        return new Crouton(activity, text, style, viewGroup);
    }

    public void setLifecycleCallback(LifecycleCallback lifecycleCallback) {
        mLifecycleCallback = lifecycleCallback;
    }

    /** null means the default of three seconds. */
    public void setConfiguration(de.keyboardsurfer.android.widget.crouton.Configuration configuration) {
        mConfiguration = configuration != null
                ? configuration : de.keyboardsurfer.android.widget.crouton.Configuration.DEFAULT;
    }

    /** null means the shared manager. */
    public void setCroutonManager(Manager manager) {
        mManager = manager != null ? manager : Manager.SHARED;
    }

    /** Queues the crouton on its manager; it appears once the ones before it are gone. */
    public void show() {
        mManager.add(this);
    }

    /** Takes the crouton off the screen or out of the queue; the callback hears onRemoved if it was shown. */
    public void hide() {
        mManager.remove(this, true);
    }

    /** Like hide, but tells the callback nothing; may be called from any thread. */
    public void cancel() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mManager.remove(Crouton.this, false);
            }
        });
    }

    View makeView() {
        TextView view = new TextView(mActivity);
        view.setText(mText);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        if (mStyle.backgroundDrawableResourceId != 0) {
            view.setBackgroundResource(mStyle.backgroundDrawableResourceId);
        }
        int height = mStyle.heightInPixels > 0 ? mStyle.heightInPixels : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
