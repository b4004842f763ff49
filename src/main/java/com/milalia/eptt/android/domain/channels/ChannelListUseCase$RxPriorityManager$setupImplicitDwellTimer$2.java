package com.milalia.eptt.android.domain.channels;

import app.chat.ChannelStatus;
import app.chat.ChatChannelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The implicit dwell timer's expiry: the channel is shown again in its new state, as the use
 * case's own dwell timer (enableDwell) does on expiry.
 */
final class ChannelListUseCase$RxPriorityManager$setupImplicitDwellTimer$2 implements Function1<ChannelStatus, Unit> {
    private final RxPriorityManager manager;
    private final ChannelListUseCase useCase;
    private final ChatChannelItem channel;

    ChannelListUseCase$RxPriorityManager$setupImplicitDwellTimer$2(RxPriorityManager manager, ChannelListUseCase useCase,
            ChatChannelItem channel) {
        this.manager = manager;
        this.useCase = useCase;
        this.channel = channel;
    }

    @Override
    public Unit invoke(ChannelStatus timer) {
        useCase.notifyChannelUpdate(channel);
        return Unit.INSTANCE;
    }
}
