/*
 * Robolectric checks of the app shell. They cover startup wiring, the base activity's window,
 * tracking and teardown, and the idle-user reminder chain from saveOpenApp through the alarm to
 * TaskService. Also cached more-apps data, store links, update dialogs, photo rotation and centre
 * cropping, fragment helpers, and locale and web-service access. setUp builds a resumed
 * BaseActivityAndengine for every test, and prefs is the default store the app writes, so tests
 * can both seed and read saved values.
 */
package com.dorleto.weddingvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.AppInfo;
import com.dorleto.weddingvideomaker.activity.BaseActivityAndengine;
import com.dorrilia.activity.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import dg.admob.AdmobAds;
import mylibsutil.util.T;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Holds the JPEG the rotation test writes; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    Application app;
    SharedPreferences prefs;
    ActivityController<BaseActivityAndengine> controller;
    BaseActivityAndengine activity;

    /**
     * The empty fragment classes give distinct class names, which the activity uses as tags.
     * getFragment finds SecondFragment by its simple name and InfoDialog by its canonical name.
     */
    public static class FirstFragment extends Fragment {
    }

    public static class SecondFragment extends Fragment {
    }

    public static class InfoDialog extends DialogFragment {
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // setup() runs create, start and resume, so each test begins from a visible screen.
        controller = Robolectric.buildActivity(BaseActivityAndengine.class).setup();
        activity = controller.get();
    }

    @Test
    public void appStartSetsUpTheApplicationAndOpensThePicker() {
        // The launcher entry must be the picker. Startup must already have set up the toast
        // helper, the REST base URL and the ads switch.
        assertTrue(app instanceof GlobalApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AlbumActivity.class.getName(), launch.getComponent().getClassName());
        T.show("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(AppConst.SERVER_ENDPOINT, NetworkConfig.baseUrl);
        assertTrue(AdmobAds.getInstance().isShow());
    }

    @Test
    public void baseScreenIsFullScreenTracksResumesAndClearsViewsOnDestroy() {
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(app.getResources().getColor(R.color.color_navigation), activity.getWindow().getNavigationBarColor());
        // Exactly one screen-hit log line after setup, so the base screen sends the hit once
        // across create and resume.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").stream().filter(l -> l.msg.startsWith("screen hit")).count());

        ImageView view = new ImageView(activity);
        view.setImageResource(R.drawable.ic_launcher);
        view.setOnClickListener(v -> { });
        activity.setContentView(view);
        // Destroy must strip the content views: the image loses both its drawable and its click
        // listener.
        controller.pause().stop().destroy();
        assertNull(view.getDrawable());
        assertFalse(view.hasOnClickListeners());
    }

    @Test
    public void saveOpenAppSchedulesTheServiceThatRemindsIdleUsers() {
        activity.saveOpenApp();
        // saveOpenApp stamps the current time (checked to within one minute) and arms a daily
        // alarm whose operation starts TaskService.
        assertTrue(System.currentTimeMillis() - prefs.getLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, 0) < 60000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(TimeUnit.DAYS.toMillis(1), alarm.interval);
        assertEquals(TaskService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // commit writes synchronously, so the service reads the new stamp. A one-day gap stays
        // under the reminder threshold.
        prefs.edit().putLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit();
        Robolectric.buildService(TaskService.class).create().startCommand(0, 1);
        assertEquals(0, shadowOf(notifications).size());

        // A three-day gap crosses it: one notification, whose tap opens AlbumActivity.
        prefs.edit().putLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();
        Robolectric.buildService(TaskService.class).create().startCommand(0, 2);
        assertEquals(1, shadowOf(notifications).size());
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void cacheDataStoresTheMoreAppsListAndOpenDownloadAppOpensTheStore() {
        // The more-apps JSON is stored as the raw string.
        activity.cacheData("[\"apps\"]");
        assertEquals("[\"apps\"]", prefs.getString(AppConst.SHARE_PREFS_MORE_APP, null));
        // Opening another app goes through a view intent on the store's details URI for that
        // package id.
        activity.openDownloadApp("com.example.other");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.other", market.getDataString());
    }

    @Test
    public void updateAppShowsTheDialogOnlyForANewerVersion() {
        // Version 1 and a null AppInfo show nothing; version 2 prompts, which the test treats as
        // newer.
        activity.updateApp(activity, new AppInfo(1, "yes", ""));
        activity.updateApp(activity, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A "no" flag gives a cancelable dialog with a skip button, and update opens the given
        // URL.
        activity.updateApp(activity, new AppInfo(2, "no", "http://example.com/new"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks reach their listener through a posted message, so the looper
        // must run before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.com/new", shadowOf(activity).getNextStartedActivity().getDataString());

        // "YES" in capitals still forces the update. A URL that is a single space falls back to
        // this app's own store page.
        activity.updateApp(activity, new AppInfo(2, "YES", " "));
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void photosAreTurnedUprightAndCroppedToTheCentre() throws Exception {
        File photo = temp.newFile("photo.jpg");
        // A real JPEG is written because ExifInterface saves the orientation tag into an actual
        // image file.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Rotation comes from the file's EXIF tag, not from the bitmap: 90 degrees turns 30x20
        // into 20x30.
        Bitmap turned = activity.autoRotateBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), photo.getPath());
        assertEquals(20, turned.getWidth());
        assertEquals(30, turned.getHeight());

        // The crop keeps the shorter side as a square. 300x200 gives 200x200 taken from x = (300 -
        // 200) / 2 = 50, and 200x300 gives y = 50.
        Bitmap wide = activity.cropCenterBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        assertEquals(200, wide.getWidth());
        assertEquals(200, wide.getHeight());
        assertEquals(50, shadowOf(wide).getCreatedFromX());
        Bitmap tall = activity.cropCenterBitmap(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
        assertEquals(200, tall.getHeight());
        assertEquals(50, shadowOf(tall).getCreatedFromY());
    }

    @Test
    public void fragmentsAreAddedFoundPoppedRemovedAndDialogsShown() {
        FirstFragment first = new FirstFragment();
        SecondFragment second = new SecondFragment();
        // Both go on the back stack. Once pending transactions run, second is found and first is
        // no longer added, so addFragment replaces what the container held.
        activity.addFragmentToRootContent(first, BaseActivityAndengine.BackStack.ADD_TO_BACK_STACK);
        activity.addFragment(android.R.id.content, second, BaseActivityAndengine.BackStack.ADD_TO_BACK_STACK);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(second, activity.getFragment("SecondFragment"));
        assertFalse(first.isAdded());

        // Popping back to first restores it and drops second.
        activity.popFragment(first);
        assertTrue(first.isAdded());
        assertNull(activity.getFragment("SecondFragment"));

        // The removal only shows after pending transactions run.
        activity.removeFragment(first);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(first.isAdded());

        InfoDialog dialog = new InfoDialog();
        // showDialog tags the dialog by its canonical class name, and the dialog is on screen once
        // the transaction runs.
        activity.showDialog(dialog);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(dialog, activity.getFragment(InfoDialog.class.getCanonicalName()));
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void localeAndWebService() {
        // getLocale gives the default locale's language code, and getWebService returns the same
        // instance on every call.
        assertEquals(Locale.getDefault().getLanguage(), activity.getLocale());
        assertNotNull(activity.getWebService());
        assertSame(activity.getWebService(), activity.getWebService());
    }
}
