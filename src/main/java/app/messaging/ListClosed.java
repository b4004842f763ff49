/*
 * MessageListState singleton with no data. The constructor only passes the Kotlin marker, null for
 * INSTANCE, up to MessageListState.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListClosed extends MessageListState {
    public static final ListClosed INSTANCE = new ListClosed(null);

    public ListClosed(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
