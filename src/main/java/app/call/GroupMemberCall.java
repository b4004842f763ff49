/*
 * Originates calls to a single group member and otherwise hands group calls to the GroupCall
 * delegate; feature flag 23 routes the canStartCall check to the channel delegate instead.
 * focusedMember drives canStartCall, isPttPressable and originateCallToSelectedEntries, while
 * selectedMember only shapes the request built by createCallRequest. Starting a member call clears
 * focusedMember, so the next origination goes to the selected group unless a member is focused
 * again.
 */
package app.call;

import app.chat.CallData;
import app.injection.ServiceBindingManager;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class GroupMemberCall extends GroupCallController {
    public GroupMemberList.Entry focusedMember;
    public GroupMemberList.Entry selectedMember;
    /** The member selected last; a deselection clears selectedMember only, so this one stays. */
    public GroupMemberList.Entry lastSelectedMember;
    public final ConfigurationUseCase common;
    /**
     * The three delegates are set by the constructor; the other controller fields are assigned
     * afterwards by CallOriginatorProvider.
     */
    public final GroupCall groupCallUseCase;
    public final ChannelCallController channelCallUseCase;

    public GroupMemberCall(ConfigurationUseCase common, GroupCall orgCallGrpUsc, ChannelCallController orgCallChlUsc) {
        super();
        this.common = common;
        this.groupCallUseCase = orgCallGrpUsc;
        this.channelCallUseCase = orgCallChlUsc;
    }

    @Override
    public final CallData createCallRequest(boolean fg, int emergencyType, boolean checkEntry, int[] textParms, int flags) {
        CallData callData = super.createCallRequest(fg, emergencyType, checkEntry, textParms, flags);

        // The request always carries exactly one contact; with no selectedMember it is a fresh
        // ContactList.Entry with no id or username copied in.
        ArrayList entryList = new ArrayList();

        ContactList.Entry entry = new ContactList.Entry();
        GroupMemberList.Entry member = selectedMember;
        if (member != null) {
            entry.id = member.userId;
        }
        if (member != null) {
            String userName = member.username;
            if (userName != null) {
                entry.username = userName;
            }
        }
        entryList.add(entry);

        callData.contacts = entryList;
        return callData;
    }

    @Override
    public final boolean canStartCall() {
        boolean canStartCall = true;
        GroupMemberList.Entry member = focusedMember;
        if (member != null) {
            // A focused receiver member is enough on its own. Otherwise the decision passes to the
            // channel delegate when flag 23 is on, to the group delegate when it is off, and
            // finally to the base rule.
            if (member.isReceiver) {
                return canStartCall;
            }
        }
        if (!common.isFeatureEnabled(23) && groupCallUseCase.canStartCall()) {
            return canStartCall;
        }
        if (common.isFeatureEnabled(23) && channelCallUseCase.canStartCall()) {
            return canStartCall;
        }
        canStartCall = super.canStartCall();
        return canStartCall;
    }

    @Override
    public final boolean isPttPressable() {
        boolean isPttPressable;
        // Example: focusedMember null and the group delegate not pressable gives the base rule's
        // answer; any focused member gives true.
        if (focusedMember == null && !groupCallUseCase.isPttPressable()) {
            isPttPressable = super.isPttPressable();
        } else {
            isPttPressable = true;
        }
        return isPttPressable;

    }

    @Override
    public final boolean originateCallToSelectedEntries() {
        boolean success;
        if (focusedMember != null) {
            Debugger.i("OCGM", " we are making calls to a group member");
            GroupMemberList.Entry member = focusedMember;
            if (member != null) {
                Debugger.s("OCGM", " start call to selected group members " + member.username);
                getCallManager();
                // The call is placed only when the core service is bound and its manager exists;
                // either way focusedMember is cleared and true is returned.
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager coreManager = binder.service.coreManager;
                        if (coreManager != null) {
                            Debugger.i("CMUC", "originateGroupListMemberAdhocCall");
                            coreManager.callManager.startGroupCall(0, member);
                        }
                    }
                }
                focusedMember = null;
            }
            success = true;
        } else {
            GroupCall gUseCase = groupCallUseCase;
            Debugger.s("OCGM", " start call to selected group  " + gUseCase.selectedGroup);
            success = gUseCase.originateCallToSelectedEntries();
        }
        return success;
    }

    @Override
    public final boolean startCall() {
        // Tries the member-or-group origination, then the group delegate directly, then the base
        // startCall(); the first two run only when canOriginateGroupMember() allows.
        return canOriginateGroupMember() && originateCallToSelectedEntries() ||
                canOriginateGroupMember() && groupCallUseCase.originateCallToSelectedEntries() ||
                super.startCall();
    }

    public final boolean canOriginateGroupMember() {
        boolean result;
        // With flag 23 on this is always true; with it off, it is true only when
        // isSpeakerphoneOn() reports false.
        if (common.isFeatureEnabled(23)) {
            result = true;
        } else {
            if (!common.isFeatureEnabled(23)) {
                getCallManager();
                if (!CallUseCase.isSpeakerphoneOn()) {
                    result = true;
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final String toString() {
        return "OCGM";
    }
}
