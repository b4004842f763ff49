package app.messaging;

/**
 * Tells the message actor to empty the repository's message list.
 */
public final class MessagesClearedEvent extends MessageEvent {
    public static final MessagesClearedEvent INSTANCE = new MessagesClearedEvent();
}
