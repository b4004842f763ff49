package app.channel.list;

import app.ui.binding.ProgressStatsBinding;
import app.ui.recycler.ContactViewHolder;

/** One talk burst's row of a recorded call (TalkBurstAdapter): its binding and the adapter it shows. */
public final class TalkBurstViewHolder extends ContactViewHolder {
    public final TalkBurstAdapter adapter;
    public final ProgressStatsBinding binding;

    public TalkBurstViewHolder(TalkBurstAdapter adapter, ProgressStatsBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
