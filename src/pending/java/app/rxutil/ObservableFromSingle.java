/*
 * Subscribes a Subscriber to its source by wrapping it in a CompletableSubscriberAdapter and
 * passing that to the source's d method. The source is stored as a c_2 and must be an a_2 at
 * subscribe time, or the cast fails.
 */
package app.rxutil;

import app.observers.CompletableSubscriberAdapter;
import app.reactive.Subscriber;

public final class ObservableFromSingle extends io.reactivex.f_2 {

    public final io.reactivex.c_2 source;

    public ObservableFromSingle(io.reactivex.c_2 source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        CompletableSubscriberAdapter observer = new CompletableSubscriberAdapter(subscriber);
        ((io.reactivex.a_2)this.source).d(observer);
    }
}
