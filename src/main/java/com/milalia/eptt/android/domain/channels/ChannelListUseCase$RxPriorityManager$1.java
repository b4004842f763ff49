package com.milalia.eptt.android.domain.channels;

import app.events.ListDataEvent;
import com.milalia.eptt.android.service.EmergencyCall;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The RX priority manager's event collection, on the use case's scope: when the channel list
 * changes (ListDataEvent, as the use case's own ChannelEventCollector reacts to it), the group
 * priorities its scores read may have changed, so the queued calls are put in again to be ordered
 * by their current scores (a PriorityBlockingQueue orders only on insertion).
 */
final class ChannelListUseCase$RxPriorityManager$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RxPriorityManager manager;
    private final ChannelListUseCase useCase;

    ChannelListUseCase$RxPriorityManager$1(RxPriorityManager manager, ChannelListUseCase useCase, Continuation<?> completion) {
        this.manager = manager;
        this.useCase = useCase;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        FlowCollector<Object> collector = (value, c) -> {
            if (value instanceof ListDataEvent) {
                PriorityBlockingQueue<EmergencyCall> queue = manager.rxQueue;
                ArrayList<EmergencyCall> calls = new ArrayList<>(queue);
                queue.clear();
                queue.addAll(calls);
            }
            return Unit.INSTANCE;
        };
        return useCase.getEschatEventListener().getEvents().collect(collector, continuation);
    }
}
