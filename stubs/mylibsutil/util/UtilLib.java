// Replacement for the maker's mylibsutil library (not available): bitmaps, permissions, main thread.
package mylibsutil.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import mylibsutil.myinterface.IHandler;

public class UtilLib {

    private static final UtilLib instance = new UtilLib();

    public static UtilLib getInstance() {
        return instance;
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public boolean isPermissionAllow(Activity activity, int requestCode, String permission) {
        if (isPermissionAllow(activity, permission))
            return true;
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    public boolean isPermissionAllow(Activity activity, String permission) {
        return activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void openAppSettings(Activity activity, boolean finish) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
        if (finish)
            activity.finish();
    }

    public void showDenyDialog(final Activity activity, final String permission, final int requestCode,
                               final boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage("This permission is needed: " + permission)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.requestPermissions(new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (finish)
                            activity.finish();
                    }
                }).show();
    }

    public void handlerDoWork(final IHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                handler.doWork();
            }
        });
    }
}
