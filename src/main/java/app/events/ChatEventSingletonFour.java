/*
 * Field-less ESChatEvent subtype exposed through one shared instance, built at class load with a
 * null marker passed to the superclass.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatEventSingletonFour extends ESChatEvent {
    public static final ChatEventSingletonFour instance = new ChatEventSingletonFour(null);

    public ChatEventSingletonFour(DefaultConstructorMarker marker) {
        super(marker);
    }
}
