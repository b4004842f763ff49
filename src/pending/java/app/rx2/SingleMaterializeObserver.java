/*
 * Observer that turns any terminal upstream signal (a value, an error or completion) into a single
 * onSuccess downstream, wrapped in an o_2. It also serves as the Disposable handed downstream,
 * delegating dispose and isDisposed to the upstream.
 */
package app.rx2;

import app.functions.Preconditions;

import io.reactivex.F_2;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.m_2;
import io.reactivex.o_2;

import app.disposables.Disposable;

public final class SingleMaterializeObserver implements F_2, m_2, io.reactivex.b_2, Disposable {

    public final F_2 downstream;

    public Disposable upstream;

    public SingleMaterializeObserver(F_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {

        // The upstream is stored and downstream notified only when DisposableHelper.f, given the
        // current and the new disposable, returns true.
        if (DisposableHelper.f(this.upstream, d)) {
            this.upstream = d;

            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {

        // Completion becomes a success that carries the shared o_2.b instance.
        downstream.onSuccess(o_2.b);
    }

    @Override
    public void onError(Throwable e) {
        // An error reaches downstream as a success that wraps the throwable, not as an error.
        downstream.onSuccess(o_2.a(e));
    }

    @Override
    public void onSuccess(Object value) {
        // A null value is rejected with the message "value is null" before it is wrapped.
        Preconditions.requireNonNull("value is null", value);
        downstream.onSuccess(new o_2(value));

    }

    @Override
    public void dispose() {
        // dispose and isDisposed both depend on onSubscribe having already set upstream.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

}
