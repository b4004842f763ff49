/*
 * Field-less ESChatEvent subtype exposed through one shared instance, built at class load with a
 * null marker passed to the superclass.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatEventSingletonThree extends ESChatEvent {
    public static final ChatEventSingletonThree instance = new ChatEventSingletonThree(null);

    public ChatEventSingletonThree(DefaultConstructorMarker marker) {
        super(marker);
    }
}
