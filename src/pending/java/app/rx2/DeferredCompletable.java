/*
 * Completable whose subscribe step, e, connects the downstream observer to the stored source
 * through an inner observer that carries mapper and delayErrors. The source is cast according to
 * kind, so the constructor arguments must agree with each other.
 */
package app.rx2;

import io.reactivex.Observable;

import io.reactivex.f_2;
import io.reactivex.internal.operators.mixed.d_2;
import io.reactivex.internal.operators.mixed.g_2;

import util.CallUtils;

import app.callbacks.ValueMapper;

public final class  DeferredCompletable extends io.reactivex.a_2 {

    public final Object source;
    public final ValueMapper mapper;
    public final boolean delayErrors;
    public final int kind;

    public DeferredCompletable(Object source, ValueMapper mapper, boolean delayErrors, int kind) {
        super();
        this.kind = kind;
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public final void e(io.reactivex.b_2 observer) {
        // kind 0 subscribes the source as an f_2, any other kind as a Observable
        switch (kind) {
            case 0:
                f_2 source0 = (f_2) this.source;
                source0.subscribe(new d_2(observer, mapper, delayErrors));
                break;
            default:
                Observable source = (Observable) this.source;
                // tryScalarSubscribe may handle the subscription itself. The full inner observer
                // is subscribed only when that call returns false.
                if (!CallUtils.tryScalarSubscribe(source, mapper, observer)) {
                    source.subscribe(new g_2(observer, mapper, delayErrors));
                }
                break;
        }
    }

}
