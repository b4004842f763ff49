package app.events;

import com.milalia.eptt.android.sdklisteners.event.LocationManagerEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * LocationManagerEvent carrying an int error code and an optional extra string. Events match when
 * the codes are equal and the extras are both null or equal under Intrinsics.areEqual. hashCode
 * mixes the same two fields.
 */
public final class LocationManagerErrorEvent extends LocationManagerEvent {
    public final int error;
    public final String extra;

    public LocationManagerErrorEvent(int error, String extra) {
        super(null);
        this.error = error;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof LocationManagerErrorEvent))
            return false;
        LocationManagerErrorEvent other = (LocationManagerErrorEvent) obj;
        if (!(this.error == other.error))
            return false;
        if (!Intrinsics.areEqual(this.extra, other.extra))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(this.error) * 31;
        String str = this.extra;
        // A null extra contributes 0. For example, error 4 with no extra hashes to 124.
        return hash +(str == null ? 0 : str.hashCode());
    }

    public String toString() {
        // The text begins with Error( rather than the class name, so it reads the same as
        // ErrorEvent and ListManagerErrorEvent output.
        return "Error(" + "error=" + this.error + ", " + "extra=" + this.extra + ")";
    }
}
