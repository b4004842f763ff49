/*
 * Export state with no fields, printed as "Loading". Every instance is equal to every other and
 * hashes to one constant, so the INSTANCE singleton suffices.
 */
package app.messaging;

public final class Loading extends ExportState {
    public static final Loading INSTANCE = new Loading();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof Loading)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1185784743;
    }

    public String toString() {
        return "Loading";
    }
}
