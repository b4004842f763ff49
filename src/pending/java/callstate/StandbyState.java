package callstate;

import com.milalia.eptt.android.pttbutton.CallFloorState;

import internal.ConstructorMarker;

/**
 * Stateless floor state shared as one instance; use INSTANCE.
 */
public final class StandbyState extends CallFloorState {

    public static final StandbyState INSTANCE = new StandbyState(null);

    public StandbyState(ConstructorMarker marker) {
        super(marker);
    }

}
