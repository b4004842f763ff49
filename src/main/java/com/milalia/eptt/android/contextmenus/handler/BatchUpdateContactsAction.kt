package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactListListener

/**
 * Sends the selected contact with otherContacts as a new array, so the listener never receives the
 * handler's list itself.
 */
internal class BatchUpdateContactsAction(private val handler : ContactListMenuHandler) : (ContactListListener)-> Unit {
    override fun invoke(listener: ContactListListener) {
        // Call onContactsBatchUpdated on the listener
        listener.onContactsBatchUpdated((handler.otherContacts + handler.selectedContact).distinctBy { it.id }.toTypedArray())
    }
}
