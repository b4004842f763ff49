/*
 * On resume, logs a message and tells the configuration use case that the app has left the
 * background. It then routes the activity's hardware volume keys to the stream that getCallState
 * returns.
 */
package com.milalia.eptt.android

import kotlinx.coroutines.CoroutineScope
import app.messagedb.TimerScheduler as LogUtil
import app.network.ConfigurationUseCase

class ResumeAudioTask(private val activity: PttActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        LogUtil.logWarning("PTT", "onResume audio")

        ConfigurationUseCase.leaveBackground()

        activity.volumeControlStream = ConfigurationUseCase.getCallState()
    }
}
