package com.solnotec.data.source.local.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import io.realm.Realm;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * Runs the local data source's actions against Realm: reads on the main thread's Realm, writes in
 * a transaction on a background thread. An action gets the subscriber to emit to and the Realm.
 */
public class RealmApi {

    /**
     * One daemon thread for every write, so transactions run one after another and never keep the
     * process alive.
     */
    private static final Scheduler TRANSACTION_SCHEDULER = Schedulers.from(
            Executors.newSingleThreadExecutor(runnable -> {
                // Named so the write thread can be told apart in thread dumps.
                Thread thread = new Thread(runnable, "realm-transaction");
                thread.setDaemon(true);
                return thread;
            }));

    /**
     * Opened on first use and kept until closeRealmOnMainThread.
     */
    private Realm mRealmOnMainThread;

    @Inject
    public RealmApi() {
    }

    /**
     * Runs the action on the main thread's Realm when subscribed, on the subscribing thread, then
     * completes unless the action threw or signalled an error.
     */
    public <T> Observable<T> realm(final Action2<Subscriber<? super T>, Realm> action) {
        // Must be subscribed on the main thread: the shared Realm is opened and used on the
        // subscribing thread, and a Realm may only be used on its own thread.
        return Observable.create(subscriber -> {
            Emissions<T> emissions = new Emissions<>();
            try {
                action.call(emissions, getRealmOnMainThread());
            } catch (Throwable e) {
                // A throw counts as an error; if the action already signalled one, that first
                // error is kept.
                emissions.onError(e);
            }
            emissions.deliverTo(subscriber);
        });
    }

    /**
     * Runs the action inside a write transaction on a background thread with its own Realm. The
     * transaction is committed when the action ends normally and cancelled when it throws or
     * signals an error; what it emitted is delivered on the main thread after that.
     */
    public <T> Observable<T> realmTransactionAsync(final Action2<Subscriber<? super T>, Realm> action) {
        return Observable.<T>create(subscriber -> {
            Emissions<T> emissions = new Emissions<>();
            // This thread needs a Realm of its own, since the main thread's Realm can't be used
            // here; it is closed in finally.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                try {
                    action.call(emissions, realm);
                } catch (Throwable e) {
                    emissions.onError(e);
                }
                // Values emitted before an error are still delivered, even though their writes are
                // rolled back.
                if (emissions.error == null) {
                    realm.commitTransaction();
                } else {
                    realm.cancelTransaction();
                }
            } catch (Throwable e) {
                // A failure to begin, commit or cancel is reported too; an earlier error from the
                // action wins over it.
                emissions.onError(e);
            } finally {
                realm.close();
            }
            // Delivered only after close, so the subscriber never sees a value while the
            // transaction is open.
            emissions.deliverTo(subscriber);
        })
        .subscribeOn(TRANSACTION_SCHEDULER)
        .observeOn(AndroidSchedulers.mainThread());
    }

    public void closeRealmOnMainThread() {
        // Calling this twice, or before any read, does nothing; the next read opens a new Realm.
        if (mRealmOnMainThread != null) {
            mRealmOnMainThread.close();
            mRealmOnMainThread = null;
        }
    }

    private Realm getRealmOnMainThread() {
        if (mRealmOnMainThread == null) {
            mRealmOnMainThread = Realm.getDefaultInstance();
        }
        return mRealmOnMainThread;
    }

    /**
     * Collects what an action emits, so it is passed on only once the action (and its transaction)
     * has finished. The first error wins and ends the stream.
     */
    private static final class Emissions<T> extends Subscriber<T> {
        private final List<T> values = new ArrayList<>();
        private Throwable error;

        @Override
        public void onNext(T value) {
            // Kept in emission order and replayed in that order by deliverTo.
            values.add(value);
        }

        @Override
        public void onError(Throwable e) {
            if (error == null) {
                error = e;
            }
        }

        /**
         * An action's own completion is ignored; deliverTo completes once the action has returned
         * without an error.
         */
        @Override
        public void onCompleted() {
        }

        void deliverTo(Subscriber<? super T> subscriber) {
            for (T value : values) {
                subscriber.onNext(value);
            }
            if (error != null) {
                subscriber.onError(error);
            } else {
                subscriber.onCompleted();
            }
        }
    }
}
