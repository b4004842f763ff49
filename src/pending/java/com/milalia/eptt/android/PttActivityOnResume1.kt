package com.milalia.eptt.android

import kotlinx.coroutines.CoroutineScope
import app.messagedb.TimerScheduler as LogUtil

class PttActivityOnResume1(private val activity: PttActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        LogUtil.logWarning("PTT", "onResume audio")

        // Leaves background state before reading the call state, so the volume stream chosen below
        // reflects the foreground state.
        activity.services.cf.leaveBackground()

        activity.volumeControlStream = activity.services.cf.getCallState()
    }
}
