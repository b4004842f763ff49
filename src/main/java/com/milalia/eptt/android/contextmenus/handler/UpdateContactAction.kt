/*
 * Passes the contact entry captured at construction to the listener's onContactUpdated when
 * invoked.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactListListener
import com.milalia.eptt.core.common.ContactList

internal class UpdateContactAction(private val entry: ContactList.Entry) : (ContactListListener)-> Unit {
    override fun invoke(listener: ContactListListener) {
        listener.onContactUpdated(entry)
    }
}
