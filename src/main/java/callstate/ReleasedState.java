/*
 * A floor state with no fields, shared through INSTANCE; it has no equals override, so comparisons
 * are by identity.
 */
package callstate;

import com.milalia.eptt.android.pttbutton.CallFloorState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReleasedState extends CallFloorState {

    public static final ReleasedState INSTANCE = new ReleasedState(null);

    public ReleasedState(DefaultConstructorMarker marker) {
        super(marker);
    }

}
