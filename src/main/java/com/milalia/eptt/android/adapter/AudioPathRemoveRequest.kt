/*
 * Packages a removal request for one possibly null audio path as a function value that can later
 * be applied to any listener.
 */
package com.milalia.eptt.android.adapter

import com.milalia.eptt.android.domain.audiopath.AudioPath

/**
 * Invokes AudioPathListener.onEntryRemoveRequested(entry).
 */
internal class AudioPathRemoveRequest(private val entry: AudioPath?
) : (AudioPathListAdapter.AudioPathListener) -> Unit {
    override fun invoke(receiver: AudioPathListAdapter.AudioPathListener) {
        // The stored entry is handed over unchanged, so a null entry reaches the listener as null.
        receiver.onEntryRemoveRequested(entry)
    }
}
