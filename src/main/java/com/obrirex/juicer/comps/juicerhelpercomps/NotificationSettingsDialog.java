/*
 * Shows three switches for comment, my-feed and public-feed notifications, each tied to a boolean
 * in the app's shared preferences. onCreateView loads the stored values into the switches and
 * records them as a bit mask in oldPreferences, while mOnCheckChanged writes each toggle to its
 * key at once. On dismissal the mask is rebuilt and, only if it differs from the recorded one, a
 * preference request goes through the NotificationRegisterIdGenerator singleton, whose failure
 * callback writes the recorded values back. If onCreateView has not run, oldPreferences keeps its
 * default of 0.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.activities.NotificationRegisterIdGenerator;

public class NotificationSettingsDialog extends JuicerDialog {
	private LinearLayout mContentView = null;
    /**
     * Public and never assigned inside this class; onDismiss passes it to
     * NotificationRegisterIdGenerator.getSharedSingletonInstance.
     */
    public Context	mContext;

	// If server call fails revert changes
	int				oldPreferences;



	// ========================================================================================================
	// MANAGE VIEWCONTROLLER CYCLE
	// ========================================================================================================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setCancelable(true);
		// Inflated with a null root, so it has no parent until it is added to the base view's
		// content view below.
		mContentView = (LinearLayout)inflater.inflate(R.layout.notification_settings_dialog, null);
		
		mDialogBaseView.getLayoutParams().width = LinearLayout.LayoutParams.FILL_PARENT;
		mDialogBaseView.contentView.addView(mContentView);
		// Set after addView because a view inflated without a root has no layout params until its
		// parent supplies default ones.
		mContentView.getLayoutParams().width = LinearLayout.LayoutParams.FILL_PARENT;
		
		mPopUpView.setHeaderTitle("Notification Settings");
		
		// Reads go through this object and writes go through sharedWritingUserDefaults; the three
		// keys used here must match those in mOnCheckChanged, getNotificationSettingsPreferences
		// and the failure callback.
		SharedPreferences sharedPreferences = JuicerApplication.sharedReadingUserDefaults;
		
		// Comment Switch Setup
		Switch commentSwitch = (Switch)view.findViewById(R.id.commentSwitch);
		// A key that was never written reads as false, so the switch starts off.
		boolean commentBool =  sharedPreferences.getBoolean("CommentsNotificationKey", false);
		commentSwitch.setChecked(commentBool);
		// The listener is attached after setChecked, so loading the stored value does not write it
		// straight back.
		commentSwitch.setOnCheckedChangeListener(mOnCheckChanged);
		
		// My Feed Switch Setup
		Switch myFeedSwitch = (Switch)view.findViewById(R.id.myFeedSwitch);
		boolean myFeedBool = sharedPreferences.getBoolean("MyFeedNotification", false);
        myFeedSwitch.setChecked(myFeedBool);
        myFeedSwitch.setOnCheckedChangeListener(mOnCheckChanged);
		
        // Public Feed Switch Setup
        Switch		publicFeedSwitch;
        publicFeedSwitch = (Switch)view.findViewById(R.id.publicFeedSwitch);
        boolean publicFeedBool = sharedPreferences.getBoolean("PublicFeedNotification", false);
        publicFeedSwitch.setChecked(publicFeedBool);
        publicFeedSwitch.setOnCheckedChangeListener(mOnCheckChanged);
        
        // Taken after all three switches are loaded, so it holds the values the user saw when the
        // dialog opened.
        oldPreferences = getNotificationSettingsPreferences();
		
		return view;
	}
	
	/**
	 * One listener serves all three switches and picks the key by view id; any other id is
	 * ignored. Each case calls apply() right away, so the preference changes while the dialog is
	 * still open.
	 */
	private CompoundButton.OnCheckedChangeListener mOnCheckChanged = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
        	
        	switch (buttonView.getId()) {
        	
        		case R.id.commentSwitch:
        			JuicerApplication.sharedWritingUserDefaults.putBoolean("CommentsNotificationKey", isChecked);
        			JuicerApplication.sharedWritingUserDefaults.apply();
        			break;
        			
        		case R.id.myFeedSwitch:
        			JuicerApplication.sharedWritingUserDefaults.putBoolean("MyFeedNotification", isChecked);
        			JuicerApplication.sharedWritingUserDefaults.apply();
        			break;
        			
        		case R.id.publicFeedSwitch:
        			JuicerApplication.sharedWritingUserDefaults.putBoolean("PublicFeedNotification", isChecked);
        			JuicerApplication.sharedWritingUserDefaults.apply();
        			break;
				default:
				    break;
        	}
        	
        }
    };

    /**
     * Packs the three flags into bits: comments 1, my feed 2, public feed 4. With comments and
     * public feed on and my feed off the result is 1 | 4 = 5, and with all three off it is 0.
     */
    private int getNotificationSettingsPreferences() {
        SharedPreferences sharedPreferences = JuicerApplication.sharedReadingUserDefaults;
        int preference = 0;
        boolean commentBool = sharedPreferences.getBoolean("CommentsNotificationKey", false);
        if (commentBool) {
            preference |= 1;
        }
        boolean myFeedBool = sharedPreferences.getBoolean("MyFeedNotification", false);
        if (myFeedBool) {
            preference |= 2;
        }
        boolean publicFeedBool = sharedPreferences.getBoolean("PublicFeedNotification", false);
        if (publicFeedBool) {
            preference |= 4;
        }
        
        return preference;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reflects every toggle made while the dialog was open, since each one was already written
        // to preferences.
        int newPreference = getNotificationSettingsPreferences();
        // Send server preferences only if changed
        if (newPreference != oldPreferences) {
            // Reached only when at least one flag ended different from its starting value; a
            // switch turned on and back off leaves the mask equal, and nothing is sent.
            NotificationRegisterIdGenerator notificationRegIdGen = NotificationRegisterIdGenerator.getSharedSingletonInstance(mContext);
            // A true status needs no action; on false each key is restored from its bit in
            // oldPreferences. For example, oldPreferences 2 writes comments false, my feed true
            // and public feed false.
            notificationRegIdGen.sendSetMobilePreferenceRequest(new NotificationRegisterIdGenerator.NotificationRegisterIdGeneratorDelegate() {
                @Override
                public void endedNetworkService(NotificationRegisterIdGenerator sender, boolean status) {
                    // If server fails to acknowledge, reverse the preferences back
                    if ( !status) {
                        boolean bOn = false;
                        if ((oldPreferences & 1) != 0) {
                            bOn = true;
                        }
                        JuicerApplication.sharedWritingUserDefaults.putBoolean("CommentsNotificationKey", bOn);
                        bOn = false;
                        if ((oldPreferences & 2) != 0) {
                            bOn = true;
                        }
                        JuicerApplication.sharedWritingUserDefaults.putBoolean("MyFeedNotification", bOn);
                        bOn = false;
                        if ((oldPreferences & 4) != 0) {
                            bOn = true;
                        }
                        JuicerApplication.sharedWritingUserDefaults.putBoolean("PublicFeedNotification", bOn);
                        // A single apply after the three puts stores the restored values together.
                        JuicerApplication.sharedWritingUserDefaults.apply();
                        return;
                    }
                }
                
            });
        }
    }
}
