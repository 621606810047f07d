package com.mobmatrix.mobmatrixappwall.rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import unnamed.AppsResponse;

/**
 * The app-wall server's calls: the app list and the click report.
 */
public interface ApiInterface {
    /**
     * Relative path, resolved against ApiClient's base URL, which must end in "/".
     */
    @GET("GetApps")
    Call<AppsResponse> GetApps(@Query("publisherId") String publisherId, @Query("locale") String locale);

    @GET("Clicks")
    Call<Object> Clicks(@Query("appId") String appId, @Query("publisherId") String publisherId,
                        @Query("locale") String locale);
}
