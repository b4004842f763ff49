/*
 * Records an invalid selection as a call widget UI state holding one int; equality, hashing and
 * the string form use only that value.
 */
package app.calls.ui;

public final class InvalidSelectionState extends CallWidgetUiState {
    public final int selected;

    public InvalidSelectionState(int selected) {
        this.selected = selected;
    }


    @Override
    public String toString() {
        return "InvalidSelection(selected=" + this.selected + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InvalidSelectionState)) {
            return false;
        } else {
            InvalidSelectionState that = (InvalidSelectionState) other;
            // Plain int comparison decides equality, so a state holding 3 equals any other
            // InvalidSelectionState holding 3.
            if (this.selected != that.selected) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.selected);
    }
}
