/*
 * After a channel sync, this handler picks the transmit channel and then applies any pending ad
 * hoc call swap; it logs but never reads the Throwable. It checks three cases in order: an active
 * csm selects its current entry, a first selection in SCI mode selects the default channel once,
 * and otherwise the channel id stored under "TxChannel" is restored. The pending swap runs after
 * whichever case applied. All the state it reads and changes lives on the shared
 * ChannelListUseCase.
 */
package com.milalia.eptt.android.domain.channels

import android.preference.PreferenceManager
import app.injection.ServiceBindingManager
import com.milalia.eptt.android.model.ESChatChannel
import com.milalia.eptt.jcommon.Debugger

internal class SyncErrorHandler(
    private val useCase: ChannelListUseCase,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val binder            = ServiceBindingManager.binder
        // The csm is looked up only while the binding reports bound; otherwise csmActive ends up
        // false.
        val csm               = if (ServiceBindingManager.bound) binder?.service?.coreManager?.csm else null
        val csmCurrentEntry   = csm?.currentEntry()
        val csmActive         = csm?.isCsmActive ?: false
        Debugger.i("CHLUC", "sync: csm=$csmActive, current=${csmCurrentEntry != null}")

        if (csmActive) {
            // If the csm is active but has no current entry, -1 is passed as the channel id.
            useCase.selectTxChannel(csmCurrentEntry?.id ?: -1, ChannelListUseCase.TxSelectionType.APP, "select channel based on detected csm position")
        } else {
            if (useCase.isSciMode() && useCase.isReady() && useCase.initialSelectPending) {
                val defaultChannel = useCase.defaultChannel.current()
                useCase.selectDefaultChannel("initial select ${defaultChannel?.id}")
                // Clearing the flag makes this default selection happen only once; later calls
                // take the preference branch.
                useCase.initialSelectPending = false
            } else {
                // restore the last selected tx channel from preferences
                val prefs                = PreferenceManager.getDefaultSharedPreferences(useCase.context)
                // Reads -1 when nothing is stored, and the lookup below then acts only if channels
                // has key -1.
                val txChannel            = prefs.getInt("TxChannel", -1)
                val possibleTxGroupFound = useCase.channels.containsKey(txChannel)
                Debugger.i("CHLUC", "check to setTxToLastSelectedGroup $possibleTxGroupFound")
                var result = false
                useCase.channels[txChannel]?.let { cc ->
                    if (useCase.currentTxChannel()?.entry?.id != cc.entry.id) {
                        Debugger.i("CHLUC", "setTxToLastSelectedGroup $txChannel")
                        useCase.setTxChannel(cc, ChannelListUseCase.TxSelectionType.USER, "set tx to last selected group")
                        result = useCase.currentTxChannel() != null
                    }
                }
                Debugger.s("CHLUC", "setTxToLastSelectedGroup id=$txChannel,${useCase.channels.values.map { it.name }},txChannel=${useCase.currentTxChannel()?.name},result=$result")

                if (useCase.isSciMode()) {
                    // in SCI mode a blocked tx channel needs DND turned off to transmit
                    if (useCase.currentTxChannel()?.entry?.blocked == true) {
                        useCase.currentTxChannel()?.let { chan ->
                            Debugger.i("CHLUC", "setTxToLastSelectedGroup set dnd to off to TX because SCI mode")
                            useCase.groupController.setDnd(chan.entry, false)
                        }
                    }
                }
            }
        }

        if (useCase.pendingAdhocCallSwap != null) {
            // The mutable property is copied into a local because Kotlin cannot smart-cast it.
            val pendingAdhocCallSwap = useCase.pendingAdhocCallSwap ?: return
            Debugger.i("CHLUC", "pendingAdhocCallSwap")
            Debugger.s("CHLUC", "pendingAdhocCallSwap ${pendingAdhocCallSwap.channelId} ${pendingAdhocCallSwap.call.s()}")
            useCase.findChannel(pendingAdhocCallSwap.channelId)?.let { newChannel ->
                newChannel.call = pendingAdhocCallSwap.call
                // Only these two states carry over; in any other state only the call moves to the
                // new channel.
                if (pendingAdhocCallSwap.txState == ESChatChannel.TxState.SELECTED) {
                    useCase.selectTxChannel(newChannel.entry.id, ChannelListUseCase.TxSelectionType.APP, "swap adhoc call")
                } else if (pendingAdhocCallSwap.txState == ESChatChannel.TxState.DWELL_TIMER_ACTIVE) {
                    newChannel.dwellTimer = pendingAdhocCallSwap.dwellTimer
                }
            }
            // Cleared even when findChannel returns null, so each swap is attempted once.
            useCase.pendingAdhocCallSwap = null
        }
    }
}
