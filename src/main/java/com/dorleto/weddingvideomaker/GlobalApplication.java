/*
 * Runs once per process, before any activity, in onCreate. It initializes tracking, initializes T
 * and SharePrefUtils with the application context, and points NetworkConfig at
 * AppConst.SERVER_ENDPOINT. It then enables ad display through AdmobAds and calls
 * L.setDEBUG(false).
 */
package com.dorleto.weddingvideomaker;

import android.app.Application;

import com.bazooka.networklibs.NetworkConfig;
import com.dorleto.weddingvideomaker.utils.AppUtils;

import dg.admob.AdmobAds;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

public class GlobalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppUtils.getDefaultTracker(this);

        T.init(getApplicationContext());

        SharePrefUtils.init(getApplicationContext());

        NetworkConfig.init(AppConst.SERVER_ENDPOINT, false);

        AdmobAds.getInstance().setIsShow(true);

        L.setDEBUG(false);
    }
}
