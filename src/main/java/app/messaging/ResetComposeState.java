/*
 * Compose state singleton named "Reset Compose". Its constructor passes the name and a null Kotlin
 * DefaultConstructorMarker straight to ComposeState.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResetComposeState extends ComposeState {
    public static final ResetComposeState INSTANCE = new ResetComposeState("Reset Compose", null);

    public ResetComposeState(String name, DefaultConstructorMarker constructorMarker) {
        super(name, constructorMarker);
    }
}
