/*
 * Reacts to configuration events and call manager events for a CallViewModel, with variant
 * selecting which kind of event the collector expects. Variant 0 applies a new configuration. It
 * attaches the view model to the channel list's adapted events or detaches it, depending on
 * feature 23, sets the default PTT selection type, and posts surveillance settings. Other variants
 * handle call manager events. A new call drives screen wake, alert prompts, focus, contact or PTT
 * state, and TX channel selection. Cancel events go to CallViewModel.handleCallCanceled, and
 * errors are only logged.
 */
package app.calls.ui;

import androidx.lifecycle.MutableLiveData;

import app.chat.ChatChannelItem;
import kotlin.coroutines.Continuation;
import app.events.AdhocCallCanceledEvent;
import app.events.CallErrorEvent;
import app.events.GroupCallCanceledEvent;
import app.events.NewCallEvent;
import app.events.SetConfigEvent;
import app.injection.ServiceBindingManager;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.snackbar.GroupMemberAlertCallEvent;
import app.snackbar.ShowOriginatingAlertCall;
import app.snackbar.ShowTerminatingAlertCall;
import app.text.Checks;
import app.view.state.ContactListViewState;
import app.view.state.GroupListViewState;
import app.voice.LogHelper;
import kotlin.Unit;
import app.call.SelectedContactsCall;
import kotlinx.coroutines.flow.FlowCollector;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase.TxSelectionType;
import com.milalia.eptt.android.pttbutton.EntrySelectionType;
import com.milalia.eptt.android.reason.SetFocusedCallReason;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewmodel.CallViewModel;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

public final class CallWidgetEventHandler implements FlowCollector {
    public final int variant;
    public final CallViewModel viewModel;

