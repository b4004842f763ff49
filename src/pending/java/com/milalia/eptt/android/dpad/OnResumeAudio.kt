package com.milalia.eptt.android.dpad

import app.messagedb.TimerScheduler

/**
 * Leaving background first lets the volume stream follow the current call state.
 */
private fun DpadPttActivity.onResumeAudio() {
    TimerScheduler.logInfo("PTT", "onResume audio")

    activityViewModel.commonUseCase.leaveBackground()
    setVolumeControlStream(activityViewModel.commonUseCase.callState)
}
