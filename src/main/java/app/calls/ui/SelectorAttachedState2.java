/*
 * Wraps one attached flag as a call widget UI state. Equality, hashing and the string form use
 * only that flag, so two instances with the same flag are equal.
 */
package app.calls.ui;

/**
 * Whether the channel selector is attached.
 */
public final class SelectorAttachedState2 extends CallWidgetUiState {
    public final boolean isAttached;

    public SelectorAttachedState2(boolean isAttached) {
        this.isAttached = isAttached;
    }

    @Override
    public String toString() {
        // The printed name has no 2 suffix, so logs show SelectorAttachedState(isAttached=true),
        // not the class name.
        return "SelectorAttachedState(isAttached=" + this.isAttached + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectorAttachedState2)) {
            return false;
        } else {
            SelectorAttachedState2 that = (SelectorAttachedState2)other;
            if (this.isAttached != that.isAttached) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isAttached);
    }
}
