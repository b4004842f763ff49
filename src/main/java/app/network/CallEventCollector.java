/*
 * Refreshes the wake lock through WakeLockUseCase when selected events arrive from a Kotlin Flow.
 * The eventType given at construction decides which event family an instance accepts. With 0 it
 * takes call-manager events, and only a new call counts. With any other value it takes call
 * events, and only floor grant, deny, revoke or taken count.
 */
package app.network;

import kotlin.coroutines.Continuation;
import app.events.NewCallEvent;
import app.events.FloorDenyEvent;
import app.events.FloorGrantEvent;
import app.events.FloorRevokeEvent;
import app.events.FloorTakenEvent;

import com.milalia.eptt.android.domain.WakeLockUseCase;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class CallEventCollector implements FlowCollector
{
    /**
     * Fixed per instance. emit casts without checking, so an instance must be attached only to a
     * flow of the family its eventType selects.
     */
    public final int eventType;

    public final WakeLockUseCase callDomain;

    public CallEventCollector(final WakeLockUseCase callDomain, final int eventType) {
        this.eventType = eventType;
        this.callDomain = callDomain;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        switch (this.eventType) {
            case 0:
                // Type 0 expects call-manager events, and only NewCallEvent triggers a refresh. Any
                // other eventType casts to CallEvent and reacts to the four floor events. A value
                // of the wrong type throws ClassCastException.
                CallManagerEvent event = (CallManagerEvent) o;
                if(event instanceof NewCallEvent) {
                    callDomain.updateWakeLock();
                }
                // emit completes without suspending: it returns Unit.INSTANCE directly and never
                // uses or stores the continuation.
                return Unit.INSTANCE;

            default:
                CallEvent callEvent = (CallEvent) o;
                WakeLockUseCase callDomain = this.callDomain;
                if(callEvent instanceof FloorGrantEvent ||
                        callEvent instanceof FloorDenyEvent ||
                        callEvent instanceof FloorRevokeEvent ||
                        callEvent instanceof FloorTakenEvent) {
                    callDomain.updateWakeLock();
                }
                return Unit.INSTANCE;

        }
    }
}
