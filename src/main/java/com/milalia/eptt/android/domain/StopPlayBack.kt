/*
 * Stops call playback, warning when no player exists, then cancels the timer regardless.
 */
package com.milalia.eptt.android.domain

import com.milalia.eptt.jcommon.Debugger

internal suspend fun CallPlaybackUseCase.stopPlayBack() {
    player?.stop() ?: Debugger.w("CPBUC", "stopPlayBack playBackMng null")
    cancelTimer()
}
