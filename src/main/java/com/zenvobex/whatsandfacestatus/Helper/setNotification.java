/*
 * Schedules and posts a daily reminder. Building this class with a Context sets a repeating
 * RTC_WAKEUP alarm, first firing one day from now, that broadcasts to this same class. When it
 * fires, the system creates an instance with the no-argument constructor and calls onReceive.
 * onReceive makes sure the channel exists and posts a notification that opens MainActivity. The
 * two constructors share no state.
 */
package com.zenvobex.whatsandfacestatus.Helper;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvobex.whatsandfacestatus.MainActivity;
import com.zenvobex.whatsandfacestatus.R;

/**
 * The daily notification. The constructor that takes a Context schedules it; as the receiver
 * declared in the manifest, onReceive posts it when the alarm fires, and tapping it opens
 * MainActivity.
 */
public class setNotification extends BroadcastReceiver {
    /**
     * The same id is used to create the channel and to build the notification, so the two must
     * stay equal.
     */
    private static final String CHANNEL_ID = "daily";

    public setNotification() {
        // Required by the system to deliver the alarm
    }

    public setNotification(Context context) {
        // The same request code gives the same PendingIntent at every start, so the alarm is
        // replaced rather than added again.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, setNotification.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first firing is a full day after the call; a call at 09:00 first fires at 09:00 the
        // next day and then every INTERVAL_DAY after that. The system may batch repeating alarms,
        // so the times are not exact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O) on, and creating a channel that already
        // exists does not add a second one, so running this on every receive is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id 1 makes each posting replace the previous one instead of stacking;
        // setAutoCancel removes the notification once it is tapped.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_fav_1)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
