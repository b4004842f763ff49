package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

import markers.ConstructorMarker;

public final class ShowEvent extends IntentEvent {
    /**
     * Shared instance; the event has no state, so compare it by identity.
     */
    public static final ShowEvent instance;

    public ShowEvent(ConstructorMarker marker) {
        super(marker);
    }

    static {
        instance = new ShowEvent(null);
    }
}
