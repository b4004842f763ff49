/*
 * Starts playing a recorded talk burst and logs whether it started.
 */
package com.milalia.eptt.android.domain

import app.voice.LogHelper
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst

internal suspend fun CallPlaybackUseCase.startPlayBack(tb : RecordedTalkBurst) : Boolean {
    // A missing player or inner player yields false.
    val playOk : Boolean = player?.player?.play(tb) ?: false
    LogHelper.logInfoBools("startPlayBack playBackStarted =", playOk, " burstError =", tb.error, "CPBUC")
    return playOk
}
