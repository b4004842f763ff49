package chat

import com.milalia.eptt.core.common.Participant

/**
 * Who took part in a call that has just ended: the participants of an ad hoc call, or the id of
 * the group called. Either may be absent.
 */
class ParticipantsState(
    val participants: Array<Participant>?,
    val groupId: Int?,
)
