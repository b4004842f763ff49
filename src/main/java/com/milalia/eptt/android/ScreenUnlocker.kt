package com.milalia.eptt.android

import app.chat.CallDetailState
import app.network.CallUseCase

import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.orientation.`OrientationManager$Companion$WakeLockEnum` as WakeLockEnum
import com.milalia.eptt.jcommon.Debugger

/** Releases the screen lock on call state updates, with CALL as reason for an ended call while the speakerphone is off */
internal class ScreenUnlocker(private val activity: PttActivity) : (CallDetailState) -> Unit {
  override fun invoke(callState: CallDetailState) {
    val type =
      if (callState.callState == UiCallState.CallEnded) {
        // onCallEnded runs before the speakerphone check, for every ended call.
        activity.onCallEnded()
        val isSpeakerOn = CallUseCase.isSpeakerphoneOn()
        if (!isSpeakerOn) {
          WakeLockEnum.CALL
        } else WakeLockEnum.CANCELED
      } else WakeLockEnum.CANCELED
    Debugger.i("PTT", "unlockScreenAfterCallEndOrTimeout reason=$type")
    // Always passes false, so each call state update releases the wake lock, whatever the reason.
    activity.orientationManager.setWakeLock(false, type)
  }
}
