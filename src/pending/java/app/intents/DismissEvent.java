package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

import markers.ConstructorMarker;

public final class DismissEvent extends IntentEvent {
    /**
     * Shared instance; the event carries no state, so identity comparison is enough.
     */
    public static final DismissEvent instance;

    public DismissEvent(ConstructorMarker marker) {
        super(marker);
    }

    static {
        instance = new DismissEvent(null);
    }
}
