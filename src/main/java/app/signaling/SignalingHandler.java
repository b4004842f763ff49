/*
 * Decodes inbound signalling packets and encodes the outgoing location IE. handleMessage reads a
 * message type and an auth counter, then verifies the packet through the SignalingConnection when
 * securityEnabled is set (for RegisterAck, when cipher is set). It then unpacks that type's fixed
 * fields and length-prefixed IEs and forwards the results to configListener, callListener,
 * callEvents or adhocListener, which must be assigned after construction. processOptionalIes
 * handles the trailing IEs that several messages share and updates CoreManager directly: list
 * versions, contact and group presence, feature and sub-protocol setup, redundancy and messaging
 * notices. Instance state ties parsing to session setup and to encodeLocation: localUid,
 * securityEnabled, serverProtocolVersion, subProtocolVersions and locationSeq.
 */
package app.signaling;

import app.voice.AudioController;

import app.contacts.ContactListChecker;

import com.milalia.eptt.android.service.ManagerTask;
import com.milalia.eptt.android.service.StateChangeTask;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.RealJsonParser;
import com.milalia.eptt.jcommon.VoicePrivacy;

import app.callmanager.CallEventHandler;
import app.callmanager.CoreManager;
import app.callmanager.PresenceHandler;
import app.callmanager.SessionHandler;

import app.call2.CallMessageHandler;
import app.listcache.ListCache;
import app.listsync.ListMessageRouter;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;
import app.transaction.TransactionProcessor;
import location.LocationManager2;
import registration.PresenceManager;
import app.location.LocationReporter;
import app.queue.Controller;
import messaging.task.MessageManager;
import messaging.task.MessageStatusListTask;
import app.callparams.CallParams;
import registration.PacketHandler;
import registration.RegistrationCallbacks;

public final class SignalingHandler {
    /**
     * Names indexed by message type. At the indexes handleMessage handles, the entries agree with
     * its log text, e.g. index 51 is InviteEx and 57 is GroupPresenceAckV9. Every entry ending in
     * -ERROR is an index with no case in handleMessage, so such messages fall to the default
     * branch. The 64 entries cover types 0 to 63, and 63 is the highest type handleMessage
     * dispatches.
     */
    public static final String[] messageNames = {
            "ERROR", "Register", "RegisterAck", "Invite-ERROR", "Trying",
            "TryingAck-ERROR", "Ringing-ERROR", "RingingAck-ERROR", "OK-ERROR", "Ack-ERROR",
            "Cancel", "CancelAck", "Bye-ERROR", "ByeAck-ERROR", "Notify-ERROR",
            "NotifyAck-ERROR", "UpdatePresence", "Presence-ERROR", "PresenceAck-ERROR", "ListRequest-ERROR",
            "ListRowAck", "ListComplete", "ListCompleteAck", "FloorRequest-ERROR", "FloorGrant-ERROR",
            "FloorGrantAck-ERROR", "FloorTaken-ERROR", "FloorTakenAck-ERROR", "FloorRelease-ERROR", "FloorIdle-ERROR",
            "FloorIdleAck-ERROR", "FloorDeny-ERROR", "FloorDenyAck-ERROR", "FloorRevoke-ERROR", "FloorRevokeAck-ERROR",
            "ListRowBundle-ERROR", "FloorTakenPing-ERROR", "NetStartPing-ERROR", "GroupPresenceReq-ERROR", "GroupPresenceAck-ERROR",
            "AuthChallenge-ERROR", "AuthResponse-ERROR", "ConfigUpdate", "ConfigUpdateAck", "Ping",
            "PingAck", "Debug-ERROR", "DebugAck-ERROR", "FloorTakenName", "IdleUpdate",
            "IdleUpdateAck", "InviteEx", "ListRowBundleEx", "Authenticate", "KeyAgreement",
            "PagingHello-ERROR", "GroupPresenceReqV9", "GroupPresenceAckV9", "RegisterV12", "GroupPresenceReqV13",
            "GroupPresenceAckV13", "CancelV13", "CancelAckV13", "GroupPresenceNack"
    };

    public final NetworkPlatform transport;

    public final TimerScheduler clock;

    /**
     * Key store used for idle-message crypto. handleMessage reads it as a VoicePrivacy to decrypt
     * AdhocCallV13 and ListRowBundleEx payloads and to apply the 12-byte KeyAgreement nonce.
     * encodeLocation uses it to encrypt location bodies. When it is null, RegisterAck skips
     * signature verification.
     */
    public final EcDsaKeyStore cipher;

    public final AudioController handler;

    /**
     * Receives registration, authentication and key-agreement results, and processOptionalIes
     * reaches the session and CoreManager through its owner's stateHandler. It starts null, so
     * RegisterAck, Authenticate, KeyAgreement and several optional IEs throw NullPointerException
     * until it is set, and handleMessage catches only IndexOutOfBoundsException.
     */
    public RegistrationCallbacks configListener = null;

    /**
     * Target for Ping, PingAck, ConfigUpdate, IdleUpdate, IdleUpdateAck and the group presence
     * messages. processOptionalIes also reaches CoreManager through its session.registrar for
     * presence, list versions and messaging IEs. Because it is a PacketHandler, passing it as the
     * handler lets processOptionalIes apply RedundancyStatus.
     */
    public PacketHandler callListener = null;

    /**
     * Receives Trying, Cancel, CancelV13 and InviteEx outcomes. Whenever an Override Call IE leads
     * to overrideCall, that call comes before the matching trying or invite callback.
     */
    public CallMessageHandler callEvents = null;

    /**
     * Receives ListComplete, ListRowBundleEx and the ListRowBundle big IE carried inside InviteEx.
     */
    public ListMessageRouter adhocListener = null;

    public PlatformInfo platformInfo = null;

    /**
     * 0xFFFF acts as "not known". RegisterAck skips its uid check when either side is 0xFFFF, and
     * Authenticate and KeyAgreement skip theirs while this field is 0xFFFF. Otherwise a different
     * uid drops the message.
     */
    public int localUid = 0xFFFF;

    public int lastState = 0;

    /**
     * When true, most handled messages must pass authContext.verify before any callback runs,
     * ListRowBundleEx payloads are decrypted in place, and encodeLocation pads and encrypts its
     * body. Authenticate, KeyAgreement, Ping and PingAck are not verified in this class, and
     * RegisterAck verifies whenever cipher is set, whatever this flag says.
     */
    public boolean securityEnabled = false;

    /**
     * Starts at 12 and is replaced by the first body byte of a ProtocolVersion IE (51) in
     * processOptionalIes, which also hands it to the session's setProtocolVersion.
     */
    public int serverProtocolVersion = 12;

    /**
     * One slot per sub-protocol index 0 to 5, filled in order from a ProtocolVersion IE. Slots the
     * server leaves out keep their earlier values, and sub-versions past the sixth are not stored.
     */
    public final int[] subProtocolVersions = new int[6];

    /**
     * Sequence written in clear ahead of each encoded location body and used as its encryption
     * seed. encodeLocation advances it only after a successful encryption, so with security off it
     * never changes there.
     */
    public int locationSeq = 0;

    /**
     * Stores the four collaborators. The listener fields stay null and have to be assigned before
     * handleMessage receives a message that uses them.
     */
    public SignalingHandler(NetworkPlatform transport,
                            TimerScheduler clock,
                            EcDsaKeyStore cipher,
                            AudioController handler) {
        this.transport = transport;
        this.clock = clock;
        this.cipher = cipher;
        this.handler = handler;
    }

    /**
     * Decodes a contact presence list, stores it on CoreManager with the given list version, and
     * reports the contact list when checkContactPresence returns 1. The cursor must sit on the
     * 16-bit count, and afterwards it sits just past the last presence byte read. From
     * processOptionalIes, contactListVersion is -1 unless a type-0 ListVersion IE came earlier in
     * the same call.
     */
    public final void handleContactPresence(int contactListVersion, Packet packet) {
        int presenceCount = packet.unpack16();
        // Counts above 895 are clamped to 895, and the bytes for entries beyond the cap are left
        // unread.
        if (presenceCount > 895) {
            DebugLog.debug0(1, "EP: numContacts greater than max contacts");
            presenceCount = 895;
        }

        int[] presenceStates = new int[presenceCount];
        DebugLog.debug2(8, "EP: Unpack ", presenceCount, " contacts");
        int pack = 0;

        // The first byte is fetched only when there is at least one entry and data remains, so a
        // count of 0 consumes nothing after the count.
        if (presenceCount > 0 && packet.room()) {
            pack = packet.unpack8();
        }

        // two 4-bit presence states per byte, low nibble first
        int j = 4;
        // j alternates between 4 and 0, so the shift 4 - j takes bits 0-3 and then bits 4-7, and a
        // new byte is fetched only when another entry remains. Example: count 3 with bytes 0x21,
        // 0x03 gives states 1, 2, 3. If the packet runs short, pack keeps its last byte and the
        // remaining entries reuse its nibbles.
        for (int i = 0; i < presenceCount; i++) {
            presenceStates[i] = (pack >> (4 - j)) & 0xf;

            if (j == 0) {
                if (i + 1 < presenceCount && packet.room()) {
                    pack = packet.unpack8();
                }
                j = 4;
            } else {
                j -= 4;
            }
        }

        PacketHandler pr = this.callListener;
        // The session's completeTransactions is invoked before CoreManager's version and presence
        // array change.
        pr.session.completeTransactions(16, null, -1, -1);
        PresenceHandler presence = pr.session.registrar;
        DebugLog.debug1(8, "CM: contactPresenceInd count=", presenceCount);
        CoreManager manager = presence.manager;
        manager.contactListVersion = contactListVersion;
        // contactPresences is replaced by a fresh array sized to the clamped count, so no entry
        // from an earlier, longer list survives.
        System.arraycopy(presenceStates, 0, manager.contactPresences = new int[presenceCount], 0, presenceCount);
        // Only a return of 1 from checkContactPresence leads to reportList with the contact list.
        if (manager.checkContactPresence() == 1) {
            manager.serviceBridge.reportList(manager.contactList);
        }
    }

