/*
 * Decides whether a call to the currently selected group can start or the PTT control may be
 * pressed, and starts that group call, falling back to the base controller's rules when no group
 * is usable.
 */
package app.call;

import app.mapping.GroupMapper;
import app.network.CallUseCase;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

public final class GroupCall extends GroupCallController {

    public GroupList.Entry selectedGroup;

    @Override
    public final boolean canStartCall() {
        boolean canStartCall = true;
        getCallManager();
        // Returns true at once only when isSpeakerphoneOn() reports false and the selected group
        // allows initiation; every other case defers to the base rule.
        if (!CallUseCase.isSpeakerphoneOn()
                && selectedGroup != null) {
            GroupList.Entry group = selectedGroup;
            if (group != null && group.canInitiate) {
                return canStartCall;
            }
        }
        canStartCall = super.canStartCall();
        return canStartCall;
    }

    @Override
    public final boolean isPttPressable() {
        boolean isPttPressable = true;
        getCallManager();
        // When isSpeakerphoneOn() reports true the control is pressable regardless of selection;
        // otherwise it needs an initiable group or a true base canStartCall().
        if (!CallUseCase.isSpeakerphoneOn()) {
            GroupList.Entry group = selectedGroup;
            if ((group == null || !group.canInitiate) && !super.canStartCall()) {
                isPttPressable = false;
            }
        }
        return isPttPressable;
    }

    @Override
    public final boolean originateCallToSelectedEntries() {
        GroupList.Entry group = selectedGroup;
        boolean success;
        // A null or invalid group returns false without starting anything.
        if (group != null) {
            if (!GroupMapper.isInvalid(group)) {
                Debugger.s("OCG",
                        "originateCallToSelectedEntries " + group.name);
                getCallManager();
                CallUseCase.startGroupCall(group, "call selected group");
                success = true;
                return success;
            }
        }
        success = false;
        return success;
    }

    @Override
    public final boolean startCall() {
        return originateCallToSelectedEntries();
    }

    @Override
    public final String toString() {
        return "OCG";
    }
}
