package app.util;

/**
 * What the call widget shows as selected for transmit: a call (CallEvent2), a channel
 * (ChannelEvent) or nothing (SharedDispatcher.instance).
 */
public abstract class UiEvent {
}
