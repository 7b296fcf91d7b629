/*
 * Combines a local store and a remote service behind both data-source interfaces. Remote calls get
 * their threading here: network work is subscribed off the main thread and results arrive on the
 * main thread. Song sync passes server results into a local update. MP3 sync records the newest
 * server time, resets download flags and links, checks the MP3 folder on disk, and then returns
 * the songs that still need downloading. Downloads run one link at a time, and each song is marked
 * downloaded before its link is emitted.
 */
package com.solnotec.data.source;

import android.text.TextUtils;

import com.solnotec.Constants;
import com.solnotec.data.model.Song;
import com.solnotec.data.model.User;
import com.solnotec.data.source.local.LocalDataSource;
import com.solnotec.data.source.remote.RemoteDataSource;
import com.solnotec.data.source.remote.api.model.EmailResponse;
import com.solnotec.data.source.remote.api.model.LoginResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.internal.util.ActionSubscriber;
import rx.schedulers.Schedulers;

/**
 * Repository implement LocalDataSource and RemoteDataSource
 */
public class Repository implements LocalDataSource, RemoteDataSource {
    /**
     * Every local read and write of songs, flags, settings and the token goes through this store.
     */
    private LocalDataSource mLocalDataSource;
    /**
     * Used only for song and MP3 sync, email, user details, downloads and social login.
     */
    private RemoteDataSource mRemoteDataSource;

    /**
     * Both sources come from injection, and no method checks them for null.
     */
    @Inject
    public Repository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /*---------- Remote Data Source ----------*/