    /**
     * Decodes one inbound signalling packet. The first byte selects the message type, the second
     * is an auth counter handed to every callback that takes one, and the rest is type-specific
     * fixed fields followed by IEs. Each IE starts with a length byte that counts the IE id byte
     * plus its body, so an unwanted IE is skipped by size - 1 after its id. Id 8 instead
     * introduces a 16-bit length that covers a big-IE type byte plus body.
     */
    public final void handleMessage(Packet packet, SignalingConnection authContext) {
        try {
            /* unpack message type */
            int MsgType = packet.unpack8();
            int authCounter = packet.unpack8();

            // Local view of the key store as a VoicePrivacy, through which the cases below reach
            // nativeVoicePrivacy and applyIdleNonce. It is null when the constructor was given
            // null.
            VoicePrivacy cipher = this.cipher;

            switch (MsgType) {
                case 2: {
                    int result = packet.unpack8();
                    int uid = packet.unpack16();

                    // The comparison is skipped when either side is 0xFFFF, so an ack is accepted
                    // while the local uid is unset or when the server sends 0xFFFF.
                    if (localUid != 0xFFFF && uid != 0xFFFF && localUid != uid) {
                        DebugLog.debug3(2, "EP: uid mismatch: ", localUid, " != ", uid);
                        return;
                    }

                    int pack = packet.unpack8();
                    int plmn = packet.unpack16();
                    // Bit 0 of this byte is discarded and bits 1-7 form messageType, e.g. 0x0B
                    // gives 5.
                    int messageType = (pack >> 1) & 0x7f;

                    boolean secure = false;
                    // Here verification depends on cipher being present, not on securityEnabled.
                    // Its result is only reported as the secure flag, and a failed check does not
                    // drop the ack.
                    if (cipher != null) {
                        secure = authContext.verify(packet);
                    }

                    int state = 0;
                    boolean fallback = false;

                    // This first pass only pulls the RedundancyStatus values out for
                    // onRegistrationResult. The cursor is then restored so processOptionalIes
                    // walks the same IEs and applies their side effects.
                    int pre = packet.loc;
                    while (packet.room()) {
                        int size = packet.unpack8();
                        if (size == 0) {
                            DebugLog.debug0(2, "EP: Invalid IE length 0");
                            return;
                        }
                        // ie becomes -1 when the size byte was the last one in the packet, and the
                        // default branch handles it.
                        int ie = packet.room() ? packet.unpack8() : -1;
                        switch (ie) {
                            case 55:
                                // A wrong length is logged, but two bytes are still read as the
                                // type and the primary flag.
                                if (size != 3) {
                                    DebugLog.debug2(2, "EP: IE RedundancyStatus length mistmatch: ", size, " != 3");
                                }
                                state = packet.unpack8();
                                fallback = packet.unpack8() == 1;
                                DebugLog.debug3(8, "EP: Got RedundancyStatus type=", state, ", isPrimary=", fallback ? "Yes" : "No");
                                break;
                            // bigSize covers the type byte read next plus the body, hence the skip
                            // of bigSize - 1. The outer size byte is not used for big IEs.
                            case 8: {
                                int bigSize = packet.unpack16();
                                packet.unpack8();
                                packet.loc += bigSize - 1;
                                break;
                            }
                            default:
                                packet.loc += size - 1;
                        }
                    }
                    packet.loc = pre;

                    // Optional IEs run before onRegistrationResult, so list versions, presence and
                    // sub-protocol setup carried by this ack are already applied when the result
                    // callback fires. A ChallengeResponse IE of the wrong length ends
                    // processOptionalIes early, but the result callback still runs. The fourth
                    // argument is true whenever the ack's uid differs from localUid, including
                    // while localUid is still 0xFFFF.
                    processOptionalIes(packet, authContext, configListener);
                    configListener.onRegistrationResult(authCounter, result, uid, localUid != uid, messageType, plmn, state, fallback, secure);
                    return;
                }
                // messageNames[4] is Trying. The Call Timer, Data Desc, DNS name, initial
                // sequence, Call ID, Override and Originator IEs are gathered here and handed to
                // onTryingMessage together.
                case 4: {
                    int face = packet.unpack16();
                    // The 16-bit value is read before verification. With securityEnabled, a failed
                    // verify drops the message before any IE is parsed.
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    // -1, 0, false and null mark IEs that did not appear, and onTryingMessage
                    // receives them as they are.
                    int override_call_id = -1;
                    int dpSequenceNumber = 0;
                    boolean emergency = false;
                    int callId = -1;
                    CallParams callParams = null;
                    String hostname = null;
                    CallTimers callTimers = null;
                    int originator = -1;

                    while (packet.room()) {
                        int size = packet.unpack8();
                        if (size == 0) {
                            DebugLog.debug1(2, "EP: Invalid IE length 0. Dropping msgid ", MsgType);
                            return;
                        }
                        int ie = packet.unpack8();
                        switch (ie) {
                            // bigSize includes the big-IE type byte, so that byte is skipped
                            // unread along with the body.
                            case 8: {
                                int bigSize = packet.unpack16();
                                packet.loc += bigSize;
                                break;
                            }
                            // IE 12, which processOptionalIes logs as an HMAC signature, is
                            // skipped.
                            case 12:
                                packet.loc += size - 1;
                                break;
                            case 33:
                                DebugLog.debug0(8, "EP: Got Call Timer IE");
                                // 16 is the id byte plus 2+2+4+2+2 bytes of timers plus three
                                // one-byte resend limits. Any other length drops the whole Trying.
                                if (size != 16) {
                                    DebugLog.debug1(2, "EP: IE CallTimers length mismatch: ", size);
                                    return;
                                }
                                callTimers = new CallTimers();
                                callTimers.resendTimer = packet.unpack16();
                                callTimers.floorResendTimer = packet.unpack16();
                                callTimers.supervisionTimer = packet.unpack32();
                                callTimers.floorTakenPingTimer = packet.unpack16();
                                callTimers.helloResendTimer = packet.unpack16();
                                callTimers.maxResends = packet.unpack8();
                                callTimers.maxHelloResends = packet.unpack8();
                                callTimers.maxFloorResends = packet.unpack8();
                                break;
                            case 34:
                                DebugLog.debug0(8, "EP: Got Data Desc IE");
                                // 21 is the id byte + ipVersion 1 + address 16 + port 2 +
                                // mediaType 1, and 62 adds a 9-byte nonce and a 32-byte key. Any
                                // other length drops the message.
                                if (size != 21 && size != 62) {
                                    DebugLog.debug1(2, "EP: IE Data Desc length mismatch: ", size);
                                    return;
                                }
                                callParams = new CallParams();
                                callParams.ipVersion = packet.unpack8();
                                callParams.address = packet.unpackData(16);
                                callParams.port = packet.unpack16();
                                callParams.mediaType = packet.unpack8();
                                DebugLog.debug2(8, "EP: Got IPv", (callParams.ipVersion == 0) ? "4" : "6", " server address");
                                // ipVersion 0 means IPv4, and only the first 4 of the 16 address
                                // bytes are kept. Every other value is logged as IPv6 and keeps
                                // all 16 bytes.
                                if (callParams.ipVersion == 0) {
                                    byte[] ipv4 = new byte[4];
                                    System.arraycopy(callParams.address, 0, ipv4, 0, 4);
                                    callParams.address = ipv4;
                                }
                                // The 21-byte form leaves nonce and key null, and the callback
                                // receives them that way.
                                if (size == 62) {
                                    callParams.nonce = packet.unpackData(9);
                                    callParams.key = packet.unpackData(32);
                                } else {
                                    callParams.nonce = null;
                                    callParams.key = null;
                                }
                                break;
                            case 79:
                                if (size != 5) {
                                    DebugLog.debug1(2, "EP: IE Initialize HMAC length mismatch: ", size);
                                    break;
                                }
                                dpSequenceNumber = packet.unpack32();
                                DebugLog.debug1(8, "EP: Got DP initial seq num: ", dpSequenceNumber);
                                break;
                            case 80:
                                // size counts the id byte, so the hostname is size - 1 bytes long.
                                --size;
                                hostname = packet.unpackFixedString(size);
                                DebugLog.debug1(32, "EP: Got DNS name: ", hostname);
                                break;
                            case 61:
                                if (size != 1) {
                                    DebugLog.debug2(2, "EP: IE EmergencyCall length mismatch: ", size, " != 1");
                                }
                                // The flag is set by the IE being present, and a wrong length is
                                // only logged.
                                emergency = true;
                                break;
                            case 82:
                                if (size != 5) {
                                    DebugLog.debug1(2, "EP: IE Override Call length mismatch: ", size);
                                    break;
                                }
                                override_call_id = packet.unpack32();
                                DebugLog.debug1(8, "EP: Got Override Call: ", override_call_id);
                                break;
                            case 77:
                                if (size != 5) {
                                    DebugLog.debug1(2, "EP: IE Call ID length mismatch: ", size);
                                    break;
                                }
                                callId = packet.unpack32();
                                DebugLog.debug1(8, "EP: Got new Call ID: ", callId);
                                break;
                            case 74:
                                if (size != 5) {
                                    DebugLog.debug1(2, "EP: IE OriginatorV12 length mismatch: ", size);
                                    break;
                                }
                                originator = packet.unpack32();
                                DebugLog.debug1(8, "EP: Got originatorV12: ", originator);
                                break;
                            default:
                                DebugLog.debug3(2, "EP: Unknown IE TRYING: ", ie, ":", size);
                                packet.loc += size - 1;
                                break;
                        }
                    }
                    // Without a Data Desc IE the Trying is dropped silently, even if an Override
                    // Call IE was present. With one, overrideCall runs first for a positive
                    // override id, then onTryingMessage.
                    if (callParams != null) {
                        if (override_call_id > 0) {
                            callEvents.overrideCall(override_call_id);
                        }
                        callEvents.onTryingMessage(authCounter, face, callId, callParams, hostname, callTimers, dpSequenceNumber, emergency, originator);
                    }
                    return;
                }
                case 10: {
                    // messageNames[10] is Cancel. The call is named by this 16-bit value and
                    // passed with call id 0, while CancelV13 does the reverse, passing its 32-bit
                    // call id with 0 in this position.
                    int faceStop = packet.unpack16();
                    int dpSequenceNumber = packet.unpack8();
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    callEvents.onCancel(authContext, authCounter, faceStop, 0, dpSequenceNumber);
                    return;
                }
                case 11: {
                    // messageNames[11] is CancelAck. Its 16-bit field is discarded, and only the
                    // verification step runs.
                    packet.unpack16();
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    // acknowledgement needs no further handling
                    return;
                }
                case 21: {
                    int tmp1 = packet.unpack16();
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    // messageNames[21] is ListComplete, and its 16-bit value goes to
                    // listCompleteMsgInd unchanged.
                    adhocListener.listCompleteMsgInd(authCounter, tmp1);
                    return;
                }
                case 42: {
                    // messageNames[42] is ConfigUpdate. The URL is a Latin-1 string read before
                    // verification and then handed to sendConfigUpdate.
                    String url = packet.unpackString("iso-latin-1");
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    callListener.sendConfigUpdate(authContext, authCounter, url);
                    return;
                }
                case 44: {
                    // Ping (type 44) and PingAck (type 45) bypass verification even when
                    // securityEnabled is set, and neither reads anything after the auth counter.
                    callListener.sendPing(authContext, authCounter);
                    return;
                }
                case 45: {
                    callListener.reportElapsedTime(authCounter);
                    return;
                }
                case 49: {
                    // IdleUpdate (49) and IdleUpdateAck (50) run their callback first and then
                    // pass the remaining IEs to processOptionalIes with callListener. Since
                    // callListener is a PacketHandler, a RedundancyStatus IE here reaches the idle
                    // processor and the socket swap.
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    callListener.sendLocationUpdate(authContext, authCounter);
                    processOptionalIes(packet, authContext, callListener);
                    return;
                }
                case 50: {
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    callListener.refreshServiceStates(authCounter);
                    processOptionalIes(packet, authContext, callListener);
                    return;
                }
                case 51: {
                    // messageNames[51] is InviteEx. After the IE loop the invite needs a Data Desc
                    // IE plus either an adhoc IE (6 or big 78) or a GroupCallV11 IE, and the adhoc
                    // branch wins when both kinds appear. Any IE that triggers a return stops the
                    // message before a callback runs, though ListRowBundle rows may already have
                    // been delivered.
                    int faceInviter = packet.unpack16();
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }

                    int size;
                    int ie;
                    boolean inviteExpired = false;
                    boolean override = false;
                    int callId = -1;
                    int callMessageType = 0;
                    boolean reInvite = false;
                    boolean isAdhoc = false;
                    boolean isGroup = false;
                    boolean emergency = false;
                    boolean initialInvite = true;
                    CallParams callParams = null;
                    String hostname = null;
                    CallTimers callTimers = null;
                    int contactListVersion = -1;
                    int dpSequenceNumber = 0;
                    int numEntries = 0;
                    int originator = -1;
                    // UIDS holds the 10-bit ids from IE 6 and adhocUids the 32-bit ids from big IE
                    // 78. Both go to onAdhocInvite and stay null when their IE is absent.
                    int[] UIDS = null;
                    int groupListVersion = -1;
                    int[] adhocUids = null;
                    int faceGroup = -1;
                    byte[] AdhocListToken = null;
                    int override_call_id = -1;
                    int listId = -1;
                    int listVersion = -1;

                    while (packet.room()) {
                        size = packet.unpack8();
                        if (size == 0) {
                            DebugLog.debug1(2, "EP: Invalid IE length 0. Dropping msgid ", MsgType);
                            return;
                        }
                        ie = packet.unpack8();

                        // Adhoc Call IE: a count byte followed by numEntries 10-bit UIDs packed
                        // back to back, most significant bit first.
                        if (ie == 6) {
                            if (size < 5) {
                                DebugLog.debug1(2, "EP: IE Adhoc Call invalid length: ", size);
                                return;
                            }
                            numEntries = packet.unpack8();

                            // The expected body is numEntries * 10 bits rounded up to whole bytes,
                            // and actual is size less the id and count bytes. Example: 4 entries
                            // need (40 + 7) / 8 = 5 bytes, so size must be 7. With size at least
                            // 5, the check admits only counts of 2 or more.
                            int lengthExpected = (numEntries * 10 + 7) / 8;
                            int actual = size - 1 - 1;

                            if (actual != lengthExpected) {
                                DebugLog.debug3(2, "EP: IE Adhoc Call invalid: ", actual, ": ", numEntries);
                                return;
                            }
                            isAdhoc = true;

                            UIDS = new int[numEntries];
                            DebugLog.debug2(8, "EP: AdhocCall IE, Got ", numEntries, " entries");

                            int UID1 = packet.unpack8();
                            int UID2 = packet.unpack8();

                            // size now counts the body bytes still unread, and 4 covers the id,
                            // the count and the two bytes just read.
                            size -= 4;
                            // UIDs are packed as 10-bit values across consecutive bytes
                            int highMask = 0x03FC;
                            int consumed_bits = 0;
                            int lowMask = 0x0003;
                            // Each UID takes the low 8 - consumed_bits bits of UID1 as its high
                            // part and the top 2 + consumed_bits bits of UID2 as its low part.
                            // consumed_bits runs 0, 2, 4, 6, so four UIDs use five bytes. Example:
                            // bytes 0x12, 0x34 give a first UID of (0x12 << 2) | (0x34 >> 6) = 72.
                            for (int i = 0; i < numEntries; i++) {
                                int shift = consumed_bits + 2;
                                UIDS[i] = (UID1 << shift & highMask) | (UID2 >> (6 - consumed_bits) & lowMask);
                                // At consumed_bits 6 the current UID ended on a byte boundary, so
                                // two fresh bytes are loaded. Otherwise the window slides by one
                                // byte. Once the IE's remaining size reaches 0, the last byte is
                                // reused to fill the window.
                                if (consumed_bits == 6) {
                                    if (packet.room() && size > 0) {
                                        UID1 = packet.unpack8();
                                        size--;
                                    }
                                    if (packet.room() && size > 0) {
                                        UID2 = packet.unpack8();
                                        size--;
                                    }
                                    consumed_bits = 0;
                                } else {
                                    int next;
                                    if (packet.room() && size > 0) {
                                        next = packet.unpack8();
                                        size--;
                                    } else {
                                        next = UID2;
                                    }
                                    consumed_bits = shift;
                                    UID1 = UID2;
                                    UID2 = next;
                                }
                                // The masks follow the window: highMask drops its two lowest set
                                // bits and lowMask gains two, going 0x3FC/0x3, 0x3F0/0xF,
                                // 0x3C0/0x3F, 0x300/0xFF. Both reset when a group of four UIDs
                                // ends.
                                if (consumed_bits > 0) {
                                    highMask &= highMask << 2;
                                } else {
                                    highMask = 0x03FC;
                                }
                                if (consumed_bits > 0) {
                                    lowMask = lowMask * 4 + 3;
                                } else {
                                    lowMask = 0x0003;
                                }
                            }

                        } else if (ie == 8) {
                            // For a big IE the one-byte size just read is replaced by a 16-bit
                            // length that covers the type byte plus the body.
                            size = packet.unpack16();
                            if (size == 0) {
                                DebugLog.debug1(2, "EP: Invalid big IE length 0. Dropping msgid ", MsgType);
                                return;
                            }

                            int bigIeType = packet.unpack8();

                            switch (bigIeType) {
                                // ListRowBundle rows go to adhocListener as soon as they are
                                // parsed, so they are delivered even if the invite is rejected
                                // later. A row whose type byte is not 70 drops the whole invite,
                                // and the 32-bit field ahead of the row count is discarded.
                                case 10: {
                                    DebugLog.debug0(8, "EP: Got ListRowBundle IE");
                                    packet.unpack32();
                                    int numRows = packet.unpack8();
                                    DebugEvent[] rows = new DebugEvent[numRows];

                                    for (int i = 0; i < numRows; i++) {
                                        rows[i] = new DebugEvent();

                                        int type = packet.unpack8();
                                        if (type != 70) {
                                            DebugLog.debug1(2, "EP: Unkown row type in adhoc list sync: ", type);
                                            return;
                                        }
                                        DebugEvent r = rows[i];
                                        r.listType = packet.unpack16();
                                        rows[i].sequence = packet.unpack16();
                                        rows[i].userId = packet.unpack32();
                                        int len = packet.unpack8();
                                        rows[i].text = packet.unpackFixedString(len);
                                    }
                                    adhocListener.listRowBundleAdhocIeInd(rows);
                                    break;
                                }
                                // AdhocCallV13: after the 32-bit seed, the remaining size - 5
                                // bytes (size less the type byte and the seed) are decrypted and
                                // copied back over the packet at the same offset, so the ordinary
                                // unpack calls then read plaintext. Decryption uses cipher whether
                                // or not securityEnabled is set.
                                case 78: {
                                    DebugLog.debug0(8, "EP: Got AdhocCallV13 IE");
                                    int cipherTimerSeed = packet.unpack32();
                                    int offset = packet.loc;
                                    int len = size - 5;
                                    byte[] encrypted = packet.data;
                                    byte[] plaintext = cipher.nativeVoicePrivacy.decryptIdleMessage(encrypted, offset, len, cipherTimerSeed);

                                    if (plaintext != null) {
                                        System.arraycopy(plaintext, 0, packet.data, offset, len);

                                        numEntries = packet.unpack8();

                                        // pad is the bytes left after the count byte and the
                                        // 4-byte UIDs, and each of them must be 0. Example: size
                                        // 17 gives 12 decrypted bytes, and with 2 UIDs pad = 17 -
                                        // 6 - 8 = 3.
                                        int idx = size - 5 - 1;
                                        int pad = idx - (numEntries * 4);

                                        adhocUids = new int[numEntries];
                                        for (int i = 0; i < numEntries; i++) {
                                            // If the packet ends early the loop stops, and
                                            // unfilled slots stay 0.
                                            if (!packet.room())
                                                break;

                                            DebugLog.debug1(8, "EP: Got UID=", adhocUids[i] = packet.unpack32());
                                        }

                                        for (int i = 0; i < pad; i++) {
                                            if (!packet.room() || packet.unpack8() != 0) {
                                                DebugLog.debug3(2, "EP: pad failure in AdhocCallV13 IE at index ", i, " of ", pad);
                                                return;
                                            }
                                        }
                                        // numEntries is overwritten here, so when both adhoc IEs
                                        // appear the count from the later one reaches
                                        // onAdhocInvite.
                                        isAdhoc = true;
                                    } else {
                                        DebugLog.debug0(2, "EP: Failed to decrypt AdhocCallV13 IE");
                                        return;
                                    }
                                    break;
                                }
                                // Unknown big IEs are skipped by size - 1 because their type byte
                                // is already consumed.
                                default: {
                                    DebugLog.debug3(2, "EP: Unknown BigIE: ", bigIeType, ":", size);
                                    packet.loc += size - 1;
                                    break;
                                }
                            }
                        } else if (ie == 54) {
                            isGroup = true;
                            // 7 is the id byte + 4-byte group id + initial-invite byte + override
                            // byte. initialInvite is true only for an invite byte of 1, and
                            // override is true for any non-zero byte.
                            if (size != 7) {
                                DebugLog.debug2(2, "EP: IE GroupCallV11 length mistmatch: ", size, " != 7");
                                return;
                            }
                            faceGroup = packet.unpack32();
                            initialInvite = (packet.unpack8() == 1);
                            override = (packet.unpack8() != 0);
                            DebugLog.debug3(8, "EP: Got GroupCallV11 IE, gid=", faceGroup, ", override=", override ? "true" : "false");
                        } else if (ie == 33) {
                            DebugLog.debug0(8, "EP: Got Call Timer IE");
                            if (size != 16) {
                                DebugLog.debug1(2, "EP: IE CallTimers length mismatch: ", size);
                                return;
                            }
                            callTimers = new CallTimers();
                            callTimers.resendTimer = packet.unpack16();
                            callTimers.floorResendTimer = packet.unpack16();
                            callTimers.supervisionTimer = packet.unpack32();
                            callTimers.floorTakenPingTimer = packet.unpack16();
                            callTimers.helloResendTimer = packet.unpack16();
                            callTimers.maxResends = packet.unpack8();
                            callTimers.maxHelloResends = packet.unpack8();
                            callTimers.maxFloorResends = packet.unpack8();
                        } else if (ie == 34) {
                            DebugLog.debug0(8, "EP: Got Data Desc IE");
                            if (size != 21 && size != 62) {
                                DebugLog.debug1(2, "EP: IE Data Desc length mismatch: ", size);
                                return;
                            }
                            callParams = new CallParams();
                            callParams.ipVersion = packet.unpack8();
                            callParams.address = packet.unpackData(16);
                            callParams.port = packet.unpack16();
                            callParams.mediaType = packet.unpack8();
                            DebugLog.debug2(8, "EP: Got IPv", (callParams.ipVersion == 0) ? "4" : "6", " server address");
                            if (callParams.ipVersion == 0) {
                                byte[] ipv4 = new byte[4];
                                System.arraycopy(callParams.address, 0, ipv4, 0, 4);
                                callParams.address = ipv4;
                            }
                            if (size == 62) {
                                callParams.nonce = packet.unpackData(9);
                                callParams.key = packet.unpackData(32);
                            } else {
                                callParams.nonce = null;
                                callParams.key = null;
                            }
                        } else if (ie == 80) {
                            --size;
                            hostname = packet.unpackFixedString(size);
                            DebugLog.debug1(32, "EP: Got DNS name: ", hostname);
                        } else if (ie == 61) {
                            if (size != 1) {
                                DebugLog.debug2(2, "EP: IE EmergencyCall length mismatch: ", size, " != 1");
                            }
                            DebugLog.debug0(8, "EP: Got EmergencyCall IE");
                            emergency = true;
                        } else if (ie == 79) {
                            if (size != 5) {
                                DebugLog.debug1(2, "EP: IE Initialize HMAC length mismatch: ", size);
                                continue;
                            }
                            dpSequenceNumber = packet.unpack32();
                            DebugLog.debug1(8, "EP: Got DP initial seq num: 0x", Integer.toHexString(dpSequenceNumber));
                        } else if (ie == 77) {
                            if (size != 5) {
                                DebugLog.debug1(2, "EP: IE Call ID length mismatch: ", size);
                                continue;
                            }
                            callId = packet.unpack32();
                        } else if (ie == 12) {
                            packet.loc += --size;
                        } else if (ie == 74) {
                            if (size != 5) {
                                DebugLog.debug1(2, "EP: IE OriginatorV12 length mismatch: ", size);
                                continue;
                            }
                            originator = packet.unpack32();
                            DebugLog.debug1(8, "EP: Got originatorV12: ", originator);
                        } else if (ie == 62) {
                            if (size != 1) {
                                DebugLog.debug2(2, "EP: IE ReInvite length mismatch: ", size, " != 1");
                            }
                            reInvite = true;
                            initialInvite = false;
                        } else if (ie == 82) {
                            if (size != 5) {
                                DebugLog.debug1(2, "EP: IE Override Call length mismatch: ", size);
                                continue;
                            }
                            override_call_id = packet.unpack32();
                            DebugLog.debug1(8, "EP: Got Override Call: ", override_call_id);
                        } else if (ie == 9) {
                            // The TTL is a 16-bit value compared with the current Unix time in
                            // seconds modulo 65536. A TTL below 0x2000 while current is above
                            // 0xE000 counts as after the wrap, and a TTL above 0xE000 while
                            // current is below 0x2000 counts as before it. Examples: ttl 0x0100 at
                            // current 0xF000 is not expired, ttl 0xF000 at 0x0100 is expired, and
                            // ttl 0x4000 at 0x5000 is expired. An expired invite is still
                            // delivered, marked through inviteExpired.
                            DebugLog.debug0(8, "EP: Got TTL IE");
                            if (size != 3) {
                                DebugLog.debug1(2, "EP: IE TTL length mismatch: ", size);
                                return;
                            }
                            int ttlValue = packet.unpack16();
                            // Mask down to 16-bit unsigned (same as & 0xFFFF)
                            int current = (int) (System.currentTimeMillis() / 1000L) & 0xFFFF;
                            boolean expired = false;
                            if (ttlValue < 0x2000 && current > 0xE000) {
                                // wrapped around case, not expired
                                expired = false;
                            } else if (ttlValue < current) {
                                expired = true;
                            } else if (ttlValue > 0xE000) {
                                if (current < 0x2000) {
                                    expired = true;
                                }
                            }

                            if (expired) {
                                DebugLog.debug3(2, "EP: InviteEx Expired: ", ttlValue, " < ", current);
                                inviteExpired = true;
                            }
                        } else if (ie == 38) {
                            DebugLog.debug0(8, "EP: Got Call MessageType IE");
                            if (size != 2) {
                                DebugLog.debug1(2, "EP: IE Call MessageType length mismatch: ", size);
                                return;
                            }
                            callMessageType = packet.unpack8();
                        } else if (ie == 52) {
                            if (size != 8) {
                                DebugLog.debug2(2, "EP: IE ListVersion length mismatch: ", size, " != 8");
                            }
                            int type = packet.unpack8();
                            int id = packet.unpack32();
                            int version = packet.unpack16();
                            DebugLog.debug5(8, "EP: ListVersion ", type, ":", id, ":", version);
                            if (type == 0) {
                                contactListVersion = version;
                            } else if (type == 1) {
                                groupListVersion = version;
                            } else {
                                listId = id;
                                listVersion = version;
                            }
                        } else if (ie == 81) {
                            if (size != 33) {
                                DebugLog.debug1(2, "EP: IE Adhoc List Token length mismatch: ", size);
                                return;
                            }
                            if (adhocUids == null) {
                                DebugLog.debug0(2, "EP: Did not get the AdhocCallV13 IE");
                                return;
                            }
                            int expires = packet.unpack32();
                            // listVersion1 is the value the log calls the nonce, and it is packed
                            // into the token exactly as received.
                            int listVersion1 = packet.unpack32();
                            byte[] adhocListToken = packet.unpackData(24);

                            // the token covers the adhoc UIDs followed by expiry, nonce and token data
                            Packet packet2 = new Packet();
                            for (int face: adhocUids) {
                                packet2.pack32(face);
                            }
                            packet2.pack32(expires);
                            packet2.pack32(listVersion1);
                            packet2.packData(adhocListToken, 0, 24);

                            // Rewinding to 0 lets unpackData copy every packed byte into a
                            // standalone array. With 2 UIDs that is 8 + 4 + 4 + 24 = 40 bytes.
                            packet2.loc = 0;

                            AdhocListToken = packet2.unpackData(packet2.len);

                            DebugLog.debug3(8, "EP: Got Adhoc List Token, expires=", expires, ", nonce=", listVersion1);
                            DebugLog.debug1(8, "EP: ", DebugLog.hexDump(AdhocListToken, 0, AdhocListToken.length));
                        } else {
                            // Unknown IEs are logged with a dump of the whole packet and skipped
                            // by size - 1.
                            DebugLog.debug3(2, "EP: Unknown IE INVITE_EX: ", ie, ":", size);
                            DebugLog.debug1(2, "EP: ", DebugLog.hexDump(packet.data, 0, packet.len));
                            packet.loc += size - 1;
                        }
                    }
                    // The Data Desc IE is mandatory, and a group or adhoc marker on its own is not
                    // enough.
                    if (callParams == null || (!isAdhoc && !isGroup)) {
                        DebugLog.debug0(2, "EP: InviteEx without group or adhoc IE");
                        return;
                    }
                    if (override_call_id > 0) {
                        callEvents.overrideCall(override_call_id);
                    }
                    // Adhoc invites carry the contact-list version, both UID arrays and the token,
                    // but not the emergency, override or initial-invite flags, which only the
                    // group branch passes on.
                    if (isAdhoc) {
                        callEvents.onAdhocInvite(
                                authCounter,
                                faceInviter,
                                callId,
                                inviteExpired,
                                reInvite,
                                callMessageType,
                                callParams,
                                hostname,
                                callTimers,
                                dpSequenceNumber,
                                originator,
                                contactListVersion,
                                numEntries,
                                UIDS,
                                adhocUids,
                                AdhocListToken);
                    } else {
                        // A ListVersion IE naming a different list than the GroupCallV11 id resets
                        // listVersion to -1. A non-positive listId, including the -1 default,
                        // skips the comparison.
                        if (listId > 0 && listId != faceGroup) {
                            DebugLog.debug3(2, "EP: list ID mismatch between GroupCall IE ", faceGroup, " and ListVersion IE ", listVersion);
                            listVersion = -1;
                        }
                        callEvents.onGroupInvite(
                                authCounter,
                                faceInviter,
                                callId,
                                inviteExpired,
                                override,
                                reInvite,
                                emergency,
                                initialInvite,
                                callParams,
                                hostname,
                                callTimers,
                                dpSequenceNumber,
                                originator,
                                groupListVersion,
                                listVersion,
                                faceGroup);
                    }
                    return;
                }
                // messageNames[52] is ListRowBundleEx. The body must be one big IE: a length byte
                // that is skipped, the id 8, a non-zero 16-bit size, type 10, then a 32-bit seed.
                // Anything else drops the message.
                case 52: {
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }

                    packet.unpack8();
                    if (packet.unpack8() != 8) {
                        DebugLog.debug0(2, "EP: Invalid ListRowBundleEx");
                        return;
                    }
                    int size = packet.unpack16();
                    if (size == 0) {
                        DebugLog.debug1(2, "EP: Invalid big IE length 0. Dropping msgid ", MsgType);
                        return;
                    }
                    if (packet.unpack8() != 10) {
                        DebugLog.debug0(2, "EP: Invalid ListRowBundleEx");
                        return;
                    }
                    int timer = packet.unpack32();
                    // With securityEnabled, the size - 5 bytes after the seed are decrypted in
                    // place before the rows are read. Otherwise they are read as sent.
                    if (securityEnabled) {
                        int offset = packet.loc;
                        int len = size - 5;
                        byte[] decrypted = cipher.nativeVoicePrivacy.decryptIdleMessage(packet.data, offset, len, timer);
                        if (decrypted == null) {
                            DebugLog.debug0(2, "EP: Failed to decrypt ListRowBundle IE");
                            return;
                        }
                        System.arraycopy(decrypted, 0, packet.data, offset, len);
                    }

                    int numRows = packet.unpack8();
                    DebugEvent[] rows = new DebugEvent[numRows];

                    for (int i = 0; i < numRows; i++) {
                        rows[i] = new DebugEvent();

                        // A row whose type byte is not 70 stays an empty DebugEvent in the array
                        // passed on. Unlike the InviteEx path, it does not drop the message.
                        if (packet.unpack8() == 70) {
                            DebugEvent r = rows[i];
                            r.listType = packet.unpack16();
                            rows[i].sequence = packet.unpack16();
                            rows[i].userId = packet.unpack32();
                            int len = packet.unpack8();
                            rows[i].text = packet.unpackFixedString(len);
                        }
                    }

                    adhocListener.listRowBundleMsgInd(authCounter, rows);
                    return;
                }
                // messageNames[53] is Authenticate. Exactly one IE is expected, id 14 with 48 data
                // bytes (size 49 with the id byte), and it goes to onServerData. Anything else is
                // logged and dropped, and the uid check applies only once localUid is set.
                case 53: {
                    int uid = packet.unpack16();
                    if (localUid != 0xFFFF && localUid != uid) {
                        DebugLog.debug3(2, "EP: uid mismatch: ", localUid, " != ", uid);
                        return;
                    }
                    int size = packet.unpack8();
                    int ie = packet.unpack8();
                    if (size == (48 + 1) && ie == 14) {
                        byte[] data = packet.unpackData(48);
                        configListener.onServerData(authCounter, data, uid);
                        return;
                    }
                    DebugLog.debug3(2, "EP: Incorrect IE in Authenticate: ", size, ": ", ie);
                    return;
                }
                // messageNames[54] is KeyAgreement. onChallenge runs only if an IE 17 supplied the
                // public key, pik and salt. A ChallengeResponse (15) is delivered as soon as it is
                // parsed and a nonce (16) is applied to cipher at once, so both take effect even
                // if the message is rejected afterwards.
                case 54: {
                    int uid = packet.unpack16();
                    if (localUid != 0xFFFF && localUid != uid) {
                        DebugLog.debug3(2, "EP: uid mismatch: ", localUid, " != ", uid);
                        return;
                    }
                    int size = 0;
                    int ie = 0;
                    byte[] publicKey = null;
                    byte[] pik = null;
                    byte[] salt = null;

                    while (packet.room()) {
                        size = packet.unpack8();
                        if (size == 0) {
                            DebugLog.debug1(2, "EP: Invalid IE length 0. Dropping msgid ", MsgType);
                            return;
                        }
                        ie = packet.unpack8();
                        switch (ie) {
                            case 17:
                                // 194 is the id byte + 97-byte public key + 48-byte pik + 48-byte
                                // salt.
                                if (size != 97 + 48 + 48 + 1) {
                                    DebugLog.debug1(2, "EP: EphemeralPublicKey IE length mismatch: ", size);
                                    return;
                                }
                                publicKey = packet.unpackData(97);
                                pik = packet.unpackData(48);
                                salt = packet.unpackData(48);
                                break;
                            case 15: {
                                // 97 is the id byte plus two 48-byte fields.
                                if (size != 97) {
                                    DebugLog.debug1(2, "EP: ChallengeResponse IE length mismatch: ", size);
                                    return;
                                }
                                byte[] response = packet.unpackData(48);
                                byte[] random = packet.unpackData(48);
                                configListener.onChallengeResponse(response, random);
                                break;
                            }
                            case 16:
                                // Exactly 12 bytes are consumed, whatever the IE's size byte says.
                                cipher.applyIdleNonce(packet.unpackData(12));
                                break;
                            default:
                                DebugLog.debug3(2, "EP: Unknown IE KEY_AGREE: ", ie, ":", size);
                                packet.loc += size - 1;
                                break;
                        }
                    }
                    if (publicKey == null || pik == null || salt == null) {
                        DebugLog.debug0(2, "EP: Invalid key agreement msg");
                        return;
                    }
                    configListener.onChallenge(authCounter, uid, publicKey, pik, salt);
                    return;
                }
                // messageNames[57] is GroupPresenceAckV9, matching the log text below. The fixed
                // part is a 16-bit value, an entry count, a nibble-packed play-out state per
                // entry, then one bit per entry that is read past. Verification runs only after
                // this fixed part, before the ListVersion IEs.
                case 57: {
                    DebugLog.debug0(32, DebugLog.hexDump(packet.data, 0, packet.len).toString());
                    int faceNumberTaker = packet.unpack16();
                    int numberOfPlayOutEntries = packet.unpack8();

                    int[] playOuts = new int[numberOfPlayOutEntries];
                    int playOutIndicator = 0;

                    if (numberOfPlayOutEntries > 0 && packet.room()) {
                        playOutIndicator = packet.unpack8();
                    }

                    // two 4-bit presence states per byte, low nibble first
                    int use = 4;
                    // Same nibble layout as handleContactPresence: entries 0 and 1 share the first
                    // byte, and entry 0 is the low nibble.
                    for (int i = 0; i < numberOfPlayOutEntries; i++) {
                        playOuts[i] = ((playOutIndicator >> (4 - use)) & 0xf);

                        if (use == 0) {
                            if (i + 1 < numberOfPlayOutEntries && packet.room()) {
                                playOutIndicator = packet.unpack8();
                            }
                            use = 4;
                        } else {
                            use -= 4;
                        }
                    }
                    // skip the following one-bit-per-entry block
                    if (use == 4 && packet.room()) {
                        packet.unpack8();
                        use = 7;
                    } else {
                        use = 3;
                    }

                    for (int i = 0; i < numberOfPlayOutEntries; i++) {
                        if (use == 0) {
                            if (i + 1 < numberOfPlayOutEntries && packet.room()) {
                                packet.unpack8();
                            }
                            use = 7;
                        } else {
                            use -= 1;
                        }
                    }
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }

                    int faceListVersion = -1;
                    int listId = -1;

                    while (packet.room()) {
                        int size = packet.unpack8();
                        if (size == 0) {
                            DebugLog.debug1(2, "EP: Invalid IE length 0. Dropping msgid ", MsgType);
                            return;
                        }
                        int ie = packet.unpack8();
                        switch (ie) {
                            case 52: {
                                if (size != 8) {
                                    DebugLog.debug2(2, "EP: IE ListVersion length mismatch: ", size, " != 8");
                                }
                                int type = packet.unpack8();
                                int id = packet.unpack32();
                                // A group-type (1) ListVersion is read past. Any other type
                                // supplies the list id and version for sendGroupUpdate, and if
                                // several appear the last one wins.
                                if (type == 1) {
                                    packet.unpack16();
                                    break;
                                }
                                faceListVersion = packet.unpack16();
                                listId = id;
                                break;
                            }
                            case 12:
                                packet.loc += size - 1;
                                break;
                            default:
                                DebugLog.debug3(2, "EP: Unknown IE in GroupPresenceAckV9: ", ie, ":", size);
                                packet.loc += size - 1;
                        }
                    }
                    // faceListVersion and listId stay -1 unless a non-group ListVersion IE was
                    // present.
                    callListener.sendGroupUpdate(authCounter, faceNumberTaker, faceListVersion, listId, playOuts);
                    return;
                }
                // messageNames[60] is GroupPresenceAckV13: a 32-bit sequence, an entry count, a
                // 16-bit value, then one nibble-packed presence per entry in the layout
                // handleContactPresence uses. Verification follows the decoded states.
                case 60: {
                    int dpSeq = packet.unpack32();
                    int tmp = packet.unpack8();
                    int presence = packet.unpack16();

                    int[] presences = new int[tmp];
                    DebugLog.debug0(8, "EP: GroupPresenceAckV13");

                    int pack = 0;
                    if (tmp > 0 && packet.room()) {
                        pack = packet.unpack8();
                    }
                    int j = 4;
                    for (int i = 0; i < tmp; i++) {
                        presences[i] = ((pack >> (4 - j)) & 0xf);
                        DebugLog.debug3(8, "EP: GroupPres: ", i, ": p=", presences[i]);
                        if (j == 0) {
                            if (i + 1 < tmp) {
                                if (packet.room()) {
                                    pack = packet.unpack8();
                                }
                            }
                            j = 4;
                        } else {
                            j -= 4;
                        }
                    }
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    // sendGroupRequest receives the sequence, the 16-bit value and the decoded
                    // states, and the count byte only sizes the array.
                    callListener.sendGroupRequest(authCounter, dpSeq, presence, presences);
                    return;
                }
                // messageNames[61] is CancelV13. The leading 16-bit field is discarded and the
                // call is named by its 32-bit id, with 0 where Cancel passes its 16-bit value.
                case 61: {
                    packet.unpack16();
                    int callId = packet.unpack32();
                    int authToken = packet.unpack8();
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    callEvents.onCancel(authContext, authCounter, 0, callId, authToken);
                    return;
                }
                // messageNames[62] is CancelAckV13, and its 16-bit and 32-bit fields are
                // discarded.
                case 62: {
                    packet.unpack16();
                    packet.unpack32();
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    // acknowledgement needs no further handling
                    return;
                }
                // messageNames[63] is GroupPresenceNack, and both fields go to onGroupPresenceNack
                // unchanged.
                case 63: {
                    int tmp1 = packet.unpack32();
                    int tmp2 = packet.unpack16();
                    if (securityEnabled && !authContext.verify(packet)) {
                        return;
                    }
                    callListener.onGroupPresenceNack(authCounter, tmp1, tmp2);
                    return;
                }
                // Types without a case are ignored without logging, including every type whose
                // messageNames entry ends in -ERROR.
                default:
                    return;
            }
        } catch (IndexOutOfBoundsException ex) {
            DebugLog.debug3(2, "EP: Got bad packet(", packet.len, "): ", DebugLog.hexDump(packet.data, 0, packet.len));
            DebugLog.exception(ex);
        }
    }

    /**
     * Walks the IEs from the current cursor to the end of the packet and applies each one to
     * CoreManager or to the given handler. RegisterAck calls it with configListener, and
     * IdleUpdate and IdleUpdateAck call it with callListener. ListVersion IEs fill the local
     * contact and group versions read by later presence IEs in the same call, so a presence IE
     * that precedes its ListVersion gets -1. The handler parameter hides the AudioController
     * field.
     */
    public final void processOptionalIes(Packet packet, SignalingConnection authContext, ClientCallbacks handler) {
        DebugLog.debug0(8, "EP: Process OptionalIes");
        int contactListVersion = -1;
        int groupListVersion = -1;

        while (packet.room()) {
            int size = packet.unpack8();
            if (size == 0) {
                DebugLog.debug0(2, "EP: Invalid IE length 0");
                return;
            }
            int ie = packet.room() ? packet.unpack8() : -1;
            switch (ie) {
                // The byte after the id and a string of size - 2 bytes are read and discarded.
                case 57:
                    if (size < 3) {
                        DebugLog.debug2(2, "EP: IE RequestToTalk length mismatch: ", size, " < 3");
                    }
                    packet.unpack8();
                    size -= 2;
                    packet.unpackFixedString(size);
                    break;
                case 3:
                    if (size != 1) {
                        DebugLog.debug2(2, "EP: IE Session Reset length mistmatch: ", size, " != 1");
                    }
                    // Session Reset has no body, and its presence alone calls onSessionLost on the
                    // handler passed in.
                    handler.onSessionLost();
                    break;
                // Config update: the session state is set to 9, the configured username or
                // "(null)" is logged, and the modules are stopped. Only then is the update request
                // sent with the device token. The Latin-1 URL is read as a string from the IE
                // body, not by the size byte.
                case 11: {
                    String url = packet.unpackString("iso-latin-1");
                    DebugLog.debug0(2, "RP: Got configUpdateInd");
                    SessionHandler sh = configListener.owner.stateHandler;
                    sh.manager.setSessionState(9);
                    StringBuilder builder = new StringBuilder("CM: Do config update, url=")
                            .append(url).append(", username=");
                    CoreManager manager = sh.manager;
                    Configuration configuration = manager.configuration;
                    String username;
                    if (configuration == null || (username = configuration.username) == null) {
                        username = "(null)";
                    }
                    DebugLog.debug0(32, builder.append(username).toString());
                    manager.stopModules();
                    String deviceToken = manager.provisionInfo.deviceToken;
                    manager.messageChannel.sendConfigUpdate(url, deviceToken, true);
                    break;
                }
                // HMAC signature (12), DSA signature (13) and nonce (16) IEs are skipped here.
                // Whatever checking applies runs in handleMessage through authContext.verify.
                case 12:
                    DebugLog.debug0(8, "EP: Found HMAC sig. Ignoring");
                    packet.loc += size - 1;
                    break;
                case 13:
                    DebugLog.debug0(8, "EP: Found DSA sig. Ignoring");
                    packet.loc += size - 1;
                    break;
                case 16:
                    DebugLog.debug0(8, "EP: Found nonce. Ignoring");
                    packet.loc += size - 1;
                    break;
                case 23:
                    DebugLog.debug0(2, "EP: IE Subscription Timeout obsolete");
                    break;
                // The total and unopened counts reach the service bridge only when a
                // MessageManager exists and reports messagingReady, and are dropped otherwise.
                case 22: {
                    if (size != 5) {
                        DebugLog.debug2(2, "EP: IE Message Notify length mistmatch: ", size, " != 5");
                    }
                    int total = packet.unpack16();
                    int unopened = packet.unpack16();
                    DebugLog.debug3(8, "EP: IE Message Notify, total=", total, ", unopened=", unopened);
                    MessageManager mgr2 = this.callListener.session.registrar.manager.messageManager;
                    if (mgr2 != null && mgr2.messagingReady) {
                        mgr2.serviceBridge.onStateChanged(total, unopened);
                    }
                    break;
                }
                // Value 0 marks sync readiness and value 1 location readiness, each acted on only
                // the first time, guarded by syncReady and locationActive. Every value, repeats
                // and others included, is then posted as a StateChangeTask unless the bridge is
                // released.
                case 21: {
                    if (size != 2) {
                        DebugLog.debug2(2, "EP: IE Feature Supported length mistmatch: ", size, " != 2");
                    }
                    RegistrationCallbacks listener = this.configListener;
                    int x3 = packet.unpack8();
                    SessionHandler sh = listener.owner.stateHandler;
                    DebugLog.debug1(8, "CM: featureSupportedInd: ", x3);
                    CoreManager manager = sh.manager;
                    if (x3 == 0) {
                        // With sync enabled, a ManagerTask with 2 is posted whether or not the
                        // MessageManager has been created yet.
                        if (!manager.syncReady) {
                            manager.syncReady = true;
                            manager.updateMessageManager();
                            if (manager.syncEnabled) {
                                manager.messagingStarted = true;
                                ServiceEventHandler relay = manager.serviceBridge;
                                if (!relay.released) {
                                    relay.handler.post(new ManagerTask(relay, 2));
                                }
                            }
                        }
                    } else if (x3 == 1 && !manager.locationActive) {
                        manager.locationActive = true;
                        if (manager.locationManager != null) {
                            manager.updateLocationUrl();
                            if (manager.configuration.featureKeys[1]) {
                                manager.locationStarted = true;
                                ServiceEventHandler relay = manager.serviceBridge;
                                if (!relay.released) {
                                    relay.handler.post(new ManagerTask(relay, 3));
                                }
                            }
                        }
                    }
                    ServiceEventHandler relay = manager.serviceBridge;
                    if (!relay.released) {
                        Debugger.i("MO", "featureSupported: " + x3);
                        relay.handler.post(new StateChangeTask(relay, x3, 1));
                    }
                    break;
                }
                // Every ListVersion, whatever its type, triggers requestList on the list cache,
                // and types 0 and 1 also set the versions used by later presence IEs. A wrong
                // length is only logged, and seven body bytes are read regardless.
                case 52: {
                    if (size != 8) {
                        DebugLog.debug2(2, "EP: IE ListVersion length mismatch: ", size, " != 8");
                    }

                    int type2 = packet.unpack8();
                    int oot2 = packet.unpack32();
                    int version = packet.unpack16();

                    DebugLog.debug5(8, "EP: Got List ", type2, ":", oot2, " Version ", version);

                    if (type2 == 0) {
                        contactListVersion = version;
                    } else if (type2 == 1) {
                        groupListVersion = version;
                    }
                    PresenceHandler presence = callListener.session.registrar;
                    DebugLog.debug5(8, "CM: ListVersion: ", type2, ":", oot2, " Version ", version);
                    presence.manager.listController.requestList(type2, oot2, version);
                    break;
                }
                // The ProtocolVersion body is one server protocol byte, then one byte per
                // sub-protocol: size 8 carries the main version plus six sub-versions, and size 2
                // carries none. A sub-version below its minimum (5, 3, 4, 2, 2, 1 for indexes 0 to
                // 5) reports error 48 and disconnects, and the loop still goes on to the remaining
                // indexes.
                case 51: {
                    if (size < 2) {
                        DebugLog.debug2(2, "EP: IE ProtocolVersion length mismatch: ", size, " != 2");
                    }
                    serverProtocolVersion = packet.unpack8();
                    DebugLog.debug1(4, "EP: Server Protocol Version ", serverProtocolVersion);
                    {
                        SessionHandler sh = configListener.owner.stateHandler;
                        // The session gets the new protocol version before any sub-protocol check,
                        // so it is set even when a sub-version forces a disconnect afterwards.
                        sh.setProtocolVersion(serverProtocolVersion);
                    }
                    size -= 2;
                    if (size > 6) {
                        DebugLog.debug3(2, "EP: Server sent more sub protocols than we support: ", size, ">", 6);
                        size = 6;
                    }
                    for (int i = 0; i < size; i++) {
                        subProtocolVersions[i] = packet.unpack8();
                        DebugLog.debug3(4, "EP: Server SubProtocol ", i, ", Version ", subProtocolVersions[i]);
                        int subVersion = subProtocolVersions[i];
                        CoreManager manager = configListener.owner.stateHandler.manager;
                        // Index 0 sets the list syncer version on CoreManager, on the list cache
                        // and on its loader.
                        if (i == 0) {
                            if (subVersion < 5) {
                                manager.serviceBridge.reportError(48, "List Syncer");
                                manager.disconnect();
                            } else {
                                DebugLog.debug1(8, "CM: setListSyncerVersion: ", subVersion);
                                manager.listSyncerVersion = subVersion;
                                ListCache cache = manager.listController;
                                cache.syncerVersion = subVersion;
                                cache.loader.status = subVersion;
                            }
                        } else if (i == 1) {
                            if (subVersion < 3) {
                                manager.serviceBridge.reportError(48, "List Syncer");
                                manager.disconnect();
                            } else {
                                DebugLog.debug1(8, "CM: setVoicePrivacyVersion: ", subVersion);
                                VoicePrivacy voicePrivacy = manager.certificateManager;
                                // Index 1 accepts any version of 3 or more, but only exactly 3 is
                                // applied to the voice privacy settings, and higher values leave
                                // them unchanged.
                                if (subVersion == 3) {
                                    voicePrivacy.crypto_protocol_version = subVersion;
                                    voicePrivacy.nativeVoicePrivacy.setVoicePrivacyVersion(subVersion);
                                }
                            }
                        } else if (i == 2) {
                            if (subVersion < 4) {
                                manager.serviceBridge.reportError(48, "List Manager");
                                manager.disconnect();
                            } else {
                                DebugLog.debug1(8, "CM: setListManagerVersion=", subVersion);
                                // Index 2 builds the ContactListChecker only once, and a later
                                // good version changes nothing. After creation the list URL is
                                // set, a ManagerTask with 4 is posted unless the bridge is
                                // released, and an existing group list is synced.
                                if (manager.listManager == null) {
                                    Controller controller = manager.eventQueue;
                                    TransactionProcessor processor = manager.transactionManager;
                                    NetworkPlatform platform = manager.transport;
                                    RealJsonParser parser = manager.jsonParser;
                                    EcDsaKeyStore keyStore = manager.certificateManager;
                                    TimerScheduler scheduler = manager.scheduler;
                                    (manager.listManager = new ContactListChecker(controller, platform, parser, keyStore, processor, scheduler)).session = manager.eventHandler;
                                    manager.updateListUrl();
                                    ServiceEventHandler relay = manager.serviceBridge;
                                    if (!relay.released) {
                                        relay.handler.post(new ManagerTask(relay, 4));
                                    }
                                    if (manager.groupList != null) {
                                        manager.syncGroupList();
                                    }
                                }
                            }
                        } else if (i == 3) {
                            if (subVersion < 2) {
                                manager.serviceBridge.reportError(48, "Location Manager");
                                manager.disconnect();
                            } else {
                                Configuration configuration = manager.configuration;
                                boolean allowed;
                                if (configuration != null) {
                                    boolean[] featureKeys = configuration.featureKeys;
                                    // Location is allowed when feature key 19 or key 1 is on, and
                                    // a missing configuration disallows it.
                                    allowed = featureKeys[19] || featureKeys[1];
                                } else {
                                    allowed = false;
                                }
                                DebugLog.debug3(8, "CM: setLocationManagerVersion=", subVersion, ", allowed=", allowed);
                                if (allowed && manager.locationManager == null) {
                                    TransactionProcessor processor = manager.transactionManager;
                                    Controller controller = manager.eventQueue;
                                    NetworkPlatform platform = manager.transport;
                                    RealJsonParser parser = manager.jsonParser;
                                    EcDsaKeyStore keyStore = manager.certificateManager;
                                    // The location manager is created once, then its URL is set.
                                    manager.locationManager = new LocationManager2(controller, platform, parser, keyStore, processor);
                                    manager.updateLocationUrl();
                                }
                                // Starts location when a Feature Supported value 1 has already
                                // arrived, and locationStarted keeps this from repeating.
                                if (allowed && manager.locationActive && !manager.locationStarted && manager.configuration.featureKeys[1]) {
                                    manager.locationStarted = true;
                                    ServiceEventHandler relay = manager.serviceBridge;
                                    if (!relay.released) {
                                        relay.handler.post(new ManagerTask(relay, 3));
                                    }
                                }
                                // Feature key 19 creates the LocationReporter once, with a
                                // CallEventHandler as its listener, and refreshes it on each
                                // qualifying ProtocolVersion IE.
                                if (allowed && manager.configuration.featureKeys[19]) {
                                    if (manager.locationTracker == null) {
                                        TimerScheduler scheduler = manager.scheduler;
                                        (manager.locationTracker = new LocationReporter(scheduler)).listener = new CallEventHandler(manager);
                                    }
                                    manager.updateLocationReporter();
                                }
                            }
                        } else if (i == 4) {
                            if (subVersion < 2) {
                                manager.serviceBridge.reportError(48, "Message Message");
                                manager.disconnect();
                            } else {
                                Configuration configuration = manager.configuration;
                                // Messaging needs feature key 7. The MessageManager is created
                                // once and shares the list cache. Its task 2 is posted here only
                                // if a Feature Supported value 0 already set syncReady and sync is
                                // enabled.
                                boolean allowed = configuration != null && configuration.featureKeys[7];
                                DebugLog.debug3(8, "CM: setMessageManagerVersion=", subVersion, ", allowed=", allowed);
                                if (allowed && manager.messageManager == null) {
                                    ListCache cache = manager.listController;
                                    Controller controller = manager.eventQueue;
                                    NetworkPlatform platform = manager.transport;
                                    RealJsonParser parser = manager.jsonParser;
                                    EcDsaKeyStore keyStore = manager.certificateManager;
                                    TransactionProcessor processor = manager.transactionManager;
                                    manager.messageManager = new MessageManager(controller, platform, parser, keyStore, processor, cache);
                                    manager.updateMessageManager();
                                    if (manager.syncReady && manager.syncEnabled) {
                                        ServiceEventHandler relay = manager.serviceBridge;
                                        if (!relay.released) {
                                            relay.handler.post(new ManagerTask(relay, 2));
                                        }
                                    }
                                }
                            }
                        } else if (i == 5 && subVersion < 1) {
                            manager.serviceBridge.reportError(48, "Config Updater");
                            manager.disconnect();
                        }
                    }
                    break;
                }
                // RedundancyStatus is applied only when the handler is a PacketHandler: the idle
                // processor is told first, then the primary and secondary channels swap sockets
                // with the same flag and connection. With configListener as the handler, as from
                // RegisterAck, the IE is only read and logged unless that object is also a
                // PacketHandler.
                case 55: {
                    if (size != 3) {
                        DebugLog.debug2(2, "EP: IE RedundancyStatus length mismatch: ", size, " != 3");
                    }
                    int type = packet.unpack8();
                    boolean isPrimary = packet.unpack8() == 1;
                    DebugLog.debug3(8, "EP: Got RedundancyStatus type=", type, ", isPrimary=", isPrimary);
                    if (handler instanceof PacketHandler) {
                        PresenceHandler presenceHandler = ((PacketHandler) handler).session.registrar;
                        presenceHandler.manager.idleProcessor.onRedundancyStatus(type, isPrimary, authContext);
                        CoreManager coreManager = presenceHandler.manager;
                        coreManager.stpPrimaryChannel.swapSockets(isPrimary, authContext);
                        coreManager.stpSecondaryChannel.swapSockets(isPrimary, authContext);
                    }
                    break;
                }
                // A status-list refresh is queued only when the MessageManager exists and is both
                // ready and enabled. Only the id byte of this IE is read.
                case 46: {
                    if (size != 1) {
                        DebugLog.debug2(2, "EP: IE SentMessageStateNotify length mismatch: ", size, " != 1");
                    }
                    MessageManager msgMgr = callListener.session.registrar.manager.messageManager;
                    if (msgMgr != null && msgMgr.messagingReady & msgMgr.messagingEnabled) {
                        MessageStatusListTask msgStatusList = new MessageStatusListTask(msgMgr);
                        msgMgr.taskQueue.enqueue(msgStatusList);
                    }
                    break;
                }
                // Group presence: a 16-bit count, then one bit per group. A set bit is stored as
                // presence 2 and a clear bit as 0, so 3 groups with byte 0x05 give 2, 0, 2.
                // groupListVersion comes from a type-1 ListVersion IE earlier in this call, else
                // -1.
                case 35: {
                    int groupCount = packet.unpack16();
                    int[] groupStates = new int[groupCount];
                    DebugLog.debug2(8, "EP: Unpack ", groupCount, " groups");
                    // No byte is read for a count of 0.
                    int bits = groupCount > 0 && packet.room() ? packet.unpack8() : 0;
                    // one presence bit per group, least significant bit first
                    int bit = 7;
                    for (int i = 0; i < groupCount; i++) {
                        groupStates[i] = bits >> (7 - bit) & 1;
                        if (bit == 0) {
                            if (i + 1 < groupCount && packet.room()) {
                                bits = packet.unpack8();
                            }
                            bit = 7;
                        } else {
                            bit--;
                        }
                    }
                    PresenceHandler presence = callListener.session.registrar;
                    DebugLog.debug1(8, "CM: groupPresenceInd count=", groupCount);
                    CoreManager manager = presence.manager;
                    manager.groupListVersion = groupListVersion;
                    // The array is replaced, not merged, so a shorter list drops earlier entries.
                    manager.groupPresences = new int[groupCount];
                    for (int i = 0; i < groupCount; i++) {
                        if (groupStates[i] == 1) {
                            manager.groupPresences[i] = 2;
                        } else {
                            manager.groupPresences[i] = 0;
                        }
                    }
                    // Only a return of 1 from checkGroupPresence leads to reportList with the
                    // group list.
                    if (manager.checkGroupPresence() == 1) {
                        manager.serviceBridge.reportList(manager.groupList);
                    }
                    break;
                }
                // A ChallengeResponse of the wrong length ends processing of all remaining IEs,
                // not just this one. The caller still goes on, so RegisterAck's result callback
                // runs anyway.
                case 15: {
                    if (size != 97) {
                        DebugLog.debug1(2, "EP: ChallengeResponse IE length mismatch: ", size);
                        return;
                    }
                    byte[] response = packet.unpackData(48);
                    byte[] random = packet.unpackData(48);
                    configListener.onChallengeResponse(response, random);
                    break;
                }
                case 63:
                    packet.loc += size - 1;
                    break;
                case 31:
                    DebugLog.debug0(2, "EP: LocationTrackingConfig IE no longer supported");
                    if (size > 0) {
                        packet.loc += size - 1;
                    }
                    break;
                // Contact presence uses its own 16-bit count, not the IE size, to decide how far
                // to read, and leaves the cursor after the last byte it consumed.
                case 27:
                    handleContactPresence(contactListVersion, packet);
                    break;
                // The 16-bit length covers the type byte and the body. Type 53 is contact presence
                // in the same format as IE 27, and other types are skipped by size - 1. A zero
                // length is logged, but parsing carries on.
                case 8: {
                    size = packet.unpack16();
                    if (size == 0) {
                        DebugLog.debug0(2, "EP: Invalid big IE length 0.");
                    }
                    int type1 = packet.unpack8();
                    if (type1 == 53) {
                        DebugLog.debug0(8, "EP: Presence Contacts V11");
                        handleContactPresence(contactListVersion, packet);
                        break;
                    }
                    DebugLog.debug3(2, "EP: Unknown BigIE: ", type1, ":", size);
                    packet.loc += size - 1;
                    break;
                }
                // Unknown IEs are skipped by size - 1, since the id byte is already read.
                default:
                    DebugLog.debug3(2, "EP: Unknown IE: ", ie, ":", size);
                    if (size > 0) {
                        packet.loc += size - 1;
                    }
                    break;
            }
        }
    }

    /* pack location information into a packet.
     * returns true on success.
     */
    public final boolean encodeLocation(Packet packet, LocationInfo data) {
        // Appends one location IE: a size byte, id 50, the 32-bit locationSeq, then a 21-byte body
        // (valid 1, latitude 4, longitude 4, altitude 2, heading 2, speed 2, accuracy 2, timestamp
        // 4). len records where that body starts.
        int len, seq;

        // The size byte counts the id and everything after it: 1 + 4 + 21 = 26 in clear, or 1 + 4
        // + 32 = 37 when the body is padded to 32 bytes and encrypted.
        if (securityEnabled) {
            packet.pack8(37);
        } else {
            packet.pack8(26);
        }
        packet.pack8(50);
        packet.pack32(locationSeq);
        len = packet.len;
        packet.pack8(data.valid);
        packet.pack32(data.latitude);
        packet.pack32(data.longitude);
        packet.pack16(data.altitude);
        packet.pack16(data.heading);
        packet.pack16(data.speed);
        packet.pack16(data.accuracy);
        packet.pack32(data.timestamp);

        if (securityEnabled) {
            // Eleven zero bytes pad the 21-byte body to the 32 bytes that are encrypted from len
            // onward.
            for (int i = 0; i < 11; i++) {
                packet.pack8(0);
            }
            seq = locationSeq;
            // The same locationSeq written in clear seeds the encryption. On failure the method
            // returns false with the IE bytes already appended and locationSeq unchanged. On
            // success the ciphertext overwrites the body in place and the sequence advances, so
            // the next encrypted IE gets a new seed.
            byte[] encrypted = cipher.nativeVoicePrivacy.encryptIdleMessage(packet.data, len, 32, seq);
            if (encrypted == null) {
                DebugLog.debug0(1, "EP: failed to encrypt location ie");
                return false;
            }
            System.arraycopy(encrypted, 0, packet.data, len, 32);
            locationSeq++;
        }

        return true;
    }

    /**
     * The vocoder format the device offers (the low five bits of AudioController.size()), set by
     * CoreManager; the debug report shows it.
     */
    public int vocoderFormat = 0;
}
