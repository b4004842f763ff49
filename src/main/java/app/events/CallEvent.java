package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.EmergencyCall;

/**
 * The recording of the emergency voice burst completed (the call notifier's voiceRecordComplete,
 * delivered to each call manager listener); it carries the emergency call current then, null when
 * there is none.
 */
public final class CallEvent extends CallManagerEvent {
    public final EmergencyCall call;

    public CallEvent(EmergencyCall call) {
        super("AmrEmergencyRecordComplete", null);
        this.call = call;
    }
}
