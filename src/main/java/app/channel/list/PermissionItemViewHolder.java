package app.channel.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConstraintImageTextBinding;

import kotlin.jvm.functions.Function1;

/**
 * A permission row of the permission list; a tap reports the row's position to the listener.
 */
public final class PermissionItemViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintImageTextBinding binding;
    public final Function1 listener;

    public PermissionItemViewHolder(ConstraintImageTextBinding binding, Function1 listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        binding.getRoot().setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            // A row being removed or not yet laid out has no position and reports nothing.
            if (position != RecyclerView.NO_POSITION) {
                listener.invoke(position);
            }
        });
    }
}
