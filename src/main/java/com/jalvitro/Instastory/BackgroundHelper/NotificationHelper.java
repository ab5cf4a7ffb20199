/*
 * Builds and posts one notification titled with the app's name under a fixed id, so each call
 * replaces the notification shown before instead of adding another.
 */
package com.jalvitro.Instastory.BackgroundHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.jalvitro.Instastory.R;

/**
 * Posts the app's one notification.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "instastory";
    private static final int NOTIFICATION_ID = 1;

    public void sendNotification(Context context) {
        String appname = context.getResources().getString(R.string.app_name);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android 8.0 a notification needs an existing channel, so the channel is created
        // before the builder that names it; older versions use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appname, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // A small icon is required for the notification to be shown, and the title is its only
        // text.
        builder.setSmallIcon(android.R.drawable.stat_notify_more).setContentTitle(appname);
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
