package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The stored fatal crash report is to be cleared.
 */
public final class ClearFatalCrashEvent extends ESChatEvent {
    public static final ClearFatalCrashEvent instance = new ClearFatalCrashEvent(null);

    public ClearFatalCrashEvent(DefaultConstructorMarker marker) {
        super(marker);
    }
}
