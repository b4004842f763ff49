/*
 * Event naming the messaging destination being left, plus a mutable fragmentPopped flag that
 * starts true. Equality and hash include the flag. Changing it after the event is stored in a hash
 * set or map therefore changes its hash.
 */
package app.messaging.model;

import com.milalia.eptt.android.util.messaging.MessagingDestination;

import app.text.Checks;

/**
 * Value to contain event memento; whether user is or may be backing out of a messaging context
 */
public final class MessagingBackingOutEvent {

    public final MessagingDestination destination;
    /**
     * The only non-final field; callers may set it false after construction.
     */
    public boolean fragmentPopped;

    public MessagingBackingOutEvent(MessagingDestination destination) {
        super();

        // A null destination is rejected so that hashCode can call destination.hashCode()
        // directly.
        Checks.checkParameterNotNull("destination", destination);

        this.destination = destination;
        this.fragmentPopped = true;
    }

    @Override
    public final boolean equals(Object obj) {

        MessagingBackingOutEvent other;
        if (this != obj) {
            if (!(obj instanceof MessagingBackingOutEvent)) {
                return false;
            }

            other = (MessagingBackingOutEvent)obj;
            // Destinations are compared by reference with !=, not with equals.
            if (this.destination != other.destination) {
                return false;
            } else if (this.fragmentPopped != other.fragmentPopped) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.destination.hashCode();
        return result * 31 + Boolean.hashCode(this.fragmentPopped);
    }

    @Override
    public final String toString() {
        return "MessagingBackingOutEvent(destination=" + this.destination + ", fragmentPopped="
                + this.fragmentPopped + ")";
    }
}
