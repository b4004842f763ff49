/*
 * Immutable value holding a string resource id and the text that names a group whose presence
 * request failed. Equality and hashing cover both fields, so two failures with the same message
 * and group compare equal.
 */
package app.presence;

import app.text.Checks;

public final class PresenceFailure {

    public final int resId;
    public final String groupDisplay;

    public PresenceFailure(int resId, String groupDisplay) {
        Checks.checkNotNull("groupDisplay", groupDisplay);
        this.resId = resId;
        this.groupDisplay = groupDisplay;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PresenceFailure)) return false;
        PresenceFailure other = (PresenceFailure) o;
        if (this.resId != other.resId) return false;
        return Checks.areEqual(this.groupDisplay, other.groupDisplay);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.resId);
        // The 31-multiplier mix relies on groupDisplay being non-null, which the constructor
        // checks.
        return (31 * result) + this.groupDisplay.hashCode();
    }

    @Override
    public final String toString() {
        return "PresenceFailure(resId=" + this.resId + ", groupDisplay=" + this.groupDisplay + ")";
    }
}
