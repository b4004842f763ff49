/*
 * Passes the contact entry fixed at construction to onContactUpdated. The handler's current
 * selection plays no part.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactListListener
import com.milalia.eptt.core.common.ContactList

internal class RedisplayContactAction(private val entry: ContactList.Entry) : (ContactListListener)-> Unit {
    override fun invoke(listener: ContactListListener) {
        listener.onContactUpdated(entry)
    }
}
