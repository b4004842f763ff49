package app.sort;

import app.chat.ChatChannelItem;

import com.milalia.eptt.core.common.ChannelComparator;

import java.util.Comparator;

/**
 * Orders channel list rows by their group entries, in the group list's own order (ChannelComparator: channel
 * number, then favorite, then name). The adapter's sorted list passes mode 4.
 */
public final class ListComparator implements Comparator<Object> {
    public final int mode;
    private final ChannelComparator entries = new ChannelComparator();

    public ListComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        return entries.compare(((ChatChannelItem) first).entry, ((ChatChannelItem) second).entry);
    }
}
