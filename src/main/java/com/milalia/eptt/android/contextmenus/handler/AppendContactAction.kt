/*
 * Adds the handler's selected contact to its other contacts unless a matching one is already
 * there, then passes that list to onContactsAppended.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactListListener
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.core.common.Participant

internal class AppendContactAction(private val handler : ContactListMenuHandler) : (ContactListListener)-> Unit {
    override fun invoke(listener: ContactListListener) {
        val others = handler.otherContacts
        val selected = handler.selectedContact

        // Avoid duplicates
        if (others.none { it.sameContact(selected) }) {
            // This changes the list object read from otherContacts, and that same object goes to
            // the listener.
            others.add(selected)
        }

        listener.onContactsAppended(others)
    }

    /**
     * Matching depends on the argument's type: entries compare by id and Participant by userId.
     * Any other type never matches.
     */
    private fun Any.sameContact(i: Any): Boolean {
        return when (i) {
            is ContactList.Entry -> (this as ContactList.Entry).id == i.id
            is GroupList.Entry -> (this as GroupList.Entry).id == i.id
            is GroupMemberList.Entry -> (this as GroupMemberList.Entry).id == i.id
            is Participant -> (this as Participant).userId == i.userId
            else -> false
        }
    }
}
