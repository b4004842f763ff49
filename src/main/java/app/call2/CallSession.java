package app.call2;

import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.Participant;

/**
 * The data of one call: set up by CallManager as an outstanding invite and kept by its
 * CallInstance (callData) once the call is accepted.
 */
public final class CallSession {
    /** Call sequence number the invite was sent with; matches the server's answers. */
    public int callId;
    public int transactionId;
    public int sendResult;
    public int expectedVersion = -1;
    public int ownerUserId;
    public int originatorId;
    public int callType;
    public int mode;

    public String title;
    public String groupName;
    public int groupId;
    public boolean groupCall;
    public boolean largeGroup;
    public boolean listenOnly;
    public boolean rxMessages;
    public boolean adhoc;
    public boolean convertedToGroup;
    public boolean multiParty;

    public boolean active;
    public boolean underway;
    public boolean held;
    public boolean mobileOriginated;
    public boolean startedByMe;
    public boolean mtSetup;
    public boolean reInvite;
    public boolean forceLocal;
    public boolean override;

    public boolean emergency;
    public boolean emergencyActive;
    public boolean emergencyRequested;

    public Participant[] participants;
    /** Index of this user in participants. */
    public int myIndex;
    /** Index of the current talker in participants. */
    public int currentIndex = -1;
    public boolean participantsSynced;
    public GroupMemberList members;
    public boolean listReady;
    public boolean listInitialised;

    public CallHistEntry histEntry;
}
