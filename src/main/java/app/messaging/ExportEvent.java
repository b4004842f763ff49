package app.messaging;

/**
 * An event for the message export actor.
 */
public abstract class ExportEvent {
}
