/*
 * Export event with no fields, used through its shared INSTANCE. Equality depends only on the type
 * and its hash is constant, so handlers can match it either by type or by equals.
 */
package app.messaging;

public final class GetIncompleteMessages extends ExportEvent {
    public static final GetIncompleteMessages INSTANCE = new GetIncompleteMessages();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof GetIncompleteMessages)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -772141260;
    }

    public String toString() {
        return "GetIncompleteMessages";
    }
}
