package events

/**
 * Refresh event of the D-pad channel list (DpadChannelListViewModel.refreshEvents): the channel
 * structure changed, as when an ad hoc channel is created; the list scrolls to it.
 */
object AdhocChannelCreatedEvent
