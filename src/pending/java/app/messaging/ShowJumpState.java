package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;
import markers.ConstructorMarker;

public final class ShowJumpState extends ComposeState {
    /**
     * Shared instance named "Show Jump".
     */
    public static final ShowJumpState INSTANCE = new ShowJumpState("Show Jump", null);

    public ShowJumpState(String name, ConstructorMarker constructorMarker) {
        super(name, constructorMarker);
    }
}
