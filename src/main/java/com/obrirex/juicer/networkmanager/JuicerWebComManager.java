/*
 * Wraps a WebComManager for a single action type: the constructor makes itself that manager's
 * delegate, sendRequest and cancelRequest pass straight through, and the two WebComManager
 * callbacks become the two delegate calls. When a call ends, endedNetworkService sorts the outcome
 * into a status plus a message or reply. For the login and desktop-juicers actions it first copies
 * parts of the reply into the static UserInfo fields, so the delegate finds them already set.
 */
package com.obrirex.juicer.networkmanager;

import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one web call through a WebComManager and hands its delegate the parsed reply with a
 * status. On success taskResponse is the reply's JSONObject, except for eLoginService, whose
 * taskResponse is always a String (null on success). On failure it is the message to show.
 * Callbacks come on the thread WebComManager reports on: the main thread, or the calling thread
 * when sendRequestFromCallingThread is set.
 */
public class JuicerWebComManager implements WebComManager.WebComManagerDelegate {

    /**
     * LoginManager implements this: it marks LoggingIn on the start call and stores the session
     * when the end call brings Success.
     */
    public interface JuicerWebComManagerDelegate {
        void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager);
        void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object taskResponse, JuicerWebComParsedInfoStatus status);
    }

    /**
     * Success only when the reply parsed with no error; Reauthenticate only for a parsed error
     * whose message type is eMessageReAuthenticate; every other failure is Failed.
     */
    public enum JuicerWebComParsedInfoStatus {
        JuicerWebComParsedInfoStatusSuccess,
        JuicerWebComParsedInfoStatusFailed,
        JuicerWebComParsedInfoStatusReauthenticate
    }

    /**
     * These three are the failure texts passed as taskResponse: the first two when no reply came,
     * the third when a reply can't be parsed or carries an error without text.
     */
    public static final String NoInternetConnectionMessage = "The Internet connection appears to be offline.";
    public static final String UnableToReachServerMessage = "We are unable to reach the server at the moment. Please try again in a few minutes.";
    public static final String FailedToProcessRequestMessage = "Server failed to process the request. Please try again later.";

    public Object userInfo = null;

    private JuicerWebComManagerDelegate mDelegate;
    private WebComManager mWebComManager;

    public JuicerWebComManager(JuicerWebComManagerDelegate delegate, NetworkManagerHeaders.WebServiceActionType webServiceActionType) {
        mDelegate = delegate;
        mWebComManager = new WebComManager(webServiceActionType);
        mWebComManager.delegate = this;
    }

    public WebComManager getWebComManager() {
        return mWebComManager;
    }

    public NetworkManagerHeaders.WebServiceActionType getServiceActionType() {
        return mWebComManager.getServiceActionType();
    }

    public void sendRequest(JSONObject inputParams) {
        mWebComManager.sendRequest(inputParams);
    }

    public void cancelRequest() {
        mWebComManager.cancelRequest();
    }

    @Override
    public void startedNetworkService(WebComManager webComManager) {
        if (mDelegate != null) {
            mDelegate.juicerWebComManagerTaskStarted(this);
        }
    }

    @Override
    public void endedNetworkService(WebComManager webComManager, boolean response) {
        Object taskResponse;
        JuicerWebComParsedInfoStatus status = JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusFailed;

        // A false result or a missing body both count as no reply; the message then depends only
        // on whether WebComManager blames a lost connection.
        if (!response || webComManager.getResponse() == null) {
            taskResponse = webComManager.didFailBcozOfNoInternetConnection() ? NoInternetConnectionMessage : UnableToReachServerMessage;
        } else {
            WebResponseParser parser = new WebResponseParser();
            JSONObject reply = parser.parse(webComManager.getResponse());
            if (reply == null) {
                taskResponse = FailedToProcessRequestMessage;
            } else if (parser.hasError()) {
                // Only the message type lifts the status to Reauthenticate; the error text is
                // still what goes to the delegate.
                if (parser.get_messageType() == WebResponseParser.MessageType.eMessageReAuthenticate) {
                    status = JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusReauthenticate;
                }
                String message = parser.get_errorMessage();
                // An empty error text falls back too, so the delegate never gets an empty message
                // to show.
                taskResponse = (message == null || message.isEmpty()) ? FailedToProcessRequestMessage : message;
            } else {
                status = JuicerWebComParsedInfoStatus.JuicerWebComParsedInfoStatusSuccess;
                taskResponse = reply;
                switch (getServiceActionType()) {
                    case eLoginService:
                        _readLoginReply(reply);
                        // Must come after _readLoginReply and be null: LoginManager casts
                        // taskResponse to String, so handing it the JSONObject would throw there.
                        taskResponse = null;
                        break;
                    case eGetDesktopJuicersService:
                        // optJSONArray gives null when the key is missing or not an array, and
                        // that null is stored.
                        UserInfo.desktopJuicers = reply.optJSONArray("DesktopJuicers");
                        break;
                    default:
                        break;
                }
            }
        }

        if (mDelegate != null) {
            mDelegate.juicerWebComManagerEndedTask(this, taskResponse, status);
        }
    }

    /**
     * The account comes under "Account", with the key names of UserInfo.
     */
    private void _readLoginReply(JSONObject reply) {
        // With no Account object an empty one stands in, so each read below gets its org.json
        // default: "" for strings, false for booleans, 0 for numbers.
        JSONObject account = reply.optJSONObject(UserInfo.Account);
        if (account == null) {
            account = new JSONObject();
        }
        UserInfo.token = account.optString(UserInfo.Token);
        UserInfo.accountID = account.optString(UserInfo.AccountID);
        UserInfo.juicerID = account.optString(UserInfo.JuicerId);
        UserInfo.juicyName = account.optString(UserInfo.JuicerName);
        UserInfo.loggedInUserName = account.optString(UserInfo.UserName);
        UserInfo.isAdmin = account.optBoolean(UserInfo.IsAdmin);
        UserInfo.hasLegacyContents = account.optBoolean(UserInfo.HasLegacyContents);
        UserInfo.downloadAllotmentMB = account.optLong(UserInfo.DownloadAllotmentMB);
        UserInfo.dailyPieceCount = account.optInt(UserInfo.DailyPieceCount);
        UserInfo.membershipType = CommonInfo.UserMembershipType.fromInt(account.optInt(UserInfo.MembershipType));

        // A fresh list each time, so IDs from an earlier sign-in never linger; a missing array
        // leaves it empty.
        UserInfo.subscriptionItemsContentIDs = new ArrayList<String>();
        JSONArray subscriptionItems = account.optJSONArray(UserInfo.SubscriptionItems);
        for (int i = 0; subscriptionItems != null && i < subscriptionItems.length(); i++) {
            UserInfo.subscriptionItemsContentIDs.add(subscriptionItems.optString(i));
        }
        // Set last, and also when the reply had no account; LoginManager.needsUILogin reads this
        // flag.
        UserInfo.isLoggedIn = true;
    }
}
