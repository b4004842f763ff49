/*
 * Field-less ESChatEvent subtype exposed through one shared instance, built at class load with a
 * null marker passed to the superclass.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatEventSingletonSix extends ESChatEvent {
    public static final ChatEventSingletonSix instance = new ChatEventSingletonSix(null);

    public ChatEventSingletonSix(DefaultConstructorMarker marker) {
        super(marker);
    }
}
