/*
 * Reports the handler's selected contact to the listener as removed, reading it when invoked
 * rather than when built.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactListListener

internal class RemoveContactAction(private val handler : ContactListMenuHandler) : (ContactListListener)-> Unit {
    override fun invoke(listener: ContactListListener) {
        // Call onContactRemoved on the listener
        listener.onContactRemoved(handler.selectedContact)
    }
}
