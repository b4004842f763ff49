/*
 * Toggles the favorite flag of the handler's selected contact through the contact fragment's view
 * model. If the fragment has an activity, a toast is shown first.
 */
package com.milalia.eptt.android.contextmenus.handler

import android.widget.Toast
import app.menu2.ContactSelectionListener
import com.milalia.eptt.android.R
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showToastIfStarted
import com.milalia.eptt.jcommon.Debugger

internal class SetFavoriteAction(private val handler : ContactListMenuHandler) : (ContactSelectionListener)-> Unit {
    override fun invoke(listener: ContactSelectionListener) {
        // The listener must be a DpadContactFragment, or the cast throws.
        val fragment = listener as DpadContactFragment
        val contact = handler.selectedContact

        Debugger.i(
            "DCOF",
            "setFavorite setting favorite contact as ${contact.username}"
        )

        val activity = fragment.activity
        activity?.let{
            // The text comes from the state before the toggle: a current favorite gets the
            // low-priority text because it is about to be unset.
            val string = fragment.getString(if (contact.favorite) R.string.added_to_low_priority  else R.string.added_to_high_priority)
            showToastIfStarted(it, string, Toast.LENGTH_SHORT)
        }

        fragment.contactListViewModel.setFavorite(contact, !contact.favorite)
    }
}
