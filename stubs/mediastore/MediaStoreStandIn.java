// Stand-in for the device's MediaStore (not the project's): lists the image files found under the
// folder named by the system property media.root, else under external storage. The start and the
// tests register it for MediaStore.AUTHORITY.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;

public class MediaStoreStandIn extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unlike the real MediaStore, which queries its index, this stub ignores uri, selection,
     * selectionArgs and sortOrder and walks the folder tree on each call.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection yields only these two columns here, where MediaStore would return all
        // columns.
        if (projection == null)
            projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(projection);
        String root = System.getProperty("media.root", Environment.getExternalStorageDirectory().getPath());
        addImages(new File(root), cursor, projection);
        return cursor;
    }

    private void addImages(File dir, MatrixCursor cursor, String[] projection) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        Arrays.sort(files);
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                addImages(file, cursor, projection);
            } else if (type != null && type.startsWith("image/")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (MediaStore.Images.Media.DATA.equals(projection[i]))
                        row[i] = file.getAbsolutePath();
                    else if (MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME.equals(projection[i]))
                        row[i] = dir.getName();
                }
                cursor.addRow(row);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
