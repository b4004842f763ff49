/*
 * None of these callbacks returns a value: the view model is told of active-call, structure,
 * single-channel and selector-attachment changes, and asked to navigate, clear or refresh the
 * list.
 */
package listeners;

import app.channel.control.ChannelUpdatedEvent;
import app.chat.ChatChannelItem;

/**
 * Channel list events the channel screen's view model receives.
 */
public interface ChannelCallbackListener {
    void onActiveCallChange();

    void onStructureChange(boolean z);

    void onChannelUpdate(ChannelUpdatedEvent event);

    void navigate(int index);

    void onUnknownChannelActive(ChatChannelItem item);

    void clearChannelList();

    void onChannelSelectorAttachStateChange(boolean attached);

    void refreshChannels();
}
