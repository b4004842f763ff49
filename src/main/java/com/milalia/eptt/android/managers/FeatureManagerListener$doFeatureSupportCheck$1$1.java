/*
 * Launched as a coroutine body, it delegates wholly to notifyMapFeatureSupported with the manager
 * and this coroutine's continuation, so it suspends as long as that call does.
 */
package com.milalia.eptt.android.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * doFeatureSupportCheck's map branch: tells the feature flow's collectors that the map feature was
 * checked (MapFeatureSupport.kt's notifyMapFeatureSupported).
 */
final class FeatureManagerListener$doFeatureSupportCheck$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final FeatureManagerListener manager;

    FeatureManagerListener$doFeatureSupportCheck$1$1(FeatureManagerListener manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns the call's result or the suspension marker, as any suspend call made from plain
        // Java must.
        return MapFeatureSupportKt.notifyMapFeatureSupported(manager, continuation);
    }
}
