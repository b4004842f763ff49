/*
 * Handles each CallDetailState delivered to the activity's in-call observer. The wake lock is
 * released on every state it receives, whatever its callState. When the call has ended, or the
 * call manager no longer holds it while CallDetail is showing, it runs the end handling: leaving
 * or resetting the screen, then building one CallData that goes first to the dialog use case and
 * then to the call cache.
 */
package com.milalia.eptt.android.dpad

import app.chat.CallDetailState
import app.chat.CallData
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.orientation.`OrientationManager$Companion$WakeLockEnum` as WakeLockEnum
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.jcommon.Debugger
import util.CallUtils
import java.util.ArrayList

class DpadPttActivityCallEndState(private val activity: DpadPttActivity) : (CallDetailState) -> Unit {

    override fun invoke(state: CallDetailState) {
        Debugger.i("DPTT", "observeDpadInCallScreenState callState=" + state.callState.name)

        // CALL is chosen only for an ended call outside secure mode; every other state, and an end
        // in secure mode, gives CANCELED.
        val unlockReason: WakeLockEnum =
            if (state.callState == UiCallState.CallEnded) {
                when {
                    !ConfigurationUseCase.isSecureMode() -> WakeLockEnum.CALL
                    else -> WakeLockEnum.CANCELED
                }
            } else {
                WakeLockEnum.CANCELED
            }
        Debugger.i("DPTT", "unlockScreenAfterCallEndOrTimeout reason=$unlockReason")
        activity.orientationManager.setWakeLock(false, unlockReason)

        // handleCallEndState
        val callerId = state.cer
        Debugger.i("DPTT", "handleCallEndState callState=" + state.callState.name + " CER=" + callerId)

        // On the in-call screen a state of a call the manager no longer holds is its end too: the end's own state,
        // posted while the main thread waited, can be replaced by a floor state's copy posted after it.
        if (state.callState == UiCallState.CallEnded ||
            (CallUseCase.getCallById(state.call.id) == null && activity.navigation.currentScreen == ESChatScreen.CallDetail)) {
            activity.navigation.currentScreen?.apply {
                val navToDefaultTab = isTab
                // The finish is posted to the main handler, so it runs after this invocation
                // returns; a cer of 2 keeps the activity open.
                if (this == ESChatScreen.CallDetail && callerId != 2) {
                    activity.mainHandler.post { activity.onFinishActivity(false) }
                }
                // isTab was read before any navigation, and the log below uses the captured
                // screen, so it reports the screen as it was before resuming.
                if (navToDefaultTab) {
                    activity.navigation.resumeDesiredScreen()
                }
                Debugger.i("DPTT", "navToDefaultTabOnCallEnd navToDefaultTab=$navToDefaultTab currentScreen=${this.name}")
            } ?: run { Debugger.w("DPTT", "navToDefaultTabOnCallEnd null current screen") }

            // The false flags and the two nulls are the same for every call end; the error flag
            // comes from CallUtils checking the cer against the call.
            val callData = CallData(
                state.isHeld,
                callerId,
                state.kind,
                CallUtils.isErrorEndReason(callerId, state.call),
                false,
                state.isMuted,
                null,
                null,
                state.call.participants?.toCollection(ArrayList<Participant>()),
                state.isSelected,
                state.call,
                false,
                state.level,
            )
            // Both consumers get the same CallData instance.
            activity.dialogUseCase.processCallEnded(callData, ConfigurationUseCase.isSecureMode())
            activity.callCacheUpdater.updateCallState(callData)
        }
    }
}
