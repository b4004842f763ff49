/*
 * Export state with no fields, printed as "Preparing". Any two instances are equal and share a
 * fixed hash, so code can compare against INSTANCE or simply test the type.
 */
package app.messaging;

public final class Preparing extends ExportState {
    public static final Preparing INSTANCE = new Preparing();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof Preparing)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1037248593;
    }

    public String toString() {
        return "Preparing";
    }
}
