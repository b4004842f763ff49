package com.milalia.eptt.android.domain.emergency;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The use case's startup job: it collects the call manager's events for as long as the app scope
 * lives (EmergencyUseCaseInit's collectCallManagerEvents).
 */
final class EmergencyUseCase$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EmergencyUseCase useCase;

    EmergencyUseCase$1(EmergencyUseCase useCase, Continuation<?> completion) {
        this.useCase = useCase;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return EmergencyUseCaseInitKt.collectCallManagerEvents(useCase, continuation);
    }
}
