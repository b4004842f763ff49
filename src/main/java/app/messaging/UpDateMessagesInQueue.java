/*
 * Export event with no fields, used through its INSTANCE. Any two instances are equal and share a
 * constant hash, so its meaning lies entirely in its type.
 */
package app.messaging;

public final class UpDateMessagesInQueue extends ExportEvent {
    public static final UpDateMessagesInQueue INSTANCE = new UpDateMessagesInQueue();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof UpDateMessagesInQueue)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -620098485;
    }

    public String toString() {
        return "UpDateMessagesInQueue";
    }
}
