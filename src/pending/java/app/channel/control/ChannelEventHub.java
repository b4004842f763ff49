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

public final class ChannelEventHub {
    /**
     * The registration handle used by isSubscribed and cancel; it is created after the fields it
     * may read.
     */
    public final RxUpdateTimer eventChannel;
    public final CoroutineScope scope;
    public final MutableSharedFlow events;

    public ChannelEventHub(CoroutineScope appScope) {
        NullChecks.checkParameterNotNull("appScope", (Object) appScope);
        this.scope = appScope;
        // The shared flow is built with default arguments and no replay.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventChannel = new RxUpdateTimer(this);
    }

    /**
     * Returns false whenever the service is unbound, has no binder or has no core manager, and
     * never throws.
     */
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
        // A null result, meaning the service is unavailable, counts as not subscribed.
        return NullChecks.areEqual(result, Boolean.TRUE);
    }

    public final void cancel() {
        // The check avoids unregistering a channel that was never registered and keeps the log
        // line to real cancels.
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
}
