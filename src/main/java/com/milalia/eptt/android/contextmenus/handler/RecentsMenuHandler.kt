/*
 * Routes a recents-list context-menu selection to its action: it posts event objects on one of two
 * ActionDispatchers, opens dialogs through DialogUseCase, changes DND state, starts a contact
 * call, or hands a list entry to the bound service's chat manager. Most branches read
 * selectedRecord or selectedContact, which must be set before a selection arrives, and do nothing
 * when it is null; the record argument feeds only the send-message event. Besides routing, the
 * handler exposes its injected use cases to the row views and gathers a call record's participants
 * other than the configured user.
 */
package com.milalia.eptt.android.contextmenus.handler

import android.view.MenuItem

import app.messaging.UiMessageReceiver
import app.injection.ServiceBindingManager
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import app.network.RecentCallPolicy

import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.common.DefaultCallHistEntry
import com.milalia.eptt.android.domain.CallPlaybackUseCase
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.DialogUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.DndState
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.ListManagementResponse
import com.milalia.eptt.core.common.MessageReceiver
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.jcommon.lists.ListHelper
import com.milalia.eptt.android.tunables.UiTunables
import app.events2.ActionDispatcher
import app.util2.CallTypeHelper

/**
 * Apart from the three selection fields the handler keeps no state of its own, so each menu call
 * acts on whatever the fields hold at that moment.
 */
