package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import app.internal.ConstructorMarker;

public final class ChatEventSingletonSix extends ESChatEvent {
    /**
     * Shared instance; the event has no fields, so one object serves every use.
     */
    public static final ChatEventSingletonSix instance = new ChatEventSingletonSix(null);

    public ChatEventSingletonSix(ConstructorMarker marker) {
        super(marker);
    }
}
