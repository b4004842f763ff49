/*
 * Immutable message carrying one flag for whether other actors should close; equality, hash and
 * text form depend on that flag alone.
 */
package app.messaging.model;

/**
 *  Message triggered close of all other actors
 */
public final class CloseMessageActors {

    public final boolean closeActors;

    public CloseMessageActors(boolean closeActors) { this.closeActors = closeActors; }

    @Override
    public final boolean equals(Object obj) {
        CloseMessageActors other;
        // The same reference is equal; otherwise any object that is not a CloseMessageActors, null
        // included, is unequal.
        if (this != obj) {
            if (!(obj instanceof CloseMessageActors)) {
                return false;
            }

            other = (CloseMessageActors)obj;
            if (this.closeActors != other.closeActors) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(closeActors);
    }

    @Override
    public final String toString() {
        return "CloseMessageActors(closeActors=" + closeActors + ")";
    }
}
