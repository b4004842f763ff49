package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;
import markers.ConstructorMarker;

public final class SentComposeState extends ComposeState {
    public static final SentComposeState INSTANCE = new SentComposeState("Sent State", null);

    public SentComposeState(String name, ConstructorMarker constructorMarker) {
        super(name, constructorMarker);
    }
}
