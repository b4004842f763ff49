/*
 * Handles values from two flows with one collector class, with index picking how each value is
 * read. Index 0 treats the value as a dwell timer state and posts it to the use case's callEvents
 * wrapped in a generated event; any other index treats it as a background event, logs it, and
 * refreshes the channel list when it equals BackgroundMode.INSTANCE.
 */
package com.milalia.eptt.android.domain.channels;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.injection.BackgroundEvent;
import app.injection.BackgroundMode;

import com.milalia.eptt.android.model.DwellTimer;
import com.milalia.eptt.android.model.ESChatChannel;

import kotlinx.coroutines.flow.FlowCollector;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Objects;

public final class ChannelEventCollector implements FlowCollector<Object> {

    public final int index;
    public final ChannelListUseCase useCase;

    public ChannelEventCollector(ChannelListUseCase useCase, int index) {
        this.index = index;
        this.useCase = useCase;
    }

    /**
     * Returns Unit at once without suspending; a value of the wrong type for the index fails its
     * cast with ClassCastException.
     */
    @Override
    public final Object emit(Object obj,
                             Continuation continuation) {
        Unit unit = Unit.INSTANCE;
         switch (index) {
             case 0: {
                 DwellTimer.State dwellTimerState = (DwellTimer.State) obj;
                 useCase.callEvents.post(new ChannelListUseCase$dwellTimer$1$1$1(dwellTimerState));
                 break;
             }
             default: {
                 final BackgroundEvent event = (BackgroundEvent) obj;
                 ESChatChannel.RxState rxState = ChannelListUseCase.rxState;
                 Debugger.i("CHLUC", "Received event " + event);
                 if (Objects.equals(event, BackgroundMode.INSTANCE)) {
                     useCase.refresh("onBackgroundEvent");
                 }
                 break;
             }
        }

        return unit;
    }
}
