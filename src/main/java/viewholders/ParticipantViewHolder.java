package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.IconTextBaseBinding;

import com.milalia.eptt.android.adapter.CallAdapter;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.core.common.Participant;

/**
 * A row of the in-call participant list (CallAdapter, in_call_view_list_item): the participant's
 * name as the app formats names.
 */
public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
    public final CallAdapter adapter;
    public final IconTextBaseBinding binding;

    public ParticipantViewHolder(CallAdapter adapter, IconTextBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public void bind(Participant participant) {
        binding.label.setText(ParticipantNames.formatParticipant(participant));
    }
}
