/*
 * A channel-list row holder that ignores the item in bindChannel, so the row shows only its static
 * layout.
 */
package app.channel.list;

import app.chat.ChatChannelItem;

import com.milalia.eptt.android.adapter.ChannelListViewHolderBase;

public final class RecentHeaderAdapter extends ChannelListViewHolderBase {
    @Override
    public final void bindChannel(ChatChannelItem item) {
    }

    public RecentHeaderAdapter(ChannelListAdapter audioPlayer, androidx.viewbinding.ViewBinding binding) {
        super(audioPlayer, binding);
    }
}
