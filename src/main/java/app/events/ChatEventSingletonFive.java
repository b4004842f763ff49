/*
 * Field-less ESChatEvent subtype exposed through one shared instance, built at class load with a
 * null marker passed to the superclass.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatEventSingletonFive extends ESChatEvent {
    public static final ChatEventSingletonFive instance = new ChatEventSingletonFive(null);

    public ChatEventSingletonFive(DefaultConstructorMarker marker) {
        super(marker);
    }
}
