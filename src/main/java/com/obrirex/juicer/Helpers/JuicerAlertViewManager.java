/*
 * Shows one modal alert at a time, chosen from a fixed set of alert kinds, each mapped to a title
 * or a canned message. Callers get the shared manager through getInstance and call showAlertOfType
 * or showErrorAlert. Each show first dismisses the dialog kept in a static field, then builds a
 * new one with a single OK button. dismissAlert closes the current dialog but leaves it in the
 * field.
 */
package com.obrirex.juicer.Helpers;

import android.app.AlertDialog;
import android.content.Context;

public class JuicerAlertViewManager {

    // region enum
    public enum JuicerAlertViewType {
        None,
        Error,
        Notification,
        Custom,
        NoInternetConnection,
        FailedToProcessRequest,
        UnableToReachServerAtThisMoment,
        CommunityServerDown
    }
    // endregion

    private static JuicerAlertViewManager _instance = null;
    protected JuicerAlertViewManager() {
    }
    /**
     * Creates the shared manager on the first call; later calls return the same object.
     */
    public static JuicerAlertViewManager getInstance() {

        if(_instance == null) {
            _instance = new JuicerAlertViewManager();
        }

        return _instance;
    }

    /**
     * Static, so the last dialog built is reachable from every caller; it is only replaced when a
     * new dialog is built.
     */
    private static AlertDialog _dialog = null;
    public void showErrorAlert(Context context, String customMessage) {

        _instance.showAlertOfType(JuicerAlertViewType.Error, context , null, customMessage);
    }

    public void showAlertOfType(JuicerAlertViewType juicerAlertType, Context context, String customTitle, String customMessage) {

        dismissAlert();

        // Error is the default title, so the connection and server kinds, which set only a
        // message, show it; e.g. NoInternetConnection gives title Error with the offline message.
        String alertTitle = "Error";
        String alertMessage = null;

        boolean needToShowAlert = true;

        switch (juicerAlertType) {

            // None and unknown kinds show nothing, but the dismissAlert call above has already
            // closed any earlier dialog.
            case None: {
                needToShowAlert = false;
                break;
            }

            case Error: {

                alertTitle = "Error";
                break;
            }
            case Notification: {

                alertTitle = "Notification";
                break;
            }
            case Custom: {

                // use the supplied title and message.
                break;
            }
            case NoInternetConnection: {

                alertMessage = "The Internet connection appears to be offline.";
                break;
            }
            case FailedToProcessRequest: {

                alertMessage = "Server failed to process the request. Please try again later.";
                break;
            }
            case UnableToReachServerAtThisMoment: {

                alertMessage = "We are unable to reach the server at the moment. Please try again in a few minutes.";
                break;
            }
            case CommunityServerDown: {

                alertMessage = "Community page is down at the moment. We expect to be back online soon.";
                break;
            }
            default: {

                needToShowAlert = false;
                break;
            }
        }

        // Supplied values override the kind's defaults; e.g. Custom with no title keeps the title
        // Error and, with no message, shows none.
        if (customTitle != null) {

            alertTitle = customTitle;
        }

        if(customMessage != null) {

            alertMessage = customMessage;
        }

        // A null context shows nothing, after the previous dialog has still been dismissed.
        if (needToShowAlert == true && context != null) {

            //MessageBox
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            if (alertBuilder != null) {

                // With a null listener, OK only closes the dialog.
                alertBuilder.setNeutralButton("OK", null);

                _dialog = alertBuilder.create();

                //не отключаемый фон
                _dialog.setCancelable(false);
                //не закрывать диалог по нажатию вне его
                _dialog.setCanceledOnTouchOutside(false);

                _dialog.setTitle(alertTitle);
                _dialog.setMessage(alertMessage);

                _dialog.show();
            }
        }
    }

    public void dismissAlert() {

        if(_dialog != null) {

            _dialog.dismiss();
        }

    }
}
