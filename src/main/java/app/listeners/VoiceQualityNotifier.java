package app.listeners;

import app.events.FloorGrantEvent;
import app.events.FloorTakenEvent;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.Participant;

/**
 * One call's listener on its CallEventDispatcher: the dispatcher's tasks turn each call event into
 * an SDK event for this call and hand it to the CallEventListener.
 */
public final class VoiceQualityNotifier {
    public final CallEventListener listener;
    public final EmergencyCall call;

    public VoiceQualityNotifier(final CallEventListener listener, final EmergencyCall call) {
        this.listener = listener;
        this.call = call;
    }

    /** The floor went to the participant at this index of the call's list. */
    public final void updateTalkerIndex(final int index) {
        listener.dispatchEvent(new FloorGrantEvent(index, call));
    }

    public final void updateTalker(final Participant participant, final boolean overridePossible, final String talkerName,
                                   final boolean isSelectedRx, final boolean isSelectedTx) {
        listener.dispatchEvent(new FloorTakenEvent(call, participant, overridePossible, talkerName, isSelectedRx, isSelectedTx));
    }
}
