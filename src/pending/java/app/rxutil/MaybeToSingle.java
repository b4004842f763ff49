/*
 * Observable that, on each subscription, wraps the downstream in a new MaybeToSingleObserver and
 * passes it to the source's d method. The constructor takes an a_2 but stores it as a c_2, and the
 * subscribe step casts it back to a_2.
 */
package app.rxutil;

import io.reactivex.Observable;


import io.reactivex.w_2;

public final class MaybeToSingle extends Observable {

    public final io.reactivex.c_2 source;

    public MaybeToSingle(io.reactivex.a_2 source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(w_2 downstream) {
        MaybeToSingleObserver observer = new MaybeToSingleObserver(downstream);
        ((io.reactivex.a_2)this.source).d(observer);
    }
}
