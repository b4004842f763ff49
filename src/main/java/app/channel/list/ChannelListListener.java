package app.channel.list;

/**
 * The screen that picks contacts from a {@link ChannelListAdapter} (the create-group screen), as the
 * adapter's {@code listener}.
 */
public interface ChannelListListener {
}
