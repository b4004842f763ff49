/*
 * Five message-kind constants with no fields or methods.
 */
package radio.status;

public enum MessageType {
    SERVICE_STATES,
    LOCATION,
    REQUEST_TO_TALK,
    SELECTED_TX,
    SQM,
    ;
}
