/*
 * Each start runs one check and ends. It compares the saved last-open time with now and, once the
 * gap reaches the day threshold, posts a notification whose tap opens the launcher screen. Then it
 * stops itself. AppTest expects a one-day gap to stay silent and a three-day gap to notify.
 */
package com.dorleto.weddingvideomaker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import mylibsutil.util.SharePrefUtils;

// Started by AppUtils.startTaskService: reminds a user who has not opened the app for
// PUSH_NO_LONGER_USER_DAY days.
public class TaskService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long lastOpen = SharePrefUtils.getLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis());
        // Both sides are milliseconds. The day count is converted with TimeUnit so it can be
        // compared with the elapsed wall-clock time.
        if (System.currentTimeMillis() - lastOpen >= TimeUnit.DAYS.toMillis(AppConst.PUSH_NO_LONGER_USER_DAY)) {
            Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // The fixed id 1 given to notify below means a later reminder replaces an earlier one
            // rather than stacking. Auto-cancel removes it once tapped.
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.text_notification_message))
                    .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
        }
        stopSelf();
        // Not sticky: the system won't recreate the service if it is killed. The repeating alarm
        // starts it again at the next interval.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }
}
