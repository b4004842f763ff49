package app.calls.ui;

/**
 * View state carrying one flag (the member list is empty); equality follows the flag.
 */
public final class FlagState extends UiState {
    public final boolean value;

    public FlagState(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof FlagState && this.value == ((FlagState) other).value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "FlagState(value=" + this.value + ')';
    }
}
