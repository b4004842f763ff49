package callstate;

import com.milalia.eptt.android.pttbutton.CallFloorState;

import internal.ConstructorMarker;

/**
 * Stateless floor state shared as one instance; use INSTANCE.
 */
public final class ListeningState extends CallFloorState {

    public static final ListeningState INSTANCE = new ListeningState(null);

    public ListeningState(ConstructorMarker marker) {
        super(marker);
    }

}