    public CallWidgetEventHandler(CallViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        CallViewModel callViewModel = this.viewModel;
        // Holds the TX channel name for the new-call log line. It stays null, and logs as null,
        // when there is no TX channel.
        String str = null;
        switch (i) {
            case 0:
                ESChatEvent eSChatEvent = (ESChatEvent) event;
                if (eSChatEvent instanceof SetConfigEvent) {
                    Configuration configuration = ((SetConfigEvent) eSChatEvent).configuration;
                    ChannelListUseCase channelListUseCase = callViewModel.channelsUseCase;
                    ConfigurationUseCase configurationUseCase = callViewModel.commonUseCase;
                    // With feature 23 on, the view model listens to the channel list's adapted
                    // events. With it off, the call widget is collapsed, the mode is updated and
                    // the listener is removed.
                    if (configurationUseCase.isFeatureEnabled(23)) {
                        channelListUseCase.adaptedEvents.addListener(callViewModel);
                    } else {
                        callViewModel.callWidgetExpanded = false;
                        callViewModel.updateMode("callWidgetExpanded false -> false");
                        channelListUseCase.adaptedEvents.removeListener(callViewModel);
                    }
                    LogHelper.logInfoBool("config=", configuration != null, "CVM");
                    // A SetConfigEvent with a null configuration changes only the listener and
                    // widget state above. No selection or surveillance value is posted.
                    if (configuration != null) {
                        boolean z = configuration.enableSurveillanceCall.use;
                        MutableLiveData mutableLiveData = callViewModel.surveillanceCallLive;
                        Object value = mutableLiveData.getValue();
                        int i2 = configuration.surveillanceCallBrightness.use;
                        MutableLiveData mutableLiveData2 = callViewModel.brightnessLive;
                        Object value2 = mutableLiveData2.getValue();
                        StringBuilder sb = new StringBuilder("enableSurv=");
                        sb.append(z);
                        sb.append(",");
                        sb.append(value);
                        sb.append(",bright=");
                        sb.append(i2);
                        sb.append(",");
                        sb.append(value2);
                        Debugger.i("CVM", sb.toString());
                        // The default callee type applies only when a default callee id is set
                        // (greater than zero) and either feature 23 is off or feature 25 is on.
                        // Type 0 selects ADHOC and any other type selects GROUP, so types 1 and 2
                        // both give GROUP.
                        if (configuration.defaultCalleeId.use > 0 && (!configurationUseCase.isFeatureEnabled(23) || configurationUseCase.isFeatureEnabled(25))) {
                            EntrySelectionType entrySelectionType = configuration.defaultCalleeType.use == 0 ? EntrySelectionType.ADHOC : EntrySelectionType.GROUP;
                            callViewModel.pttButtonUseCase.setSelectionType(entrySelectionType);
                        }
                        // Posts only on a change, so observers are not woken by a repeat of the
                        // current flag.
                        if (!Checks.areEqual(mutableLiveData.getValue(), Boolean.valueOf(configuration.enableSurveillanceCall.use))) {
                            mutableLiveData.postValue(Boolean.valueOf(configuration.enableSurveillanceCall.use));
                        }
                        // Brightness is pushed only while surveillance is on; turning surveillance
                        // off leaves brightnessLive at its last value. A null current value counts
                        // as a change.
                        if (configuration.enableSurveillanceCall.use) {
                            Integer num = (Integer) mutableLiveData2.getValue();
                            int i3 = configuration.surveillanceCallBrightness.use;
                            if (num == null || num.intValue() != i3) {
                                mutableLiveData2.postValue(Integer.valueOf(configuration.surveillanceCallBrightness.use));
                            }
                        }
                    }
                }
                return unit;
            default:
                CallManagerEvent callManagerEvent = (CallManagerEvent) event;
                if (callManagerEvent instanceof NewCallEvent) {
                    EmergencyCall emergencyCall = ((NewCallEvent) callManagerEvent).call;
                    // An event that comes after its call ended (the manager holds the call no more) is passed
                    // over: an ended call is neither selected, focused nor counted as active.
                    if (CallUseCase.getCallById(emergencyCall.getId()) == null) {
                        return unit;
                    }
                    callViewModel.getClass();
                    // The screen is turned on and that turn-on is undone right away only when the
                    // service is bound, its core manager exists and the headset sound profile's
                    // wakeLock parameter is set. Any missing link in that chain skips the step.
                    if (ServiceBindingManager.bound) {
                        ServiceBinder serviceBinder = ServiceBindingManager.binder;
                        CoreServiceManager coreServiceManager = serviceBinder != null ? serviceBinder.service.coreManager : null;
                        if (coreServiceManager != null) {
                            Configuration configuration2 = callViewModel.configManager.getConfiguration();
                            if (configuration2 != null) {
                                Configuration.SoundProfile headsetSoundProfile = configuration2.headsetSoundProfile;
                                if (headsetSoundProfile != null) {
                                    Configuration.BooleanParameter wakeLock = headsetSoundProfile.wakeLock;
                                    if (wakeLock != null && wakeLock.use) {
                                        coreServiceManager.turnMainScreenOn();
                                        coreServiceManager.undoMainScreenTurnOn();
                                    }
                                }
                            }
                        }
                    }
                    // A call in state 1 takes the alert path. A muted call posts an originating
                    // alert, unless the view model is ready and feature 23 is on, in which case a
                    // group member alert goes to pendingActions instead. An unmuted call posts a
                    // terminating alert. For example, a muted call with ready true and feature 23
                    // off gives ShowOriginatingAlertCall.
                    if (emergencyCall.getState() == 1) {
                        Debugger.i("CVM", "handleAlertCall");
                        if (emergencyCall.isMuted()) {
                            if (callViewModel.ready) {
                                ConfigurationUseCase configurationUseCase2 = callViewModel.commonUseCase;
                                if (configurationUseCase2.isFeatureEnabled(23)) {
                                    callViewModel.pendingActions.postValue(new GroupMemberAlertCallEvent(emergencyCall));
                                } else {
                                    callViewModel.pendingEvents.postValue(new ShowOriginatingAlertCall(emergencyCall));
                                }
                            } else {
                                callViewModel.pendingEvents.postValue(new ShowOriginatingAlertCall(emergencyCall));
                            }
                        } else {
                            callViewModel.pendingEvents.postValue(new ShowTerminatingAlertCall(emergencyCall));
                        }
                    }
                    // Every new call that passed the lookup above sets surveillanceLive to true,
                    // whatever its state.
                    callViewModel.surveillanceLive.postValue(Boolean.TRUE);
                    // With feature 23 off, the new call becomes the focused call, with the
                    // NewCallInClassicMode reason.
                    if (!callViewModel.commonUseCase.isFeatureEnabled(23)) {
                        callViewModel.callEventListener.setFocusedCall(emergencyCall.getId(), SetFocusedCallReason.NewCallInClassicMode);
                    }
                    AppViewStateManager appViewStateManager = callViewModel.viewStateManager;
                    // The labeled blocks choose at most one UI action. A call that is not speaking
                    // goes straight to the muted check. A speaking call reaches that check only on
                    // the contact list with group type 6; otherwise it breaks to the group-list
                    // check. Clearing contact selections breaks out of handled, which skips the
                    // PTT step. For example, a speaking, muted call on the group list view breaks
                    // out of checkGroupList and sets pttPressableLive.
                    handled: {
                        checkGroupList: {
                            // A speaking call only clears selections on the contact list for group type 6
                            if (emergencyCall.isSpeaking()) {
                                if (!Checks.areEqual(appViewStateManager.currentState, ContactListViewState.instance)) {
                                    break checkGroupList;
                                }
                                GroupList.Entry groupEntry = emergencyCall.getGroupEntry();
                                if (groupEntry == null || groupEntry.groupType != 6) {
                                    break checkGroupList;
                                }
                            }
                            if (emergencyCall.isMuted() && Checks.areEqual(appViewStateManager.currentState, ContactListViewState.instance)) {
                                SelectedContactsCall contactsOriginator = callViewModel.contactsOriginator;
                                contactsOriginator.getClass();
                                Debugger.i("OCC", "clearSelections");
                                // Selections are cleared before selectionLive is posted, so
                                // observers read an empty selection.
                                contactsOriginator.selectedContacts.clear();
                                callViewModel.selectionLive.postValue(Boolean.TRUE);
                                break handled;
                            }
                        }
                        // Reached only when contact selections were not cleared, and all three
                        // conditions must hold to make PTT pressable.
                        if (emergencyCall.isSpeaking() && emergencyCall.isMuted() && Checks.areEqual(appViewStateManager.currentState, GroupListViewState.INSTANCE)) {
                            callViewModel.pttPressableLive.postValue(Boolean.TRUE);
                        }
                    }
                    int id = emergencyCall.getId();
                    String title = emergencyCall.getTitle();
                    ChannelListUseCase channelListUseCase2 = callViewModel.channelsUseCase;
                    ChatChannelItem txChannel = channelListUseCase2.getTxChannel();
                    if (txChannel != null) {
                        str = txChannel.getName();
                    }
                    Debugger.s("CVM", "new call i=" + id + ",t=" + title + " tx=" + str);
                    // The mode is updated for every new call, before the TX channel step below.
                    callViewModel.updateMode("new call");
                    // The call manager handles the call, and the call's channel is made the TX
                    // channel, when there is no TX channel yet, the channel screen is in classic
                    // mode, or the call is muted or recording. Otherwise an existing TX channel is
                    // left as it is.
                    if (channelListUseCase2.getTxChannel() == null || ChannelListUseCase.isClassicModeOnChannelScreen() || emergencyCall.isMuted() || emergencyCall.isRecording()) {
                        if (ServiceBindingManager.bound) {
                            ServiceBinder serviceBinder2 = ServiceBindingManager.binder;
                            CoreServiceManager coreServiceManager2 = serviceBinder2 != null ? serviceBinder2.service.coreManager : null;
                            if (coreServiceManager2 != null) {
                                coreServiceManager2.callManager.handleNewCall(emergencyCall);
                            }
                        }
                        ChatChannelItem findChannelForCall = channelListUseCase2.findChannelForCall(emergencyCall);
                        if (findChannelForCall != null) {
                            // APP is used only for a call that is neither duplex nor muted, and
                            // USER for all others. For example, a half-duplex, unmuted call that
                            // is recording gives APP, while any muted call gives USER. A call with
                            // no matching channel selects nothing.
                            channelListUseCase2.selectTxChannel(findChannelForCall, !emergencyCall.isDuplex() && !emergencyCall.isMuted() ? ChannelListUseCase.TxSelectionType.APP : ChannelListUseCase.TxSelectionType.USER, "updateMode: select TX");
                        }
                    }
                } else if (callManagerEvent instanceof AdhocCallCanceledEvent) {
                    AdhocCallCanceledEvent adhocCallCanceledEvent = (AdhocCallCanceledEvent) callManagerEvent;
                    LogHelper.logWarnInt("AdhocCallCanceled: reason=", adhocCallCanceledEvent.reason, "CVM");
                    // false marks an ad hoc cancel: no auto-retry value is passed, and the event's
                    // uids go in as the id array.
                    CallViewModel.handleCallCanceled(callViewModel, false, adhocCallCanceledEvent.reason, null, adhocCallCanceledEvent.uids);
                } else if (callManagerEvent instanceof GroupCallCanceledEvent) {
                    GroupCallCanceledEvent groupCallCanceledEvent = (GroupCallCanceledEvent) callManagerEvent;
                    LogHelper.logWarnInt("GroupCallCanceled: reason=", groupCallCanceledEvent.reason, "CVM");
                    // true marks a group cancel. The single group id is wrapped in an array to fit
                    // the id array parameter, and the event's emergencyAutoRetry is passed on.
                    CallViewModel.handleCallCanceled(callViewModel, true, groupCallCanceledEvent.reason, groupCallCanceledEvent.emergencyAutoRetry, new int[]{groupCallCanceledEvent.groupId});
                } else if (callManagerEvent instanceof CallErrorEvent) {
                    CallErrorEvent callErrorEvent = (CallErrorEvent) callManagerEvent;
                    // Call errors are only logged; no LiveData value changes.
                    Debugger.e("CVM", "error: i=" + callErrorEvent.callId + ", e=" + callErrorEvent.error + ", x=" + callErrorEvent.extra);
                }
                return unit;
        }
    }
}
