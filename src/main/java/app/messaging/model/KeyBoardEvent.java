package app.messaging.model;

/**
 * An event for the message compose keyboard.
 */
public abstract class KeyBoardEvent {
}
