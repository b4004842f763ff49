package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

import markers.ConstructorMarker;

public final class ClearEvent extends IntentEvent {
    public static final ClearEvent instance;

    public ClearEvent(ConstructorMarker marker) {
        super(marker);
    }

    static {
        instance = new ClearEvent(null);
    }
}
