/*
 * Performs one deferred action when its timer expires; kind chooses the action and decides what
 * target and payload must be. Kinds 0 to 2 deliver a pending search or filter string to the
 * listening view model, kind 3 ends a pending transmit-channel change, kind 4 finishes an
 * emergency channel update, and any other kind may start real-time location tracking. Both fields
 * are cast without checks, so a kind paired with the wrong target or payload type fails with
 * ClassCastException inside expired().
 */
package app.network;


import app.text.Checks;
import app.channel.control.ChannelFilterListener;
import app.channel.control.ChannelItem;
import app.channel.control.PendingTxChange;
import app.chat.ChatChannelItem;
import app.injection.ServiceBindingManager;
import app.permission.PermissionHub;
import app.util.HashUtil;
import app.view.state.MapViewState;
import app.voice.LogHelper;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.android.viewmodel.ChannelListViewModel;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;
import com.milalia.eptt.android.viewmodel.GroupListViewModel;
import com.milalia.eptt.jcommon.Debugger;

public final class DelayedActionTask extends PlatformServiceBase {
    /**
     * Values 0 to 4 pick a specific action; every other value, negatives included, runs the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Used for the string-payload kinds; the argument order differs from the other constructor,
     * which takes the payload first.
     */
    public DelayedActionTask(int kind, String payload, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void expired() {
        switch (this.kind) {
            case 0: {
                // from ContactListUseCase
                String filteredString = (String) this.payload;
                HashUtil.logTagged("ContactSearchTimerTask expired. filterString=", filteredString, "CLUC");
                // A null filter string is only logged; nothing is posted.
                if (filteredString != null) {
                    ContactSearchListener c2 = ((ContactListUseCase) this.target).searchListener;
                    // The listener is cast to the contact list view model, and its searchResult
                    // receives the string through postValue.
                    if (c2 != null) {
                        ((ContactListViewModel) c2).searchResult.postValue(filteredString);
                    }
                }
                return;
            }
            case 1: {
                // from AbstractChannel
                String searchGroup = (String) this.payload;
                LogHelper.logInfoStrings("GroupSearchTimerTask expired. filterString =", searchGroup, "GFUC");
                if (searchGroup != null) {
                    GroupFilterListener c22 = ((AbstractChannel) this.target).filterListener;
                    if (c22 != null) {
                        ((GroupListViewModel) c22)._latestFilterValue.postValue(searchGroup);
                    }
                }
                return;
            }
            case 2: {
                // from ChannelItem
                String text = (String) this.payload;
                LogHelper.logInfoStrings("GroupSearchTimerTask expired. filterString =", text, "CFUC");
                if (text != null) {
                    ChannelFilterListener c23 = ((ChannelItem) this.target).listener;
                    if (c23 != null) {
                        ((ChannelListViewModel) c23)._latestFilterValue.postValue(text);
                    }
                }
                return;
            }
            case 3: {
                // Payload is the pending change; fromChannel is the channel transmit is restored
                // to if the change has not completed.
                PendingTxChange pendingTxChange = (PendingTxChange) this.payload;
                String name = LogHelper.concatThree("name=", pendingTxChange.toChannel.getName(), ",");
                ChatChannelItem chatChannelItem2 = pendingTxChange.fromChannel;
                boolean txUpdatePending = chatChannelItem2.locked;
                ChatChannelItem chatChannelItem = pendingTxChange.toChannel;
                boolean updatePending = chatChannelItem.locked;
                boolean csmUpdatePending = chatChannelItem.csmUpdate;
                Debugger.i("CHLUC",
                        HashUtil.newBuilder("PendingTxChange expired ", name, "txUpdatePending=", txUpdatePending, ",updatePending=").append(updatePending)
                        .append("csmUpdatePending=").append(csmUpdatePending).toString());
                // If either channel is still locked when the timer fires, transmit selection goes
                // back to fromChannel as an app-initiated choice.
                if (chatChannelItem2.locked || chatChannelItem.locked) {
                    ((ChannelListUseCase) this.target).selectTxChannel(chatChannelItem2, ChannelListUseCase.TxSelectionType.APP,
                            "pending tx change timer expired, restore tx to where it was");
                }
                // Clearing happens whether or not a restore was needed, and the entry stored under
                // this task's hashCode() is then removed from callEventListener.handlers.
                pendingTxChange.clearPendingTxChange();
                ((ChannelListUseCase) this.target).callEventListener.handlers.remove(Integer.valueOf(hashCode()));
                return;
            }
            case 4: {
                ChatChannelItem chatChannelItem3 = (ChatChannelItem) this.payload;
                EmergencyCall activeCall = chatChannelItem3.call;
                // Audio is switched off only for a duplex call and only when the service is bound
                // with a binder and a core manager; any absent link skips that step, and the
                // channel update below is sent in every case.
                if (activeCall != null && activeCall.isDuplex()) {
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager coreManager = binder.service.coreManager;
                            if (coreManager != null) {
                                coreManager.callAudioManager.setEnabled(false);
                            }
                        }
                    }
                }
                ((EmergencyUseCase) this.target).channelListUseCase.notifyChannelUpdate(chatChannelItem3);
                return;
            }
            default: {
                // Payload and target are both permission hubs: the payload supplies the view
                // states to check, the target supplies the location use case.
                PermissionHub owner = (PermissionHub) this.payload;
                ViewState viewState = owner.viewStateManager.currentState;
                MapViewState mapViewState = MapViewState.INSTANCE;
                // Tracking starts when the map is either the current view state or the orientation
                // manager's right-hand view state; otherwise the task does nothing.
                if (Checks.areEqual(viewState, mapViewState) || Checks.areEqual(
                        owner.orientationManager.getRightViewState(),
                        mapViewState)) {
                    Debugger.i("PR", "startRealTimeTracking");
                    PermissionHub permissionHub = (PermissionHub) this.target;
                    permissionHub.locationUseCase.enableRealTimeTracking();
                    permissionHub.locationUseCase.startRealTimeTracking();
                }
                return;
            }
        }
    }

    /**
     * General form taking any payload, needed for kinds 3 and above whose payloads are not
     * strings.
     */
    public DelayedActionTask(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
