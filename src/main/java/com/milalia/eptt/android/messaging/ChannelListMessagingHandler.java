/*
 * Handles channel-list messaging events: a message-manager event is passed on to
 * updateChannelMessageId, and a read event sets the highlighted flag on a channel and on the adhoc
 * channel. onMessageReadEvent first works out a channel id, taking it from the context's current
 * channel or, when that is negative, looking up the channel whose members match the context's uid
 * list.
 */
package com.milalia.eptt.android.messaging;

import app.text.Checks;

import kotlinx.coroutines.Dispatchers;

import app.chat.ChatChannelItem;

import com.milalia.eptt.android.common.ChannelInfo;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.messaging.model.InCallMessagingEvent;

import java.util.ArrayList;

import app.util.DebugLog;

import app.voice.LogHelper;

import dispatch.CoroutineDispatchers;

import app.network.MessageUseCase;


public final class ChannelListMessagingHandler {
    public final ChannelListUseCase channelListUseCase;
    public final CoroutineDispatchers dispatcher;
    public final GroupListUseCase groupListUseCase;
    public final MessageUseCase messages;

    public ChannelListMessagingHandler(ChannelListUseCase channelListUseCase, MessageUseCase messageUseCase, GroupListUseCase groupListUseCase, CoroutineDispatchers coroutineDispatchers) {
        Checks.checkNotNullParameter("channelListUseCase", channelListUseCase);
        Checks.checkNotNullParameter("messages", messageUseCase);
        Checks.checkNotNullParameter("groupListUseCase", groupListUseCase);
        Checks.checkNotNullParameter("dispatcher", coroutineDispatchers);
        this.channelListUseCase = channelListUseCase;
        this.messages = messageUseCase;
        this.groupListUseCase = groupListUseCase;
        this.dispatcher = coroutineDispatchers;
    }

    public final Object onMessageManagerEvent(MessageManagerEvent messageManagerEvent, Continuation continuation) {
        // updateChannelMessageId runs with the IO dispatcher as its context. The caller's
        // continuation is handed through, so the caller resumes only after that update finishes.
        return DebugLog.withContext(Dispatchers.getIO(), (scope, cont) -> ChannelListInCallUpdateKt.updateChannelMessageId(this, messageManagerEvent, cont), continuation);
    }

    public final void onMessageReadEvent(InCallMessagingEvent inCallMessagingEvent) {
        Checks.checkNotNullParameter("eventChannel", inCallMessagingEvent);
        Number channelId;
        boolean unopened = inCallMessagingEvent.unopened;
        ChannelInfo channelInfo = inCallMessagingEvent.contextInfo;
        int currentChannel = channelInfo.currentChannel;
        Unit unit = null;
        int[] uids = channelInfo.channelList;
        ArrayList arrayList;
        // The uids are boxed into a list only so the log line can print them. A null uid array is
        // logged as "null".
        if (uids != null) {
            arrayList = new ArrayList(uids.length);
            for (int uid : uids) {
                arrayList.add(Integer.valueOf(uid));
            }
        } else {
            arrayList = null;
        }
        StringBuilder sb = new StringBuilder("messageReadEvent gid=");
        sb.append(currentChannel);
        sb.append(" unOpened=");
        sb.append(unopened);
        sb.append(" uids=");
        sb.append(arrayList);
        String message = sb.toString();
        Debugger.i("CLICM", message);
        if (channelInfo.currentChannel < 0) {
            // no group id: look the channel up by its member uids
            int[] channelUids = channelInfo.channelList;
            if (channelUids != null) {
                ChatChannelItem foundChannel = this.channelListUseCase.channelForUsers(channelUids);
                if (foundChannel != null) {
                    channelId = foundChannel.entry.id;
                } else {
                    // When no channel matches the uids, the id becomes -2 rather than null.
                    // Processing still goes on, so the adhoc channel is highlighted even though
                    // the map lookup finds nothing.
                    channelId = -2;
                }
            } else {
                // A negative group id with no uid list leaves the id null. Then nothing is
                // highlighted and the warning below is logged.
                channelId = null;
            }
        } else {
            channelId = Integer.valueOf(currentChannel);
        }
        if (channelId != null) {
            int intValue = channelId.intValue();
            ChatChannelItem chatChannelItem = this.channelListUseCase.getChannelMap().get(intValue);
            if (chatChannelItem != null) {
                chatChannelItem.highlighted = unopened;
            }
            // The adhoc channel gets the same highlight whenever an id was resolved, whether or
            // not that id was found in the channel map. For example, currentChannel 7 with
            // unopened true highlights channel 7 and the adhoc channel.
            ChatChannelItem adhocChannel = this.channelListUseCase.adhocChannel();
            if (adhocChannel != null) {
                LogHelper.logInfoBool("messageReadEvent message read event ", unopened, "CLICM");
                adhocChannel.highlighted = unopened;
                unit = Unit.INSTANCE;
            }
        }
        // unit is set only once the adhoc channel has been updated. The warning therefore also
        // fires when the channel-map entry was updated but no adhoc channel exists.
        if (unit == null) {
            Debugger.w("CLICM", "messageReadEvent null channel map Id");
        }
    }
}
