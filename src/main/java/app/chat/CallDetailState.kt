package app.chat

import com.milalia.eptt.android.model.UiCallFloorStates
import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.core.common.Participant

/**
 * What the in-call screen shows of one call: built by CallDetailViewModel from the current call, then copied
 * with each floor change and with the call's end status.
 */
data class CallDetailState(
    val call: EmergencyCall,
    val participants: List<Participant>?,
    val state: UiCallState,
    val held: Boolean,
    val isRecording: Boolean,
    val floor: UiCallFloorStates,
    val floorTaken: FloorTaken,
    val showCallEnd: Boolean = false,
    val emr: Int = 0,
    val etpCode: Int = 0,
    val reason: Int = 0,
    val multiplePttCalls: Boolean = false,
    val isEndCall: Boolean = false,
) {
    /** The call state, as the observers name it. */
    val callState: UiCallState get() = state

    val isHeld: Boolean get() = held

    /** The call end reason (CER), filled from the ended-call event's reason. */
    val cer: Int get() = emr

    /** The call mode (1 = alert call). */
    val kind: Int get() = call.type

    val callId: Int get() = call.callId

    val isMuted: Boolean get() = call.isMuted

    val isSelected: Boolean get() = call.isSelectedForRx

    val level: Int get() = call.level

    /** The floor state, as the in-call screen names it. */
    val floorState: UiCallFloorStates get() = floor

    /** Who holds the floor. */
    val talker: FloorTaken get() = floorTaken

    /** Whether the call is an emergency call. */
    val emergencyActive: Boolean get() = call.isEmergency
}
