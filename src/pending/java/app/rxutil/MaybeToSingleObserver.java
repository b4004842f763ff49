/*
 * Observer that sits between an upstream and a w_2 downstream. It forwards completion and errors
 * unchanged and presents itself to the downstream as an empty queue: isEmpty returns true, poll
 * returns null, clear does nothing, and e returns 2 for any mode. Disposal calls go to the stored
 * upstream.
 */
package app.rxutil;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.w_2;

import app.disposables.Disposable;
import app.observers.QueueDisposableBase;

public final class MaybeToSingleObserver extends QueueDisposableBase implements io.reactivex.b_2 {

    public final w_2 downstream;
    public Disposable upstream;

    public MaybeToSingleObserver(w_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Only when DisposableHelper.f returns true is d stored and this observer handed
        // downstream; dispose and isDisposed read upstream, so they need this step to have run
        // first.
        if (DisposableHelper.f(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final int e(int mode) {
        return 2;
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Object poll() {
        return null;
    }
}
