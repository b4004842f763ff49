package app.messaging;

/**
 * An event for the message actor of the message repository.
 */
public abstract class MessageEvent {
}
