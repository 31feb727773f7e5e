/*
 * Static helpers shared across the app. getDefaultTracker records the Application and sendTracker
 * logs one screen hit under the Tracker tag. startTaskService arms a repeating wall-clock alarm
 * that starts TaskService, and getVersionCode reads the installed version through the recorded
 * Application. The two dialog builders offer an update with or without a skip choice.
 * getDefaultTracker must run before getVersionCode, because only it sets the application field.
 */
package com.dorleto.weddingvideomaker.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dorleto.weddingvideomaker.R;
import com.dorleto.weddingvideomaker.TaskService;

public class AppUtils {

    private static final String TAG = "Tracker";
    private static Application application;

    // Analytics is not rebuilt: the tracker is a stand-in that writes each hit to the log.
    public static void getDefaultTracker(Application app) {
        application = app;
        Log.i(TAG, "tracker ready for " + app.getPackageName());
    }

    public static void sendTracker(Application app) {
        Log.i(TAG, "screen hit from " + app.getPackageName());
    }

    public static void startTaskService(Context context, long interval) {
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, TaskService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC fires on wall-clock time without waking the device. The first start comes one
        // interval from now, e.g. 86,400,000 ms for the daily schedule AppTest expects. An equal
        // PendingIntent replaces any earlier alarm, so repeated calls keep a single schedule.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, pendingIntent);
    }

    public static int getVersionCode() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package manager can't find the package.
            return 0;
        }
    }

    /**
     * Non-cancelable and with no negative button, so back presses and outside taps leave it up and
     * the update button is the only way out.
     */
    public static void showForceUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.text_update_title)
                .setMessage(R.string.text_update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.text_update, onUpdate)
                .show();
    }

    /**
     * Cancelable, so besides skip, back or an outside tap also dismisses it without calling
     * onUpdate.
     */
    public static void showUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate,
                                        DialogInterface.OnClickListener onSkip) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.text_update_title)
                .setMessage(R.string.text_update_message)
                .setPositiveButton(R.string.text_update, onUpdate)
                .setNegativeButton(R.string.text_skip, onSkip)
                .show();
    }
}
