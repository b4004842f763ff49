/*
 * Turns CallEvent values into changes to the ChannelListUseCase's channel state. Refresh launches
 * a coroutine on the use case, which serves as the coroutine scope, to rebuild channels from the
 * current group list. Call-state events bind the call to its channel, and Queued or Waiting also
 * move transmit to a pending channel. Ended detaches the call, restores the channel whose entry id
 * is -3 when allowed, and removes or resets channels; other events are ignored.
 */
package com.milalia.eptt.android.domain.channels

import calls.name
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.launch

internal class CallEventHandler(private val cluc: ChannelListUseCase) : (CallEvent) -> Unit {
    override fun invoke(event: CallEvent) {
        with(cluc) {
            // Refresh only launches onCallEventAction, so that refresh can finish after invoke
            // returns and after later events are handled.
            when (event) {
                is CallEvent.Refresh -> launch { onCallEventAction() }

                is CallEvent.Connected,
                is CallEvent.Joined,
                is CallEvent.Left,
                is CallEvent.Rejected,
                is CallEvent.Held,
                is CallEvent.Resumed,
                is CallEvent.Dropped,
                is CallEvent.Queued,
                is CallEvent.Waiting,
                    -> {
                    // Each event in this group attaches its call to a channel before any transmit
                    // hand-over below.
                    updateChannelForCall(event.call)
                    if (event is CallEvent.Queued || event is CallEvent.Waiting) {
                        // Hand transmit over to the first channel still marked as pending
                        val channel = channelMap.filter { it.value.isTxPending }.values.firstOrNull()
                        Debugger.i("CHLUC", "checkCsmTx pending=${channel?.isTxPending}")
                        Debugger.s("CHLUC", "checkCsmTx channel=${channel?.name} id=${channel?.entry?.id}")
                        // Clearing the pending flag means a later Queued or Waiting event will not
                        // pick this channel again. A channel already selected for transmit only
                        // loses the flag.
                        if (channel != null) {
                            channel.isTxPending = false
                            if (!channel.isTxSelected) {
                                Debugger.i("CHLUC", "checkCsmTx")
                                Debugger.s("CHLUC", "checkCsmTx move tx: ${currentChannel()?.name} -> ${channel.name}")
                                setTxChannel(channel, reason = "checkCsmTx")
                            }
                        }
                    }
                }
                is CallEvent.Ended -> {
                    val call = event.call
                    Debugger.s("CHLUC", "ended ${findChannelForCall(call)?.name} channel=${findChannelForCall(call)?.name}")
                    Debugger.i("CHLUC", "ended index=${call.index()}, ${activeChannel() == null}")
                    // If currentCallStore has no current call, the null id differs from the ended
                    // call's id, so the call channel is still cleared in single-channel mode.
                    // Otherwise channels refresh only while media is not idle.
                    if (isSingleChannelMode && hasCurrentCall
                        && (currentCallStore.current()?.id != call.id())
                    ) {
                        clearCallChannel("call ended")
                    } else if (!mediaState.isIdle) {
                        refreshChannels()
                    }
                    Debugger.i("CHLUC", "deleteCallFromChannel channelExists=${findChannelForCall(call) != null}")
                    findChannelForCall(call)?.let { channel ->
                        Debugger.s("CHLUC", "deleteCallFromChannel " +
                                "mapCallName=${channel.name}," +
                                "callToDeleteName=${call.name()}," +
                                "mapCallId=${channelMap[-3]?.call?.ownerId()}," +
                                "callToDeleteId=${call.ownerId()}")
                        channel.isHidden = false
                        // Only the channel whose entry id is -3 gets extra handling, and isCurrent
                        // matches the active channel against channelsList by name only.
                        if (channel.entry.id == -3) {
                            val currentChannelFromList = channelsList.find {
                                it.name == activeChannel()?.name
                            }
                            val isCurrent = currentChannelFromList != null
                            Debugger.i("CHLUC", "deleteCallFromChannel $isCurrent ${channelMap[-3]?.call}")
                            // When nothing is transmitting and the channel is not current, rx
                            // state follows the mode, presence becomes 1, and a remote caller's
                            // name replaces the entry name.
                            if (!isTransmitting && !isCurrent) {
                                channel.rxState =
                                    if (isSingleChannelMode) ESChatChannel.RxState.SINGLE_CHANNEL_MODE
                                    else ChannelListUseCase.defaultRxState
                                channel.entry.presence = 1
                                if (!call.isLocal()) {
                                    channel.entry.name = call.name()
                                }
                                if (!channel.isTxSelected) updateTransmitChannel()
                            } else if (call.index() == channelMap[-3]?.call?.index()) {
                                // Transmit is released only when the ended call has the same index
                                // as the call held by the -3 channel.
                                releaseTx()
                            }
                        }
                        channel.call = null
                        notifier.notify(DeleteCallNotifier)
                        // findChannelForCall runs again after call is set to null, so whether the
                        // channel is removed depends on it still matching.
                        findChannelForCall(call)?.let { removeChannel(it) }
                    }
                    // If both sides are null, the comparison still holds and resetChannels runs.
                    if (findChannelForCall(call) == currentChannel()) resetChannels()
                }

                else -> {}
            }
        }
    }
}
