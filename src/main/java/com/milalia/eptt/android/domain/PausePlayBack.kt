/*
 * Pauses call playback, logging a warning when no player exists.
 */
package com.milalia.eptt.android.domain

import com.milalia.eptt.jcommon.Debugger

internal suspend fun CallPlaybackUseCase.pausePlayBack() {
    player?.pause() ?: Debugger.w("CPBUC", "pausePlayBack playBackMng null")
}
