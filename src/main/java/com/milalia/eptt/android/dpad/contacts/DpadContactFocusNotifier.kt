/*
 * Notifies the contact fragment that focus has moved to a contact, or to none when the contact is
 * null. It records the contact on the view model and on the call originator, applies any pending
 * focus request once, and refreshes the soft keys, but only while the contact list is the current
 * screen.
 */
package com.milalia.eptt.android.dpad.contacts

import com.milalia.eptt.android.dpad.SoftKeyStates
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.jcommon.Debugger
import app.chat.ChatContactItem

class DpadContactFocusNotifier(
    private val focusedContact: ChatContactItem?,
) : (Any) -> Unit {
    companion object {
        private const val TAG = "DCOF"
    }

    override fun invoke(listener: Any) {
        // The listener must be a DpadContactFragment, or the cast throws.
        val fragment = listener as DpadContactFragment
        Debugger.sv(
            TAG,
            "onContactFocus name=${focusedContact?.entry?.username} " +
                "focusedContact=${fragment.contactListViewModel.focusedContact?.entry?.username} " +
                "result=${focusedContact?.searchResult}",
        )
        // A null contact clears both stored entries as well.
        fragment.contactListViewModel.focusedContact = focusedContact
        fragment.originateCallContacts.focusedEntry = focusedContact

        if (focusedContact != null && fragment.contactListViewModel.focusPending) {
            // The flag is cleared before setContactFocus runs, so a pending request is applied
            // only once.
            fragment.contactListViewModel.focusPending = false
            fragment.setContactFocus(focusedContact)
        }

        if (fragment.navigation.isCurrentScreen(ESChatScreen.ContactList)) {
            val softKeyStates =
                if (focusedContact?.searchResult == true) {
                    SoftKeyStates.ADD_CONTACT
                } else {
                    fragment.computeSoftKeyStates()
                }
            Debugger.i(TAG, "setContactListSoftKey")
            // Soft keys are skipped when the fragment has no activity or window.
            fragment.activity?.window?.let { fragment.softKeyManager.showSoftKeys(softKeyStates, it) }
        }
    }
}
