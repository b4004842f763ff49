/*
 * A chat event with no payload, used through the shared instance.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The emergency key press was canceled.
 */
public final class CancelEmergencyKeyEvent extends ESChatEvent {
    public static final CancelEmergencyKeyEvent instance = new CancelEmergencyKeyEvent(null);

    /**
     * The Kotlin marker goes straight to the base; the shared instance passes null for it.
     */
    public CancelEmergencyKeyEvent(DefaultConstructorMarker marker) {
        super(marker);
    }
}
