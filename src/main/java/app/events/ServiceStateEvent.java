package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The service reported a new service state ("serviceStateUpdate", ServiceEventHandler.reportServiceState);
 * the tab fragment manager reads the duty and location modes again and refreshes its tab. It
 * carries no fields, so one instance serves every use.
 */
public final class ServiceStateEvent extends ESChatEvent {
    public static final ServiceStateEvent instance = new ServiceStateEvent(null);

    public ServiceStateEvent(DefaultConstructorMarker marker) {
        super(marker);
    }
}
