/*
 * Extension points for the Completable lifecycle. Each default returns its argument unchanged, so
 * a subclass overrides only the stages it wraps.
 */
package rx.plugins;

import rx.Completable;

public abstract class RxJavaCompletableExecutionHook {
    /**
     * By default the creation-time subscribe function is kept as is. An override may return a
     * wrapper instead.
     */
    public Completable.CompletableOnSubscribe onCreate(Completable.CompletableOnSubscribe f) {
        return f;
    }

    public Completable.CompletableOnSubscribe onSubscribeStart(Completable completableInstance,
                                                               Completable.CompletableOnSubscribe onSubscribe) {
        // pass-thru by default
        return onSubscribe;
    }

    public Throwable onSubscribeError(Throwable e) {
        // pass-thru by default
        return e;
    }
}
