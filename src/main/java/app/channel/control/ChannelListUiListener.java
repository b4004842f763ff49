/*
 * Callbacks through which the channel list reports loading, busy state, errors, changed items and
 * channel updates to its UI.
 */
package app.channel.control;

import app.chat.ChatChannelItem;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;

public interface ChannelListUiListener {

    void onBusyChanged(boolean busy);

    void onChannelUpdated(ChannelUpdatedEvent event);

    void onError(ChannelListUseCase.Error error);

    void onItemChanged(ChatChannelItem item);

    void onLoading();
}
