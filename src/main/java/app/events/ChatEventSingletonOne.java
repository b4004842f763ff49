/*
 * Field-less ESChatEvent subtype exposed through one shared instance, built at class load with a
 * null marker passed to the superclass.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatEventSingletonOne extends ESChatEvent {
    public static final ChatEventSingletonOne instance = new ChatEventSingletonOne(null);

    public ChatEventSingletonOne(DefaultConstructorMarker marker) {
        super(marker);
    }
}
