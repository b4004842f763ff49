/*
 * Export event with no fields, normally used through the shared INSTANCE. equals accepts any
 * instance of the class, which matches its single fixed hash code.
 */
package app.messaging;

public final class CleanUpExportResources extends ExportEvent {
    public static final CleanUpExportResources INSTANCE = new CleanUpExportResources();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof CleanUpExportResources)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -353563783;
    }

    public String toString() {
        return "CleanUpExportResources";
    }
}
