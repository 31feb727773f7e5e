/*
 * Shows the device's image folders as albums, opens one album's photos in a second grid, and
 * builds an ordered selection of photos that is returned as file paths to the caller. On start it
 * reads limits and ad IDs from the launching intent, sizes the bottom selection bar from the
 * screen height, and, once read permission is available, loads the albums in a background task.
 * Tapping an album fills the photo list from that folder in another task, and tapping a photo
 * appends it to the selection bar. The visibility of the photo grid decides what the sort button,
 * the back button and the title apply to.
 */
package com.dorrilia.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrilia.Constants;
import com.dorrilia.R;
import com.dorrilia.adapter.AlbumAdapter;
import com.dorrilia.adapter.ListAlbumAdapter;
import com.dorrilia.model.Item;
import com.dorrilia.myinterface.OnAlbum;
import com.dorrilia.myinterface.OnListAlbum;

import dg.admob.AdmobAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * Acts as the click listener for the album adapter, the photo adapter and its own header buttons,
 * so every user action goes through the methods below.
 */
public class AlbumActivity extends Activity implements OnAlbum, View.OnClickListener, OnListAlbum {

    /**
     * Tag for the diagnostic log lines written in getDataIntent.
     */
    private final String TAG = AlbumActivity.class.getSimpleName();
    /**
     * Intent extra names the caller may set; the activity reads them in getDataIntent.
     */
    public final static String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public final static String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";

    public final static String KEY_ADMOB_BANNER = "KEY_ADMOB_BANNER";
    public final static String KEY_ADMOB_FULL_BANNER = "KEY_ADMOB_FULL_BANNER";

    /**
     * Extra name under which the chosen file paths are returned with RESULT_OK.
     */
    public final static String KEY_DATA_RESULT = "KEY_DATA_RESULT";

    TextView txtTitle, txtTotalImage;
    ImageView btnBack;
    GridView gridViewAlbum, gridViewListAlbum;

    // Admob
    String ID_ADMOB_BANNER = "";
    /**
     * Both IDs must be non-empty for any ad to be loaded in onCreate.
     */
    String ID_ADMOB_FULL_BANNER = "";

    /**
     * Used when the caller gives no limits; the minimum must stay at least 1 and no larger than
     * the maximum, or getDataIntent finishes the activity.
     */
    final int LIMIT_IMAGE_MAX_DEFAULT = 30;
    final int LIMIT_IMAGE_MIN_DEFAULT = 2;

    int limitImageMax = LIMIT_IMAGE_MAX_DEFAULT;
    int limitImageMin = LIMIT_IMAGE_MIN_DEFAULT;

    /**
     * Pixel side lengths of a selected thumbnail and of its delete button, set once in onCreate
     * and reused by addItemSelect.
     */
    int pWHItemSelected, pWHBtnDelete;

    /**
     * One item per image folder, filled by GetItemAlbum and shown by albumAdapter.
     */
    ArrayList<Item> dataAlbum = new ArrayList<Item>();
    /**
     * Photos of the album now open; it is cleared when the photo grid is closed with back.
     */
    ArrayList<Item> dataListAlbum = new ArrayList<Item>();
    /**
     * Folder paths that already have an album entry, used to add each folder only once.
     */
    ArrayList<String> pathList = new ArrayList<String>();

    AlbumAdapter albumAdapter;
    ListAlbumAdapter listAlbumAdapter;

