/*
 * Row holder for contact search results on d-pad devices. It renders a name-only row and sends the
 * row's focus changes and context-menu requests to the adapter. Focus changes go through
 * updateFocusedContact in the base holder. A context-menu request packs the focused contact,
 * adapter, holder and menu into a notifier dispatched on the adapter's pendingSelections.
 */
package com.milalia.eptt.android.dpad.contacts;

import app.text.Checks;

import app.chat.ChatContactItem;
import app.ui.binding.ImageButtonBaseBinding;

import android.view.ContextMenu;
import android.view.View;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.jcommon.Debugger;

import dpad.contacts.DpadContactListAdapter;

public final class DpadSearchViewHolder extends DpadContactViewHolder implements View.OnCreateContextMenuListener, View.OnFocusChangeListener {

    public final ImageButtonBaseBinding binding;
    /**
     * The same adapter object as the inherited adapter field, kept under its own name for the
     * context-menu path.
     */
    public final DpadContactListAdapter adapter3;

    public DpadSearchViewHolder(DpadContactListAdapter adapter3, ImageButtonBaseBinding binding) {
        super(adapter3, binding);
        this.adapter3 = adapter3;
        this.binding = binding;
        View view = this.binding.getRoot();
        // Both listeners are registered on the binding root, so focus and long-press on any part
        // of the row reach this holder.
        view.setOnCreateContextMenuListener(this);
        view.setOnFocusChangeListener(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        final ChatContactItem contact = getFocusedContact();
        // When the holder has no valid position, nothing is dispatched and this method adds no
        // menu items.
        if (contact != null) {
            final DpadContactListAdapter adapter = this.adapter3;
            adapter.pendingSelections.dispatch(new DpadSearchContextMenuNotifier(contact, adapter, this, menu));
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Debugger.v("DCLA", "onFocusChange search item hasFocus=" + hasFocus);
        updateFocusedContact();
    }

    @Override
    public final void bind(ChatContactItem item) {
        ImageButtonBaseBinding binding = this.binding;
        // INVISIBLE rather than GONE, so the button still takes its space in the row layout.
        binding.imageButton.setVisibility(View.INVISIBLE);
        // Selected rows are shown through the layout's activated state.
        binding.layout.setActivated(item.selected);
        String name = ParticipantNames.formatContactEntry(item.entry, false);
        // A contact whose formatted entry is empty shows the not-available string instead of a
        // blank row.
        if (name.length() == 0) {
            name = binding.getRoot().getContext().getString(R.string.contact_info_not_available);
            Checks.checkValue("getString(...)", name);
        }
        binding.textView.setText(name);
    }
}
