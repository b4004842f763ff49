/*
 * Compose state singleton named "Sent State". Its constructor forwards the name and a null Kotlin
 * marker to ComposeState.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SentComposeState extends ComposeState {
    public static final SentComposeState INSTANCE = new SentComposeState("Sent State", null);

    public SentComposeState(String name, DefaultConstructorMarker constructorMarker) {
        super(name, constructorMarker);
    }
}
