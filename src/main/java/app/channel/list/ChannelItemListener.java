package app.channel.list;

/**
 * The screen that hosts a channel list (ChannelListAdapter.host): the D-pad channels screen, whose
 * view model the list's rows update when they take focus.
 */
public interface ChannelItemListener {
}
