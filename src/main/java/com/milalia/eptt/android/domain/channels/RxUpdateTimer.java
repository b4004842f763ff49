/*
 * Timer whose expiry launches an RxUpdateTimerExpired task on the channel event hub's coroutine
 * scope.
 */
package com.milalia.eptt.android.domain.channels;

import app.channel.control.ChannelEventHub;
import app.util.DebugLog;

import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.jcommon.Debugger;

public final class RxUpdateTimer extends PlatformServiceBase {
    public final ChannelEventHub useCase;

    public RxUpdateTimer(ChannelEventHub channelEventHub) {
        this.useCase = channelEventHub;
    }

    @Override // com.milalia.eptt.android.service.PlatformServiceBase
    public final void expired() {
        Debugger.v("RXUT", "expire");
        ChannelEventHub channelEventHub = this.useCase;
        // The expiry work runs in a coroutine, so expired() returns at once without waiting for
        // the RX update.
        DebugLog.launch(channelEventHub.scope, null, null, (scope, continuation) -> new RxUpdateTimerExpired(channelEventHub).run(continuation), 3);
    }
}
