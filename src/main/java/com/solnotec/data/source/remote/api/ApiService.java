/*
 * Retrofit endpoint definitions. Each method returns an RxJava Observable, and Gson decodes the
 * body. Paths begin with "/", so Retrofit resolves them against the host root of the base URL.
 */
package com.solnotec.data.source.remote.api;

import com.solnotec.data.model.Song;
import com.solnotec.data.source.remote.api.model.EmailResponse;
import com.solnotec.data.source.remote.api.model.LoginResponse;
import com.solnotec.data.source.remote.api.model.UserResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Form-encoded POST. The provider goes in "social", and the social token is always sent in the
     * field named "facebook_token".
     */
    @FormUrlEncoded
    @POST("/api/public/api/users/social")
    Observable<LoginResponse> loginViaSocial(
            @Field("social") String provider,
            @Field("device_token") String deviceToken,
            @Field("os") String os,
            @Field("facebook_token") String token
    );

    @GET("/mobile_get_songs.php")
    Observable<List<Song>> getSongs(@Query("last_update_time") String upadated);

    /**
     * Sends the time as the "server_update_time" query parameter, unlike getSongs, which uses
     * "last_update_time".
     */
    @GET("/mobile_get_new_mp3.php")
    Observable<List<Song>> getMp3(@Query("server_update_time") long updateTime);

    @FormUrlEncoded
    @POST("/mobile_submit_email.php")
    Observable<EmailResponse> submitEmail(@Field("email") String mail);

    /**
     * The user id goes in the "id" query parameter.
     */
    @GET("/api/public/api/users/user_detail")
    Observable<UserResponse> getUserDetails(@Query("id") long userId);
}