    LinearLayout layoutListItemSelect;
    /**
     * Selected photos in the order they were picked; each has a matching view in
     * layoutListItemSelect.
     */
    ArrayList<Item> listItemSelect = new ArrayList<Item>();
    HorizontalScrollView horizontalScrollView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.piclist_activity_album);
        T.init(this);
        // Runs before the views are set up so the limits and ad IDs are known when they are used
        // below.
        getDataIntent();
        // bottom bar is 22% of the screen height, selected item 80% of it, delete button 25% of the item
        DisplayMetrics display = ExtraUtils.getDisplayInfo(this);
        // Integer division truncates before multiplying: for a height of 1920, 1920/100 = 19,
        // times 22 gives 418; then 418/100*80 = 320 and 320/100*25 = 75.
        int pHLayoutBottom = display.heightPixels / 100 * 22;
        pWHItemSelected = pHLayoutBottom / 100 * 80;
        pWHBtnDelete = pWHItemSelected / 100 * 25;

        txtTitle = (TextView) findViewById(R.id.txtTitle);

        gridViewListAlbum = (GridView) findViewById(R.id.gridViewListAlbum);
        txtTotalImage = (TextView) findViewById(R.id.txtTotalImage);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        ImageView btnSort = (ImageView) findViewById(R.id.btnSort);
        btnSort.setOnClickListener(this);
        Button btnDone = (Button) findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        // The button height is a quarter of a selected item and the width keeps a 114:42 ratio;
        // with an item of 320 this gives 80 high and 80*114/42 = 217 wide.
        int pH_btnDone = pWHItemSelected / 4;
        int pW_btnDone = pH_btnDone * 114 / 42;
        btnDone.getLayoutParams().width = pW_btnDone;
        btnDone.getLayoutParams().height = pH_btnDone;

        layoutListItemSelect = (LinearLayout) findViewById(R.id.layoutListItemSelect);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // The scroll bar is exactly one thumbnail tall so the selected items fill it.
        horizontalScrollView.getLayoutParams().height = pWHItemSelected;

        gridViewAlbum = (GridView) findViewById(R.id.gridViewAlbum);
        // The adapter is attached to the grid only when GetItemAlbum finishes or a sort is chosen.
        albumAdapter = new AlbumAdapter(this, R.layout.piclist_row_album, dataAlbum);
        albumAdapter.setOnItem(this);

        // When the check fails, loading waits for onRequestPermissionsResult with the same request
        // code 10001.
        if (UtilLib.getInstance().isPermissionAllow(this, 10001,
                "android.permission.READ_EXTERNAL_STORAGE")) {
            // Do something with granted permission
            GetItemAlbum get = new GetItemAlbum();
            get.execute();
        }
        updateTxtTotalImage();
        // Ads load only when the caller passed both IDs and the ad helper reports that ads may
        // show.
        if (ID_ADMOB_BANNER.length() != 0
                && ID_ADMOB_FULL_BANNER.length() != 0) {
            if (AdmobAds.getInstance().isShow()) {
                AdmobAds.getInstance().addAdView_For_LayoutView(this, R.id.layoutAdmob,
                        ID_ADMOB_BANNER, true);
                AdmobAds.getInstance().iniInterstitialAd(this, ID_ADMOB_FULL_BANNER);
            }
        }
    }

    /**
     * True when the folder path is already in the list; an empty list gives false at once.
     */
    private boolean Check(String selectPath, ArrayList<String> allpath) {
        if (allpath.isEmpty()) {
            return false;
        }
        return allpath.contains(selectPath);
    }

    /**
     * Shared by both sort dialogs, so each click handler dismisses whichever dialog was created
     * last.
     */
    AlertDialog sortDialog;

    /**
     * Sorts the album list in place in ascending order by the chosen key, then reattaches the
     * adapter so the grid redraws.
     */
    public void showDialogSortAlbum() {
        final CharSequence[] items = getResources().getStringArray(R.array.array_sort_value);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_album));
        Log.e("TAG", "showDialogSortAlbum");
        // Passing -1 shows the choices with none preselected.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {


                switch (item) {
                    case 0: // by name

                        // String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
                        Collections.sort(dataAlbum, new Comparator<Item>() {
                            public int compare(Item lhs, Item rhs) {
                                return lhs.getName().compareTo(rhs.getName());
                            }
                        });
                        gridViewAlbum.setAdapter(albumAdapter);
                        Log.e("TAG", "showDialogSortAlbum by NAME");

                        break;
                    case 1: // by size
                        Collections.sort(dataAlbum, new Comparator<Item>() {
                            public int compare(Item lhs, Item rhs) {
                                File file_lhs = new File(lhs.getPathFolder());
                                File file_rhs = new File(rhs.getPathFolder());

                                // Each comparison walks both folder trees on disk through
                                // getFolderSize, so the smallest album comes first.
                                return Long.compare(getFolderSize(file_lhs), getFolderSize(file_rhs));
                            }
                        });
                        gridViewAlbum.setAdapter(albumAdapter);
                        Log.e("TAG", "showDialogSortAlbum by Size");
                        break;
                    case 2: // by date
                        // Every pass applies the same comparator, so the final order is the oldest
                        // folder first by modification time.
                        for (int i = 0; i < dataAlbum.size(); i++) {
                            Collections.sort(dataAlbum, new Comparator<Item>() {
                                @Override
                                public int compare(Item lhs, Item rhs) {
                                    File file_lhs = new File(lhs.getPathFolder());
                                    File file_rhs = new File(rhs.getPathFolder());
                                    return Long.compare(file_lhs.lastModified(), file_rhs.lastModified());
                                }
                            });
                        }
                        gridViewAlbum.setAdapter(albumAdapter);
                        Log.e("TAG", "showDialogSortAlbum by Date");
                        break;
                    default:
                        break;
                }
                // Closes the dialog as soon as a choice is made, so a single tap both sorts and
                // dismisses.
                sortDialog.dismiss();
            }
        });
        sortDialog = builder.create();
        sortDialog.show();
    }

    /**
     * Sorts the open album's photos in place in ascending order by the chosen key and notifies the
     * existing photo adapter.
     */
    public void showDialogSortListAlbum() {
        final CharSequence[] items = getResources().getStringArray(R.array.array_sort_value);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_photo));
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0: // by name
                        try {
                            // Any exception from sorting or notifying is caught and ignored, and
                            // the dialog still closes.
                            Collections.sort(dataListAlbum, new Comparator<Item>() {
                                public int compare(Item lhs, Item rhs) {
                                    return lhs.getName().compareTo(rhs.getName());
                                }
                            });
                            listAlbumAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        break;
                    case 1: // by size
                        try {
                            Collections.sort(dataListAlbum, new Comparator<Item>() {
                                public int compare(Item lhs, Item rhs) {
                                    File file_lhs = new File(lhs.getPathFolder());
                                    File file_rhs = new File(rhs.getPathFolder());

                                    // For photo items the paths passed at construction are the
                                    // file's own absolute path, so length here is the image file's
                                    // size in bytes.
                                    return Long.compare(file_lhs.length(), file_rhs.length());
                                }
                            });
                            listAlbumAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                        break;
                    case 2: // by date
                        try {
                            Collections.sort(dataListAlbum, new Comparator<Item>() {
                                @Override
                                public int compare(Item lhs, Item rhs) {
                                    File file_lhs = new File(lhs.getPathFolder());
                                    File file_rhs = new File(rhs.getPathFolder());
                                    // Ascending by last-modified time, so the oldest photo comes
                                    // first.
                                    return Long.compare(file_lhs.lastModified(), file_rhs.lastModified());
                                }
                            });
                            listAlbumAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
                sortDialog.dismiss();
            }
        });
        sortDialog = builder.create();
        sortDialog.show();
    }


    /**
     * Recursive total of file sizes under a folder; for a folder with files of 100 and 50 bytes
     * plus a subfolder holding a 30-byte file, it returns 180.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        File[] files = f != null ? f.listFiles() : null;
        if (files != null) {
            // Sums file lengths in every nested folder; a null argument or a folder that can't be
            // listed yields 0.
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else
                    size += getFolderSize(file);
            }
        }
        return size;
    }

    @Override
    public void OnItemAlbumClick(int positionAlbum) {

        showListAlbum(dataAlbum.get(positionAlbum).getPathFolder());
    }

    @Override
    public void OnItemListAlbumClick(Item item) {
        // The check happens before adding, so with a maximum of 30 a tap is accepted while 29 are
        // selected and refused with a toast once 30 are.
        if (listItemSelect.size() < limitImageMax) {
            addItemSelect(item);
        } else {
            T.show("Limit " + limitImageMax + " images");
        }
    }

    /**
     * Appends the item to the selection, updates the counter, and builds a thumbnail view with its
     * own delete button sized from the values computed in onCreate.
     */
    void addItemSelect(final Item item) {
        // The id is the list size before adding, so the third item picked gets id 2.
        item.setId(listItemSelect.size());
        listItemSelect.add(item);
        updateTxtTotalImage();
        final View viewItemSelected = View.inflate(this, R.layout.piclist_item_selected, null);
        RelativeLayout layoutRoot = (RelativeLayout) viewItemSelected.findViewById(R.id.layoutRoot);
        ImageView imageItem = (ImageView) viewItemSelected.findViewById(R.id.imageItem);
        ImageView btnDelete = (ImageView) viewItemSelected.findViewById(R.id.btnDelete);
        layoutRoot.getLayoutParams().height = pWHItemSelected;
        imageItem.getLayoutParams().width = pWHItemSelected;
        imageItem.getLayoutParams().height = pWHItemSelected;
        btnDelete.getLayoutParams().width = pWHBtnDelete;
        btnDelete.getLayoutParams().height = pWHBtnDelete;
        // Decodes at 200x200, shows a tenth-size thumbnail first, and uses the default icon while
        // loading, on error or for a null path.
        Glide.with(this).load(item.getPathFile()).asBitmap().override(200, 200).animate(R.anim.anim_fade_in)
                .thumbnail(0.1f).error(R.drawable.piclist_icon_default).fallback(R.drawable.piclist_icon_default)
                .placeholder(R.drawable.piclist_icon_default).into(imageItem);
        // Removing uses the captured item and view, so only this entry leaves both the list and
        // the bar.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutListItemSelect.removeView(viewItemSelected);
                listItemSelect.remove(item);
                updateTxtTotalImage();
            }
        });
        // The view is added and animated inside the handler work, then sendScroll moves the bar to
        // its right end so the new item is visible.
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                layoutListItemSelect.addView(viewItemSelected);
                Animation mAnimation = AnimationUtils.loadAnimation(AlbumActivity.this, R.anim.abc_fade_in);
                viewItemSelected.startAnimation(mAnimation);
                sendScroll();
            }
        });
    }

    /**
     * Fills the string resource's format argument with the current selection count, so it must run
     * after every add or remove.
     */
    void updateTxtTotalImage() {
        String strTotalImageSelected = String.format(getResources().getString(R.string.text_images), listItemSelect.size());
        txtTotalImage.setText(strTotalImageSelected);
    }


    /**
     * The handler is created on the calling main thread; posting to it from a new thread queues
     * the scroll behind work already posted, such as the layout of the newly added view.
     */
    private void sendScroll() {
        final Handler handler = new Handler();
        Thread tr = new Thread(new Runnable() {

            public void run() {
                handler.post(new Runnable() {

                    public void run() {

                        horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                });
            }
        });
        tr.start();
    }

    /**
     * Uses the folder name as the title, attaches a new adapter over the shared photo list, shows
     * the photo grid and starts filling it in the background.
     */
    void showListAlbum(String pathAlbum) {
        File fTitle = new File(pathAlbum);
        txtTitle.setText(fTitle.getName());
        listAlbumAdapter = new ListAlbumAdapter(this, R.layout.piclist_row_list_album, dataListAlbum);
        listAlbumAdapter.setOnListAlbum(this);
        gridViewListAlbum.setAdapter(listAlbumAdapter);
        gridViewListAlbum.setVisibility(View.VISIBLE);
        GetItemListAlbum get = new GetItemListAlbum(pathAlbum);
        get.execute();
    }


    @Override
    public void onClick(View view) {
        // A GONE photo grid means the album grid is in view, so the sort applies to albums;
        // otherwise it applies to the open album's photos.
        if (view.getId() == R.id.btnSort) {
            if (gridViewListAlbum.getVisibility() == View.GONE) {
                showDialogSortAlbum();
            } else {
                showDialogSortListAlbum();
            }
        } else if (view.getId() == R.id.btnBack) {

            onBackPressed();

        } else if (view.getId() == R.id.btnDone) {
            // Returns only when at least the minimum count is selected; with the default minimum
            // of 2, a single photo shows the message instead.
            ArrayList<String> listString = getListString(listItemSelect);
            int numberItemSelected = listString.size();
            if (numberItemSelected >= limitImageMin) {
                done(listString);
            } else {
                T.show(getResources().getString(R.string.message_click_button_done_not_image));
            }
        }
    }

    /**
     * The result intent holds the selected paths under KEY_DATA_RESULT before finish delivers it
     * to the caller.
     */
    private void done(ArrayList<String> listString) {
        Intent mIntent = new Intent();
        setResult(Activity.RESULT_OK, mIntent);
        mIntent.putStringArrayListExtra(KEY_DATA_RESULT, listString);
        finish();
    }

    /**
     * Keeps the selection order, so the caller receives paths in the order they were picked.
     */
    ArrayList<String> getListString(ArrayList<Item> listItemSelect) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < listItemSelect.size(); i++) {
            list.add(listItemSelect.get(i).getPathFile());
        }
        return list;
    }

    /**
     * Lists one folder's direct entries on a worker thread and publishes each image file so the
     * grid grows as files are found.
     */
    private class GetItemListAlbum extends AsyncTask<Void, Item, String> {
        String pathAlbum;

        GetItemListAlbum(String pathAlbum) {
            this.pathAlbum = pathAlbum;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // A path that is not a directory yields no items and the grid stays empty.
            File fDir = new File(pathAlbum);
            if (fDir.isDirectory()) {

                File[] listFile = fDir.listFiles();


                for (int i = 0; i < listFile.length; i++) {
                    File file_tmp = listFile[i];
                    if (file_tmp.exists()) {
                        boolean bCheck = checkFile(file_tmp);
                        if (!file_tmp.isDirectory() && bCheck) {
                            // Items are handed to the main thread, which adds each to the grid's
                            // list in onProgressUpdate.
                            publishProgress(new Item(listFile[i].getName(), listFile[i].getAbsolutePath(),
                                    listFile[i].getAbsolutePath()));
                        }
                    }
                }
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Item... values) {
            // Runs on the main thread, so the shared list and its adapter are changed only there.
            dataListAlbum.add(values[0]);
            listAlbumAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(String str) {
            listAlbumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Accepts a regular file only when its name does not start with a dot, it is not empty, and
     * its name ends with one of the suffixes in Constants.FORMAT_IMAGE; anything that is not a
     * regular file returns true.
     */
    boolean checkFile(File file_tmp) {

        if (file_tmp.isFile()) {
            String nameFile = file_tmp.getName();
            // endsWith is case-sensitive, so a suffix must match the file name's case exactly.
            if (!nameFile.startsWith(".") && file_tmp.length() != 0) {
                boolean bCheck = false;
                for (int i = 0; i < Constants.FORMAT_IMAGE.size(); i++) {
                    if (nameFile.endsWith(Constants.FORMAT_IMAGE.get(i))) {
                        bCheck = true;
                        break;
                    }
                }
                return bCheck;

            } else {
                return false;
            }
        }
        // Callers that need files only must filter directories themselves, as GetItemListAlbum
        // does with isDirectory.
        return true;
    }

    /**
     * Reads every image path from the media store and turns the first qualifying image of each
     * folder into an album item, with that image as its cover.
     */
    private class GetItemAlbum extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // Only the file path column is read; the bucket name column is fetched but not used
            // below.
            Uri allImagesuri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
            Cursor cursor = getContentResolver().query(allImagesuri, projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            while (cursor.moveToNext()) {
                String pathFile = cursor.getString(column_index_data);
                // GET FILE
                File fileFile = new File(pathFile);
                if (fileFile.exists()) {
                    boolean bCheck = checkFile(fileFile);
                    // A folder is recorded only when an image in it passes checkFile, so a
                    // rejected first file does not block a later valid image in the same folder
                    // from becoming the cover.
                    if (!Check(fileFile.getParent(), pathList)) {
                        if (bCheck) {
                            pathList.add(fileFile.getParent());
                            // The album item takes the folder name as its name, the image path as
                            // its cover file and the folder path as its location.
                            dataAlbum.add(new Item(fileFile.getParentFile().getName(), pathFile, fileFile.getParent()));
                        }
                    }
                }
            }
            cursor.close();
            return "";
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String str) {
            // Attaching the adapter here shows all albums at once after the scan ends.
            gridViewAlbum.setAdapter(albumAdapter);
        }
    }

    /**
     * The request code 10001 matches the one used in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When access is now granted, the album scan starts just as it would have in onCreate.
        if (requestCode == 10001) {
            if (UtilLib.getInstance().isPermissionAllow(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                GetItemAlbum get = new GetItemAlbum();
                get.execute();
            } else {
                // A false rationale after a denial means the system will not ask again, so the app
                // settings screen is opened instead of the deny dialog.
                if (!shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    UtilLib.getInstance().openAppSettings(this, true);
                } else {
                    UtilLib.getInstance().showDenyDialog(this, "android.permission.READ_EXTERNAL_STORAGE",
                            10001, true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open album, clears its photos and restores the album
        // title; only with the photo grid hidden does back leave the activity.
        if (gridViewListAlbum.getVisibility() == View.VISIBLE) {
            dataListAlbum.clear();
            listAlbumAdapter.notifyDataSetChanged();
            gridViewListAlbum.setVisibility(View.GONE);
            txtTitle.setText(getResources().getString(R.string.text_title_activity_album));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Without extras, the defaults stay and no ads are shown.
     */
    private void getDataIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            limitImageMax = bundle.getInt(KEY_LIMIT_MAX_IMAGE, LIMIT_IMAGE_MAX_DEFAULT);
            limitImageMin = bundle.getInt(KEY_LIMIT_MIN_IMAGE, LIMIT_IMAGE_MIN_DEFAULT);
            ID_ADMOB_BANNER = bundle.getString(KEY_ADMOB_BANNER, "");
            ID_ADMOB_FULL_BANNER = bundle.getString(KEY_ADMOB_FULL_BANNER, "");
            // finish only requests closing, so onCreate still runs to its end after either check
            // fails.
            if (limitImageMin > limitImageMax) {
                finish();
            }
            if (limitImageMin < 1) {
                finish();
            }
            Log.e(TAG, "limitImageMin = " + limitImageMin);
            Log.e(TAG, "limitImageMax = " + limitImageMax);
            Log.e(TAG, "ID_ADMOB_BANNER = " + ID_ADMOB_BANNER);
            Log.e(TAG, "ID_ADMOB_FULL_BANNER = " + ID_ADMOB_FULL_BANNER);


        }
    }
}
