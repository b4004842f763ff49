package app.channel.filter

/**
 * Which channels the D-pad channel list shows: every channel, or only the active ones. The channel
 * screen's actions replace it with a copy when a filter soft key is offered.
 */
data class ChannelFilterState(val showAllChannels: Boolean, val showActiveChannels: Boolean)
