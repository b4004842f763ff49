/*
 * On each audio-path emission, logs and redraws the fragment's audio-path icon from the fragment's
 * own view model; the emitted value itself is not read.
 */
package com.milalia.eptt.android.fragment

import app.calls.ui.AudioPathViewModel
import app.calls.ui.AudioPaths
import com.milalia.eptt.jcommon.Debugger

class AudioPathsHeaderHandler(
    private val audioPaths: AudioPathViewModel,
    private val fragment: TabFragment,
) : (AudioPaths) -> Unit {
    override fun invoke(it: AudioPaths) {
        Debugger.v("TABFRG", "initHeader audioPaths setAudioPathIconResId this=$audioPaths")
        fragment.setAudioPathIcon(fragment.audioPathViewModel.getAudioPathDrawable())
    }
}
