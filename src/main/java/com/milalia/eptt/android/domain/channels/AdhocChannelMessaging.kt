package com.milalia.eptt.android.domain.channels

import app.network.MessageUseCase
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.core.common.Participant

/**
 * Whether the call carries messaging: its session data was given rxMessages from the group or
 * contact entry it was started for. False while the call has no session data.
 */
internal fun EmergencyCall.hasMessaging(): Boolean = callState.callData?.rxMessages == true

/**
 * The channel list's name for [MessageUseCase.hasActiveAdhocChannelMessage]: whether the
 * conversation with the adhoc call's participants has messages.
 */
internal fun MessageUseCase.hasUnreadMessages(participants: Array<Participant>?): Boolean =
    hasActiveAdhocChannelMessage(participants)
