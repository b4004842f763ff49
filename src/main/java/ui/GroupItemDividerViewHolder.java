package ui;

import app.chat.ChatGroupItem;
import app.ui.binding.ContainerBaseBinding;

import com.milalia.eptt.android.adapter.GroupListAdapter;
import com.milalia.eptt.android.adapter.GroupListViewHolderBase;

/**
 * A divider row of the group list: it shows no group data, so binding it sets nothing.
 */
public final class GroupItemDividerViewHolder extends GroupListViewHolderBase {
    public final ContainerBaseBinding binding;

    public GroupItemDividerViewHolder(GroupListAdapter adapter, ContainerBaseBinding binding) {
        super(adapter, binding);
        this.binding = binding;
    }

    @Override
    public void bindGroup(ChatGroupItem group) {
    }
}
