/*
 * Wraps a Repository and offers the same local and remote data-source methods, forwarding every
 * call to it. Most methods that return an Observable pass it through lift with the operator built
 * by doOnSubscribe. That operator's callback adds each Subscription it receives to one shared
 * CompositeSubscription. Plain getters and setters forward directly and are not tracked. A caller
 * can then call clearSubscriptions to unsubscribe from every tracked stream at once, and the
 * decorator stays usable for new calls afterwards.
 */
package com.solnotec.data.source;

import com.solnotec.data.model.Song;
import com.solnotec.data.model.User;
import com.solnotec.data.source.local.LocalDataSource;
import com.solnotec.data.source.remote.RemoteDataSource;
import com.solnotec.data.source.remote.api.model.EmailResponse;
import com.solnotec.data.source.remote.api.model.LoginResponse;
import com.solnotec.util.OperatorDoOnSubscribe;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RepositoryDecorator implements LocalDataSource, RemoteDataSource {

    /**
     * The wrapped repository that does the real work for every method; it is set once by the
     * constructor.
     */
    private Repository mRepository;

    /**
     * Holds the subscriptions handed over by doOnSubscribe. All lifted streams of this instance
     * share it, so clearing it affects every one of them.
     */
    private CompositeSubscription mCompositeSubs = new CompositeSubscription();

    @Inject
    public RepositoryDecorator(Repository repository) {
        mRepository = repository;
    }

    /**
     * CompositeSubscription.clear unsubscribes and removes every collected subscription but leaves
     * the composite open. Unlike unsubscribe, this means subscriptions added later are still
     * tracked, not cancelled as soon as they arrive.
     */
    public void clearSubscriptions() {
        mCompositeSubs.clear();
    }

    /**
     * Builds a new operator on each call. Its input and output types match, so lifting keeps the
     * stream's element type, and its callback stores each Subscription it is given in
     * mCompositeSubs.
     */
    private <T> Observable.Operator<T, T> doOnSubscribe() {
        return new OperatorDoOnSubscribe<>(subscription -> {
            mCompositeSubs.add(subscription);
        });
    }

    // local datasource
    @Override
    public Observable<List<Song>> getDownloadedSongs() {
        // lift returns a new Observable, and the operator runs only when someone subscribes to it.
        // Each separate subscription is added to the composite on its own.
        return mRepository.getDownloadedSongs().lift(doOnSubscribe());
    }

    @Override
    public Observable<List<Song>> getNotDownloadedSongsYet() {
        return mRepository.getNotDownloadedSongsYet().lift(doOnSubscribe());
    }

    @Override
    public long getLastMp3UpdateTime() {
        // Plain values have no stream to track, so this and the other synchronous getters and
        // setters forward without lift.
        return mRepository.getLastMp3UpdateTime();
    }

    @Override
    public void setLastMp3UpdateTime(long lastUpdated) {
        mRepository.setLastMp3UpdateTime(lastUpdated);
    }

    @Override
    public boolean getIsFirstLoadData() {
        return mRepository.getIsFirstLoadData();
    }

    @Override
    public void setIsFirstLoadData(boolean isFirstLoadData) {
        mRepository.setIsFirstLoadData(isFirstLoadData);
    }

    @Override
    public String getLastUpdateTime() {
        return mRepository.getLastUpdateTime();
    }

    @Override
    public void setLastUpdateTime(String lastUpdateTime) {
        mRepository.setLastUpdateTime(lastUpdateTime);
    }

    @Override
    public Observable<List<Song>> updateSongs(List<Song> songs) {
        return mRepository.updateSongs(songs).lift(doOnSubscribe());
    }

    @Override
    public Observable<Song> getSongDetails(String songId) {
        return mRepository.getSongDetails(songId).lift(doOnSubscribe());
    }

    @Override
    public Observable<List<Song>> getSongs() {
        return mRepository.getSongs().lift(doOnSubscribe());
    }

    @Override
    public Observable<List<Song>> getSongsByKeyword(String keyword) {
        return mRepository.getSongsByKeyword(keyword).lift(doOnSubscribe());
    }

    @Override
    public void saveFavoriteSong(long songNo) {
        mRepository.saveFavoriteSong(songNo);
    }

    @Override
    public void removeFavoriteSong(long songNo) {
        mRepository.removeFavoriteSong(songNo);
    }

    @Override
    public List<Long> getFavoriteSongIds() {
        return mRepository.getFavoriteSongIds();
    }

    @Override
    public void saveAccessToken(String accessToken) {
        mRepository.saveAccessToken(accessToken);
    }

    @Override
    public String getAccessToken() {
        return mRepository.getAccessToken();
    }

    @Override
    public Observable<User> insertOrUpdateUser(User user) {
        return mRepository.insertOrUpdateUser(user).lift(doOnSubscribe());
    }

    @Override
    public Observable<User> getAUser() {
        return mRepository.getAUser().lift(doOnSubscribe());
    }

    @Override
    public boolean isShowOfflineMp3Dialog() {
        return mRepository.isShowOfflineMp3Dialog();
    }

    @Override
    public void setIsShowOfflineMp3Dialog(boolean isShow) {
        mRepository.setIsShowOfflineMp3Dialog(isShow);
    }

    @Override
    public Observable<Void> setDownloadedMp3(List<Long> ids, boolean isDownloaded) {
        // The overloads differ only in how the target rows are picked, by a list of ids here or by
        // a single mp3 link below. Both are tracked the same way.
        return mRepository.setDownloadedMp3(ids, isDownloaded).lift(doOnSubscribe());
    }

    @Override
    public Observable<Void> setDownloadedMp3(String mp3Link, boolean isDownloaded) {
        return mRepository.setDownloadedMp3(mp3Link, isDownloaded).lift(doOnSubscribe());
    }

    @Override
    public Observable<Void> setMp3Link(List<Long> ids, List<String> newLinks) {
        return mRepository.setMp3Link(ids, newLinks).lift(doOnSubscribe());
    }

    @Override
    public Observable<Long> getTotalSongsCount() {
        return mRepository.getTotalSongsCount();
    }

    // remote datasource
    @Override
    public Observable<LoginResponse> loginSocial(String socialType, String socialAccessToken) {
        // Remote streams go into the same composite as local ones, so clearSubscriptions also
        // unsubscribes from pending remote calls.
        return mRepository.loginSocial(socialType, socialAccessToken).lift(doOnSubscribe());
    }

    @Override
    public Observable<List<Song>> syncSongs(String lastUpdateTime) {
        return mRepository.syncSongs(lastUpdateTime).lift(doOnSubscribe());
    }

    @Override
    public Observable<List<Song>> syncMp3(long serverUpdatedTime) {
        return mRepository.syncMp3(serverUpdatedTime).lift(doOnSubscribe());
    }

    @Override
    public Observable<EmailResponse> submitEmail(String mailContent) {
        return mRepository.submitEmail(mailContent).lift(doOnSubscribe());
    }

    @Override
    public Observable<User> getUserDetails(long userId) {
        return mRepository.getUserDetails(userId).lift(doOnSubscribe());
    }

    @Override
    public Observable<String> downloadMp3List(List<String> mp3Links) {
        return mRepository.downloadMp3List(mp3Links).lift(doOnSubscribe());
    }

    @Override
    public Observable<String> downloadMp3(String mp3Link) {
        return mRepository.downloadMp3(mp3Link).lift(doOnSubscribe());
    }
}
