/*
 * Receives FCM messages. A data payload is only logged. A notification payload has its body shown
 * as a local notification that opens HomeActivity when tapped. On Android O and later, the channel
 * "123456" is created before each notify. The builder uses that same ID, so the two strings must
 * stay identical.
 */
package com.evroza.digipartner.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evroza.digipartner.HomeActivity;
import com.evroza.digipartner.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        //It is optional
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
        //Displaying notification
        if (remoteMessage.getNotification() != null) {
            // Only the notification's body text is used. Its title is replaced by the fixed title
            // set in sendNotification.
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String message) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP closes any activities above an existing HomeActivity in the task instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT allows the pending intent to be sent only once. Request code 0 means every
        // notification from here shares the same pending intent slot.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "123456") //default notification channel
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentTitle("New Lead - DigiPartner")
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel whose ID already exists does not
        // make a duplicate, so it is harmless to run this on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("123456", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        // Every notification uses ID 0, so a new message replaces the previous one instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
