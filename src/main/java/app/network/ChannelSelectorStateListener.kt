package app.network

/** The group list screen's model, which follows the channel selector's state. */
interface ChannelSelectorStateListener
