/*
 * Robolectric checks of the photo picker, AlbumActivity, over a fixed tree of files in external
 * storage. They cover album listing, opening and closing an album, picking up to a limit, sorting
 * by name and size, and the done result. They also cover limit validation, the storage-permission
 * path and the ad banner. MediaStoreStandIn serves the media queries, and AsyncTask work runs
 * inline unless a test swaps in a worker thread.
 */
package com.dorrilia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrilia.R;
import com.dorrilia.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    File root;
    AlbumActivity activity;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Runnable::run executes each background load on the calling thread, so start() sees
        // finished results after one looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = Environment.getExternalStorageDirectory();
        // Zeta holds two photos, a text file and a nested folder, and Alpha one large photo.
        // Hidden has only a dot-named file, Empty only a zero-byte file, and Other only a GIF.
        // Only Alpha, Zeta and inner become albums, so dot files, empty files and endings outside
        // Constants.FORMAT_IMAGE are skipped.
        photo("Zeta/b.jpg", 10);
        photo("Zeta/a.png", 20);
        photo("Zeta/notes.txt", 5);
        photo("Zeta/inner/c.jpg", 5);
        photo("Alpha/x.jpeg", 3000);
        photo("Hidden/.h.jpg", 5);
        photo("Empty/e.jpg", 0);
        photo("Other/o.gif", 5);
    }

    /**
     * Writes size zero bytes. The content is never decoded; only file length matters, for validity
     * and for size sorting.
     */
    void photo(String path, int size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /**
     * With granted false, storage permission stays off so the request path runs. The looper is
     * idled so posted UI updates land.
     */
    AlbumActivity start(Intent intent, boolean granted) {
        if (granted)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    AlbumActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class), true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    GridView grid(int id) {
        return (GridView) activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    ArrayList<String> names(GridView grid) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            names.add(((Item) grid.getAdapter().getItem(i)).getName());
        return names;
    }

    /**
     * Inflates a fresh row (null convertView) and clicks it, which fires the adapter's click
     * listener for that position or Item.
     */
    void tap(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).performClick();
        idle();
    }

    void openZeta() {
        tap(grid(R.id.gridViewAlbum), names(grid(R.id.gridViewAlbum)).indexOf("Zeta"));
    }

    /**
     * Opens the sort dialog and picks an entry: 0 sorts by name and 1 by size, on whichever grid
     * is showing.
     */
    void sortBy(int choice) {
        activity.findViewById(R.id.btnSort).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
    }

    @Test
    public void albumsAreListedOnePerFolderWithAValidImage() {
        start();
        GridView albums = grid(R.id.gridViewAlbum);
        // Name order is case-sensitive: 'Z' (90) sorts before 'i' (105), so inner comes last.
        assertEquals(Arrays.asList("Alpha", "Zeta", "inner"), names(albums));
        // The album cover is Zeta's first photo by name, a.png, and the picked count starts at
        // zero.
        assertEquals(new File(root, "Zeta/a.png").getPath(), ((Item) albums.getAdapter().getItem(1)).getPathFile());
        TextView name = (TextView) albums.getAdapter().getView(1, null, albums).findViewById(R.id.txtNameAlbum);
        assertEquals("Zeta", name.getText().toString());
        assertEquals("0 images", text(R.id.txtTotalImage));
    }

    @Test
    public void anAlbumOpensAndBackClosesItThenLeaves() throws Exception {
        start();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // A real single worker replaces the inline executor. Awaiting its shutdown guarantees the
        // load has finished off the main thread.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        GridView albums = grid(R.id.gridViewAlbum);
        albums.getAdapter().getView(names(albums).indexOf("Zeta"), null, albums).performClick();
        worker.shutdown();
        assertTrue(worker.awaitTermination(10, TimeUnit.SECONDS));
        // The worker hands the photos on; only the main thread puts them in the grid's list.
        assertEquals(0, grid(R.id.gridViewListAlbum).getAdapter().getCount());
        idle();
        assertEquals(View.VISIBLE, grid(R.id.gridViewListAlbum).getVisibility());
        // Only a.png and b.jpg appear: the text file and the nested folder's photo stay out, so an
        // album lists its own folder only.
        assertEquals(2, grid(R.id.gridViewListAlbum).getAdapter().getCount());
        assertTrue(names(grid(R.id.gridViewListAlbum)).containsAll(Arrays.asList("a.png", "b.jpg")));
        assertEquals("Zeta", text(R.id.txtTitle));

        // Back from an album hides and empties the photo grid and restores the albums title. A
        // second back, on the album list, finishes the screen.
        activity.findViewById(R.id.btnBack).performClick();
        assertEquals(View.GONE, grid(R.id.gridViewListAlbum).getVisibility());
        assertEquals(0, grid(R.id.gridViewListAlbum).getAdapter().getCount());
        assertEquals("Albums", text(R.id.txtTitle));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photosArePickedUpToTheLimitAndUnpicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        intent.putExtra(AlbumActivity.KEY_LIMIT_MAX_IMAGE, 2);
        start(intent, true);
        openZeta();
        // With a limit of 2, two picks fill both slots and add two chips to the selection strip. A
        // third tap is refused with a toast and adds no chip.
        tap(grid(R.id.gridViewListAlbum), 0);
        tap(grid(R.id.gridViewListAlbum), 1);
        assertEquals("2 images", text(R.id.txtTotalImage));
        LinearLayout picks = (LinearLayout) activity.findViewById(R.id.layoutListItemSelect);
        assertEquals(2, picks.getChildCount());
        tap(grid(R.id.gridViewListAlbum), 0);
        assertEquals("Limit 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(2, picks.getChildCount());

        // Each chip's delete button unpicks its photo and lowers the count.
        picks.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals("1 images", text(R.id.txtTotalImage));
        assertEquals(1, picks.getChildCount());
    }

    @Test
    public void albumsAndPhotosAreSortedByNameAndSize() throws Exception {
        start();
        GridView albums = grid(R.id.gridViewAlbum);
        // A nested folder that can't be listed (here a link to a removed one) counts as empty.
        Files.createSymbolicLink(new File(root, "Zeta/inner/gone").toPath(), new File(root, "gone").toPath());
        // Size order is ascending: inner, holding a 5-byte photo, comes first, and Alpha, with
        // 3000 bytes, comes last.
        sortBy(1);
        assertEquals(Arrays.asList("inner", "Zeta", "Alpha"), names(albums));
        sortBy(0);
        assertEquals(Arrays.asList("Alpha", "Zeta", "inner"), names(albums));

        openZeta();
        GridView photos = grid(R.id.gridViewListAlbum);
        // Inside Zeta, size order puts b.jpg (10 bytes) before a.png (20), and name order reverses
        // them.
        sortBy(1);
        assertEquals(Arrays.asList("b.jpg", "a.png"), names(photos));
        sortBy(0);
        assertEquals(Arrays.asList("a.png", "b.jpg"), names(photos));
    }

    @Test
    public void doneNeedsTheMinimumThenReturnsThePaths() {
        start();
        openZeta();
        // One pick is below the default minimum: a toast shows and the screen stays.
        tap(grid(R.id.gridViewListAlbum), 0);
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(activity.getString(R.string.message_click_button_done_not_image), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tap(grid(R.id.gridViewListAlbum), 1);
        // Two picks are enough: the screen finishes with RESULT_OK and the picked paths under
        // KEY_DATA_RESULT, in pick order.
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra(AlbumActivity.KEY_DATA_RESULT);
        assertEquals(Arrays.asList(((Item) grid(R.id.gridViewListAlbum).getAdapter().getItem(0)).getPathFile(),
                ((Item) grid(R.id.gridViewListAlbum).getAdapter().getItem(1)).getPathFile()), paths);
    }

    @Test
    public void limitsOutOfOrderCloseTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        intent.putExtra(AlbumActivity.KEY_LIMIT_MAX_IMAGE, 3);
        intent.putExtra(AlbumActivity.KEY_LIMIT_MIN_IMAGE, 4);
        // A minimum above the maximum closes the screen at once, and so does a minimum of 0.
        assertTrue(start(intent, true).isFinishing());
        intent.putExtra(AlbumActivity.KEY_LIMIT_MIN_IMAGE, 0);
        assertTrue(start(intent, true).isFinishing());
    }

    @Test
    public void aRefusalAsksAgainOrOpensTheAppSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        // Without the grant, the screen asks for read access with request code 10001.
        start(intent, false);
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        PackageManager pm = activity.getPackageManager();
        shadowOf(pm).setShouldShowRequestPermissionRationale(READ, true);
        // A denial that still allows a rationale shows an explaining dialog and keeps the screen
        // open.
        activity.onRequestPermissionsResult(10001, new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());

        shadowOf(pm).setShouldShowRequestPermissionRationale(READ, false);
        // A denial that allows no rationale sends the user to this app's page in system settings
        // and finishes the screen.
        activity.onRequestPermissionsResult(10001, new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBannerIsShownOnlyWhenBothAdUnitsArrive() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        intent.putExtra(AlbumActivity.KEY_ADMOB_BANNER, "banner-unit");
        // A banner unit alone adds nothing to layoutAdmob; with the full-screen unit as well, one
        // ad view is added. Each start builds a fresh activity from the same intent.
        start(intent, true);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layoutAdmob)).getChildCount());
        intent.putExtra(AlbumActivity.KEY_ADMOB_FULL_BANNER, "full-unit");
        start(intent, true);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layoutAdmob)).getChildCount());
    }
}
