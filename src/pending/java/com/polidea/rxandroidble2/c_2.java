/*
 * Callback adapter whose constructor argument selects which static RxBleClientImpl method accept
 * forwards to, while test forwards to RxBleClientImpl.b.
 */
package com.polidea.rxandroidble2;

import com.polidea.rxandroidble2.scan.ScanResult;

import app.callbacks.ValueConsumer;
import app.callbacks.ValuePredicate;

public final class c_2 implements ValueConsumer, ValuePredicate {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }

    @Override // app.callbacks.ValueConsumer
    public final void accept(Object obj) {
        // Kind 0 casts the value to RxBleScanResult and any other kind casts it to ScanResult, so
        // the consumed type must match the kind.
        switch (this.a) {
            case 0:
                RxBleClientImpl.e((RxBleScanResult) obj);
                return;
            default:
                RxBleClientImpl.c((ScanResult) obj);
                return;
        }
    }

    @Override // app.callbacks.ValuePredicate
    public final boolean test(Object obj) {
        return RxBleClientImpl.b((RxBleAdapterStateObservable.BleAdapterState) obj);
    }
}
