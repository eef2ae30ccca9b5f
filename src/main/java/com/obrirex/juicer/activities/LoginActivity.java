/*
 * Decides at launch whether to show the login screen or go straight to MainActivity. It hosts the
 * login fragment and routes its requests to the shared LoginManager. The manager's state callbacks
 * then drive a progress dialog, error alerts and, on success, the move onward. The activity
 * registers itself as a manager listener only while a login UI is in play. It removes itself when
 * finishing or destroyed. On either path to MainActivity it also pushes notification preferences
 * to the server.
 */
package com.obrirex.juicer.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerAlertViewManager;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.Helpers.JuicerProgressDialog;
import com.obrirex.juicer.commonData.JuicerHelperFunctions;
import com.obrirex.juicer.fragments.LoginFragment;
import com.obrirex.juicer.login.LoginManager;
import com.ralrarex.utilities.RUIHelperFunctions;

public class LoginActivity extends JuicerBaseActivity implements LoginFragment.LoginBaseFragmentDelegate, LoginManager.LoginManagerDelegate {
    /**
     * Blocking progress dialog shown while authentication is in progress; created in onCreate and
     * dismissed in onDestroy.
     */
    private JuicerProgressDialog mActivityIndicatorView = null;



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are locked to portrait, so only tablets are recreated by rotation.
        if (! RUIHelperFunctions.IS_TABLET(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mActivityIndicatorView = new JuicerProgressDialog(this);
        // Non-cancelable so the user cannot dismiss it mid-login.
        mActivityIndicatorView.setCancelable(false);

        // This runs only on first creation. On recreation (a tablet turned), the FragmentManager
        // restores the login fragment itself, and it and the manager report to this instance.
        if (savedInstanceState == null)
        {
            // With a usable session already present, the login UI is skipped entirely and this
            // instance never registers as a listener.
            if (!LoginManager.sharedInstance().needsUILogin()) {
                // Not forced: preferences are resent only if an earlier attempt was recorded as
                // failed or never recorded.
                _sendNotificationPreferenceToServer(false);
                this._pushNextActivity();
            } else {
                // Registering before the fragment is added ensures this activity hears every state
                // change from requests the fragment triggers.
                LoginManager.sharedInstance().addListeners(this);
                LoginFragment loginFragment = new LoginFragment();
                loginFragment.delegate = this;
                getFragmentManager().beginTransaction().add(R.id.loginActivity, loginFragment).commit();
            }
        }
        else
        {
            LoginManager.sharedInstance().addListeners(this);
            ((LoginFragment) getFragmentManager().findFragmentById(R.id.loginActivity)).delegate = this;
        }

        // Runs on both creation paths, so a rotated tablet shows the expiry alert again.
        if (LoginManager.sharedInstance().needsReauthentication())
        {
            JuicerAlertViewManager.getInstance().showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.Notification, this, null, "Your session has been expired. Please login again.");
        }

        // The returned generator is discarded here; only obtaining the shared instance during
        // creation matters.
        NotificationRegisterIdGenerator.getSharedSingletonInstance(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        final NotificationRegisterIdGenerator notificationRegIdGen = NotificationRegisterIdGenerator.getSharedSingletonInstance(this);
        // Re-checked on every resume.
        notificationRegIdGen.checkPlayServices();
    }

    private void _pushNextActivity()
    {
        // push the main activity
        Intent storeIntent = new Intent(this, MainActivity.class);
        // Clears any activities above an existing MainActivity. finish() then drops this screen,
        // so Back does not return to login.
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(storeIntent);
        finish();
    }

    @Override
    public void loginRequestFromLoginbaseFragment(
            LoginFragment loginBaseFragment) {
        LoginManager.sharedInstance().sendSilentLoginRequest();
    }

    @Override
    public void impersonateLoginRequestLoginbaseFragment(
            LoginFragment loginFragment) {
        LoginManager.sharedInstance().sendImpersonateLoginRequest();
    }

    @Override
    public boolean loginStateChanged(LoginManager loginManager, LoginManager.LoginState loginState, String taskResponse) {
        // Starts true, so any state without its own case leaves the dialog showing.
        boolean showProgressBar = true;
        switch(loginState)
        {
            case LoggedIn:
                showProgressBar = false;
                // send the notification preferences to the backend
                this._sendNotificationPreferenceToServer(true);
                _pushNextActivity();
                break;

            case LoggingIn:
                showProgressBar = true;
                mActivityIndicatorView.setMessage(JuicerHelperFunctions.getStringByReadingFromStringXML(R.string.authenticating));
                break;

            case NotLoggedIn:
                showProgressBar = false;
                // taskResponse carries the failure text shown to the user.
                JuicerAlertViewManager.getInstance().showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.Error, this, null, taskResponse);
                break;

            default:break;
        }

        // The dialog is always hidden first and re-shown only when still needed, so states that
        // end loading take it down.
        mActivityIndicatorView.hide();
        if (showProgressBar)
            mActivityIndicatorView.show();

        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here stops callbacks as soon as the activity leaves, before onDestroy
        // runs.
        LoginManager.sharedInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Nor into one destroyed to be recreated.
        LoginManager.sharedInstance().removeListener(this);
        // Dismissing before destruction keeps the dialog window from outliving its activity.
        mActivityIndicatorView.dismiss();
        super.onDestroy();
    }

    private void  _sendNotificationPreferenceToServer(boolean isForce)
    {
        NotificationRegisterIdGenerator notificationRegIdGen = NotificationRegisterIdGenerator.getSharedSingletonInstance(this);

        // Defaults to true, so a missing flag is treated as a failed earlier send.
        boolean shouldSendNotificationPreference = JuicerApplication.sharedReadingUserDefaults.getBoolean("FailedToSetNotificationPreferences", true);

        if (isForce || shouldSendNotificationPreference)
            notificationRegIdGen.sendSetMobilePreferenceRequest(null);

        // Checked independently of the preference flag, so each request is retried on its own
        // failure record.
        shouldSendNotificationPreference = JuicerApplication.sharedReadingUserDefaults.getBoolean("FailedToSetNotificationIsLiveRequest", true);
        if (isForce || shouldSendNotificationPreference)
            notificationRegIdGen.sendSetMobileJuicerAsLiveRequest(true, null);
        // Also runs on the already-logged-in path, where this instance was never added.
        LoginManager.sharedInstance().removeListener(this);
    }

}
