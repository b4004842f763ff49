/*
 * Export state with no fields whose toString is "Default". Any two instances are equal and share a
 * fixed hash, so the INSTANCE singleton serves for all uses.
 */
package app.messaging;

public final class ExportDefault extends ExportState {
    public static final ExportDefault INSTANCE = new ExportDefault();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof ExportDefault)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1901029204;
    }

    public String toString() {
        return "Default";
    }
}
