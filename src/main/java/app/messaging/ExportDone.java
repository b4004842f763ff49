/*
 * Export state with no fields, printed as "Done". equals accepts any ExportDone, which is
 * consistent with its constant hash.
 */
package app.messaging;

public final class ExportDone extends ExportState {
    public static final ExportDone INSTANCE = new ExportDone();

    public boolean equals(Object Other) {

        return this == Other || (Other instanceof ExportDone);
    }

    public int hashCode() {
        return -2111278857;
    }

    public String toString() {
        return "Done";
    }
}
