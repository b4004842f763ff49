/*
 * Export event with no fields, used through its INSTANCE. Every instance equals every other and
 * all share one constant hash, so only its type carries meaning.
 */
package app.messaging;

public final class EmitExportTextMessages extends ExportEvent {
    public static final EmitExportTextMessages INSTANCE = new EmitExportTextMessages();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof EmitExportTextMessages)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 659691180;
    }

    public String toString() {
        return "EmitExportTextMessages";
    }
}
