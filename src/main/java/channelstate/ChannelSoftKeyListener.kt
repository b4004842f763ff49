package channelstate

/**
 * What registers on the channel screen's action state (ChannelScreenActions.listState): the D-pad
 * channel list, whose soft keys follow the channel filter. Its action group casts each listener
 * back to the fragment to call channelSoftKeyState.
 */
interface ChannelSoftKeyListener
