/*
 * Recovers from a failed group-list adaptation. It refreshes the view and, when no call is running
 * on the TX channel and no recording is active, selects the service client's current channel for
 * TX again. The selection follows the bound service through to a group-list entry, and a failure
 * shows up only as a log line.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.jcommon.Debugger
import app.injection.ServiceBindingManager
import app.voice.LogHelper
import app.network.CallUseCase

fun DpadChannelListViewModel.adaptGroupListFailure(e: Throwable?) {
    refresh()
    val currentTxChannel = channelListUseCase.txChannel
    when {
        // An ongoing call or an active recording leaves the existing TX choice untouched.
        currentTxChannel?.isCurrentCall() == true -> Unit
        CallUseCase.isRecordingActive() -> Unit
        else -> {
            Debugger.i("DCHLVM", "select current TX")
            if (!selectCurrentChannelForTx()) {
                Debugger.i("CHLUC", "selectCurrentChannelForTx null")
            }
        }
    }
}

// Selects the group of the client's current channel for TX; false when nothing was selected
private fun DpadChannelListViewModel.selectCurrentChannelForTx(): Boolean {
    if (!ServiceBindingManager.bound) return false
    val client = ServiceBindingManager.binder?.service?.coreManager?.coreClientManager ?: return false
    LogHelper.logInfoInt("selectCurrentChannelForTx ch=", client.currentChannel?.channelNumber ?: 0, "CHLUC")
    // A null current channel, or a gid missing from the group list, both make this return false.
    val entry = client.currentChannel?.let { client.owner.groupList?.getEntryByGid(it.id) } ?: return false
    LogHelper.logInfoInt("selectCurrentChannelForTx gid=", entry.id, "CHLUC")
    channelListUseCase.selectTxById(
        entry.id,
        ChannelListUseCase.TxSelectionType.USER,
        "select channel picked by channel selector",
    )
    return true
}
