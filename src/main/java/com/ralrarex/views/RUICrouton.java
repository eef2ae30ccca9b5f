package com.ralrarex.views;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;
import de.keyboardsurfer.android.widget.crouton.Manager;

/**
 * Wraps one Crouton for an activity and view group. Each show registers this object as the
 * crouton's lifecycle callback.
 */
public class RUICrouton implements LifecycleCallback {

	private Activity mActivity = null;

	private ViewGroup mViewGroup = null;

	protected Crouton mCrouton = null;

	protected Configuration mConfiguration = null;

	protected final Handler mHandler = new Handler();

	protected Runnable mRunnable = null;

	protected final Manager mCroutonManager = new Manager();

	@SuppressWarnings("unused")
	private RUICrouton() {
		// private so this constructor cannot be used
	}

	/**
	 * Creates RUICrouton for an activity along with a view group
	 * 
	 * @param activity
	 *            Activity in which crouton has to be shown
	 * @param viewGroup
	 *            ViewGroup in which crouton has to be shown
	 */
	public RUICrouton(Activity activity, ViewGroup viewGroup) {
		mActivity = activity;
		mViewGroup = viewGroup;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public ViewGroup getViewGroup() {
		return mViewGroup;
	}

	@Override
	public void onDisplayed() {// nothing to do for now
	}

	@Override
	public void onRemoved() {// nothing to do for now
	}

	/**
	 * Show crouton
	 * 
	 * @param useSharedCroutonManager
	 *            If true the shared crouton manager is used, otherwise this
	 *            instance's own manager
	 */
	public void showCrouton(boolean useSharedCroutonManager) {

		// mCrouton is not created here. It must be assigned before this call, because it is
		// dereferenced without a null check.
		mCrouton.setLifecycleCallback(this);
		mCrouton.setConfiguration(mConfiguration);

		// Per the parameter doc, null selects the shared manager. Otherwise croutons queue on this
		// instance's own manager.
		if (useSharedCroutonManager)
			mCrouton.setCroutonManager(null);
		else
			mCrouton.setCroutonManager(mCroutonManager);

		mCrouton.show();
	}

	/**
	 * Hide crouton
	 */
	public void hideCrouton() {
		if (mCrouton != null)
			mCrouton.hide();
	}

	@Override
	protected void finalize() throws Throwable {
		// Cancels the crouton and drops any pending runnable before the object is collected.
		if (mCrouton != null)
			mCrouton.cancel();
		if (mHandler != null && mRunnable != null)
			mHandler.removeCallbacks(mRunnable);
		super.finalize();
	}
}
