/*
 * Declares the local storage contract: song, user and download-state queries and writes return
 * RxJava Observables, while favourites, the access token, the dialog and first-load flags and the
 * update timestamps are read and written synchronously.
 */
package com.solnotec.data.source.local;

import com.solnotec.data.model.Song;
import com.solnotec.data.model.User;

import java.util.List;

import rx.Observable;

public interface LocalDataSource {
    Observable<List<Song>> getSongs();

    Observable<List<Song>> getSongsByKeyword(String keyword);

    Observable<Song> getSongDetails(String songId);

    void saveFavoriteSong(long songNo);

    void removeFavoriteSong(long songNo);

    List<Long> getFavoriteSongIds();

    void saveAccessToken(String accessToken);

    String getAccessToken();

    Observable<User> insertOrUpdateUser(User user);

    Observable<User> getAUser();

    boolean isShowOfflineMp3Dialog();

    void setIsShowOfflineMp3Dialog(boolean isShow);

    /**
     * Both setDownloadedMp3 overloads flag songs, one by a list of ids and one by audio link, and
     * emit Void, so they carry no data beyond completion or error.
     */
    Observable<Void> setDownloadedMp3(List<Long> ids, boolean isDownloaded);

    Observable<Void> setDownloadedMp3(String link, boolean isDownloaded);

    Observable<Void> setMp3Link(List<Long> ids, List<String> newLinks);

    Observable<Long> getTotalSongsCount();

    Observable<List<Song>> getDownloadedSongs();

    Observable<List<Song>> getNotDownloadedSongsYet();

    long getLastMp3UpdateTime();

    void setLastMp3UpdateTime(long lastUpdated);

    boolean getIsFirstLoadData();

    void setIsFirstLoadData(boolean isFirstLoadData);

    String getLastUpdateTime();

    void setLastUpdateTime(String lastUpdateTime);

    Observable<List<Song>> updateSongs(List<Song> songs);
}
