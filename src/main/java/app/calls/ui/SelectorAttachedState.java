/*
 * A SelectorState variant recording whether the channel selector is attached. equals, hashCode and
 * toString depend only on that flag, so any two attached states compare equal.
 */
package app.calls.ui;

public final class SelectorAttachedState extends SelectorState {
    public final boolean isAttached;

    public SelectorAttachedState(boolean isAttached) {
        this.isAttached = isAttached;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectorAttachedState)) {
            return false;
        }
        return this.isAttached == ((SelectorAttachedState) obj).isAttached;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which agrees with equals on the
        // flag.
        return Boolean.hashCode(this.isAttached);
    }

    @Override
    public final String toString() {
        return "SelectorAttachedState(isAttached=" + this.isAttached + ")";
    }
}
