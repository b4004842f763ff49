/*
 * Routes contact list context menu choices to use cases and listeners, keeping the last shown
 * contact in shared state. displayContextMenu must run first: it stores the contact and the other
 * selections, fills the menu, and notifies uiQueue. contextMenuSelected and onMenuItemSelected
 * then act on that stored state. By item id, they either call a use case directly, push a
 * ContactListFlow onto uiQueue or dispatchQueue, or send an action to contactListListeners.
 */
package com.milalia.eptt.android.contextmenus.handler

import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import app.events2.ActionDispatcher
import listeners.ListenerNotifier
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import com.milalia.eptt.android.R
import com.milalia.eptt.android.contextmenus.contactListContextMenu
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.DefaultCalleeUseCase
import com.milalia.eptt.android.domain.DialogUseCase
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.jcommon.Debugger

/**
 * Handles the building of the contextMenus (displayContextMenu) and processing
 * of the item selected by the user (contextMenuSelected).
 */
class ContactListMenuHandler(
    private val common: ConfigurationUseCase,
    private val contactListUseCase: ContactListUseCase,
    private val channels: ChannelListUseCase,
    private val defaultCallee: DefaultCalleeUseCase,
    private val callManager: CallUseCase,
    private val ucDialog: DialogUseCase,
) {

    /**
     * Holds an empty entry until displayContextMenu replaces it. Flows read it when they run, so a
     * later displayContextMenu changes what any not-yet-run flow sees.
     */
    var selectedContact = ContactList.Entry()
    /**
     * Holds the caller's list by reference, so additions made here also show up in the list passed
     * to displayContextMenu.
     */
    var otherContacts: ArrayList<ContactList.Entry> = arrayListOf()

    /**
     * uiQueue takes most flows, while destroy and cancel go to dispatchQueue, so listeners
     * register on the queue that matches the flows they handle.
     */
    val uiQueue = ListenerNotifier<ContactListEventListener>()
    val dispatchQueue = ListenerNotifier<ContactListEventListener>()

    /**
     * Item ids that match no branch fall through and do nothing.
     */
    fun contextMenuSelected(
        item: MenuItem,
    ) {
        val itemTitle = item.title
        val otherSelectionsSize = otherContacts.size
        Debugger.i("COLMH", "contextMenuSelected itemTitle=$itemTitle otherSelectionsSize=$otherSelectionsSize")

        when (item.itemId) {
            R.id.action_start_call -> {
                CallUseCase.startContactCall(selectedContact)
            }

            // Blocking goes through the dialog use case with blocked set to true, while unblocking
            // calls the contact list use case directly.
            R.id.action_set_block -> {
                if (!selectedContact.blocked) {
                    ucDialog.setBlocked(selectedContact, !selectedContact.blocked)
                } else {
                    contactListUseCase.unblockContact(selectedContact)
                }
            }

            R.id.action_subscribe -> {
                uiQueue.dispatch(ContactListSubscribe(this))
            }

            R.id.action_unsubscribe -> {
                uiQueue.dispatch(ContactListUnsubscribe(this))
            }

            R.id.action_start_chat -> {
                // the selected contact joins the others unless it is already among them
                if (otherContacts.none { it.id == selectedContact.id }) {
                    // Adds to otherContacts so the chat includes the selected contact as well. For
                    // example, with others [A, B], selecting C gives [A, B, C], while selecting A
                    // leaves the list as [A, B].
                    otherContacts.add(selectedContact)
                }
                uiQueue.dispatch(ContactListStartChat(this))
            }

            R.id.action_assign_profile -> {
                channels.setOnChannelList(selectedContact)
            }

            R.id.action_remove_channel -> {
                channels.removeFromChannelList(selectedContact, true)
            }

            R.id.action_set_default -> {
                // The old default is read before it is overwritten so both rows can be redrawn. It
                // is null when no default was set, and then only the new row is redisplayed.
                val oldDefaultCallee = defaultCallee.getDefaultContactCallee()
                defaultCallee.setDefaultCallee(selectedContact)
                uiQueue.dispatch(ContactListRedisplayItem(selectedContact))
                if (oldDefaultCallee != null) uiQueue.dispatch(ContactListRedisplayItem(oldDefaultCallee))
            }

            R.id.action_unset_default -> {
                // After clearing, only the selected row is redisplayed.
                defaultCallee.setDefaultCallee(null)
                uiQueue.dispatch(ContactListRedisplayItem(selectedContact))
            }

            R.id.action_get_details -> {
                uiQueue.dispatch(ContactListGetDetails(this))
            }

            R.id.action_destroy -> {
                // Destroy and cancel are the only choices sent through dispatchQueue instead of
                // uiQueue.
                dispatchQueue.dispatch(ContactListDestroy(this))
            }

            R.id.action_close -> {
                uiQueue.dispatch(ContactListClose(this))
            }

            R.id.action_cancel -> {
                dispatchQueue.dispatch(ContactListCancel(this))
            }
        }
    }

    /**
     * The touch contact lists ([app.menu2.ContactListListener]) that the contact menu's actions are
     * sent to; ContactListFragment registers here while its view exists.
     */
    val contactListListeners = ActionDispatcher()

    /**
     * An item of the touch contact list's menu (contactListContextMenu) was chosen for
     * [selectedContact] and [otherContacts]: contact info, messaging, map and removal go to the
     * registered lists, an alert call, blocking and the default callee are started or set here.
     * Other ids do nothing.
     */
    fun onMenuItemSelected(item: MenuItem) {
        // Reads selectedContact and otherContacts as left by the last displayContextMenu call.
        Debugger.i("COLMH", "onMenuItemSelected itemTitle=${item.title} otherSelectionsSize=${otherContacts.size}")
        when (item.itemId) {
            R.id.contact_info -> contactListListeners.dispatch(RemoveContactAction(this))
            R.id.alert_call -> CallUseCase.startContactCall(selectedContact)
            R.id.send_message -> contactListListeners.dispatch(AppendContactAction(this))
            R.id.show_on_map -> contactListListeners.dispatch(ReplaceContactsAction(this))
            R.id.remove_contact -> contactListListeners.dispatch(BatchUpdateContactsAction(this))
            // Uses the same block toggle as action_set_block, passing true as a literal.
            R.id.block_calls -> {
                if (!selectedContact.blocked) {
                    ucDialog.setBlocked(selectedContact, true)
                } else {
                    contactListUseCase.unblockContact(selectedContact)
                }
            }
            // Unlike action_set_default, setting or clearing the default here dispatches no
            // redisplay, so the rows are not redrawn by this method.
            R.id.set_default_callee -> defaultCallee.setDefaultCallee(selectedContact)
            R.id.remove_default_callee -> defaultCallee.setDefaultCallee(null)
        }
    }

    fun displayContextMenu(menu: ContextMenu, contact: ContactList.Entry, others: ArrayList<ContactList.Entry>, showMenuFlag: Boolean, showSelectionsMenu: Boolean) {
        val count = otherContacts.size
        Debugger.i("COLMH", "contact=$contact,others=$count")
        // Both fields are set before the menu is built and the listeners are notified, so those
        // listeners and any later selection see the new contact.
        this.selectedContact = contact
        this.otherContacts = others

        // Whether a call is active is sampled only now, so the shown items reflect the call state
        // at the moment the menu opens.
        val contextMenu = contactListContextMenu(common, defaultCallee, channels, contact, others, callManager.hasActiveCall())
        // Only entries flagged show are added, all in group Menu.FIRST with Menu.NONE order, so
        // they appear in the builder's order.
        contextMenu.menus.filter { it.show }.forEach {
            menu.add(Menu.FIRST, it.id, Menu.NONE, it.title)
        }

        // The notification fires after the menu is filled.
        uiQueue.dispatch(ContactListDisplayContextMenu(contact))
    }
}
