/*
 * MessageListState singleton with no data of its own. INSTANCE is built with a null Kotlin marker,
 * which is forwarded to MessageListState.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListIdle extends MessageListState {
    public static final ListIdle INSTANCE = new ListIdle(null);

    public ListIdle(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
