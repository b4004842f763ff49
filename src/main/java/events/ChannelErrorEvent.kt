package events

/**
 * Refresh event of the D-pad channel list (DpadChannelListViewModel.refreshEvents): the channel
 * list use case reported an error; the list shows that creating the channel failed.
 */
object ChannelErrorEvent
