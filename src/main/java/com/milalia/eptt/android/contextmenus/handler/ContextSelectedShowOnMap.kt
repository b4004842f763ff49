package com.milalia.eptt.android.contextmenus.handler

import app.util2.CallTypeHelper
import menu.MenuFragmentListener
import com.milalia.eptt.android.common.BaseCallHistEntry
import com.milalia.eptt.android.common.DefaultCallHistEntry
import com.milalia.eptt.android.fragment.RecentsListFragment

internal class ContextSelectedShowOnMap(private val item: BaseCallHistEntry, private val handler: RecentsMenuHandler) : (MenuFragmentListener) -> Unit {
    override fun invoke(listener: MenuFragmentListener) {
        // Null for group entries or anything that is not a DefaultCallHistEntry; the contact
        // branch then shows an empty pin list.
        val otherParticipants = handler.collectOtherParticipants(handler.contactListUseCase, item as? DefaultCallHistEntry) // may be null
        val selectedGroup = handler.selectedGroup
        // Only the touch recents have a map tab; the D-pad recents show no map.
        (listener as? RecentsListFragment)?.apply {
            // Switches to tab index 3 before posting pins so the map tab is the one shown.
            tabViewModel.navigateToTabEvents.postValue(3)
            if (CallTypeHelper.isGroupCall(item /*callHistEntry*/)) {
                showMapViewModel.showGroupPins(selectedGroup /*group*/)
            } else {
                // Participants with no matching contact entry are dropped rather than failing the
                // whole list.
                showMapViewModel.showContactsPins(otherParticipants?.mapNotNull { recentListVm.contactListUseCase.getContactEntry(it.messageReceiver.uid) } ?: listOf())
            }
        }
    }
}

/** The contacts' pins for a list of any kind. */
internal fun app.map.state.ContactsMapViewModel.showContactsPins(contacts: List<com.milalia.eptt.core.common.ContactList.Entry>) =
    showContactsPins(ArrayList(contacts))
