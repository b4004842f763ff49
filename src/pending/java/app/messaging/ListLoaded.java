package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;
import markers.ConstructorMarker;

public final class ListLoaded extends MessageListState {
    /**
     * Shared instance with no fields of its own.
     */
    public static final ListLoaded INSTANCE = new ListLoaded(null);

    public ListLoaded(ConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
