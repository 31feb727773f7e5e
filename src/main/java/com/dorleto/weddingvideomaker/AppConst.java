/*
 * Holds the app-wide settings that the rest of the program reads directly: output size, storage
 * folders and temp file names, asset locations, photo-selection limits, preference and intent
 * keys, and network and ad settings. There are no methods. Most values are fixed literals.
 * RELATIVE_TEMP_FOLDER and the two folders built on it are computed when the class is first
 * initialized, by asking Environment for the external storage directory. WIDTH_IMAGE and
 * HEIGHT_IMAGE are not final, so any class can reassign them at runtime.
 */
package com.dorleto.weddingvideomaker;

import android.Manifest;
import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class AppConst {

    /**
     * Being static final, this cannot be switched on while the app runs.
     */
    public static final boolean DEV_MODE = false ;


    /**
     * The height is defined as the width, so the output is always square, 720 by 720, and changing
     * WIDTH_VIDEO changes both sides.
     */
    public static final int WIDTH_VIDEO = 720 ;
    public static final int HEIGHT_VIDEO = WIDTH_VIDEO;

    /**
     * Not final, unlike the video size, so these act as shared mutable state; both start at 720, a
     * square.
     */
    public static int WIDTH_IMAGE = 720;
    public static int HEIGHT_IMAGE = 720;

    public static final String OUT_VIDEO_FOLDER = "mnt/sdcard/weddingvideomaker/OutVideo";

    public static final String ROOT_FOLDER = "mnt/sdcard/weddingvideomaker/";
    public static final String TEMP_FOLDER = "mnt/sdcard/weddingvideomaker/Temp/";
    /**
     * Built at class initialization from Environment.getExternalStorageDirectory(), so it is not a
     * literal like its neighbours. The trailing slash lets folder names be appended directly.
     */
    public static final String RELATIVE_TEMP_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/weddingvideomaker/Temp/";
    public static final String OUT_IMAGE_TEMP_FOLDER = "mnt/sdcard/weddingvideomaker/Temp/Image";
    public static final String OUT_LOOP_MEDIA_TEMP_FOLDER = "mnt/sdcard/weddingvideomaker/Temp/Loop";
    /**
     * Appending Audio to RELATIVE_TEMP_FOLDER gives weddingvideomaker/Temp/Audio under the
     * external storage root; OUT_EFFECT_TEMP_FOLDER is built the same way with Effect.
     */
    public static final String OUT_AUDIO_TEMP_FOLDER = RELATIVE_TEMP_FOLDER + "Audio";
    public static final String OUT_BORDER_TEMP_FOLDER = "mnt/sdcard/weddingvideomaker/Temp/Border";
    public static final String OUT_FILTER_TEMP_FOLDER = "mnt/sdcard/weddingvideomaker/Temp/Filter";
    public static final String OUT_EFFECT_TEMP_FOLDER = RELATIVE_TEMP_FOLDER + "Effect";

    public static final String OUT_VIDEO_TEMP_FOLDER = "mnt/sdcard/weddingvideomaker/Temp/Video";



    /**
     * This name and the temp names below begin with a dot, which file listings conventionally
     * hide.
     */
    public static final String PREFIX_OUT_IMAGE = ".Image";

    public static final String AUDIO_COPY_TEMP = ".TempAudioCopy";
    public static final String AUDIO_LOOP_TEMP = ".AudioLoop";
    public static final String OUT_AUDIO_TEMP = ".AudioCopyTemp";
    public static final String VIDEO_TEMP_NAME = ".VideoTemp";
    public static final String VIDEO_WITH_AUDIO_TEMP_NAME = ".VideoTempAudio";

    public static final String MEDIA_TEXT_TEMP = "MY_LIST.txt";
    public static final String FORMAT_OUT_IMAGE = ".jpg";
    public static final String FORMAT_DATE_VN = "dd/MM/yyyy";
    public static final String FORMAT_DATE_DEFAULT = "yyyy/MM/dd";
    public static final int DEFAULT_DURATION_SELECT_INDEX = 3;
    /**
     * Kept as a String, not a number, so callers must parse it before using it in arithmetic.
     */
    public static final String DEFAULT_INTERVAL_IMAGE = "2";
    public static final int NUMBER_START_IMAGE = 1;
    /**
     * The two selection bounds: at least 2 and at most 60 photos.
     */
    public static final int MIN_SIZE_SELECT_PHOTO = 2;
    public static final int MAX_SIZE_SELECT_PHOTO = 60;
    public static final float DEFAULT_OPACITY = 1.0f;
    public static final int IGNORE_PERCENT_LOOP = 5;

    public static final String ACTION_INTENT_FILTER_PHOTO_CROP = "com.dorleto.photocrop.COMPLETED";
    public static final String PACKAGE_NAME_CROP = "com.dorleto.photocrop";
    public static final int CURRENT_CROP_VERSION = 5;

    public static final String NAME_STORE = "EXAMPLE DEVELOPER";

    /**
     * Appending a package name to this prefix gives that app's store details page.
     */
    public static final String BASE_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";

    /**
     * Arrays.asList returns a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> LIST_PERMISSION_REQUEST = Arrays.asList(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE);



    public static final String VIDEO_WITH_FILTER_TEMP = ".VideoFilterTemp";
    public static final String VIDEO_WITH_EFFECT_TEMP = ".VideoEffectTemp";
    public static final String VIDEO_WITH_BORDER_TEMP = ".VideoBorderTemp";

    public static final String NO_MEDIA_NAME = ".nomedia";

    /**
     * Resolves to the Temp folder followed by .nomedia. Android's media scanner skips any folder
     * that holds a file with that name.
     */
    public static final String OUR_NO_MEDIA = TEMP_FOLDER + NO_MEDIA_NAME;

    /**
     * A SimpleDateFormat pattern. hh is the 12-hour clock, so the trailing a (the AM/PM marker) is
     * what keeps a morning name apart from the evening one at the same clock time. The result is
     * placed after OUT_VIDEO_PREFIX.
     */
    public static final String OUT_VIDEO_NAME_FORMAT = "yyyy_MM_dd_hh_mm_ss_a";
    public static final String OUT_VIDEO_PREFIX = "Video_";



    public static final int EFFECT_DEFAULT_DURATION = 14;
    public static final String EFFECT_LOOP_TEMP = ".EffectLoop";

    public static final String EFFECT_DEFAULT_NAME = "effect0.mp4";
    public static final String ASSET_FOLDER_EFFECT_NAME = "effect";
    public static final String ASSET_FOLDER_EFFECT_VIDEO_NAME = "effect/video";


    public static final String EFFECT_NONE_NAME = "NONE";

    public static final String DOT = ".";

    // Filter
    public static final String FILTER_TEMP_NAME = "Filter.png";
    public static final String ASSET_FILTER_NAME = "filter_video";
    public static final String ASSET_PREFIX_FILTER_NAME = "filter";
    public static final String FORMAT_FILTER = ".png";

    public static final String ASSET_FOLDER_BORDER_NAME = "overlay_border";




    public static final String FULL_ASSET_EFFECT0_VIDEO = "file:///android_asset/effect/video/effect0.mp4";
    public static final String FULL_ASSET_EFFECT0_THUMB = "file:///android_asset/effect/thumb/thumb0.png";
    public static final String FULL_ASSET_FOLDER_EFFECT_FOLDER = "file:///android_asset/effect" ;
    public static final String FULL_ASSET_FOLDER_BORDER_NAME = "file:///android_asset/overlay_border";
    public static final String FULL_ASSET_FOLDER_FILTER_NAME = "file:///android_asset/filter_video";


    // For config
    public static final String FOLDER_FILTER = "http://203.0.113.10/App/VideoEditor/Filter/";

    public static final String MP3_ZING_FOLER = "ZingMp3";

    // share prefs
    public static final String SHARE_PREFS_JSON_EFFECT = "JSON_EFFECT";
    /**
     * BaseActivityAndengine.saveOpenApp writes System.currentTimeMillis() under this key, and
     * cacheData writes under MORE_APP.
     */
    public static final String SHARE_PREFS_LAST_OPEN_APP = "LAST_OPEN_APP";
    public static final String SHARE_PREFS_MORE_APP = "MORE_APP";


    /**
     * The asset URI root that the FULL_ASSET_ constants extend.
     */
    public static final String ASSETS = "file:///android_asset";



    // Open-app check interval
    public static final int HOUR_EVERY_CHECK_OPEN_APP_INTERVAL = 24;



    // Admob
    public static final String KEY_ADMOB_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String KEY_ADMOB_FULL_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    // Network
    public static final String SERVER_ENDPOINT = "http://203.0.113.10/";

    // Config screen toolbox select item

    public static final int TOOLBOX_COLUMNS_EFFECT_COUNT = 6;
    /**
     * Column counts for the toolbox grids: effect, filter and border all use six.
     */
    public static final int TOOLBOX_COLUMNS_FILTER_COUNT = 6;
    public static final int TOOLBOX_COLUMNS_BORDER_COUNT = 6;

    public static final int PUSH_NO_LONGER_USER_DAY = 3;
    
    

    // intent
    public static final String BUNDLE_KEY_LIST_IMG_PICK = "LIST_IMG_PICK";
    /**
     * Intent extra keys. The sending and receiving screens must use the same string for each value
     * to arrive.
     */
    public static final String BUNDLE_KEY_HOME = "BACK_HOME";
    public static final String BUNDLE_KEY_VIDEO_URL = "VIDEO_URL";
    public static final String BUNDLE_KEY_VIDEO_OPEN_FROM_MY_VIDEO = "VIDEO_OPEN_FROM_MY_VIDEO";
}
