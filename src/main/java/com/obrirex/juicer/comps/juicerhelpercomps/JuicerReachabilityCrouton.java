/*
 * Shows a persistent crouton while the device has no network connection and removes it when
 * connectivity returns. The constructor styles the crouton, makes its duration infinite and
 * registers a receiver for connectivity-change broadcasts on the activity. Each broadcast asks
 * NetworkUtil for the current status and calls show, which acts only when the state flips. The
 * owner should call unregisterForRechability when done, so the receiver does not stay registered
 * on the activity.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.utilities.NetworkUtil;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class JuicerReachabilityCrouton extends JuicerCrouton
{
	final private String DEFAULT_NO_REACHABILITY_MESSAGE = "No internet connection!";
	
	/**
	 * Whether the no-connection crouton is currently up; it starts false, so a first broadcast
	 * reporting a connection changes nothing.
	 */
	private boolean mShowing = false;
	private String mNoReachabilityMsg = null;
	
	public JuicerReachabilityCrouton(Activity activity, ViewGroup viewGroup) {
		super(activity, viewGroup);
		// The receiver field initializer has already run at this point, after super(), so
		// registering it here uses a non-null receiver.
		_initializeJuicerReachabilityCrouton();
	}
	
	public void setNoInternetReachabilityMsg(String msg) {
		mNoReachabilityMsg = msg;
	}
	
	/**
	 * Exceptions are swallowed, so a second call is harmless; unregisterReceiver throws when the
	 * receiver is not registered.
	 */
	public void unregisterForRechability() {
		try{
			getActivity().unregisterReceiver(networkStateReceiver);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		unregisterForRechability();
		super.finalize();
	}
	
	/*****************************************************************************************/
	/* Private Methods */
	
	private void _initializeJuicerReachabilityCrouton() 
	{
		setBackgroundDrawable(R.drawable.juicer_reachability_crouton_bg);
		setDuration(Crouton.Configuration.DURATION_INFINITE);
		setNoInternetReachabilityMsg(DEFAULT_NO_REACHABILITY_MESSAGE);
		
		//Register observer for reachability
		IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");  
		getActivity().registerReceiver(networkStateReceiver, intentFilter);  
		
	}
	
	/**
	 * The crouton is rebuilt on every appearance, so a message set through
	 * setNoInternetReachabilityMsg shows the next time the connection drops.
	 */
	private void _createReachabilityCrouton() {
		mCrouton = Crouton.makeText(getActivity(), mNoReachabilityMsg, DEFAULT_JUICER_CROUTON_STYLE, getViewGroup());	
	}
	
	private void show(boolean toShow) {
		
		//Update only if state changes
		if (mShowing != toShow) {
			mShowing = toShow;
			// Hides any current crouton before a new one is created, so two no-connection croutons
			// are never stacked.
			hideCrouton();
			if (mShowing) {
				_createReachabilityCrouton();
				showCrouton(false);
			}
		}
	}
	
	/*****************************************************************************************/
	/* Observers */
	
	private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() { 
		@Override
		public void onReceive(Context context, Intent intent) {
		    int state = NetworkUtil.getConnectivityStatus(context);
		    if (state == NetworkUtil.TYPE_NOT_CONNECTED)
		    	show(true);
		    else
		    	show(false);
		}
	};
}