    @Override
    public Observable<List<Song>> syncSongs(String lastUpdatedTime) {
        // The local update runs inside this operator, belongs to the caller's subscription and is
        // forwarded downstream with its completion; the remote sync's own completion is swallowed
        // (Actions.empty), so the caller completes once the songs are stored.
        return mRemoteDataSource.syncSongs(lastUpdatedTime).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .lift(subscriber -> new ActionSubscriber<>(songs -> subscriber.add(updateSongs(songs).subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted)), subscriber::onError, Actions.empty()));
    }

    @Override
    public Observable<List<Song>> syncMp3(long serverUpdatedTime) {
        // Because observeOn comes before map and flatMap, the steps below run on the main thread,
        // while the network call is subscribed on the io scheduler.
        return mRemoteDataSource.syncMp3(serverUpdatedTime).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .map(songs -> {
                if (songs != null && songs.size() != 0) {
                    // Takes the largest song time; for example, times 5, 9 and 7 store 9, and if
                    // every time is zero or less the stored value is 0.
                    long maxUpdatedTime = 0;

                    // Save the lastest version from server.
                    for (Song song : songs) {
                        if (song.getTime() > maxUpdatedTime) {
                            maxUpdatedTime = song.getTime();
                        }
                    }
                    // Written only when the server returned at least one song, so an empty result
                    // keeps the previous time.
                    mLocalDataSource.setLastMp3UpdateTime(maxUpdatedTime);
                }
                return songs;
            }).flatMap(songs -> {
                Observable<Void> setDownloadedObs;
                if (songs != null && songs.size() != 0) {
                    // The two arrays are parallel: index i holds song i's id and audio URL, which
                    // setMp3Link pairs by position.
                    Long songIds[] = new Long[songs.size()];
                    String[] mp3NewLinks = new String[songIds.length];
                    for (int i = 0; i < songIds.length; i++) {
                        songIds[i] = songs.get(i).getId();
                        mp3NewLinks[i] = songs.get(i).getAudioUrl();
                    }
                    // Reset downloaded value = false, means the app need to download the newest version MP3.
                    // Update new mp3 links
                    Observable<Void> resetDownloadedObs = mLocalDataSource.setDownloadedMp3(Arrays.asList(songIds), false);
                    Observable<Void> setMp3NewLinksObs = mLocalDataSource.setMp3Link(Arrays.asList(songIds), Arrays.asList(mp3NewLinks));
                    // Merge subscribes to both writes together, so their relative order is not
                    // fixed.
                    setDownloadedObs = Observable.merge(resetDownloadedObs, setMp3NewLinksObs);
                } else {
                    // A single null item keeps the chain moving when the server sent nothing, so
                    // the storage check below still runs.
                    setDownloadedObs = Observable.just(null);
                }

                return setDownloadedObs;
            }).flatMap(aVoid -> {
                // Runs after the flag writes, so songs whose files were deleted are also marked
                // not downloaded before the pending list is read.
                return checkDownloadedMp3InStorage();
            }).flatMap(aVoid -> {
                // The result is the local list of songs still waiting to download, not the
                // server's list.
                return getNotDownloadedSongsYet();
            });
    }

    // Check if file mp3 is exists in mp3 folder or not?
    // If not exists, set downloaded = false.
    private Observable<Void> checkDownloadedMp3InStorage() {
        // For example, if songs A and B are flagged downloaded but only A's file is in the folder,
        // only B's id is reset.
        return mLocalDataSource.getDownloadedSongs().flatMap(downloadedSongs -> {
            Observable<Void> setDownloadedObs;
            if (downloadedSongs != null && downloadedSongs.size() != 0) {
                File mp3Folder = new File(Constants.MP3_FOLDER);
                // A missing or empty folder resets every downloaded song; an unreadable one
                // (listFiles gives null) resets none.
                File[] subMp3File = mp3Folder.exists() ? mp3Folder.listFiles() : new File[0];
                if (subMp3File != null) {
                    // Ids are collected so a single batch write resets them all.
                    List<Long> reDownloadedSongIds = new ArrayList<>();
                    for (Song song : downloadedSongs) {
                        String localMp3Name = song.getLocalMp3Name();
                        boolean isNeedResetDownloadedValue = false;
                        // A song with an empty local file name is never reset, even when no
                        // matching file exists.
                        if (!TextUtils.isEmpty(localMp3Name)) {
                            isNeedResetDownloadedValue = true;
                            for (File file : subMp3File) {
                                if (localMp3Name.equals(file.getName())) {
                                    isNeedResetDownloadedValue = false;
                                    break;
                                }
                            }
                        }

                        if (isNeedResetDownloadedValue) {
                            reDownloadedSongIds.add(song.getId());
                        }
                    }

                    // Called even when the list is empty, so the outcome of an empty batch depends
                    // on the local store.
                    setDownloadedObs = mLocalDataSource.setDownloadedMp3(reDownloadedSongIds, false);
                } else {
                    setDownloadedObs = Observable.just(null);
                }
            } else {
                // With no downloaded songs there is nothing to check, so one null item is emitted
                // to continue the chain.
                setDownloadedObs = Observable.just(null);
            }

            return setDownloadedObs;
        });
    }

    @Override
    public Observable<EmailResponse> submitEmail(String mailContent) {
        // Each subscription sends the email on a fresh thread, and the response is delivered on
        // the main thread.
        return mRemoteDataSource.submitEmail(mailContent).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
    }


    @Override
    public Observable<User> getUserDetails(long id) {
        // Uses the same threading as submitEmail: a new thread for the request, main thread for
        // the result.
        return mRemoteDataSource.getUserDetails(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread());
    }

    @Override
    public Observable<String> downloadMp3List(List<String> mp3Links) {
        // Nothing downloads until subscription, and no scheduler is applied here, so the first
        // request starts on the subscribing thread.
        return Observable.create(subscriber -> {
            downloadMp3Recursive(subscriber, mp3Links, 0);
        });
    }

    /**
     * Download each mp3 link one by one.
     */
    private void downloadMp3Recursive(Subscriber<? super String> subs, List<String> mp3Links, int position) {
        // Completes once every link is processed or the subscriber has left; an empty list
        // completes immediately with no items.
        if (position >= mp3Links.size() || subs.isUnsubscribed()) {
            subs.onCompleted();
            return;
        }
        // The link at this position; positions advance by one after each successful emission.
        String mp3Link = mp3Links.get(position);

        // The next download starts only after the current one emits, so files download strictly in
        // order. A failed download stops the sequence and is passed on to subs.
        downloadMp3(mp3Link).subscribe(link -> {
            subs.onNext(link);
            downloadMp3Recursive(subs, mp3Links, position + 1);
        }, subs::onError);
    }

    @Override
    public Observable<String> downloadMp3(String mp3Link) {
        // The remote download emits the link it fetched, and that same link is then used to find
        // the song to flag.
        return mRemoteDataSource.downloadMp3(mp3Link)
            .flatMap(link -> {
                // Marks the song downloaded locally before the link is passed on, so an emitted
                // link always has its flag already set.
                return mLocalDataSource.setDownloadedMp3(link, true).map(aVoid -> {
                    return link;
                });
            });
    }

    /*---------- Local Data Source ----------*/

    @Override
    public Observable<List<Song>> getSongs() {
        // Local reads and settings below delegate straight to the local store with no added
        // threading.
        return mLocalDataSource.getSongs();
    }

    @Override
    public Observable<List<Song>> getSongsByKeyword(String keyword) {
        return mLocalDataSource.getSongsByKeyword(keyword);
    }

    @Override
    public Observable<Song> getSongDetails(String songId) {
        return mLocalDataSource.getSongDetails(songId);
    }

    @Override
    public Observable<List<Song>> getDownloadedSongs() {
        return mLocalDataSource.getDownloadedSongs();
    }

    @Override
    public Observable<List<Song>> getNotDownloadedSongsYet() {
        return mLocalDataSource.getNotDownloadedSongsYet();
    }

    /**
     * Holds the numeric MP3 sync time, which is separate from the string time used for song sync.
     */
    @Override
    public long getLastMp3UpdateTime() {
        return mLocalDataSource.getLastMp3UpdateTime();
    }

    @Override
    public void setLastMp3UpdateTime(long lastUpdated) {
        mLocalDataSource.setLastMp3UpdateTime(lastUpdated);
    }

    @Override
    public boolean getIsFirstLoadData() {
        return mLocalDataSource.getIsFirstLoadData();
    }

    @Override
    public void setIsFirstLoadData(boolean isFirstLoadData) {
        mLocalDataSource.setIsFirstLoadData(isFirstLoadData);
    }

    /**
     * The string time passed to syncSongs, separate from the numeric MP3 time.
     */
    @Override
    public String getLastUpdateTime() {
        return mLocalDataSource.getLastUpdateTime();
    }

    @Override
    public void setLastUpdateTime(String lastUpdateTime) {
        mLocalDataSource.setLastUpdateTime(lastUpdateTime);
    }

    @Override
    public Observable<List<Song>> updateSongs(List<Song> songs) {
        // Subscribed on the main thread, so the local write starts there, even when syncSongs
        // triggers it from its operator.
        return mLocalDataSource.updateSongs(songs).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void saveFavoriteSong(long songId) {
        mLocalDataSource.saveFavoriteSong(songId);
    }

    @Override
    public void removeFavoriteSong(long songId) {
        mLocalDataSource.removeFavoriteSong(songId);
    }

    @Override
    public List<Long> getFavoriteSongIds() {
        // Returned directly from the local store, with no Observable wrapping.
        return mLocalDataSource.getFavoriteSongIds();
    }

    @Override
    public void saveAccessToken(String accessToken) {
        mLocalDataSource.saveAccessToken(accessToken);
    }

    @Override
    public String getAccessToken() {
        return mLocalDataSource.getAccessToken();
    }

    @Override
    public Observable<User> insertOrUpdateUser(User user) {
        // Both subscription and delivery are on the main thread, so callers get the stored user
        // there.
        return mLocalDataSource.insertOrUpdateUser(user)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User> getAUser() {
        return mLocalDataSource.getAUser();
    }

    @Override
    public boolean isShowOfflineMp3Dialog() {
        return mLocalDataSource.isShowOfflineMp3Dialog();
    }

    @Override
    public void setIsShowOfflineMp3Dialog(boolean isShow) {
        mLocalDataSource.setIsShowOfflineMp3Dialog(isShow);
    }

    @Override
    public Observable<Void> setDownloadedMp3(List<Long> ids, boolean isDownloaded) {
        // The batch form flags songs by id; the overload below flags by MP3 link, which is the
        // form downloadMp3 uses.
        return mLocalDataSource.setDownloadedMp3(ids, isDownloaded);
    }

    @Override
    public Observable<Void> setDownloadedMp3(String mp3Link, boolean isDownloaded) {
        return mLocalDataSource.setDownloadedMp3(mp3Link, isDownloaded);
    }

    @Override
    public Observable<Void> setMp3Link(List<Long> ids, List<String> mp3Links) {
        return mLocalDataSource.setMp3Link(ids, mp3Links);
    }

    @Override
    public Observable<Long> getTotalSongsCount() {
        // Counts stored songs only; no remote call is made.
        return mLocalDataSource.getTotalSongsCount();
    }


    @Override
    public Observable<LoginResponse> loginSocial(String socialTypeName, String accessToken) {
        // Same threading as the other remote calls: the request runs on a new thread and the
        // response is observed on the main thread.
        return mRemoteDataSource.loginSocial(socialTypeName, accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread());
    }
}
