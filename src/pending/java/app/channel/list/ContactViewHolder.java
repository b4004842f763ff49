/*
 * Holds a contact row built from its binding; the click handler is set once in the constructor, so
 * it lives as long as the holder.
 */
package app.channel.list;

import androidx.recyclerview.widget.RecyclerView;


import app.channel.list.ClickHandler;
import app.ui.binding.ConstraintImageTextBaseBinding;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public final ConstraintImageTextBaseBinding binding;
        public final ContactItemListener listener;

        public ContactViewHolder(ContactItemListener listener, ConstraintImageTextBaseBinding binding) {
            super(binding.getRoot());
            this.listener = listener;
            this.binding = binding;
            // Clicks on the root go to ClickHandler with code 7 and the listener.
            binding.getRoot().setOnClickListener(new ClickHandler(this, 7, listener));
        }
}
