/*
 * MessageListEvent with no data, used through its INSTANCE. It does not override equals.
 */
package app.messaging;

public final class NoopState extends MessageListEvent {
    public static final NoopState INSTANCE = new NoopState();
}
