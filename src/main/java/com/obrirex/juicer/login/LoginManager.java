package com.obrirex.juicer.login;

import android.os.Handler;
import android.os.Looper;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

/**
 * Signs the user in with UserInfo.email and UserInfo.password (and UserInfo.impersonateEmail,
 * which every request carries), keeps the session in the "UserDefaults" preferences that
 * JuicerApplication restores on start, and reports each state change to its listeners on the
 * main thread. A listener that returns true from loginStateChanged is removed.
 */
public final class LoginManager implements JuicerWebComManager.JuicerWebComManagerDelegate {

    public enum LoginState {
        LoggedIn,
        LoggingIn,
        NotLoggedIn,
        ErrorLoggingIn,
        OutDated,
        UnAuthorized,
        Suspended,
        UnAuthenticated,
        NeedDisclaimer,
        ResetUSER,
        NeedUpdate
    }

    public interface LoginManagerDelegate {
        /**
         * taskResponse is the message to show with NotLoggedIn. Returning true removes the
         * listener.
         */
        boolean loginStateChanged(LoginManager loginManager, LoginState loginState, String taskResponse);
    }

    private static LoginManager sSharedInstance = null;

    private final ArrayList<LoginManagerDelegate> mListeners = new ArrayList<LoginManagerDelegate>();
    private LoginState mLoginState = LoginState.NotLoggedIn;
    private boolean mNeedsReauthentication = false;
    private JuicerWebComManager mWebComManager = null;

    private LoginManager() {
    }

    public static synchronized LoginManager sharedInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new LoginManager();
        }
        return sSharedInstance;
    }

    /**
     * True when there is no stored session, or the session has expired.
     */
    public boolean needsUILogin() {
        return mNeedsReauthentication || !UserInfo.isLoggedIn;
    }

    public boolean needsReauthentication() {
        return mNeedsReauthentication;
    }

    /**
     * The session has expired: the next start of LoginActivity shows the login form and says so.
     */
    public void setNeedsReauthentication() {
        mNeedsReauthentication = true;
        mLoginState = LoginState.NotLoggedIn;
    }

    public void addListeners(LoginManagerDelegate listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(LoginManagerDelegate listener) {
        mListeners.remove(listener);
    }

    /**
     * Reports LoggedIn at once when this run of the app has signed in already; while a sign-in is
     * on its way its result is reported; otherwise signs in with the stored credentials.
     */
    public void sendSilentLoginRequest() {
        if (mLoginState == LoginState.LoggedIn && UserInfo.isLoggedIn) {
            _notifyListeners(LoginState.LoggedIn, null);
        } else if (mLoginState != LoginState.LoggingIn) {
            _sendLoginRequest();
        }
    }

    /**
     * Signs in again, as the user named by UserInfo.impersonateEmail.
     */
    public void sendImpersonateLoginRequest() {
        _sendLoginRequest();
    }

    /**
     * Called after JuicerApplication.logoutUser has ended the session.
     */
    public void logOut() {
        _cancelLoginRequest();
        mNeedsReauthentication = false;
        mLoginState = LoginState.NotLoggedIn;
    }

    private void _sendLoginRequest() {
        _cancelLoginRequest();
        mWebComManager = new JuicerWebComManager(this, NetworkManagerHeaders.WebServiceActionType.eLoginService);
        mWebComManager.sendRequest(JsonWebRequestParamFactory.createLoginParams(UserInfo.email, UserInfo.password));
    }

    private void _cancelLoginRequest() {
        if (mWebComManager != null) {
            mWebComManager.cancelRequest();
            mWebComManager = null;
        }
    }

    /**
     * Writes the session under the keys JuicerApplication.onCreate reads.
     */
    private void _storeSession() {
        JuicerApplication.sharedWritingUserDefaults.putString(UserInfo.EmailID, UserInfo.email);
        JuicerApplication.sharedWritingUserDefaults.putString(UserInfo.Password, RUIHelperFunctions.encryptString(UserInfo.password, JuicerApplication.UserDefaultsPasswordKey));
        JuicerApplication.sharedWritingUserDefaults.putBoolean(UserInfo.IsAdmin, UserInfo.isAdmin);
        JuicerApplication.sharedWritingUserDefaults.putString(UserInfo.JuicerId, UserInfo.juicerID);
        JuicerApplication.sharedWritingUserDefaults.putString(UserInfo.JuicerName, UserInfo.juicyName);
        JuicerApplication.sharedWritingUserDefaults.putString(UserInfo.AccountID, UserInfo.accountID);
        JuicerApplication.sharedWritingUserDefaults.putString(UserInfo.Token, UserInfo.token);
        JuicerApplication.sharedWritingUserDefaults.putString(UserInfo.UserName, UserInfo.loggedInUserName);
        JuicerApplication.sharedWritingUserDefaults.putInt(UserInfo.MembershipType, UserInfo.membershipType.getValue());
        JuicerApplication.sharedWritingUserDefaults.apply();
    }

    /**
     * Listeners are called from a copy of the list, so they may add or remove listeners while
     * being told; one removed meanwhile is not called.
     */
    private void _notifyListeners(final LoginState loginState, final String taskResponse) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    _notifyListeners(loginState, taskResponse);
                }
            });
            return;
        }
        for (LoginManagerDelegate listener : new ArrayList<LoginManagerDelegate>(mListeners)) {
            if (mListeners.contains(listener) && listener.loginStateChanged(this, loginState, taskResponse)) {
                mListeners.remove(listener);
            }
        }
    }

    @Override
    public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager) {
        mLoginState = LoginState.LoggingIn;
        _notifyListeners(LoginState.LoggingIn, null);
    }

    @Override
    public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object taskResponse, JuicerWebComManager.JuicerWebComParsedInfoStatus status) {
        mWebComManager = null;
        if (status == JuicerWebComManager.JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusSuccess) {
            _storeSession();
            mNeedsReauthentication = false;
            mLoginState = LoginState.LoggedIn;
        } else {
            mLoginState = LoginState.NotLoggedIn;
        }
        _notifyListeners(mLoginState, (String) taskResponse);
    }
}
