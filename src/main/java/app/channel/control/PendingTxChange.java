/*
 * Tracks one pending move of the transmit channel from fromChannel to toChannel for the channel
 * list use case. start schedules a timeout task on the core service's timer for timeoutMs, and
 * cancel removes it. clearPendingTxChange drops the pending flag on both channels and tells the
 * use case that each one changed. Without a bound service, start and cancel do nothing.
 */
package app.channel.control;

import app.chat.ChatChannelItem;
import app.network.DelayedActionTask;
import app.text.NullChecks;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.jcommon.Debugger;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;

public final class PendingTxChange {
    public final ChannelListUseCase useCase;
    public final ChatChannelItem fromChannel;
    public final ChatChannelItem toChannel;
    public final long timeoutMs;
    public final DelayedActionTask timeoutTimer;

    public PendingTxChange(ChannelListUseCase channelListUseCase, ChatChannelItem fromChannel, ChatChannelItem toChannel) {
        // Only the target channel is checked for null.
        NullChecks.checkParameterNotNull("channel", toChannel);
        this.useCase = channelListUseCase;
        this.fromChannel = fromChannel;
        this.toChannel = toChannel;
        // The timeout is one second, the same for every change.
        this.timeoutMs = 1000L;
        // The timeout task is DelayedActionTask kind 3 and receives this change and the use case.
        this.timeoutTimer = new DelayedActionTask(this, 3, channelListUseCase);
    }

    public final void clearPendingTxChange() {
        Debugger.v("CHLUC", "clearPendingTxChange");
        // The source channel is handled before the target. Each one is marked not pending before
        // its update is announced.
        Object[] channels = {this.fromChannel, this.toChannel};
        for (Object item : channels) {
            ChatChannelItem it = (ChatChannelItem) item;
            this.useCase.setPendingState(it, false);
            this.useCase.notifyChannelUpdate(it);
        }
    }

    /** Starts the timeout; on expiry the move is rolled back while a channel is still locked. */
    public final void start() {
        Debugger.v("CHLUC", "PendingTxChange start");
        CoreServiceManager mgr = coreManager();
        if (mgr != null) {
            mgr.timer.schedule(this.timeoutTimer, this.timeoutMs);
        }
    }

    /** Stops the timeout of a move that a newer selection replaces. */
    public final void cancel() {
        Debugger.v("CHLUC", "PendingTxChange cancel");
        CoreServiceManager mgr = coreManager();
        if (mgr != null) {
            mgr.timer.cancel(this.timeoutTimer);
        }
    }

    /**
     * Returns null when the service is not bound, when there is no binder, or when the service has
     * no core manager.
     */
    private static CoreServiceManager coreManager() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                return binder.service.coreManager;
            }
        }
        return null;
    }
}
