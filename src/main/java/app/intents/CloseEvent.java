/*
 * Stateless event kept as one shared instance, created when the class loads; it carries no data
 * beyond its type.
 */
package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CloseEvent extends IntentEvent {
    public static final CloseEvent instance;

    public CloseEvent(DefaultConstructorMarker marker) {
        super(marker);
    }

    static {
        instance = new CloseEvent(null);
    }
}
