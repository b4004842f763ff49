/*
 * A floor-taken button state holding two flags. equals and hashCode compare both flags, so any two
 * instances with the same flags count as the same state.
 */
package callstate;

import com.milalia.eptt.android.pttbutton.CallFloorState;

public final class FloorTakenState extends CallFloorState {

    public final boolean release;
    public final boolean pressable;

    public FloorTakenState(boolean release, boolean pressable) {
        // Passes no constructor marker to the base class.
        super(null);
        this.release = release;
        this.pressable = pressable;
    }

    @Override
    public final String toString() {
        return "FloorTaken(release=" + this.release + ", pressable=" + this.pressable + ")";
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so release=true and
        // pressable=false hash to 1231*31+1237 = 39398.
        return Boolean.hashCode(this.release) * 31 + Boolean.hashCode(this.pressable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FloorTakenState)) {
            return false;
        } else {
            FloorTakenState other = (FloorTakenState) obj;
            if (this.release != other.release) {
                return false;
            } else {
                return this.pressable == other.pressable;
            }
        }
    }

}
