/*
 * Holds one card row of an audio path list and passes a tapped path to the list's main-thread
 * runner as a removal request.
 */
package com.milalia.eptt.android.adapter;

import androidx.recyclerview.widget.RecyclerView;


import app.ui.binding.CardBinding;

import com.milalia.eptt.android.domain.audiopath.AudioPath;

public final class AudioPathViewHolder extends RecyclerView.ViewHolder {
    public final AudioPathListAdapter parent;
    public final CardBinding binding;
    /**
     * Starts at -1; nothing in this class assigns it afterward.
     */
    public int pos = -1;
    /** The list mode (AudioPathList.Type ordinal) this row was last bound in. */
    public int viewType;

    public AudioPathViewHolder(final AudioPathListAdapter parent, final CardBinding binding) {
        super(binding.container);
        this.parent = parent;
        this.binding = binding;
    }

    public static void onPathClick(final AudioPathListAdapter parent, final AudioPath audioPath) {
        // The request is handed to the adapter's mainThreadRunner rather than run here; no holder
        // state is read, so only the adapter and the path matter.
        parent.mainThreadRunner.execute(new AudioPathRemoveRequest(audioPath));
    }
}
