/*
 * Decides whether the selected call-history entry can be called again and places that call through
 * the core service. When feature flag 23 is on, it first selects the matching transmit channel.
 * The groups use case tells whether a recent group entry allows initiation. With no recent
 * selected, origination falls back to a transmit call or the default callee, following the same
 * flag 23 choice.
 */
package app.call;

import app.chat.ChatChannelItem;
import app.injection.ServiceBindingManager;
import app.util2.CallTypeHelper;
import app.network.ConfigurationUseCase;

import app.voice.LogHelper;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

public final class RecentCall extends GroupCallController {

    /**
     * Looked up by groupId in isPttPressable to read the group's canInitiate flag.
     */
    public final GroupListUseCase groups;
    public BaseCallHistEntry selectedRecent;

    public RecentCall(GroupListUseCase groups) {
        super();
        this.groups = groups;
    }

    @Override
    public final boolean canStartCall() {
        boolean canStartCall = false;
        Debugger.i("OCR", "canStartCall selectedRecent=" + selectedRecent);

        // An active call always blocks a new one. With a recent selected, the result is true when
        // canOriginateCall(isAdhoc(recent)) is. Otherwise, if a headset is reported connected, it
        // is true unless the entry matches the current call; the base rule decides every remaining
        // case.
        if (!hasActiveCall()) {
            BaseCallHistEntry recent = selectedRecent;
            if (recent != null) {
                if (canOriginateCall(CallTypeHelper.isAdhoc(recent))) {
                    canStartCall = true;
                } else {
                    getCommonUseCase();
                    if (ConfigurationUseCase.isHeadsetConnected()) {
                        recent = selectedRecent;
                        // matchesCurrentCall returns a Boolean, and null counts as not matching.
                        if (recent == null || !Boolean.TRUE.equals(CallTypeHelper.matchesCurrentCall(recent))) {
                            canStartCall = true;
                        } else {
                            canStartCall = super.canStartCall();
                        }
                    } else {
                        canStartCall = super.canStartCall();
                    }
                }
            } else {
                canStartCall = super.canStartCall();
            }
        }

        return canStartCall;
    }

    @Override
    public final boolean isPttPressable() {
        // A true base result wins; the checks below matter only when it is false.
        boolean isDefaultCalleeSet = super.isPttPressable();
        boolean isCallableGroupEntry = false;
        boolean isCallableAdhocEntry = false;
        BaseCallHistEntry recent = selectedRecent;
        if (recent != null && CallTypeHelper.isGroup(recent)) {
            recent = selectedRecent;
            if (recent != null) {
                Boolean canInitiate;
                // Ad hoc entries count as initiable. Other group entries take canInitiate from the
                // group list, and a group missing from the list gives null, which is not callable.
                if (CallTypeHelper.isAdhoc(recent)) {
                    canInitiate = true;
                } else {
                    GroupList.Entry it = groups.getGroupEntry(recent.groupId);
                    if (it != null) {
                        LogHelper.logInfoBool("canInitiate=", it.canInitiate, "OCR");
                        canInitiate = it.canInitiate;
                    } else {
                        canInitiate = null;
                    }
                }

                if (canInitiate != null && canInitiate) {
                    isCallableGroupEntry = true;
                }
            } else {
                isCallableGroupEntry = false;
            }
        } else {
            isCallableGroupEntry = false;
        }

        recent = selectedRecent;
        if (recent != null && CallTypeHelper.isAdhoc(recent)) {
            recent = selectedRecent;
            isCallableAdhocEntry = canOriginateCall(recent != null && CallTypeHelper.isAdhoc(recent));
        } else {
            isCallableAdhocEntry = false;
        }

        Debugger.i("OCR", "isPttPressable selectedRecent=" + selectedRecent
                + " isDefaultCalleeSet=" + isDefaultCalleeSet
                + " isCallableGroupEntry=" + isCallableGroupEntry
                + " isCallableAdhocEntry=" + isCallableAdhocEntry);
        if (!isDefaultCalleeSet) {
            recent = selectedRecent;
            // Example: base result false, and the recent is a group whose list entry has
            // canInitiate true; isCallableGroupEntry is then true, so the result is true.
            isDefaultCalleeSet = recent != null && (isCallableGroupEntry || isCallableAdhocEntry);
        }

        return isDefaultCalleeSet;
    }

    @Override
    public final boolean originateCallToSelectedEntries() {
        // canStartCall() is evaluated here only to be logged.
        Debugger.i("OCR", "originateCallToSelectedEntries canStartCall=" + canStartCall()
                + " selectedRecent=" + selectedRecent);
        boolean success = true;
        ChatChannelItem SelectedChannel;
        if (selectedRecent != null) {
            // With flag 23 on, a non-adhoc recent selects the channel keyed by its groupId as the
            // user's transmit channel before the call is requested; if no channel matches, the
            // selection is left unchanged.
            if (getCommonUseCase().isFeatureEnabled(23)) {
                BaseCallHistEntry recent = selectedRecent;
                if (recent != null) {

                    if (!CallTypeHelper.isAdhoc(recent)) {
                        SelectedChannel = getChannelListUseCase().getChannelMap().get(recent.groupId);
                        if (SelectedChannel != null) {
                            getChannelListUseCase().selectTxChannel(SelectedChannel, ChannelListUseCase.TxSelectionType.USER, "recent group call selected");
                        }
                    }
                }
            }

            // A NullPointerException while reaching the core service is logged and swallowed.
            // success stays true, as it does when the service is unbound.
            try {
                BaseCallHistEntry recent = selectedRecent;
                if (recent != null) {
                    getCallManager();
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager coreManager = binder.service.coreManager;
                            if (coreManager != null) {
                                Debugger.i("CMUC", "originateRecentCall");
                                coreManager.callManager.handleCallRequest(recent);
                            }
                        }
                    }
                }
            } catch (NullPointerException e) {
                Debugger.e("OCR", "unable to call recent", e);
            }
        } else if (getCommonUseCase().isFeatureEnabled(23)) {
            success = originateTxCall();
        } else {
            success = makeDefaultCalleeCall();
        }
        return success;
    }

    @Override
    public final String toString() {
        return "OCR";
    }
}
