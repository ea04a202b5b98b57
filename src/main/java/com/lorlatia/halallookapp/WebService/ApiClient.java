/*
 * Builds Retrofit proxies for the HTTP endpoints the app calls, covering its own /api backend as
 * well as paths such as /maps/api/... and /timingsByCity that a caller reaches by passing a
 * different base URL. Callers hand the base URL to getApiClient and then invoke a method on the
 * returned ApiInterface; each method only yields a Call, so nothing is sent until the caller
 * executes or enqueues it. Gson turns request bodies into JSON and responses into the Callback and
 * model types.
 */
package com.lorlatia.halallookapp.WebService;

import com.lorlatia.halallookapp.WebService.Request.PlaceRequestModel;
import com.lorlatia.halallookapp.WebService.Request.RequestLikeModel;
import com.lorlatia.halallookapp.WebService.Request.RequestModel;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;
import com.lorlatia.halallookapp.WebService.Response.Aladhan.AladhanModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackPlaceReturnModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackProfileReturnModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackReviewReturnModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackVoucherReturnModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackDirectionMap;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackGoogleMap;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackGoogleMapDetail;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.CallBackPlaceNames;
import com.lorlatia.halallookapp.WebService.Response.Muslimsalat.PrayerResponseModel;
import com.lorlatia.halallookapp.WebService.Response.Quran.CallBackQuranModel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class ApiClient {
    /**
     * Overwritten on every getApiClient call, so it only ever holds the most recently built proxy;
     * nothing in this class reads it back.
     */
    private static ApiInterface apiService;

    /**
     * Builds a fresh OkHttpClient and Retrofit instance each time, so repeated calls do not share
     * a connection pool. domain must be an absolute URL ending in '/', or Retrofit's builder
     * throws IllegalArgumentException. Because every path below starts with '/', it resolves
     * against the host root: a domain whose path is /v1/ still sends addPlace to /api/places on
     * that host.
     */
    public static ApiInterface getApiClient(String domain) {

        // Connect and read timeouts are five minutes each, so a stalled request can hold its
        // caller that long per phase before failing.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES).build();
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        apiService = restAdapter.create(ApiInterface.class);
        return apiService;
    }

    /**
     * Dropping the leading slash from any path here would make it relative to the base URL's path
     * instead of the host root.
     */
    public interface ApiInterface {

        @POST("/api/places")
        Call<CallbackPlaceReturnModel> addPlace(@Body PlaceRequestModel post);

        @POST("/api/reviews")
        Call<CallbackReviewReturnModel> addReview(@Body ReviewRequestModel post);

        @POST("/api/Signup")
        Call<CallbackProfileReturnModel> createAccount(@Body RequestModel post);

        @POST("/api/forgotPassword")
        Call<CallbackProfileReturnModel> forgotPassword(@Body RequestModel post);

        /**
         * Each QueryMap entry becomes one query parameter; Retrofit rejects a null key or value
         * with IllegalArgumentException.
         */
        @GET("/timingsByCity")
        Call<AladhanModel> getAladhanData(@QueryMap Map<String, Object> map);

        @GET("/quran/quran-simple")
        Call<CallBackQuranModel> getAllQuranData();

        /**
         * city is URL-encoded into the first path segment, while the query part is fixed in the
         * template itself.
         */
        @GET("/{city}/daily.json?key=YOUR_API_KEY")
        Call<PrayerResponseModel> getCompassQibla(@Path("city") String city);

        @GET("/maps/api/geocode/json")
        Call<CallBackGoogleMap> getCurrentAddress(@QueryMap Map<String, Object> map);

        @GET("/maps/api/place/autocomplete/json")
        Call<CallBackPlaceNames> getCurrentAddressNames(@QueryMap Map<String, Object> map);

        @GET("/api/places/{place_id}")
        Call<CallbackPlaceReturnModel> getCustomPlaceDetail(@Path("place_id") String place_id);

        @GET("/maps/api/directions/json")
        Call<CallBackDirectionMap> getDirectionGoogleMap(@QueryMap Map<String, Object> map);

        @GET("/maps/api/place/nearbysearch/json")
        Call<CallBackGoogleMap> getNearByGooglePlaces(@QueryMap Map<String, Object> map);

        /**
         * Primitive latitude, longitude and miles are always sent; a null category is left out of
         * the query string altogether.
         */
        @GET("/api/places")
        Call<CallbackPlaceReturnModel> getNearbyPlaces(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("miles") int miles, @Query("category") String category);

        @GET("/maps/api/place/details/json")
        Call<CallBackGoogleMapDetail> getPlaceDetails(@QueryMap Map<String, Object> map);

        @GET("/api/reviews")
        Call<CallbackReviewReturnModel> getReviews(@Query("place_id") String place_id, @Query("page") int page, @Query("page_num") int page_num);

        @GET("/maps/api/place/textsearch/json")
        Call<CallBackGoogleMap> getSearchNearbyWithText(@QueryMap Map<String, Object> map);

        /**
         * search_keyword is URL-encoded by Retrofit, and a null keyword drops that parameter while
         * the numeric ones are always present.
         */
        @GET("/api/SearchPlaces")
        Call<CallbackPlaceReturnModel> getSearchPlaces(@Query("page") int page, @Query("page_num") int page_num, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("miles") int miles, @Query("search_keyword") String search_keyword);

        @GET("/api/vouchers/{voucher_id}")
        Call<CallbackVoucherReturnModel> getVoucher(@Path("voucher_id") String voucher_id);

        @GET("/api/vouchers")
        Call<CallbackVoucherReturnModel> getVouchers(@Query("category") String category, @Query("page") int page, @Query("page_num") int page_num);

        @POST("/api/Login")
        Call<CallbackProfileReturnModel> loginAccount(@Body RequestModel post);

        @DELETE("/api/login/{user_id}")
        Call<CallbackProfileReturnModel> logout(@Path("user_id") String user_id);

        /**
         * review_id goes in the path and RequestLikeModel is serialized as the JSON body, with its
         * null fields omitted by Gson.
         */
        @PUT("/api/reviews/{review_id}")
        Call<CallbackReviewReturnModel> setLike(@Path("review_id") String review_id, @Body RequestLikeModel post);

        @PUT("/api/Signup/{user_id}")
        Call<CallbackProfileReturnModel> updateMember(@Path("user_id") String user_id, @Body RequestModel post);

        @PUT("/api/places/{id}")
        Call<CallbackPlaceReturnModel> updatePlace(@Path("id") String id, @Body PlaceRequestModel post);

        @PUT("/api/vouchers/{voucher_id}")
        Call<CallbackVoucherReturnModel> updateVoucherNumberOfUserViews(@Path("voucher_id") String voucher_id);
    }
}
