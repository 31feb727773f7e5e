/*
 * Base activity on top of BaseGame. It opens a full-screen window with no title, tints the
 * navigation bar on Lollipop and later, and sends a tracking hit on every resume. It also gives
 * subclasses helpers for these tasks: recording the last open time and scheduling a daily task;
 * offering an update dialog when the server reports a higher version code; turning photos upright
 * from EXIF data and cropping them to a centred square; and running fragment transactions. Every
 * fragment helper goes through operatorTransaction, which tags each fragment with its class's
 * simple name.
 */
package com.dorleto.weddingvideomaker.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import base.libs.andengine.BaseGame;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.model.AppInfo;
import com.bazooka.networklibs.core.network.RestClient;
import com.dorleto.weddingvideomaker.AppConst;
import com.dorleto.weddingvideomaker.R;
import com.dorleto.weddingvideomaker.utils.AppUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;
import mylibsutil.util.ViewUtils;

public class BaseActivityAndengine extends BaseGame {

    /**
     * The kind of step operatorTransaction applies. NONE adds no step, which suits a plain
     * back-stack pop.
     */
    public static enum Transaction {
        NONE, ADD, REPLACE, REMOVE
    }

    /**
     * POP_BACK_STACK overrides the Transaction value entirely. ADD_TO_BACK_STACK records the step
     * under the fragment's tag so a later pop can find it.
     */
    public static enum BackStack {
        NONE, ADD_TO_BACK_STACK, POP_BACK_STACK
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        // Window features have to be requested before any content is set, so both window calls run
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(pSavedInstanceState);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_navigation));
    }


    @Override
    public void onResume() {
        super.onResume();
        AppUtils.sendTracker(getApplication());
    }

    @Override
    protected void onDestroy() {
        ViewUtils.clearActivity(this);
        super.onDestroy();
    }

    /**
     * Stores the current time in milliseconds under LAST_OPEN_APP, then passes one day, 86,400,000
     * ms, to AppUtils.startTaskService.
     */
    public void saveOpenApp() {
        SharePrefUtils.putLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis());
        long day = TimeUnit.DAYS.toMillis(1);
        AppUtils.startTaskService(this, day);
    }

    public void openDownloadApp(String appId) {
        ExtraUtils.openMarket(this, appId);
    }

    public void cacheData(String moreAppCache) {
        SharePrefUtils.putString(AppConst.SHARE_PREFS_MORE_APP, moreAppCache);
    }

    /**
     * A null appInfo, or a version code not above the installed one, does nothing. Example: server
     * 12 and installed 11 shows a dialog. getForceUpdate() must not be null, because
     * equalsIgnoreCase is called on it. "yes" in any letter case forces the update; any other
     * value gives the skippable dialog.
     */
    public void updateApp(final Activity activity, AppInfo appInfo) {
        if (appInfo != null) {
            int versionInfo = appInfo.getVersionCode();
            if (versionInfo > AppUtils.getVersionCode()) {
                boolean force = appInfo.getForceUpdate().equalsIgnoreCase("yes");
                String urlSwitch = appInfo.getUrlSwitch();
                showUpdateDialog(activity ,urlSwitch, force);
            }
        }
    }

    /**
     * The dialog is shown on this activity, while the link opens from the activity passed in. On
     * click it dismisses the dialog, then opens the store page for this package if urlSwitch is
     * blank, or otherwise opens urlSwitch in a browser. The skip button gets a null listener.
     */
    public void showUpdateDialog(final Activity activity, final String urlSwitch, boolean force) {
        DialogInterface.OnClickListener onUpdate = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (ExtraUtils.isBlank(urlSwitch)) {
                    ExtraUtils.openMarket(activity, getPackageName());
                } else {
                    ExtraUtils.openBrowser(activity, urlSwitch);
                }
            }
        };

        if (force) {
            AppUtils.showForceUpdateDialog(this, onUpdate);
        } else {
            DialogInterface.OnClickListener onSkip = null ;
            AppUtils.showUpdateDialog(this, onUpdate, onSkip);
        }
    }

    /**
     * Rotates by 90, 180 or 270 degrees according to the EXIF orientation of pathFile. Normal,
     * missing or mirrored orientation tags leave the bitmap as it is. If reading the file throws
     * IOException, the stack trace is printed and the input comes back unchanged.
     */
    public Bitmap autoRotateBitmap(Bitmap mBitmap, String pathFile) {
        try {
            ExifInterface exif = new ExifInterface(pathFile);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 90F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 180F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    mBitmap = UtilLib.getInstance().rotateBitmap(mBitmap, 270F);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    public Bitmap cropCenterBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        Bitmap bmCrop = null;
        Matrix mat = new Matrix();
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // Takes the largest centred square. For a 1280x720 input, swapX = (1280-720)/2 = 280,
            // so the crop is 720x720 starting at x 280. A square input is returned as the same
            // object, not a new bitmap.
            int swapX = (bitmap.getWidth() - bitmap.getHeight()) / 2;
            bmCrop = Bitmap.createBitmap(bitmap, swapX, 0, bitmap.getHeight(), bitmap.getHeight(), mat, true);
        } else if (bitmap.getWidth() < bitmap.getHeight()) {
            int swapY = (bitmap.getHeight() - bitmap.getWidth()) / 2;
            bmCrop = Bitmap.createBitmap(bitmap, 0, swapY, bitmap.getWidth(), bitmap.getWidth(), mat, true);
        } else {
            bmCrop = bitmap;
        }

        return bmCrop;
    }

    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    public ApiService getWebService() {
        return RestClient.getInstance().getService();
    }

    public void popFragment(Fragment fragment) {
        // idFrame is not used on the pop path, so 0 is passed.
        operatorTransaction(0, fragment, Transaction.NONE, BackStack.POP_BACK_STACK);
    }

    public void removeFragment(Fragment fragment) {
        operatorTransaction(0, fragment, Transaction.REMOVE, BackStack.NONE);
    }

    public void addFragmentToRootContent(Fragment fragment, BackStack backStack) {
        addFragment(android.R.id.content, fragment, backStack);
    }

    /**
     * Despite the name, this passes REPLACE, so the new fragment replaces whatever sits in
     * idContent.
     */
    public void addFragment(int idContent, Fragment f, BackStack backStack) {
        operatorTransaction(idContent, f, Transaction.REPLACE, backStack);
    }

    public void showDialog(DialogFragment dialog) {
        // Tags the dialog with its class's canonical name, not the simple name that
        // operatorTransaction uses. A null dialog is ignored.
        if (dialog != null)
            dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public String generateTag(Class<? extends Fragment> fc) {
        return fc.getSimpleName();
    }

    public void operatorTransaction(int idFrame, Fragment f, Transaction transaction,
                                    BackStack backStack) {

        FragmentManager fm = getSupportFragmentManager();
        // The tag is the class's simple name, so two instances of one class share a tag and cannot
        // be told apart by it.
        String tag = generateTag(f.getClass());
        if (backStack == BackStack.POP_BACK_STACK) {
            // Flag 0 pops every entry above the one named by tag but keeps that entry itself.
            fm.popBackStack(tag, 0);
            // popBackStack only queues the pop, so this call finishes it before the method
            // returns.
            fm.executePendingTransactions();
        } else {
            FragmentTransaction transact = fm.beginTransaction();

            switch (transaction) {
                case ADD:
                    transact.add(idFrame, f, tag);
                    break;
                case REPLACE:
                    transact.replace(idFrame, f, tag);
                    break;
                case REMOVE:
                    // REMOVE works on the instance itself, so idFrame is ignored.
                    transact.remove(f);
                    break;
                default:
                    break;
            }

            if (backStack == BackStack.ADD_TO_BACK_STACK)
                transact.addToBackStack(tag);
            // commitAllowingStateLoss commits even after the activity's state has been saved. The
            // cost is that this change can be lost if the activity is later restored.
            transact.commitAllowingStateLoss();
        }
    }

}
