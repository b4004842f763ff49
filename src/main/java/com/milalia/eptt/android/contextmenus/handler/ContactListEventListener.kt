package com.milalia.eptt.android.contextmenus.handler

import com.milalia.eptt.core.common.ContactList

/**
 * Receives the contact list menu's events (the ContactListFlow values), which
 * ContactListMenuHandler queues for the UI.
 */
interface ContactListEventListener {
    fun onDisplayContextMenu(contact: ContactList.Entry)
    fun onCancel(contact: ContactList.Entry)
    fun redisplayItem(contact: ContactList.Entry)
    fun onSubscribe(contact: ContactList.Entry)
    fun onUnsubscribe(contact: ContactList.Entry)
    fun onStartChat(contacts: ArrayList<ContactList.Entry>)
    fun onGetDetails(contact: ContactList.Entry)
    fun onDestroy(contact: ContactList.Entry)
    fun onClose(contact: ContactList.Entry)
}
