package com.milalia.eptt.android.contextmenus.handler

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.menu2.GroupListListener
import app.network.CallUseCase
import app.util2.CallTypeHelper
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.common.DefaultCallHistEntry
import com.milalia.eptt.android.di.base.BaseRecentListFragment
import com.milalia.eptt.jcommon.Debugger

/*
 * The recents menu's actions that RecentsMenuHandler posts under its item names; the listener is
 * the recents screen (BaseRecentListFragment) registered on the handler's dispatchers.
 */

/** Chat: opens the compose screen for the record's group, or else for its other participants. */
internal class ContextMenuItemSelected1_1_1(private val record: BaseCallHistEntry?) : (GroupListListener) -> Unit {
    override fun invoke(listener: GroupListListener) {
        val call = record ?: return
        val fragment = listener as BaseRecentListFragment
        if (CallTypeHelper.isGroupCall(call)) {
            listener.onGroupsUpdated(null, fragment.historyUseCase.getGroupEntry(call.groupId))
        } else {
            val handler = fragment.menuHandler
            listener.onGroupsUpdated(handler.collectOtherParticipants(handler.contactListUseCase, call as? DefaultCallHistEntry), null)
        }
    }
}

/** Call back: calls the selected record's group, or its contact; with neither known nothing is called. */
internal class ContextMenuItemSelected2_1_1(private val handler: RecentsMenuHandler) : (GroupListListener) -> Unit {
    override fun invoke(listener: GroupListListener) {
        val call = handler.selectedRecord ?: return
        if (CallTypeHelper.isGroupCall(call)) {
            handler.selectedGroup?.let { CallUseCase.startGroupCall(it, "recents call back") }
        } else {
            handler.selectedContact?.let { CallUseCase.startContactCall(it) }
        }
    }
}

/**
 * Copy numbers: puts the selected contact's phone number on the clipboard, or, without one, the
 * user names of the record's other participants, one per line.
 */
internal class ContextMenuItemSelected4_1_1(private val handler: RecentsMenuHandler) : (GroupListListener) -> Unit {
    override fun invoke(listener: GroupListListener) {
        val context = (listener as BaseRecentListFragment).context ?: return
        val text = handler.selectedContact?.phoneNumber?.takeIf { it.isNotEmpty() }
            ?: handler.collectOtherParticipants(handler.contactListUseCase, handler.selectedRecord as? DefaultCallHistEntry)
                ?.mapNotNull { it.messageReceiver.name }
                ?.joinToString("\n")
        if (text.isNullOrEmpty()) {
            Debugger.w("RMH", "copy numbers: nothing to copy")
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("numbers", text))
    }
}

/** The item that takes the default callee off (remove_default_callee). */
internal typealias ContextMenuItemSelected8_1_1 = ContextSelectedClearDefaultCallee

/** After a caller's contact card went to the list manager: the screen's toast. */
internal typealias ContextMenuItemSelected9_1_1_1_1 = ContextSelectedShowToast
