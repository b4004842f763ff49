/*
 * Export state with no fields, printed as "Fetching". Equality depends only on the type and its
 * hash is a constant, so the INSTANCE singleton is enough.
 */
package app.messaging;

public final class Fetching extends ExportState {
    public static final Fetching INSTANCE = new Fetching();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof Fetching)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 790555101;
    }

    public String toString() {
        return "Fetching";
    }
}
