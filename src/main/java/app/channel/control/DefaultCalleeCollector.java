/*
 * Listens to chat events and, on each SetConfigEvent, refreshes the channel list's configuration.
 * It then makes sure a contact configured as the default callee has a channel; other events are
 * ignored.
 */
package app.channel.control;

import app.events.SetConfigEvent;

import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DefaultCalleeCollector implements FlowCollector<ESChatEvent> {
    public final ChannelListUseCase channelListUseCase;

    public DefaultCalleeCollector(ChannelListUseCase channelListUseCase) {
        this.channelListUseCase = channelListUseCase;
    }

    @Override
    public final Object emit(ESChatEvent value, Continuation<? super Unit> continuation) {
        if (value instanceof SetConfigEvent) {
            checkOrCreateDefaultCalleeChannel((SetConfigEvent) value);
        }

        // Returns Unit directly because nothing here suspends.
        return Unit.INSTANCE;
    }

    private void checkOrCreateDefaultCalleeChannel(SetConfigEvent setConfigEvent) {

        int defaultCalleeType;
        int defaultCalleeId;

        // setConfig runs on every SetConfigEvent, even one whose configuration is null.
        channelListUseCase.setConfig();
        Configuration configuration = setConfigEvent.configuration;

        // A null configuration stops after setConfig, with no logging and no channel check.
        if (configuration != null) {
            defaultCalleeId = configuration.defaultCalleeId.use;
            defaultCalleeType = configuration.defaultCalleeType.use;
            ContactListUseCase contactListUseCase = channelListUseCase.contactListUseCase;
            boolean isDefaultCalleeInContactList = contactListUseCase.getContactEntry(defaultCalleeId) != null;

            Debugger.i("CHLUC", "check to create channel for default callee: " + defaultCalleeId + "," + defaultCalleeType + "," + isDefaultCalleeInContactList);

            // Add a channel for a contact default callee that has none yet
            if (defaultCalleeId > 0 && defaultCalleeType == 0) {
                // Only a positive id with type 0 reaches here. For example, contact 12 of type 0
                // that exists in contacts but is not in the channel list gets a channel, while id
                // 0 or any other type is left alone.
                ContactList.Entry contact = contactListUseCase.getContactEntry(defaultCalleeId);

                // A contact that isContactInChannelList reports as listed gets no new channel, so
                // repeated events for it add nothing.
                if (contact != null && !channelListUseCase.isContactInChannelList(contact)) {
                    channelListUseCase.createDefaultCalleeContactChannel(defaultCalleeId);
                }
            }
        }
    }
}
