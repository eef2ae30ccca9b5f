/*
 * Obtains a GCM registration id for the device, caches it in shared preferences together with the
 * app version code, and sends notification settings and a live state to the server through
 * WebComManager. Construction checks Play Services and reads the cached id. If no valid id is
 * cached, it registers on a background AsyncTask, which stores the new id with the current version
 * code. Both send methods cancel their own earlier request and replace the single delegate.
 * endedNetworkService records failure flags in user defaults and posts the result to that delegate
 * on the main thread.
 */
package com.obrirex.juicer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.obrirex.juicer.networkmanager.WebResponseParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class NotificationRegisterIdGenerator  implements WebComManager.WebComManagerDelegate{
	/**
	 * Gates the debug and info logs; with false, only the ungated Log calls print.
	 */
	private static boolean enableLog = false;
	private static final String PROPERTY_APP_VERSION ="appVersion";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	static final String TAG = "Juicer-Android";
	private GoogleCloudMessaging gcm;
	private Context mContext;
	private Context applicationContext;
   private AtomicInteger msgId = new AtomicInteger();
   private SharedPreferences prefs;
   // GCM sender ID.
   String SENDER_ID = "YOUR_GCM_SENDER_ID";
   String regid;
	public static final String EXTRA_MESSAGE = "message";
	
	/**
	 * One manager per request kind; the cancel methods detach, cancel and null them so each kind
	 * has at most one request in flight.
	 */
	private WebComManager _setMobilePreferenceMngr;
	private WebComManager _setMobileJuicerAsLiveWebComMngr;
	
	public static interface NotificationRegisterIdGeneratorDelegate{
		public void endedNetworkService(NotificationRegisterIdGenerator notificationgetregid, boolean success);
	}
	/**
	 * Created by the first getSharedSingletonInstance call, so the context passed then is kept and
	 * contexts from later calls are ignored.
	 */
	private static NotificationRegisterIdGenerator mSharedInstance = null;
	private NotificationRegisterIdGeneratorDelegate mDelegate;
	
	public static NotificationRegisterIdGenerator getSharedSingletonInstance(Context context){
		if(mSharedInstance == null)
			mSharedInstance = new NotificationRegisterIdGenerator(context);
		return mSharedInstance;
	}
	
	public NotificationRegisterIdGenerator(Context context){
		this.mContext = context;
		_initializeNotifications();
	}

	/**
	 * Order matters: gcm is only set when Play Services are available, and background registration
	 * runs only when getRegistrationId returns empty, meaning no id is cached or the app version
	 * changed.
	 */
	private void _initializeNotifications() {
		applicationContext = mContext.getApplicationContext();
		if(checkPlayServices()){
			gcm = GoogleCloudMessaging.getInstance(mContext);
			
			//the registration id.
			regid = getRegistrationId(applicationContext);
			
			if(regid.isEmpty()){
				registerInBackground();
			}
		}else{
			Log.i(TAG,"No valid Google Play Services APK found.");
		}
	}	

	/**
	 * Returns true only for SUCCESS. The recoverable branch casts mContext to Activity to show the
	 * dialog, so that path expects an Activity context.
	 */
	public boolean checkPlayServices(){
		//Checks whether Google Play services are available and shows
		//an error dialog if the error can be resolved by the user.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
		boolean checkFlag = true;

		//resultCode != 0  => fast fail
		if(resultCode != ConnectionResult.SUCCESS){
			if(GooglePlayServicesUtil.isUserRecoverableError(resultCode)){
				GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity)mContext, 
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}else{
				Log.i(TAG,"This device is not supported.");
			}
			checkFlag = false;
		}
		return checkFlag;
	}

	/**
	 * Example: an id stored at version 12 read on version 13 returns "", which triggers a new
	 * registration. A missing version reads as Integer.MIN_VALUE, which never equals a real
	 * versionCode, so that id is treated as stale.
	 */
	private String getRegistrationId(Context context){
		final SharedPreferences prefs = getGCMPreferences();
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if(registrationId.isEmpty()){
			if(enableLog)
				Log.d(TAG,"Registration not found.");
			return "";
		}
		//check if the app was updated; if so it must clear the registration ID
		//since the existing regID is not guaranteed to work with the new app version
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.d(TAG,"App version changed.");
			return "";
		}
		return registrationId;
	}
	
	/**
	 * Both the read path and the write path use this file, named after MainActivity's simple name,
	 * so they see the same id and version.
	 */
	private SharedPreferences getGCMPreferences(){
		return mContext.getSharedPreferences(MainActivity.class.getSimpleName(), 
												Context.MODE_PRIVATE);
	}
	
	/**
	 * The app's own package should always be found, so the checked exception is rethrown
	 * unchecked.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	

	
	/**
	 * On IOException regid is not reassigned and nothing is stored, so the next construction tries
	 * again. The result message is logged on the main thread in onPostExecute.
	 */
	private void registerInBackground() {
		new AsyncTask() {

			@Override
			protected Object doInBackground(Object... params) {
				String msg = "";
				try {
					// Covers the case where gcm was never created, building it from the
					// application context.
					if (gcm == null) {
						gcm = GoogleCloudMessaging
								.getInstance(applicationContext);
					}
					regid = gcm.register(SENDER_ID);
					msg = "Device registered";

					// Persist the regID - no need to register again.
					sendRegistrationIdToBackend();
					// Pairs the id with the current version code so getRegistrationId accepts it
					// until the version changes.
					storeRegistrationId(applicationContext, regid);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();

				}
				return msg;
			}
			@Override
			protected void onPostExecute(Object msg) {
				Log.d(TAG,msg + "\n");
			}
		}.execute(null, null, null);
	}
	
	private void sendRegistrationIdToBackend() {
	}
	
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences();
		int appVersion = getAppVersion(context);
		if(enableLog)
			Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously, which is acceptable here because callers reach this on the
		// background task.
		editor.commit();
	}
	
	/**
	 * Without a stored id nothing is sent, and the delegate is never called back for this request.
	 */
	public void sendSetMobilePreferenceRequest(NotificationRegisterIdGeneratorDelegate mDelegate){
		this.mDelegate = mDelegate;
		// Detaching the old manager first keeps a stale response from reaching
		// endedNetworkService.
		cancelSetMobilePreferenceRequest();
		String regid = getGCMPreferences().getString(PROPERTY_REG_ID, "");
		if(!regid.isEmpty()){
			_setMobilePreferenceMngr = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eSetMobilePreference);
			_setMobilePreferenceMngr.delegate = this;
			SharedPreferences settings = JuicerApplication.sharedReadingUserDefaults;
			// Four digits, one per flag, in this order: comments, my feed, public feed, test
			// feeds. For example, on, off, on, off gives "1010".
			String useCommentsPrefVal = String.valueOf(settings.getBoolean("CommentsNotificationKey",false)?1:0)
        									+ String.valueOf(settings.getBoolean("MyFeedNotification",false)?1:0)
        									+ String.valueOf(settings.getBoolean("PublicFeedNotification",false)?1:0)
        									+ String.valueOf(CommonInfo.getENABLE_TEST_FEEDS()?1:0);
			if(enableLog)
				Log.d(TAG,"Sending Mobile Preference Request = "+useCommentsPrefVal);
			JSONObject setMobilePreferenceParams = JsonWebRequestParamFactory.createSetMobilePreferenceParams(regid, useCommentsPrefVal);
			_setMobilePreferenceMngr.sendRequest(setMobilePreferenceParams);
		}
	}

	private void cancelSetMobilePreferenceRequest() {
		if (_setMobilePreferenceMngr != null) {
			_setMobilePreferenceMngr.delegate = null;
			_setMobilePreferenceMngr.cancelRequest();
			_setMobilePreferenceMngr = null;
		}
	}
	
	/**
	 * Unlike the preference request, this one sends without needing a stored registration id.
	 */
	public void sendSetMobileJuicerAsLiveRequest(boolean isLive, NotificationRegisterIdGeneratorDelegate mDelegate){
		this.mDelegate = mDelegate;
		cancelSetMobileJuicerAsLiveRequest();
		_setMobileJuicerAsLiveWebComMngr = new WebComManager(NetworkManagerHeaders.WebServiceActionType.eSetMobileState);
		_setMobileJuicerAsLiveWebComMngr.delegate = this;
		if(enableLog)
			Log.d(TAG,"Sending isLive Request = "+String.valueOf(isLive));
		JSONObject setMobileJuicerAsLive = JsonWebRequestParamFactory.createSetMobileStateParams(isLive);
		_setMobileJuicerAsLiveWebComMngr.sendRequest(setMobileJuicerAsLive);
	}
	
	private void cancelSetMobileJuicerAsLiveRequest() {
		if (_setMobileJuicerAsLiveWebComMngr != null) {
			_setMobileJuicerAsLiveWebComMngr.delegate = null;
			_setMobileJuicerAsLiveWebComMngr.cancelRequest();
			_setMobileJuicerAsLiveWebComMngr = null;
		}
	}
	
	
	@Override
	public void startedNetworkService(WebComManager webComManager) {
		
	}

	/**
	 * Transport success is overridden to false when the response is null, unparseable or reports
	 * an error.
	 */
	@Override
	public void endedNetworkService(WebComManager webComManager,boolean success){
		
		switch (webComManager.getServiceActionType()) {
		case eSetMobilePreference:
		{
			WebResponseParser webResponseParser = new WebResponseParser();
			// A missing or unparseable response, or one that reports an error, counts as failure
			// even if the transport reported success.
			if(webComManager.getResponse()!=null){
				JSONObject responseJSONObj = webResponseParser.parse(webComManager.getResponse());
				if(responseJSONObj!=null && !webResponseParser.hasError()){
					if(enableLog){
						Log.d(TAG,"SetMobilePreference web request got response");
				        Log.d(TAG,responseJSONObj.toString());
					}
				}else
					success = false;
			}else
				success = false;
			
			// Stores the inverse of success. For example, a transport success with a parser error
			// stores true, so the failure can be seen later.
			JuicerApplication.sharedWritingUserDefaults.putBoolean("FailedToSetNotificationPreferences",!success);
			JuicerApplication.sharedWritingUserDefaults.apply();
		}
			break;
		case eSetMobileState:
		{
			WebResponseParser webResponseParser = new WebResponseParser();
			if(webComManager.getResponse()!=null){
				JSONObject responseJSONObj = webResponseParser.parse(webComManager.getResponse());
				if(responseJSONObj!=null && !webResponseParser.hasError()){
					if(enableLog){
						Log.d(TAG,"SetMobileState web request got response");
				        Log.d(TAG,responseJSONObj.toString());
					}
				}else
					success = false;
			}else
				success = false;
			
			JuicerApplication.sharedWritingUserDefaults.putBoolean("FailedToSetNotificationIsLiveRequest",!success);
			JuicerApplication.sharedWritingUserDefaults.apply();
		}
			break;
		default:
			break;
		}
		
		// Posting to the main looper makes the delegate run on the UI thread whatever thread
		// delivered this callback.
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		final boolean finalIsSuccess = success;
		Runnable myRunnable = new Runnable(){
			     @Override
			     public void run() {
			 			// Reads mDelegate when the runnable runs, so whichever delegate was set
			 			// last receives results for both request kinds.
			 			if(mDelegate != null)
							mDelegate.endedNetworkService(NotificationRegisterIdGenerator.this, finalIsSuccess);
			     } 
			};
			mainHandler.post(myRunnable);
	}
}
