/*
 * Extends the QuickAction popup so that it tracks whether it is showing and closes itself when a
 * local broadcast with the configuration-changed action arrives. Each overridden show path sets
 * mIsShowing and registers the receiver, and each dismiss path clears the flag and unregisters it.
 * super always receives the internal dismiss listener, and a caller's listener is kept aside and
 * called from it after that cleanup.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.milelia.quickaction.QuickAction;

public class JuicerPopUp extends QuickAction {
	
	/**
	 * Kept here because isShowing answers from this flag rather than from the parent class.
	 */
	protected boolean mIsShowing = false;
	private QuickAction.OnDismissListener mCustomDismissListener;

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Skips dismiss when the popup is already closed.
			if (isShowing()) {
				dismiss();
			}
		}
	};
	
	/**
	 * Runs the cleanup first and then forwards to the caller's listener, if one was set.
	 */
	private QuickAction.OnDismissListener mDismissListener = new QuickAction.OnDismissListener() {
		@Override
		public void onDismiss() {
			mIsShowing = false;
			unregisterObserver();
			if (mCustomDismissListener != null) {
				mCustomDismissListener.onDismiss();
			}
		}
	};
	
	// ========================================================================================
	// INITIALIZE - CONSTRUCTOR
	// ========================================================================================

	public JuicerPopUp(Context context) {
		super(context);
		initialize();
	}
	
	public JuicerPopUp(Context context, int orientation) {
		super(context, orientation);
		initialize();
	}
	
	// ========================================================================================
	// OVERRIDE PARENT FUNCTIONS
	// ========================================================================================
	@Override
	public void show(View anchor) {
		super.show(anchor);
		mIsShowing = true;
		registerObserver();
	}
	
	@Override
	public void showWithAnimation(View anchor, boolean isCentered) {
		super.showWithAnimation(anchor, isCentered);
		mIsShowing = true;
		registerObserver();
	}
	
	@Override
	protected void onShow() {
		mIsShowing = true;
		registerObserver();
		super.onShow();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		mIsShowing = false;
		unregisterObserver();
	}
	
	@Override
	public void onDismiss() {
		super.onDismiss();
		mIsShowing = false;
		unregisterObserver();
	}
	
	// ========================================================================================
	// PUBLIC FUNCTIONS
	// ========================================================================================

	public boolean isShowing() {
		return mIsShowing;
	}
	
	// ========================================================================================
	// PRIVATE FUNCTION
	// ========================================================================================

	private void registerObserver() {
		// Unregistering first means that when several show paths run for one display, only a
		// single registration remains.
		unregisterObserver();
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
				new IntentFilter("com.obrirex.juicer.ConfigurationChangedNotification"));
	}
	
	private void unregisterObserver() {
		// LocalBroadcastManager ignores a receiver that is not registered, so the dismiss paths
		// can call this repeatedly.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
	}
	
	@Override
	public void setOnDismissListener(QuickAction.OnDismissListener listener) {
		// Passing the internal listener, as initialize does, leaves the caller's slot unchanged;
		// any other listener replaces it, while super still gets the internal one.
		if (listener != mDismissListener) {
			mCustomDismissListener = listener;
		}
		super.setOnDismissListener(mDismissListener);
	}
	
	// ========================================================================================
	// PRIVATE FUNCTION
	// ========================================================================================

	private void initialize() {
		setOnDismissListener(mDismissListener);
		setAnimStyle(3);
	}
}
