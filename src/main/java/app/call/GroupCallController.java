/*
 * Base call controller that decides whether a call may start, whether PTT is pressable, and which
 * call to originate. The start and PTT decisions branch on feature 23: with it on, they check the
 * channel list's tx channel, its canInitiate flag and a free call slot; with it off, they use the
 * default callee. startCall tries originateCallToSelectedEntries, then either originateTxCall or
 * makeDefaultCalleeCall, and subclasses change the outcome by overriding canStartCall,
 * isPttPressable, originateCallToSelectedEntries and startCall. The six use cases are set on
 * public fields before use and are read through getters that throw while a field is still null.
 */
package app.call;

import app.text.Checks;

import java.util.ArrayList;

import app.chat.CallData;
import app.chat.ChatChannelItem;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.PermissionLimits;
import com.milalia.eptt.android.tunables.UiTunables;
import util.CallUtils;
import app.voice.LogHelper;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.model.ESChatChannel;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;

/**
 * @noinspection ALL
 */
public abstract class GroupCallController {
    /**
     * Assigned from outside after construction; read them through the getters below, which throw
     * while a field is still null.
     */
    public ConfigurationUseCase commonUseCase;
    public DefaultCalleeUseCase defaultCallee;
    public CallUseCase callManager;
    public ContactListUseCase contactListUseCase;
    public ChannelListUseCase channelListUseCase;
    public GroupListUseCase groupListUseCase;

