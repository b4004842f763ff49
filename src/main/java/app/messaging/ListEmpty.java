/*
 * MessageListState singleton with no fields. Its constructor forwards the Kotlin
 * DefaultConstructorMarker, which INSTANCE sets to null.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageListState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListEmpty extends MessageListState {
    public static final ListEmpty INSTANCE = new ListEmpty(null);

    public ListEmpty(DefaultConstructorMarker constructorMarker) {
        super(constructorMarker);
    }
}
