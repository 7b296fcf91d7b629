/*
 * Contract for the remote calls the data layer makes: social login, song and MP3 list syncing,
 * email submission, user lookup and MP3 downloads. Every operation returns an RxJava 1 Observable,
 * so no work starts until something subscribes.
 */
package com.solnotec.data.source.remote;

import com.solnotec.data.model.Song;
import com.solnotec.data.model.User;
import com.solnotec.data.source.remote.api.model.EmailResponse;
import com.solnotec.data.source.remote.api.model.LoginResponse;

import java.util.List;

import rx.Observable;

public interface RemoteDataSource {

    Observable<LoginResponse> loginSocial(String provider, String token);

    Observable<List<Song>> syncSongs(String lastUpdatedTime);

    /**
     * Takes the last update time as a long, while syncSongs takes it as a String.
     */
    Observable<List<Song>> syncMp3(long upadatedTime);

    Observable<EmailResponse> submitEmail(String email);

    Observable<User> getUserDetails(long userId);

    Observable<String> downloadMp3List(List<String> urlList);

    Observable<String> downloadMp3(String url);
}
