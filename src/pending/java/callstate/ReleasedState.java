package callstate;

import com.milalia.eptt.android.pttbutton.CallFloorState;

import internal.ConstructorMarker;

/**
 * Stateless floor state shared as one instance; use INSTANCE.
 */
public final class ReleasedState extends CallFloorState {

    public static final ReleasedState INSTANCE = new ReleasedState(null);

    public ReleasedState(ConstructorMarker marker) {
        super(marker);
    }

}
