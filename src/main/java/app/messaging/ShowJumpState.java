/*
 * Compose state singleton named "Show Jump". Its constructor forwards the name and a null Kotlin
 * DefaultConstructorMarker to ComposeState.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowJumpState extends ComposeState {
    public static final ShowJumpState INSTANCE = new ShowJumpState("Show Jump", null);

    public ShowJumpState(String name, DefaultConstructorMarker constructorMarker) {
        super(name, constructorMarker);
    }
}
