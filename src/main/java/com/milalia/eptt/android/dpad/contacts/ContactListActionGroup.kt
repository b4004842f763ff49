/*
 * Builds the action group for the contact list screen, filed under the ContactList screen id: a
 * presence refresh that calls the common use case, and a contact search entry.
 */
package com.milalia.eptt.android.dpad.contacts

import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder
import com.milalia.eptt.android.dpad.actions.dsl.action
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction

class ContactListActionGroup(
    private val screenActions: ContactDpadScreenActions,
) : (ActionBuilder) -> Unit {
    override fun invoke(builder: ActionBuilder) {
        with(builder) {
            index = ESChatScreen.ContactList.id
            action {
                ScreenAction.RefreshPresence.also {
                    id = it.id
                    title = it.title
                }
                show {
                    screenActions.commonUseCase.refreshPresence()
                }
            }

            // Only an id and a title are set here; this entry has no show block.
            action {
                ScreenAction.SearchContacts.also {
                    id = it.id
                    title = it.title
                }
            }
        }
    }
}
