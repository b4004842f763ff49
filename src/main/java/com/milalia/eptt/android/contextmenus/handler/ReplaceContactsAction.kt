/*
 * Adds the handler's selected contact to its other contacts unless a matching one is already
 * there, then passes that list to onContactsReplaced.
 */
package com.milalia.eptt.android.contextmenus.handler

import app.menu2.ContactListListener
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.core.common.GroupMemberList
import com.milalia.eptt.core.common.Participant

internal class ReplaceContactsAction(private val handler: ContactListMenuHandler) : (ContactListListener)-> Unit {
    override fun invoke(listener: ContactListListener) {
        val others = handler.otherContacts
        val selected = handler.selectedContact

        // Avoid duplicates
        if (others.none { it.sameContact(selected) }) {
            // This changes the list object read from otherContacts, and that same object reaches
            // the listener.
            others.add(selected)
        }

        listener.onContactsReplaced(others)
    }

    /**
     * The argument's type picks the rule: entries match by id and Participant by userId. Other
     * types never match.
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
