/*
 * Operator for lift that wraps each downstream subscriber and passes the wrapper, as a
 * Subscription, to the action at subscribe time, before returning it upstream.
 */
package com.solnotec.util;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.observers.Subscribers;

public class OperatorDoOnSubscribe<T> implements Observable.Operator<T, T> {

    private Action1<Subscription> mAction;

    public OperatorDoOnSubscribe(Action1<Subscription> action) {
        mAction = action;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        final Subscriber<T> parent = Subscribers.wrap(child);
        mAction.call(parent);
        return parent;
    }


}
