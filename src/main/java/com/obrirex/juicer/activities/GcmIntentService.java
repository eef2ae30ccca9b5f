/*
 * Turns an incoming cloud message into a tap-to-open notification. onHandleIntent reads the
 * message type and, for send-error, deleted and ordinary messages that carry extras, hands the
 * extras to createNotification; it releases the receiver's wake lock in every case.
 * createNotification drops the message unless the server sent both fields and a user is logged in.
 * It then parses the JSON payload into a parcelable describing which community post to open. That
 * parcelable rides in the intent that the notification launches into MainActivity.
 */
package com.obrirex.juicer.activities;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ralrarex.utilities.MyApplication;

import java.util.Random;

import org.json.JSONObject;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * When the service is finished, it calls {@code completeWakefulIntent()} to
 * release the wake lock.
 */
public class GcmIntentService extends IntentService {

    /**
     * Not used by createNotification, which posts each notification under its own random ID.
     */
    public static final int NOTIFICATION_ID = 1;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        Log.d("Juicer-Android", "Message Type = " + messageType);

        // A missing or empty Bundle skips all handling, but the wake lock is still released below.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type; message types that are
             * not recognized are only logged.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                createNotification(extras);
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                createNotification(extras);
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                createNotification(extras);
            } else {
                Log.d("Juicer-Android", "Unknown Message Type");
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void createNotification(Bundle extras) {
        // "addinfo" holds a JSON payload and "alert" the human-readable text; both must be
        // non-empty or nothing is shown.
        final String msg = extras.getString("addinfo");
        final String alert = extras.getString("alert");

        if (msg == null || msg.isEmpty() || alert == null || alert.isEmpty())
        {
            Log.d("Juicer-Android", "Not showing this notification because didn't get proper message from server.");
            return;
        }
        // Notifications are suppressed unless a session is active with both credentials present.
        if (!UserInfo.isLoggedIn || UserInfo.accountID.isEmpty() || UserInfo.password.isEmpty())
        {
            Log.d("Juicer-Android", "Not showing this notification because user is logged out.");
            return;
        }

        try
        {
            JSONObject extraInfo = new JSONObject(msg);
            // The numeric ChangeType maps to an enum, and unmapped values yield null and are
            // dropped silently.
            CommunityHeader.NotificationChangeType notificationType = CommunityHeader.NotificationChangeType.fromInt(extraInfo.getInt("ChangeType"));
            if (notificationType == null)
                return;

            CommunityModel.NotificationDataParcelable pickle = new CommunityModel.NotificationDataParcelable();
            pickle.notificationType = notificationType;

            // Only the three case labels get past this switch; every other change type returns
            // without a notification, wherever the default label sits.
            switch (notificationType)
            {
                default: return;
                case eCommented:
                case ePosted:
                case ePostedPrivately:
                    pickle.viewTypeToOpen = CommunityHeader.CommunityViewType.CommunityPostView;
                    // The org.json getString throws if the key is absent, and the catch below then
                    // ends the call without posting anything.
                    pickle.postId = extraInfo.getString("PMsgId");
                    // For new posts, PMsgId may be empty, so the post's own MsgId is used as the
                    // one to open. For comments, MsgId names the comment to highlight inside the
                    // parent post.
                    if ((notificationType == CommunityHeader.NotificationChangeType.ePosted || notificationType == CommunityHeader.NotificationChangeType.ePostedPrivately) && (pickle.postId == null || pickle.postId.isEmpty()))
                    {
                        pickle.postId = extraInfo.getString("MsgId");
                    }
                    else if (notificationType == CommunityHeader.NotificationChangeType.eCommented)
                    {
                        pickle.highlightPostId = extraInfo.getString("MsgId");
                    }
                    break;
            }

            // Only the text before the first colon is displayed; for example, "New post: hello"
            // shows "New post", and text with no colon is shown whole.
            int index = alert.indexOf(':');
            String displayText = alert;
            if (index != -1)
                displayText = alert.substring(0, index);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(MyApplication.getAppContext())
                            .setSmallIcon(R.drawable.orb)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                            .setAutoCancel(true);

            mBuilder.setContentTitle("Juicer");
            mBuilder.setContentText(displayText);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(displayText));
            // Sets every bit of the defaults mask.
            mBuilder.setDefaults(0xffffffff);

            Intent resultIntent = new Intent(MyApplication.getAppContext(), MainActivity.class);
            // MainActivity reads this key to open the post view described by the parcelable.
            resultIntent.putExtra("NotificationParcelableKey", pickle);
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a new
            // one on top of it.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Produces an ID from 1000 to 9998. It serves as both the notification ID and the
            // PendingIntent request code, so each notification keeps its own intent extras instead
            // of matching an earlier PendingIntent.
            int notificationID = new Random().nextInt(8999) + 1000;
            PendingIntent resultPendingIntent = PendingIntent.getActivity(MyApplication.getAppContext(), notificationID, resultIntent, 0);
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(notificationID, mBuilder.build());
            // Signals in-app listeners that a new notification arrived.
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent("UpdateLocalNotifications"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
