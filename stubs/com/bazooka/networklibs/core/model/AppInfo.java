// Replacement for the maker's networklibs (not available): the server's app version info.
package com.bazooka.networklibs.core.model;

public class AppInfo {

    private int versionCode;
    private String forceUpdate;
    private String urlSwitch;

    public AppInfo(int versionCode, String forceUpdate, String urlSwitch) {
        this.versionCode = versionCode;
        this.forceUpdate = forceUpdate;
        this.urlSwitch = urlSwitch;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUrlSwitch() {
        return urlSwitch;
    }
}
