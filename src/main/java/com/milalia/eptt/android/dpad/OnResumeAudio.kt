/*
 * On resume, leaves background mode, then points the volume keys at the stream given by the call
 * state.
 */
package com.milalia.eptt.android.dpad

import app.messagedb.TimerScheduler
import app.network.ConfigurationUseCase

private fun DpadPttActivity.onResumeAudio() {
    TimerScheduler.logInfo("PTT", "onResume audio")

    ConfigurationUseCase.leaveBackground()
    setVolumeControlStream(ConfigurationUseCase.getCallState())
}
