/*
 * Compose state singleton named "Initial Load". The constructor passes its name and a Kotlin
 * DefaultConstructorMarker, null here, straight to ComposeState.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.ComposeState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InitialLoadState extends ComposeState {
    public static final InitialLoadState INSTANCE = new InitialLoadState("Initial Load", null);

    public InitialLoadState(String name, DefaultConstructorMarker constructorMarker) {
        super(name, constructorMarker);
    }
}
