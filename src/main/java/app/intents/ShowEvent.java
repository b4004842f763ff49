/*
 * Stateless event kept as one shared instance, created when the class loads; it carries no data
 * beyond its type.
 */
package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowEvent extends IntentEvent {
    public static final ShowEvent instance;

    public ShowEvent(DefaultConstructorMarker marker) {
        super(marker);
    }

    static {
        instance = new ShowEvent(null);
    }
}
