package app.channel.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConstraintLabelBinding;

/**
 * A scope header row of the permission list; it takes no taps.
 */
public final class PermissionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLabelBinding binding;

    public PermissionHeaderViewHolder(ConstraintLabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
