/*
 * Reports the handler's selected contact, read when the action is invoked, to the listener's
 * onContactAdded.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactListListener

internal class NotifyContactAddedAction(private val handler : ContactListMenuHandler) : (ContactListListener)-> Unit {
    override fun invoke(listener: ContactListListener) {
        listener.onContactAdded(handler.selectedContact)
    }
}
