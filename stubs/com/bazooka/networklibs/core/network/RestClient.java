// Replacement for the maker's networklibs (not available): hands on to Retrofit.
package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.ApiService;

import retrofit2.Retrofit;

public class RestClient {

    private static RestClient instance;
    private final ApiService service;

    private RestClient() {
        service = new Retrofit.Builder().baseUrl(NetworkConfig.baseUrl).build().create(ApiService.class);
    }

    public static synchronized RestClient getInstance() {
        if (instance == null)
            instance = new RestClient();
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
