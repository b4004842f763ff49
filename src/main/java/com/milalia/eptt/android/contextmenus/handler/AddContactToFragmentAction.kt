/*
 * Adds the handler's currently selected contact to the contact fragment. The listener must be a
 * DpadContactFragment, or the cast throws.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactSelectionListener
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment

internal class AddContactToFragmentAction(private val handler : ContactListMenuHandler) : (ContactSelectionListener)-> Unit {
    override fun invoke(listener: ContactSelectionListener) {
        val contactEntry = handler.selectedContact
        (listener as DpadContactFragment).addContact(contactEntry)
    }
}
