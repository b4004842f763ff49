/*
 * MessageListState singleton with no data. INSTANCE passes a null Kotlin DefaultConstructorMarker,
 * which is forwarded unchanged to MessageListState.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListRefreshing extends MessageListState {
    public static final ListRefreshing INSTANCE = new ListRefreshing(null);

    public ListRefreshing(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