class RecentsMenuHandler(
    private val grpListUsc: GroupListUseCase,
    private val cuc: ConfigurationUseCase,
    private val recentsUseCase: RecentCallPolicy?,
    private val conctLUsc: ContactListUseCase,
    private val cluc: ContactListUseCase,
    private val callStateUseCase: CallPlaybackUseCase?,
    private val gluc: GroupListUseCase,
    private val callManager: CallUseCase,
    private val ucDialog: DialogUseCase,
    private val uiTunable: UiTunables,
) {

    // Entries the context menu currently refers to
    @JvmField
    var selectedRecord: BaseCallHistEntry? = null
    @JvmField
    var selectedGroup: GroupList.Entry? = null
    /**
     * Read only by the dial-number item, which posts a voice call only when this contact has a
     * phone number.
     */
    @JvmField
    var selectedContact: ContactList.Entry? = null

    // Dispatchers for the menu actions
    val primaryActions = ActionDispatcher()
    /**
     * The show-on-map, set/remove default callee and add-to-contact events go on this dispatcher;
     * every other posted event goes on primaryActions.
     */
    val secondaryActions = ActionDispatcher()

    /** The screens' registration point for the menu's screen actions (the secondary dispatcher). */
    val listeners: ActionDispatcher
        get() = secondaryActions

    /**
     * Menu ids not matched below fall through with no effect, and events that take this handler
     * let receivers read the selection fields themselves.
     */
    fun contextMenuItemSelected(item: MenuItem, record: BaseCallHistEntry?) {
        when (item.itemId) {
            R.id.send_message -> primaryActions.post(ContextMenuItemSelected1_1_1(record))
            // The playback event carries selectedRecord, not the record argument, and nothing is
            // posted when no record is selected.
            R.id.playback -> selectedRecord?.let { primaryActions.post(ContextSelectedGroupsChanged(it)) }
            R.id.delete_call -> primaryActions.post(ContextSelectedDeleteHistory(this))
            R.id.ctx_call_back_item -> primaryActions.post(ContextMenuItemSelected2_1_1(this))
            R.id.show_on_map -> {selectedRecord?.let {secondaryActions.post(ContextSelectedShowOnMap(it, this))}}
            R.id.ctx_copy_numbers -> primaryActions.post(ContextMenuItemSelected4_1_1(this))
            R.id.ctx_num_info_item -> {
                selectedRecord?.let {
                    // Group calls are looked up by group id and private calls by contact id; when
                    // the lookup finds no entry, no details dialog opens.
                    if (CallTypeHelper.isGroupCall(it)) {
                        val id = it.groupId
                        ucDialog.groupListUseCase.getGroupEntry(id)?.let { group ->
                            ucDialog.showGroupDetails(group, true)
                        }
                    } else {
                        val id = CallTypeHelper.getContactId(it)
                        ucDialog.contactListUseCase.getContactEntry(id)?.let { contact ->
                            ucDialog.showContactDetails(contact, true)
                        }
                    }
                }
            }
            // Activating DND and unblocking calls share this path: a group record clears the
            // group's DND through the core manager, while any other record hands its contact entry
            // to ContactListUseCase.sendDndState.
            R.id.ctx_num_activate_dnd, R.id.unblock_calls -> {
                selectedRecord?.let {
                    if (CallTypeHelper.isGroupCall(it)) {
                        val groupId = it.groupId
                        val entry = gluc.getGroupEntry(groupId) as GroupList.Entry
                        // The group change needs a bound service and a group the core manager
                        // still knows under this id and name; otherwise nothing is sent.
                        if (ServiceBindingManager.bound) {
                            ServiceBindingManager.binder?.service?.coreManager?.let {
                                if (it.groupExists(entry.id, entry.name)) {
                                    it.onDndChanged(DndState(entry, false))
                                }
                            }
                        }
                    } else {
                        val id = CallTypeHelper.getContactId(it)
                        val entry = cluc.getContactEntry(id) as ContactList.Entry
                        ContactListUseCase.sendDndState(entry)
                    }
                }
            }
            // Blocking asks for confirmation: the group's block dialog for a group call, the contact's otherwise.
            R.id.block_calls -> selectedRecord?.let {
                if (CallTypeHelper.isGroupCall(it)) gluc.getGroupEntry(it.groupId)?.let { group -> ucDialog.showBlockGroupDialog(group, true) }
                else cluc.getContactEntry(CallTypeHelper.getContactId(it))?.let { contact -> ucDialog.setBlocked(contact, true) }
            }
            // Only group and private calls post an event; a record that is neither only produces
            // the log line.
            R.id.set_default_callee -> {
                Debugger.i("RMH", "set default callee handled")
                selectedRecord?.let {
                    if (CallTypeHelper.isGroupCall(it)) {
                        Debugger.i("RMH", "set default callee group id=${it.groupId}")
                        secondaryActions.post(ContextSelectedSetDefaultCalleeGroup(it))
                    } else if (CallTypeHelper.isPrivateCall(it)) {
                        Debugger.i("RMH", "set default callee contact id=${CallTypeHelper.getContactId(it)}")
                        secondaryActions.post(ContextSelectedSetDefaultCalleeFromCall(it))
                    }
                }
            }
            R.id.remove_default_callee -> secondaryActions.post(ContextMenuItemSelected8_1_1)
            // Adds the call's other participant: an entry is built from their id and username,
            // copied into an LmEntry for the chat manager when the service is bound, and the
            // follow-up event is posted whether or not the service was bound.
            R.id.add_to_contact_list -> {
                selectedRecord?.let {
                    CallTypeHelper.getOtherParticipant(it)?.let { lm ->
                        var socialNet = ContactList.Entry().apply {
                            id = lm.userId
                            username = lm.username
                        }
                        if (ServiceBindingManager.bound) {
                            ServiceBindingManager.binder?.service?.coreManager?.chatManager?.let { listDispatcher ->
                                val lmEntry = ListManagementResponse.LmEntry()
                                lmEntry.id = socialNet.id
                                lmEntry.name = socialNet.username
                                listDispatcher.notifyLmEntry(lmEntry)
                            }
                        }
                        secondaryActions.post(ContextMenuItemSelected9_1_1_1_1)
                    }
                }
            }
            // Calls back or alerts the other participant, preferring the stored contact entry and
            // falling back to a fresh entry with the participant's id and username, so the call
            // still starts for someone not in the contact list.
            R.id.ctx_call_back_private, R.id.alert_call -> {
                selectedRecord?.let {
                    CallTypeHelper.getOtherParticipant(it)?.let { lm ->
                        val socialNet = (
                            cluc.getContactEntry(lm.userId)
                                ?: ContactList.Entry().apply {
                                    id = lm.userId
                                    username = lm.username
                                }
                            )
                        CallUseCase.startContactCall(socialNet)
                    }
                }
            }
            R.id.ctx_dial_number -> {
                selectedContact?.let { contact ->
                    contact.phoneNumber?.let { primaryActions.post(ContextSelectedVoiceCall(contact)) }
                }
            }
        }
    }

    // The contact list the actions read participants against.
    val contactListUseCase: ContactListUseCase
        get() = cluc

    // The use cases the recents rows' context menu is built from (RecentItemViewHolder).
    @JvmField
    val configUseCase: ConfigurationUseCase = cuc

    @JvmField
    val groupListUseCase: GroupListUseCase = gluc

    @JvmField
    val tunableUi: UiTunables = uiTunable

    /**
     * Nullable, like the constructor argument, so callers must handle a handler built without a
     * recents policy; the same holds for the playback getter below.
     */
    val recentCallPolicy: RecentCallPolicy?
        get() = recentsUseCase

    val callPlaybackUseCase: CallPlaybackUseCase?
        get() = callStateUseCase

    // The default callee the menu's set/clear default items read: the one the recents policy holds.
    val defaultCalleeUseCase: DefaultCalleeUseCase?
        get() = recentsUseCase?.callController

    /**
     * Instance shortcut that passes this handler to the companion version so its configuration use
     * case can be read.
     */
    fun collectOtherParticipants(contactListUseCase: ContactListUseCase, record: DefaultCallHistEntry?): Array<UiMessageReceiver>? =
        collectOtherParticipants(this, contactListUseCase, record)

    companion object {
        // Keeps every participant who is not the configured user; each receiver's first argument
        // is true when the given contact list has no entry for that user id. Example: participants
        // 5 (the configured user), 7 (listed) and 9 (unlisted) give two receivers, (false, 7) and
        // (true, 9).
        fun collectOtherParticipants(
            handler: RecentsMenuHandler,
            contactListUseCase: ContactListUseCase,
            record: DefaultCallHistEntry?
        ): Array<UiMessageReceiver>? {
            val resultList = mutableListOf<UiMessageReceiver>()
            record?.participants?.forEach { part ->
                val configUserId = handler.cuc.configurationManager.getConfiguration()?.userId ?: -1
                val configUsername = handler.cuc.configurationManager.getConfiguration()?.username
                if (!ListHelper.isSameUser(part, configUserId, configUsername)) {
                    resultList.add(UiMessageReceiver(
                        contactListUseCase.getContactEntry(part.userId) == null,
                        MessageReceiver(part.userId, part.username)
                    ))
                }
            }
            // A null record, a record without participants, or one whose only participant is the
            // configured user all yield null instead of an empty array.
            return if (resultList.isNotEmpty()) resultList.toTypedArray() else null
        }
    }
}
