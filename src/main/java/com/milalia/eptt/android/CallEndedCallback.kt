/*
 * When invoked, it looks up the activity's active participant, then that participant's contact
 * entry by userId, and on success hands the result of dispatching a contact-list messaging event
 * to the orientation manager's state update; otherwise the no-longer-active-group toast goes
 * through showToastIfStarted.
 */
package com.milalia.eptt.android

import android.widget.Toast
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.util.messaging.MessagingDestination
import app.messaging.model.MessagingEvent
import app.view.state.ComposeViewState

/**
 * Opens the contact list entry of the participant of the ended call, or shows a toast
 * when there is no such entry.
 */
class CallEndedCallback(private val activity: PttActivity) : () -> Unit {
    override fun invoke() {
        with(this@CallEndedCallback.activity) {
            // Stays false when there is no active participant or when getContactEntry returns
            // null, so both misses lead to the same toast.
            var groupScreenShown = false
            initViewModel2.activeParticipant?.let { activeParticipant ->
                contactListUseCase.getContactEntry(activeParticipant.userId)?.let { groupEntry ->
                    orientationManager.updateState(
                        ComposeViewState.instance,
                        true,
                        messageViewModel.dispatch(
                            MessagingEvent(
                                MessagingDestination.CONTACT_LIST,
                                listOf(groupEntry)
                            )
                        )
                    )
                    groupScreenShown = true
                }
            }
            // Checked after the lookup chain so that one branch covers every failed lookup.
            if (!groupScreenShown) {
                FragmentActivityExtKt.showToastIfStarted(this, getString(R.string.string_no_longer_an_active_group), Toast.LENGTH_SHORT)
            }
        }
    }
}