    public final boolean hasActiveCall() {
        // The result is discarded; the call still throws if the channel list use case is unset.
        getChannelListUseCase();
        // Active calls count only when the uiTunables flag is enabled; with it off, or with a null
        // call array, the answer is false.
        boolean enabled = getCommonUseCase().uiTunables.isEnabled();
        if (enabled) {
            EmergencyCall[] calls = getCallManager().getCalls();
            if (calls != null) {
                // Returns true on the first active call; a non-empty array with no active call
                // gives false.
                for (EmergencyCall call : calls) {
                    if (call.isActive()) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the request data. A group call carries only a group entry, and a contact call only
     * the contact entries and matching participants. The call target comes from
     * CallUtils.buildTarget on the request id, and the other CallData arguments are fixed
     * constants.
     */
    public CallData createCallRequest(boolean isGroupCall, int requestId, boolean repeatRequest, int[] contactIds, int groupId) {
        GroupList.Entry groupEntry;
        ArrayList contacts;
        ArrayList participants;

        if (isGroupCall) {
            groupEntry = null;
            // Group ids of zero or below leave the group entry null without touching the group use
            // case.
            if (groupId > 0) {
                GroupListUseCase groupListUseCase = this.groupListUseCase;
                if (groupListUseCase == null) {
                    Checks.throwUninitializedProperty("groupListUseCase");
                    throw null;
                }
                groupEntry = groupListUseCase.getGroupEntry(groupId);
            }
            contacts = null;
            participants = null;
        } else {
            groupEntry = null;
            // Null or empty contact id arrays produce null lists, so the contact use case is only
            // required when there is at least one id.
            if (contactIds != null && contactIds.length != 0) {
                contacts = new ArrayList(contactIds.length);
                participants = new ArrayList();
                for (int contactId : contactIds) {
                    ContactListUseCase contactListUseCase = this.contactListUseCase;
                    if (contactListUseCase != null) {
                        ContactList.Entry contactEntry = contactListUseCase.getContactEntry(contactId);
                        // Ids with no contact entry are skipped, which keeps contacts and
                        // participants the same length; for ids {5, 9} where only 5 is known, each
                        // list holds one item for 5.
                        if (contactEntry != null) {
                            contacts.add(contactEntry);
                            Participant participant = new Participant();
                            participant.userId = contactId;
                            participant.name = contactEntry.username;
                            participant.firstName = contactEntry.firstName;
                            participant.lastName = contactEntry.lastName;

                            participants.add(participant);
                        }

                    } else {
                        Checks.throwUninitializedProperty("contactListUseCase");
                        throw null;
                    }
                }
            } else {
                contacts = null;
                participants = null;
            }
        }

        return new CallData(false, requestId, 0, CallUtils.buildTarget(requestId, null), repeatRequest, isGroupCall, contacts, groupEntry, participants, false, null, true, 0, 4608);
    }

    public final CallUseCase getCallManager() {
        CallUseCase callUseCase = this.callManager;
        if (callUseCase != null) {
            return callUseCase;
        }
        Checks.throwUninitializedProperty("callManager");
        throw null;
    }

    public boolean canStartCall() {
        // With feature 23 on, only channel mode can allow a start; with it off, a start needs
        // speakerphone off and a default callee, since canStartCallChannelMode returns false
        // whenever the feature is off.
        if (canStartCallChannelMode()
                || (!getCommonUseCase().isFeatureEnabled(23) && !getCallManager().isSpeakerphoneOn() && getDefaultCallee().hasDefaultCallee())) {

            return true;
        } else {
            return false;
        }
    }

    public final boolean canStartCallChannelMode() {
        // These values are gathered only for the log line; the decision below reads the channel
        // list again.
        ChatChannelItem selectedEntry = getChannelListUseCase().getTxChannel();
        boolean isSet = getChannelListUseCase().getHasTxChannel();
        ChatChannelItem item = getChannelListUseCase().getTxChannel();
        boolean isNotActive = !(item != null && item.isCurrentCall());
        ChatChannelItem channel = getChannelListUseCase().getTxChannel();
        boolean canInitiate = channel != null && channel.entry != null && channel.entry.canInitiate;
        int callCount = getCallManager().getCallCount();
        ESChatChannel.RxState companion = ChannelListUseCase.DEFAULT_RX_STATE;
        boolean isFreeSlot = callCount < PermissionLimits.getCallParticipantLimit();

        StringBuilder sb = new StringBuilder("canStartCallChannelMode txChannel=").append(selectedEntry).append(",isTxSet=").append(isSet).append(",isTxNotActive=");
        LogHelper.appendBools(sb, isNotActive, ",txCanInitiate=", canInitiate, ",availableCallSlots=");

        Debugger.i("OGC", sb.append(isFreeSlot).toString());

        // Set only when a tx channel is set, it is not the current call, its entry can initiate,
        // and the call count is below the limit; with a limit of 3 and 3 calls it stays false.
        boolean isAvailableTxAndFreeSlot = false;

        if (getChannelListUseCase().getHasTxChannel()) {
            ChatChannelItem item0 = getChannelListUseCase().getTxChannel();
            if (!(item0 == null ? false : item0.isCurrentCall())) {
                ChatChannelItem item1 = getChannelListUseCase().getTxChannel();
                if (item1 != null) {
                    GroupList.Entry entry = item1.entry;
                    if (entry != null && entry.canInitiate) {
                        if (getCallManager().getCallCount() < PermissionLimits.getCallParticipantLimit()) {
                            isAvailableTxAndFreeSlot = true;
                        }
                    }

                }
            }
        }
        // Feature 23 is checked last, so the log line above is written even when channel mode is
        // off.
        return getCommonUseCase().isFeatureEnabled(23) && isAvailableTxAndFreeSlot;
    }

    public final ChannelListUseCase getChannelListUseCase() {
        ChannelListUseCase channelListUseCase = this.channelListUseCase;
        if (channelListUseCase != null) {
            return channelListUseCase;
        }
        Checks.throwUninitializedProperty("channelListUseCase");
        throw null;
    }

    public final ConfigurationUseCase getCommonUseCase() {
        ConfigurationUseCase configurationUseCase = this.commonUseCase;
        if (configurationUseCase != null) {
            return configurationUseCase;
        }
        Checks.throwUninitializedProperty("commonUseCase");
        throw null;
    }

    public final DefaultCalleeUseCase getDefaultCallee() {
        DefaultCalleeUseCase defaultCalleeUseCase = this.defaultCallee;
        if (defaultCalleeUseCase != null) {
            return defaultCalleeUseCase;
        }
        Checks.throwUninitializedProperty("defaultCallee");
        throw null;
    }

    public boolean isPttPressable() {
        // Feature 23 selects channel mode; otherwise the default callee decides.
        boolean isRegularOrAll = getCommonUseCase().isFeatureEnabled(23);
        if (isRegularOrAll) {
            // PTT stays pressable while the tx channel is the current call, even though a new
            // channel call cannot start then.
            if (!canStartCallChannelMode()) {
                ChatChannelItem txChannel = getChannelListUseCase().getTxChannel();
                if (txChannel == null || !txChannel.isCurrentCall()) {
                    return false;
                }
            }
            return true;
        } else {
            GroupList.Entry defaultGroupCallee;
            boolean isAdHoc = getDefaultCallee().getDefaultContactCallee() != null;
            boolean isRegular = getDefaultCallee().getDefaultGroupCallee() != null;

            defaultGroupCallee = getDefaultCallee().getDefaultGroupCallee();
            boolean canInitiate = defaultGroupCallee != null && defaultGroupCallee.canInitiate;
            Debugger.i("OGC", LogHelper.newBuilderBoolPair("isPttPressable defaultCallee:c=", isAdHoc, ",g=", isRegular, ",canInitiateToDefaultGroup=").append(canInitiate).toString());
            // Having no default callee of either kind gives false. After that, only a default
            // group that can initiate gives true, so a contact-only default callee also gives
            // false.
            if (getDefaultCallee().getDefaultContactCallee() == null && getDefaultCallee().getDefaultGroupCallee() == null) {
                return false;
            }
            defaultGroupCallee = getDefaultCallee().getDefaultGroupCallee();
            return defaultGroupCallee != null && defaultGroupCallee.canInitiate;
        }
    }

    public boolean originateCallToSelectedEntries() {
        // The base version starts nothing, so startCall always falls through to the tx or
        // default-callee path unless a subclass overrides this.
        Debugger.i("OGC", "originateCallToSelectedEntries false");
        return false;
    }

    public final boolean originateTxCall() {
        boolean isSet = getChannelListUseCase().getHasTxChannel();
        ChatChannelItem channel = getChannelListUseCase().getTxChannel();

        StringBuilder sb = new StringBuilder("originateTxCall ").append(isSet).append(" ");
        sb.append(channel != null ? Integer.valueOf(channel.entry.id) : null);

        Debugger.i("OGC", sb.toString());

        ChatChannelItem item = getChannelListUseCase().getTxChannel();
        // Starts a group call only for an existing, regular tx channel that is not already the
        // current call; true means startGroupCall was invoked.
        if (item == null || item.isCurrentCall() || !item.isRegularEntry()) {
            return false;
        } else {
            getCallManager().startGroupCall(item.entry, "tx call");
            return true;
        }
    }

    public boolean startCall() {
        boolean started;
        // A selected-entries call wins; otherwise feature 23 picks the tx channel call or the
        // default-callee call, and the result is logged either way.
        if (originateCallToSelectedEntries()) {
            started = true;
        } else {
            if (getCommonUseCase().isFeatureEnabled(23)) {
                started = originateTxCall();
            } else {
                started = makeDefaultCalleeCall();
            }
        }

        LogHelper.logInfoBool("startCall ", started, "OGC");
        return started;
    }

    public final boolean canOriginateCall(boolean hasHoldCall) {
        EmergencyCall[] res = getCallManager().getCalls();
        int count;

        // A null call array skips the limit check; otherwise reaching the limit blocks a new call,
        // so a limit of 2 with 2 calls gives false.
        if (res != null) {
            count = res.length;
            ESChatChannel.RxState companion = ChannelListUseCase.DEFAULT_RX_STATE;
            if (count >= PermissionLimits.getCallParticipantLimit()) {
                return false;
            }
        }

        // A held call blocks origination only while recording is active.
        if (hasHoldCall && getCallManager().isRecordingActive()) {
            return false;
        }

        return true;
    }

    public final boolean makeDefaultCalleeCall() {
        // Requires a default callee and no active recording before the default call is originated.
        boolean allowed = getDefaultCallee().hasDefaultCallee() && !getCallManager().isRecordingActive();

        boolean isSet = getDefaultCallee().hasDefaultCallee();
        EmergencyCall[] calls = getCallManager().getCalls();

        Debugger.i("OGC", LogHelper.newBuilderBoolPair("makeDefaultCalleeCallIfApplicable ", allowed, " isSet=", isSet, ",isAdhocCallActive=").append(calls).toString());
        if (allowed) {
            getCallManager().originateDefaultCall();
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Doubles as the log tag passed to Debugger in this class.
        return "OGC";
    }

}
