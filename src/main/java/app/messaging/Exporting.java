/*
 * Export state with no fields, printed as "Exporting". All instances equal one another and share
 * one fixed hash, so the INSTANCE singleton can stand for every use.
 */
package app.messaging;

public final class Exporting extends ExportState {
    public static final Exporting INSTANCE = new Exporting();

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof Exporting)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 396577625;
    }

    public String toString() {
        return "Exporting";
    }
}
