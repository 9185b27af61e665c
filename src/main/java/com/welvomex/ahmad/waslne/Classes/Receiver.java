/*
 * Posts one fixed notification each time this broadcast receiver is triggered, whatever the
 * intent's action or extras. onReceive only hands the context on to showNotification, which builds
 * and posts the notification.
 */
package com.welvomex.ahmad.waslne.Classes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.welvomex.ahmad.waslne.Matches;
import com.welvomex.ahmad.waslne.R;

public class Receiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }
    public void showNotification(Context context) {
        // opens the matches screen when the notification is tapped
        Intent intent = new Intent(context, Matches.class);
        // Request code 45 with flags 0 hands back the same PendingIntent on every call, since the
        // intent never changes.
        PendingIntent pIntent = PendingIntent.getActivity(context, 45, intent, 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.logo_dark)
                        .setContentTitle("Jo Drive")
                        .setContentText("ظهر نتائج جديدة بالبحث لجيران لك يذهبون إلى نفس وجهاتك . افتح التطبيق و تعرف عليهم الان . و وفر جهد و وقت ومال.\n");

        mBuilder.setContentIntent(pIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 45 makes each new broadcast replace the notification already shown rather
        // than add a second one.
        mNotificationManager.notify(45, mBuilder.build());
    }
}
