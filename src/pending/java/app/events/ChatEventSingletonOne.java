package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import app.internal.ConstructorMarker;

public final class ChatEventSingletonOne extends ESChatEvent {
    /**
     * Shared instance; the event has no fields, so one object serves every use.
     */
    public static final ChatEventSingletonOne instance = new ChatEventSingletonOne(null);

    public ChatEventSingletonOne(ConstructorMarker marker) {
        super(marker);
    }
}
