package callevents;

import app.call2.CallInstance;

import com.milalia.eptt.core.common.CallHistEntry;

/**
 * What the call manager reports to the service about calls: incoming call acceptance, call events,
 * cancelled group and adhoc calls, UI launches, call history entries and call state changes.
 */
public interface CallEventListener {
    int acceptIncomingCall(boolean overrideDnd, boolean adhoc);

    void deliverEvent(int instanceId, int type, String context);

    void groupCallCanceled(int groupId, int endReason, boolean ear);

    void launchUi(int endReason, boolean ear);

    void adhocCallCanceled(int[] groupIds, int endReason);

    void onEventCallback(CallInstance state);

    void addEntry(CallHistEntry entry);

    void stateChange(int state);
}
