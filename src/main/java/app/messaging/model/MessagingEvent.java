/*
 * Immutable event carrying a required messaging destination and optional data of any type, used to
 * create a new source at that destination.
 */
package app.messaging.model;

import com.milalia.eptt.android.util.messaging.MessagingDestination;

import app.text.Checks;

/** Value for supplying params associated with creating new source with associated destination. */
public final class MessagingEvent {

    public final MessagingDestination destination;

    /**
     * May be null; equality and hash treat null as an ordinary value.
     */
    public final Object data;

    public MessagingEvent(MessagingDestination destination, Object data) {
        super();

        Checks.checkParameterNotNull("destination", destination);

        this.destination = destination;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        MessagingEvent other;
        if (this != obj) {
            if (!(obj instanceof MessagingEvent)) {
                return false;
            }

            other = (MessagingEvent)obj;

            // The destination is compared by reference, the data through Checks.areEqual.
            if (this.destination != other.destination) {
                return false;
            } else if (!Checks.areEqual(this.data, other.data)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.destination.hashCode();
        Object data = this.data;
        // Null data adds 0 to the hash.
        return result * 31 + (data != null ? data.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MessagingEvent(destination=" + this.destination + ", data=" + this.data + ")";
    }
}
