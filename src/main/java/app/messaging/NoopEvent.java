/*
 * MessageEvent with no data, used through its INSTANCE. It does not override equals.
 */
package app.messaging;

public final class NoopEvent extends MessageEvent {
    public static final NoopEvent INSTANCE = new NoopEvent();
}
