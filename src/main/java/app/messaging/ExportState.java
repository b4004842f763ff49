package app.messaging;

/**
 * A step of a message export, as shown to the user.
 */
public abstract sealed class ExportState permits ExportDefault, ExportDone, ExportError, Exporting, Fetching, Loading, Preparing {
}
