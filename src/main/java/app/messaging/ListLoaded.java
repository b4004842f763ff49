/*
 * MessageListState singleton with no fields, used through INSTANCE. It adds nothing beyond
 * forwarding the null Kotlin marker to its superclass.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListLoaded extends MessageListState {
    public static final ListLoaded INSTANCE = new ListLoaded(null);

    public ListLoaded(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
