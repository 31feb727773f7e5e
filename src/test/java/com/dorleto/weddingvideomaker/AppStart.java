/*
 * Boots the app inside Robolectric the way a launcher would. It registers MediaStoreStandIn as the
 * media provider, grants storage permissions, and starts whichever activity the manifest names for
 * launch. It then waits for the album grid to fill and prints the application class, screen,
 * title, image count and each album with its cover path.
 */
package com.dorleto.weddingvideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorrilia.model.Item;

import mediastore.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: Robolectric is the app's host. This does a phone launcher's part and prints the screen.
// mvn -q test -Dtest=AppStart -Dmedia.root=<a folder of photo folders>
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the screen loads albums instead of asking for access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails at once if the launch target isn't an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        GridView albums = (GridView) activity.findViewById(R.id.gridViewAlbum);
        // Polls up to 200 times at 50 ms, about ten seconds. Each pass runs the main looper so
        // results posted by the background load reach the grid.
        for (int i = 0; i < 200 && albums.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + screen.getName());
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.txtTitle)).getText());
        System.out.println("Count: " + ((TextView) activity.findViewById(R.id.txtTotalImage)).getText());
        ListAdapter adapter = albums.getAdapter();
        // If the grid never got an adapter, no albums are printed. getView with a null row
        // inflates a fresh one to read the name from.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView name = (TextView) adapter.getView(i, null, albums).findViewById(R.id.txtNameAlbum);
            System.out.println("Album: " + name.getText() + " (cover " + ((Item) adapter.getItem(i)).getPathFile() + ")");
        }
    }
}
