/*
 * Observer that forwards subscription and errors to a b_2 downstream unchanged. It turns onSuccess
 * into onComplete and drops the success value.
 */
package app.rxutil;

import io.reactivex.F_2;

import app.disposables.Disposable;

public final class SingleToCompletableObserver implements F_2 {

    public final io.reactivex.b_2 downstream;

    public SingleToCompletableObserver(io.reactivex.b_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public final void onSuccess(Object success /* unused */) {
        downstream.onComplete();
    }
}
