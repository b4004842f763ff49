/*
 * Bridges channel selector events into the channel list use case and the UI tunables. At
 * construction it reads the core configuration through the bound service and starts selector
 * collection if feature key 23 is set. It also follows configuration updates for as long as it
 * runs, starting or cancelling that collection as the flag changes. Each selector event updates
 * ChannelListUseCase, the temporary unblock bookkeeping or UiTunables, then reaches registered
 * listeners through notifier. collectJob, selectedId and tempUnblockedIds are the state shared
 * between these steps.
 */
package com.milalia.eptt.android.domain.channels.sdklisteners

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.core.common.Presence
import com.milalia.eptt.jcommon.Debugger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.ListenerNotifier

/**
 * observe the listener for the channel selector. Update [UiTunables] for the channel selector state.
 */
class UiChannelSelectorObserver(
    private val channelSelectorEventListener: ChannelSelectorEventListener,
    private val eschatEventListener: ESChatEventListener,
    private val channels: ChannelListUseCase,
    private val uiTunables: UiTunables,
) : CoroutineScope {

    // start collecting channel selector events only when feature is enabled
    private var collectJob: Job? = null

    /**
     * Listeners registered here are told of each handled selector event after the use case has
     * already been updated.
     */
    val notifier = ListenerNotifier<Listener>()

    /**
     * Id from the most recent ChannelSelected event; starts at -1 and is written only at the end
     * of handling, so during handling it still holds the previous selection.
     */
    private var selectedId: Int = -1

    /**
     * Ids this observer unblocked temporarily; one is blocked again when the core's channel moves
     * away from it, and the whole set is forgotten on any attach state change.
     */
    private val tempUnblockedIds = HashSet<Int>()

    init {
        // The core manager is read only while the service is bound; otherwise chatService is null,
        // the check fails, and collection waits for a ConfigurationUpdated event.
        val chatService = if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager else null
        // feature key 23 enables channels
        if (chatService?.configuration()?.featureKeys?.get(23) == true) {
            Debugger.i(TAG, "init channelsEnabled")
            collectEvents(true)
        }

        // This class never cancels this collection; it keeps selector collection in step with
        // every configuration update.
        launch {
            Debugger.i("EVL", "collect $TAG")
            eschatEventListener.events.collect { evt ->
                when (evt) {
                    is ESChatEvent.ConfigurationUpdated -> {
                        val config = evt.config
                        // A null config or a missing key counts as disabled, which cancels
                        // selector collection.
                        val channelsEnabled = config?.featureKeys?.get(23) == true
                        collectEvents(channelsEnabled)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Repeated calls are harmless: enabling while a job exists does nothing, and disabling cancels
     * and clears the job. For example, true, true, false, true starts, ignores, cancels, then
     * starts again.
     */
    private fun collectEvents(channelsEnabled: Boolean) {
        Debugger.i(TAG, "collectEvents $channelsEnabled ${collectJob == null}")
        if (channelsEnabled && collectJob == null) {
            collectJob = launch {
                channelSelectorEventListener.events.collect { evt ->
                    when (evt) {
                        is ChannelSelectorEvent.ChannelSelected -> {
                            val groupEntry = evt.entry
                            Debugger.s(TAG, "channel selected ${groupEntry.name}")
                            Debugger.s(
                                TAG,
                                "selectGroup: currentChannelNumber=${currentChannelNumber()},groupChannelNumber=${groupEntry.channelNumber},blockedSetSIze=${tempUnblockedIds.size},blockedSet=${tempUnblockedIds.map{channels.channelsById[it]?.name}}"
                            )
                            // A channel id missing from channelsById is not selected, yet the
                            // re-block, unblock and selectedId steps below still run for it.
                            channels.channelsById[groupEntry.id]?.let { channel ->
                                // listen-only channel: deselect the current tx channel before selecting
                                if (channel.entry.listenOnly) {
                                    Debugger.i(
                                        TAG, "selectNonTxSelectableChannel: " +
                                                "active=${channel.hasCall()},presence=${Presence.getName(channel.entry.presence)}," +
                                                "tx=${channels.txChannel()?.name}"
                                    )
                                    channels.txChannel()?.let { tx ->
                                        channels.deselectTx(
                                            tx,
                                            ChannelListUseCase.TxSelectionType.USER_CSM,
                                            "csm selecting a special channel"
                                        )
                                    }
                                    // setListenOnly is reached only while the service is bound,
                                    // whereas selectChannel below runs either way.
                                    if (ServiceBindingManager.bound) {
                                        ServiceBindingManager.binder?.service?.coreManager
                                            ?.channelState
                                            ?.setListenOnly(channel.entry)
                                    }
                                }
                                channels.selectChannel(
                                    channel,
                                    ChannelListUseCase.TxSelectionType.USER_CSM,
                                    "channel selected from a channel selector"
                                )
                            }

                            // Compares the core's channel number with that of the previous
                            // selection. Example: id 7 with channel number 3 was temporarily
                            // unblocked; if the core now reports 5, id 7 is blocked again. The id
                            // stays in the set afterwards.
                            val currentChannelNumber = currentChannelNumber()
                            val untappedSelectorChannelChange =
                                currentChannelNumber != channels.channelsById[selectedId]?.entry?.channelNumber

                            if (tempUnblockedIds.contains(selectedId) && untappedSelectorChannelChange) {
                                channels.setTemporarilyBlocked(selectedId, true)
                                Debugger.s(TAG, "remove temporarily blocked ${groupEntry.name}")
                            }

                            // when clicking blocked channel, temporarily unblock
                            if (groupEntry.blocked) {
                                // Runs after the re-block step, so a blocked channel just tapped
                                // is left unblocked for this selection.
                                Debugger.s(TAG, "unblock ${groupEntry.name} rx=${channels.channelsById[groupEntry.id]?.rxState}")
                                channels.setTemporarilyBlocked(groupEntry.id, false)
                                tempUnblockedIds.add(groupEntry.id)
                                Debugger.s(TAG, "add ${groupEntry.name} to temp unblocked set")
                            }

                            // Listeners hear of the selection only when the id resolves to a
                            // channel.
                            channels.channelsById[groupEntry.id]?.let { channel ->
                                notifier.notify { onChannelSelected(channel) }
                            }
                            // Recorded last so the comparison above still sees the prior
                            // selection.
                            selectedId = groupEntry.id
                        }
                        is ChannelSelectorEvent.AttachStateChanged -> {
                            val isAttached = evt.isAttached
                            Debugger.i(
                                TAG, "channelSelectorAttachStateChange isAttached=$isAttached")
                            Debugger.s(
                                TAG,
                                "channelSelectorAttachStateChange chanNum=${currentChannelNumber()?:-1},id=${channels.selectedGroup()?.id},name=${channels.selectedGroup()?.name}"
                            )
                            // chatEnabled follows attachment directly, while chatVisible comes
                            // from core channel state and is false whenever the service is
                            // unbound.
                            uiTunables.chatEnabled = isAttached
                            uiTunables.chatVisible = ServiceBindingManager.bound &&
                                    ServiceBindingManager.binder?.service?.coreManager?.channelState?.isChatVisible() == true
                            // Clearing drops the record without calling setTemporarilyBlocked, so
                            // channels unblocked so far stay unblocked.
                            tempUnblockedIds.clear()
                            notifier.notify { onAttachStateChanged(isAttached) }
                        }
                        is ChannelSelectorEvent.InvalidChannelSelected -> {
                            // The tx channel is deselected with the APP type rather than USER_CSM,
                            // and listeners receive only the raw id.
                            val id = evt.channelId
                            // invalid channel was selected from a channel selector
                            channels.txChannel()?.let { tx ->
                                channels.deselectTx(
                                    tx,
                                    ChannelListUseCase.TxSelectionType.APP,
                                    "invalid channel was selected from a channel selector"
                                )
                            }
                            notifier.notify { onInvalidChannelSelected(id) }
                        }
                        else -> Unit
                    }
                }
            }
        } else if (!channelsEnabled) {
            // Cancelling stops selector handling; selectedId and tempUnblockedIds keep their
            // values for the next start.
            collectJob?.cancel()
            collectJob = null
        }
    }

    /**
     * Null when the service is unbound or any link in the chain is missing.
     */
    private fun currentChannelNumber(): Int? {
        return if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.channelState?.currentChannelNumber()
        } else null
    }

    /**
     * Only the dispatcher is returned, so every launch here runs on the Default pool without a
     * parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Implemented by consumers added to notifier; each method matches one handled selector event
     * type.
     */
    interface Listener {
        fun onChannelSelected(channel: ESChatChannel)
        fun onAttachStateChanged(isAttached: Boolean)
        fun onInvalidChannelSelected(channelId: Int)
    }

    companion object {
        /**
         * Log tag for this class; the configuration collector in init logs under a separate tag.
         */
        private const val TAG = "CHLSO"
    }
}
