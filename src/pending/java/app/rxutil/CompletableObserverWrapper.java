/*
 * Observer adapter whose behaviour is chosen by kind. With kind 0, onSubscribe passes the
 * disposable to DisposableHelper.c along with source, which must then be an AtomicReference, and
 * errors and completion go straight downstream. With any other kind, onSubscribe is forwarded and
 * source must be an a_2 whose c field holds a ValuePredicate. An error that passes the predicate
 * turns into completion, and an error that fails it is passed on. onComplete forwards in both
 * kinds.
 */
package app.rxutil;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import app.disposables.Disposable;
import app.callbacks.ValuePredicate;
import io.reactivex.exceptions.Exceptions;

public final class CompletableObserverWrapper implements io.reactivex.b_2 {

    public final int kind;
    public final Object source;
    public final io.reactivex.b_2 downstream;

    public CompletableObserverWrapper(Object source, io.reactivex.b_2 downstream, int kind) {
        this.kind = kind;
        this.source = source;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                DisposableHelper.c((AtomicReference) source, d);
                break;
            }
            default: {
                downstream.onSubscribe(d);
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        int kind = this.kind;
        Object source = this.source;
        io.reactivex.b_2 downstream = this.downstream;
        switch (kind) {
            case 0: {
                downstream.onError(e);
                break;
            }
            default: {
                boolean pass;
                try {
                    // A predicate that throws sends both errors downstream together, unless
                    // Exceptions.throwIfFatal rethrows the predicate's failure first; the original
                    // error is then never delivered on its own.
                    pass = ((ValuePredicate) ((io.reactivex.internal.operators.completable.a_2) source).c).test(e);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(new CompositeException(e, ex));
                    return;
                }
                if (pass) {
                    downstream.onComplete();
                }
                else {
                    downstream.onError(e);
                }
                break;
            }
        }
    }

    @Override
    public final void onComplete() {
        int kind = this.kind;
        io.reactivex.b_2 downstream = this.downstream;
        switch (kind) {
            case 0: {
                downstream.onComplete();
                break;
            }
            default: {
                downstream.onComplete();
                break;
            }
        }
    }
}
