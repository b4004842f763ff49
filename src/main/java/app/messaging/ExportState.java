package app.messaging;

/**
 * A step of a message export, as shown to the user.
 */
public abstract class ExportState {
}
