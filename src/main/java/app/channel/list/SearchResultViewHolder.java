/*
 * Draws a search-result row in the channel list: a name label, a click on the row sent with action
 * code 4 and a close button sent with code 5, both through ChannelListClickListener built from the
 * adapter and the item.
 */
package app.channel.list;

import app.chat.ChatChannelItem;
import app.ui.binding.ImageButtonBaseBinding;

import android.view.View;
import android.widget.TextView;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.adapter.ChannelListViewHolderBase;
import com.milalia.eptt.android.adapter.ChannelListClickListener;
import com.milalia.eptt.core.common.GroupList;

public final class SearchResultViewHolder extends ChannelListViewHolderBase {
    public static final int DIVIDER_TYPE = 0;

    public final ChannelListAdapter adapter;
    public final ImageButtonBaseBinding binding;

    public SearchResultViewHolder(ChannelListAdapter adapter, ImageButtonBaseBinding binding) {
        super(adapter, binding);

        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void bindChannel(ChatChannelItem item) {
        // The holder itself builds the row's context menu.
        this.itemView.setOnCreateContextMenuListener(this);

        ImageButtonBaseBinding itemBinding = this.binding;
        TextView label = itemBinding.textView;
        GroupList.Entry entry = item.entry;
        String ext = "";
        // As on the channel row, a non-empty alias is appended after two colons, so Ops with alias
        // X1 reads Ops::X1.
        if (entry != null && entry.externalAlias != null && !entry.externalAlias.isEmpty()) {
            ext = "::" + entry.externalAlias;
        }
        String name = (entry != null) ? entry.getName() + ext : "";
        // A missing entry or an empty name shows the not-available string.
        if (name.isEmpty()) {
            name = itemBinding.getRoot().getContext().getString(R.string.contact_info_not_available);
        }
        label.setText(name);

        View.OnClickListener rootClickListener = new ChannelListClickListener(adapter, item, 4);
        itemBinding.layout.setOnClickListener(rootClickListener);

        // handling for close button
        View.OnClickListener closeClickListener = new ChannelListClickListener(adapter, item, 5);
        itemBinding.imageButton.setOnClickListener(closeClickListener);
    }
}
