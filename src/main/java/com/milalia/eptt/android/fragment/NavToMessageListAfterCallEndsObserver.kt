/*
 * After a call ends, navigates to ComposeViewState once for each part of ParticipantsState that is
 * present: the participants, the group, or both.
 */
package com.milalia.eptt.android.fragment

import chat.ParticipantsState
import app.messaging.model.MessagingEvent
import app.view.state.ComposeViewState
import com.milalia.eptt.android.util.messaging.MessagingDestination

class NavToMessageListAfterCallEndsObserver(
    private val tabFragment: TabFragment
) : (ParticipantsState) -> Unit {

    override fun invoke(participantsState: ParticipantsState) {
        tabFragment.apply {
            val participants = participantsState.participants
            // Null and empty participant lists are both skipped; otherwise the result of
            // setAdhocParticipants is the navigation argument.
            if (participants != null && participants.isNotEmpty()) {
                navigator.navigate(
                    ComposeViewState.instance,
                    true,
                    messageViewModel.setAdhocParticipants(participants)
                )
            }

            val groupId = participantsState.groupId
            // Both branches can run for one emission, giving two navigations with the participants
            // one first.
            if (groupId != null) {
                val entry = channelListViewModel.groupListSource.currentList()
                    ?.getEntryByGid(groupId)

                // A group id missing from the current group list, or a list that is null, leads to
                // no navigation.
                if (entry != null) {
                    navigator.navigate(
                        ComposeViewState.instance,
                        true,
                        messageViewModel.setMessagingGroup(
                            MessagingEvent(
                                MessagingDestination.GROUP_CHANNEL_LIST,
                                entry
                            )
                        )
                    )
                }
            }
        }
    }
}
