package com.milalia.eptt.android.domain.channels;

import app.events.CallEndedEvent;
import app.events.FloorDenyEvent;
import app.events.FloorIdleEvent;
import app.events.FloorRevokeEvent;
import app.events.FloorTakenEvent;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.service.EmergencyCall;

import java.util.concurrent.PriorityBlockingQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The RX priority manager's call event handler: keeps the RX queue in step with the floor, as the
 * other channel-list API's RxPriorityInitHandler does. A taken floor queues the call at its arrival
 * time and selects the best call for RX (interrupting when the call ranks above the old head, as
 * the call manager collector decides for a new call); an idle floor pops the call; a denied or
 * revoked floor or an ended call takes it out of the queue.
 */
final class ChannelListUseCase$RxPriorityManager$init$1 implements Function1<Object, Unit> {
    private final ChannelListUseCase useCase;
    private final RxPriorityManager manager;

    ChannelListUseCase$RxPriorityManager$init$1(ChannelListUseCase useCase, RxPriorityManager manager) {
        this.useCase = useCase;
        this.manager = manager;
    }

    @Override
    public Unit invoke(Object value) {
        CallEvent event = (CallEvent) value;
        EmergencyCall call = event.getCall();
        PriorityBlockingQueue<EmergencyCall> queue = manager.rxQueue;
        if (event instanceof FloorTakenEvent) {
            manager.callTimestamps.put(call.getId(), System.currentTimeMillis());
            queue.remove(call);
            EmergencyCall head = queue.peek();
            boolean interrupt = head != null && queue.comparator().compare(head, call) > 0;
            queue.add(call);
            manager.updateRxSelection(queue, interrupt);
        } else if (event instanceof FloorIdleEvent) {
            manager.popCallFromRxQueue(call);
        } else if (event instanceof FloorDenyEvent || event instanceof FloorRevokeEvent
                || event instanceof CallEndedEvent) {
            manager.removeFromRxQueue(queue, call);
        }
        return Unit.INSTANCE;
    }
}
