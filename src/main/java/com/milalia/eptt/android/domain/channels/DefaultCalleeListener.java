/*
 * Turns each change to a list entry into a channel-list refresh signal by posting the shared
 * AdaptNotifier instance to the use case's channelListEvents, whatever entry changed.
 */
package com.milalia.eptt.android.domain.channels;

import app.network.ListEntryListener;

import com.milalia.eptt.core.common.List;

public final class DefaultCalleeListener implements ListEntryListener {

    public final ChannelListUseCase useCase;

    public DefaultCalleeListener(ChannelListUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public final void onListEntryChanged(List.Entry entry) {
        useCase.channelListEvents.post(AdaptNotifier.INSTANCE);
    }
}
