/*
 * Implements the local data source by routing each call to one of two stores: Realm for songs and
 * users, and shared preferences for favourites, the token, flags and timestamps. Realm work is
 * written as lambdas that receive a subscriber and a realm. Reads go through mRealmApi.realm and
 * writes through realmTransactionAsync, and each lambda reports its result by calling onNext or
 * onError. Preference methods pass fixed key strings, so a getter and its setter must use the same
 * key.
 */
package com.solnotec.data.source.local;

import com.solnotec.data.model.Song;
import com.solnotec.data.model.User;
import com.solnotec.data.source.local.api.RealmApi;
import com.solnotec.data.source.local.api.SharedPrefsApi;
import com.solnotec.data.source.local.api.exception.LocalDataSourceException;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class LocalDataSourceImpl implements LocalDataSource {
    private SharedPrefsApi mPrefApi;
    private RealmApi mRealmApi;

    public LocalDataSourceImpl(SharedPrefsApi prefApi, RealmApi realmApi) {
        mPrefApi = prefApi;
        mRealmApi = realmApi;
    }

    @Override
    public Observable<List<Song>> getSongs() {
        return mRealmApi.realm((subscriber, realm) -> {
            subscriber.onNext(realm.where(Song.class).findAll());
        });
    }

    @Override
    public Observable<List<Song>> getSongsByKeyword(String keyword) {
        return mRealmApi.realm((subscriber, realm) -> {
            subscriber.onNext(Song.queryByKeyword(realm, keyword));
        });
    }

    @Override
    public Observable<Song> getSongDetails(String songId) {
        return mRealmApi.realm((subscriber, realm) -> {
            // The id is matched as a String here; findFirst yields null when no song matches, and
            // that null is passed to onNext as is.
            subscriber.onNext(realm.where(Song.class).equalTo("id", songId).findFirst());
        });
    }

    @Override
    public void saveFavoriteSong(long songNo) {
        // Favourites go through SharedPrefsApi's own favourite methods instead of a key string
        // passed from here, unlike the other preference values.
        mPrefApi.putFavoriteSong(songNo);
    }

    @Override
    public void removeFavoriteSong(long songNo) {
        mPrefApi.removeFavoriteSong(songNo);
    }

    @Override
    public List<Long> getFavoriteSongIds() {
        return mPrefApi.getFavoriteSongs();
    }

    @Override
    public void saveAccessToken(String accessToken) {
        mPrefApi.put("pref_access_token", accessToken);
    }

    @Override
    public String getAccessToken() {
        return mPrefApi.get("pref_access_token", String.class);
    }

    @Override
    public Observable<User> insertOrUpdateUser(User user) {
        // The row is written by primary key inside the transaction, and then the same user object
        // the caller passed in is emitted.
        return mRealmApi.realmTransactionAsync((subscriber, realm) -> {
            realm.insertOrUpdate(user);
            subscriber.onNext(user);
        });
    }

    @Override
    public Observable<User> getAUser() {
        return mRealmApi.realm((subscriber, realm) -> {
            // Emits whichever User row the query finds first, or null if none is stored.
            subscriber.onNext(realm.where(User.class).findFirst());
        });
    }

    @Override
    public boolean isShowOfflineMp3Dialog() {
        return mPrefApi.get("pref_show_mp3_offline_dialog", Boolean.class);
    }

    @Override
    public void setIsShowOfflineMp3Dialog(boolean isShow) {
        mPrefApi.put("pref_show_mp3_offline_dialog", isShow);
    }

    @Override
    public Observable<Void> setDownloadedMp3(List<Long> ids, boolean isDownloaded) {
        return mRealmApi.realmTransactionAsync((subscriber, realm) -> {
            // Ids with no matching song are skipped, and one null is emitted after the loop; for
            // example, ids [4, 9] with only song 4 stored flags song 4 and still emits.
            for (long id : ids) {
                Song song = realm.where(Song.class).equalTo("id", id).findFirst();
                if (song != null) {
                    song.setDownloadedMp3(isDownloaded);
                }
            }
            subscriber.onNext(null);
        });
    }

    @Override
    public Observable<Void> setDownloadedMp3(String link, boolean isDownloaded) {
        return mRealmApi.realmTransactionAsync((subscriber, realm) -> {
            // Every song whose audioUrl equals the link is updated, so songs sharing one file are
            // flagged together; with no match, null is still emitted.
            List<Song> songs = realm.where(Song.class)
                    .equalTo("audioUrl", link)
                    .findAll();
            for (Song song : songs) {
                song.setDownloadedMp3(isDownloaded);
            }
            subscriber.onNext(null);
        });
    }

    @Override
    public Observable<Void> setMp3Link(List<Long> ids, List<String> newLinks) {
        return mRealmApi.realmTransactionAsync((subscriber, realm) -> {
            // The two lists are paired by index, so ids.get(i) receives newLinks.get(i); for
            // example, 3 ids with 2 links sends onError and touches no song.
            if (ids.size() != newLinks.size()) {
                subscriber.onError(new LocalDataSourceException("Ids size must be equal to newLinksMp3 size"));
            } else {
                for (int i = 0; i < ids.size(); i++) {
                    Song song = realm.where(Song.class).equalTo("id", ids.get(i)).findFirst();
                    if (song != null) {
                        song.setAudioUrl(newLinks.get(i));
                    }
                }
            }
        });
    }

    @Override
    public Observable<Long> getTotalSongsCount() {
        return mRealmApi.realm((subscriber, realm) -> {
            subscriber.onNext(realm.where(Song.class).count());
        });
    }

    @Override
    public Observable<List<Song>> getDownloadedSongs() {
        return mRealmApi.realm((subscriber, realm) -> {
            // isDownloadedMp3 is the flag kept by both setDownloadedMp3 overloads and by
            // updateSongs.
            subscriber.onNext(realm.where(Song.class)
                    .equalTo("isDownloadedMp3", true)
                    .findAll());
        });
    }

    @Override
    public Observable<List<Song>> getNotDownloadedSongsYet() {
        return mRealmApi.realm((subscriber, realm) -> {
            subscriber.onNext(realm.where(Song.class)
                    .equalTo("isDownloadedMp3", false)
                    .findAll());
        });
    }

    @Override
    public long getLastMp3UpdateTime() {
        return mPrefApi.get("pref_last_mp3_update_time", Long.class);
    }

    @Override
    public void setLastMp3UpdateTime(long lastUpdated) {
        mPrefApi.put("pref_last_mp3_update_time", lastUpdated);
    }

    @Override
    public boolean getIsFirstLoadData() {
        return mPrefApi.get("pref_is_first_time_load_data", Boolean.class);
    }

    @Override
    public void setIsFirstLoadData(boolean isFirstLoadData) {
        mPrefApi.put("pref_is_first_time_load_data", isFirstLoadData);
    }

    @Override
    public String getLastUpdateTime() {
        return mPrefApi.get("pref_last_update_time", String.class);
    }

    @Override
    public void setLastUpdateTime(String lastUpdateTime) {
        mPrefApi.put("pref_last_update_time", lastUpdateTime);
    }

    @Override
    public Observable<List<Song>> updateSongs(List<Song> songs) {
        // copyToRealmOrUpdate overwrites stored songs with the incoming objects, including their
        // isDownloadedMp3 values, so the ids of songs already flagged as downloaded are captured
        // first and flagged again afterwards. For example, if songs 3 and 7 are downloaded and the
        // new list carries song 3 with the flag false, song 3 is false after the copy and the
        // second loop sets it back to true, while song 7, absent from the list, stays true.
        return mRealmApi.realmTransactionAsync((subscriber, realm) -> {
            //Get all current downloaded songs
            List<Song> downloadedSongs = realm.where(Song.class).equalTo("isDownloadedMp3", true).findAll();
            //Save their ids into Long array
            Long[] ids = new Long[downloadedSongs.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = downloadedSongs.get(i).getId();
            }

            //Save new songs
            realm.copyToRealmOrUpdate(songs);

            //Retrieve these songs and set isDownloadedMp3 to true.
            for (int i = 0; i < ids.length; i++) {
                Song sg = realm.where(Song.class).equalTo("id", ids[i]).findFirst();
                if (sg != null) {
                    sg.setDownloadedMp3(true);
                }
            }

            // Emits the caller's input list, not the managed copies that copyToRealmOrUpdate
            // stored.
            subscriber.onNext(songs);
        });
    }
}
