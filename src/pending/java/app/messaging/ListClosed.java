package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;
import markers.ConstructorMarker;

public final class ListClosed extends MessageListState {
    /**
     * Shared instance with no fields of its own.
     */
    public static final ListClosed INSTANCE = new ListClosed(null);

    public ListClosed(ConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
