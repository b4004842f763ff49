/*
 * Owns the RX update timer and a shared event flow for the channel list. The RxUpdateTimer is
 * scheduled on, and cancelled from, the core service's timer scheduler, which is reached through
 * the service binding. Without a bound service, start and cancel do nothing and isSubscribed
 * reports false. A caller must start the timer before registering an expiry action, because start
 * clears any action set earlier.
 */
package app.channel.control;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import app.injection.ServiceBindingManager;
import app.text.NullChecks;

import com.milalia.eptt.android.domain.channels.RxUpdateTimer;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelEventHub {
    public final RxUpdateTimer eventChannel;
    public final CoroutineScope scope;
    public final MutableSharedFlow events;
    /** How long an RX change may stay pending before the timer expires. */
    public static final long RX_UPDATE_TIMEOUT_MS = 1000L;
    /** Run once when the running timer expires; set by onExpire, cleared by start. */
    public volatile Function0<Unit> expireAction;

    public ChannelEventHub(CoroutineScope appScope) {
        NullChecks.checkParameterNotNull("appScope", appScope);
        this.scope = appScope;
        // There is no replay and no buffer, so emit suspends until every current subscriber has
        // taken the value.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventChannel = new RxUpdateTimer(this);
    }

    public final boolean isSubscribed() {
        Boolean result = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager mgr = binder.service.coreManager;
                if (mgr != null) {
                    result = mgr.timer.hasTimer(this.eventChannel);
                }
            }
        }
        // A null result, which any missing link in the binding chain produces, counts as not
        // scheduled.
        return NullChecks.areEqual(result, Boolean.TRUE);
    }

    public final void cancel() {
        // Cancelling is skipped when the timer is not scheduled. If it is, the binding chain is
        // walked a second time below.
        if (isSubscribed()) {
            Debugger.v("RXUT", "cancel");
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager mgr = binder.service.coreManager;
                    if (mgr != null) {
                        mgr.timer.cancel(this.eventChannel);
                    }
                }
            }
        }
    }

    /** (Re)starts the RX update timer; an expiry action of an earlier run is dropped. */
    public final void start() {
        Debugger.v("RXUT", "start");
        this.expireAction = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager mgr = binder.service.coreManager;
                if (mgr != null) {
                    mgr.timer.schedule(this.eventChannel, RX_UPDATE_TIMEOUT_MS);
                }
            }
        }
    }

    /** Runs action once when the running timer expires. */
    public final void onExpire(Function0<Unit> action) {
        this.expireAction = action;
    }

    /** Called on expiry: runs and clears the action onExpire gave. */
    public final void runExpireAction() {
        // The action is read and cleared before it runs, so each action set by onExpire runs at
        // most once, even if expiry is reported again.
        Function0<Unit> action = this.expireAction;
        this.expireAction = null;
        if (action != null) {
            action.invoke();
        }
    }
}
