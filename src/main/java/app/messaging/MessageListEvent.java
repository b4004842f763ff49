package app.messaging;

/**
 * A change to the message list shown for a conversation.
 */
public abstract class MessageListEvent {
}
