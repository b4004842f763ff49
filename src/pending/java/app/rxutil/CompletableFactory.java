/*
 * Dispatches a subscribing observer on an integer kind fixed at construction, and that kind fixes
 * the payload's type. Kind 0 signals a stored Throwable, kind 1 runs a Task, kind 2 subscribes an
 * I_2 through a SingleToCompletableObserver, and any other kind passes the observer to the
 * payload's d. The payload is cast unchecked, so a kind paired with the wrong payload throws
 * ClassCastException on subscription.
 */
package app.rxutil;

import io.reactivex.I_2;
import io.reactivex.internal.disposables.EmptyDisposable;

import app.disposables.Disposable;
import app.callbacks.Task;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableFactory extends io.reactivex.a_2 {

    public final int kind;
    public final Object payload;

    public CompletableFactory(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void e(io.reactivex.b_2 observer) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                // Kind 0 emits an empty disposable and then the stored error, with no completion.
                Throwable error = (Throwable) payload;
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(error);
                break;
            }
            case 1: {
                Disposable d = io.reactivex.disposables.a_2.b(io.reactivex.internal.functions.a_2.b);
                // The disposable goes downstream before the task runs, so a disposal made during
                // the run is visible in the checks that follow.
                observer.onSubscribe(d);
                try {
                    ((Task) payload).run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // After disposal, downstream may no longer accept signals, so the error goes
                    // to the undeliverable handler instead.
                    if (d.isDisposed()) {
                        RxJavaPlugins.onError(e);
                    }
                    else {
                        observer.onError(e);
                    }
                    // Leaving here skips the completion check, so an error and completion are
                    // never both sent.
                    break;
                }
                // Completion is suppressed if disposal happened while the task ran.
                if (!d.isDisposed()) {
                    observer.onComplete();
                }
                break;
            }
            case 2: {
                ((I_2) payload).subscribe(new SingleToCompletableObserver(observer));
                break;
            }
            // Every kind other than 0, 1 or 2 lands here.
            default: {
                ((io.reactivex.a_2)(io.reactivex.c_2) payload).d(observer);
                break;
            }
        }
    }
}
