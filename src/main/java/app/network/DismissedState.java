/*
 * A permission event that marks a dismissal. Because dismissed is always true, every instance
 * equals every other instance, and all of them hash to 1231, the Boolean hash of true.
 */
package app.network;

public final class DismissedState extends PermissionEvent {
    public final boolean dismissed = true;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DismissedState)) {
            return false;
        }
        return this.dismissed == ((DismissedState) obj).dismissed;
    }

    public int hashCode() {
        return this.dismissed ? 1231 : 1237;
    }

    public String toString() {
        return "Dismissed(dismissed=" + this.dismissed + ")";
    }
}
