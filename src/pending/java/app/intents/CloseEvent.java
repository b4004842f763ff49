package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

import markers.ConstructorMarker;

public final class CloseEvent extends IntentEvent {
    public static final CloseEvent instance;

    public CloseEvent(ConstructorMarker marker) {
        super(marker);
    }

    static {
        instance = new CloseEvent(null);
    }
}
