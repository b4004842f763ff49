package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;
import markers.ConstructorMarker;

public final class InitialLoadState extends ComposeState {
    /**
     * Shared instance named "Initial Load"; the constructor passes its name through unchanged.
     */
    public static final InitialLoadState INSTANCE = new InitialLoadState("Initial Load", null);

    public InitialLoadState(String name, ConstructorMarker constructorMarker) {
        super(name, constructorMarker);
    }
}
