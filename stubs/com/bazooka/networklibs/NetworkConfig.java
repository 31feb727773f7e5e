// Replacement for the maker's networklibs (not available): the REST client's settings.
package com.bazooka.networklibs;

public class NetworkConfig {

    public static String baseUrl;
    public static boolean debug;

    public static void init(String url, boolean isDebug) {
        baseUrl = url;
        debug = isDebug;
    }
}
