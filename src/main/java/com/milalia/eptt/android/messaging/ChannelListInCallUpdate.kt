/*
 * Works out which channel-list entry a message update belongs to, updates that entry's highlight
 * and returns its id. A contact update is looked up in the bound service's message database. With
 * no current channel, the entry is matched by its user ids, or the active adhoc call is used when
 * no entry matches; otherwise the current channel's entry is highlighted from its group's unopened
 * messages. The result is -1 when nothing applies, -2 for the active adhoc call, or else the entry
 * or channel id.
 */
package com.milalia.eptt.android.messaging

import app.chat.ChatChannelItem
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent
import com.milalia.eptt.jcommon.Debugger
import app.events.ContactUpdateEvent
import app.injection.ServiceBindingManager
import app.voice.LogHelper

suspend fun ChannelListMessagingHandler.updateChannelMessageId(event: MessageManagerEvent): Int {
    var channelMessUpdateId = -1
    if (event is ContactUpdateEvent) {
        // messageCache is null when the service is not bound or any link in the binder chain is
        // null; that leaves cxtInfo null and the result -1.
        val messageCache = if (ServiceBindingManager.bound)
            ServiceBindingManager.binder?.service?.coreManager?.messageManager else null
        val cxtInfo = if (messageCache == null) null else
            messageCache.database.getMessageContextInfo(event.contextId)

        cxtInfo?.apply {
            LogHelper.appendLogString(
                StringBuilder(
                    "Message update contextId=${event.contextId}" +
                            ", newMessageCount=${event.newMessageIds?.size}" +
                            " gid=$currentChannel" +
                            " uids=${channelList?.toCollection(ArrayList())}"
                ), " ",
                "CLICM"
            )
            // A negative currentChannel takes the user-id lookup; otherwise currentChannel itself
            // is the channel-map key.
            if (currentChannel < 0) {
                // Find the entry by its uids, otherwise fall back to the active adhoc channel
                val channelListItem: ChatChannelItem? =
                    channelList?.let { channelListUseCase.channelForUsers(it) }
                if (channelListItem != null) {
                    val existingListItem =
                        channelListUseCase.channelMap[channelListItem.entry.id]
                    // highlighted becomes true only when newMessageIds is non-empty; a null list
                    // counts as no new messages.
                    if (existingListItem != null) {
                        // Appears we have a predefined adhoc entry in the
                        // contacts list
                        existingListItem.highlighted =
                            event.newMessageIds?.isEmpty()?.not() ?: false

                    }
                    channelMessUpdateId = channelListItem.entry.id
                } else {
                    val activeAdhocChannelListItem =
                        channelListUseCase.adhocChannel()
                    activeAdhocChannelListItem?.apply {
                        // There is no predefined adhoc entry in the contact list,
                        // so just highlight the active call
                        highlighted = messages
                            .hasActiveAdhocChannelMessage(call?.participants)
                        channelMessUpdateId = -2 // Indicate this is the active call
                    } ?: Debugger.i(
                        "CLICM", "onMessageManagerEvent null adhoc channel"
                    )
                }
            } else {
                channelListUseCase.channelMap[currentChannel]?.apply {
                    // If the channel has no group entry, highlighted falls back to false.
                    highlighted = groupListUseCase.getGroupEntry(currentChannel)?.run {
                        messages.hasUnOpenedMessages(this)
                    } ?: false
                }
                channelMessUpdateId = currentChannel
            }
            LogHelper.logInfoInt(
                "onMessageManagerEvent channelMessUpdateId=",
                channelMessUpdateId,
                "CLICM"
            )
        } ?: Debugger.w("CLICM", "Message update cxtInfo null")
    }

    return channelMessUpdateId
}
