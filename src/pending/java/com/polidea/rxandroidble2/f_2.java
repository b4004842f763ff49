/*
 * Mapper that casts each adapter-state value and returns the result of passing it to
 * RxBleClientImpl.f.
 */
package com.polidea.rxandroidble2;

import app.callbacks.ValueMapper;

public final class f_2 implements ValueMapper {
    @Override // app.callbacks.ValueMapper
    public final Object apply(Object obj) {
        return RxBleClientImpl.f((RxBleAdapterStateObservable.BleAdapterState) obj);
    }
}
