/*
 * Routes events from six flows into one shared DpadPttActivityViewModel, with the flow chosen by
 * kind: 0 handles ESChatEvent, 1 ConnectedToServerEvent, 2 CallManagerEvent, 3 IntentEvent, 4
 * CallEvent, and any other value a FatalState crash report. Each branch casts the emitted value
 * unchecked and then logs, stores configuration, navigates, posts UI state or calls the activity
 * through viewModel.uiHandler. Work that needs the activity is skipped while uiHandler is null.
 * The one exception is a CallEndedEvent, which is parked in dpadEventSink instead. Only kind 1 can
 * suspend; every other branch returns Unit at once.
 */
package app.dpad2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.events.AdhocCallCanceledEvent;
import app.events.CallEndedEvent;
import app.events.CallEnteredEvent;
import app.events.CallErrorEvent;
import app.events.CancelEmergencyKeyEvent;
import app.events.ClearFatalCrashEvent;
import app.events.ConnectedToServerEvent;
import app.events.ErrorEvent;
import app.events.GroupCallCanceledEvent;
import app.events.GroupMemberPresenceFailureEvent;
import app.events.SessionStateEvent;
import app.events.SetConfigEvent;
import app.injection.ServiceBindingManager;
import app.intents.LaunchServiceEvent;
import app.intents.RequestPermissions;
import app.messagedb.TimerScheduler;
import app.network.ConfigurationUseCase;
import app.network.FatalState;
import app.presence.PresenceFailure;
import app.presence.PresenceResolver;
import app.util.HashUtil;
import app.voice.LogHelper;

import com.milalia.eptt.android.dpad.DpadPttActivity;
import controller.ConnectionError;
import controller.GroupPresenceError;
import com.milalia.eptt.android.dpad.DpadPttActivityViewModel;
import com.milalia.eptt.android.intents.IntentEvent;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DpadEventCollector implements FlowCollector {
    // Selects which flow's events this collector handles
    public final int kind;
    /**
     * Shared by all branches, which read its use cases and navigation and its uiHandler, which may
     * be null.
     */
    public final DpadPttActivityViewModel viewModel;

    /**
     * kind must match the flow this collector is attached to, because emit casts each value to
     * that flow's element type without checking; a mismatch throws ClassCastException.
     */
    public DpadEventCollector(DpadPttActivityViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Returns Unit once the event is handled, or COROUTINE_SUSPENDED when kind 1's
     * setConnectedStatus suspends.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // Stays false unless the session-state branch finds a bound service whose core manager
        // reports online.
        boolean connected = false;
        DpadPttActivityViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                ESChatEvent eSChatEvent = (ESChatEvent) value;
                if (eSChatEvent instanceof SessionStateEvent) {
                    SessionStateEvent sessionStateEvent = (SessionStateEvent) eSChatEvent;
                    TimerScheduler.logInfo("DPAVM", "SessionState=" + SessionState.getName(sessionStateEvent.state));
                    int state = sessionStateEvent.state;
                    // Only the state values 3, 10 and 15 go on to the connection log and the
                    // possible signing-in prompt; every other state is only logged above.
                    if (state == 3 || state == 10 || state == 15) {
                        // The static binder may be null, and so may its core manager; connected
                        // then stays false and the log records false.
                        ServiceBinder serviceBinder = ServiceBindingManager.binder;
                        if (serviceBinder != null) {
                            CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                            if (coreServiceManager != null && coreServiceManager.isCoreOnline()) {
                                connected = true;
                            }
                        }
                        String name = SessionState.getName(state);
                        boolean hasConfiguration = DpadPttActivityViewModel.hasConfiguration();
                        HashUtil.appendAndLog(HashUtil.concat("onESChatEvent ss=", name, ",connected", connected, ",config="), hasConfiguration, "DPAVM");
                        // The signing-in prompt is requested only on the Activation screen, and
                        // not again while a SIGNING_IN dialog is showing.
                        if (viewModel.navigation.getCurrentScreen() == ESChatScreen.Activation
                                && !viewModel.dialogFactory.isDialogShowing("SIGNING_IN")) {
                            // The handler is cast to DpadPttActivity, so any other DpadScreen
                            // implementation here would throw ClassCastException.
                            DpadScreen uiHandler = viewModel.uiHandler;
                            if (uiHandler != null) {
                                ((DpadPttActivity) uiHandler).showSigningIn(true);
                            }
                        }
                    }
                } else if (eSChatEvent instanceof SetConfigEvent) {
                    Configuration configuration = ((SetConfigEvent) eSChatEvent).configuration;
                    viewModel.configManager.storeConfig(configuration);
                } else if (eSChatEvent instanceof GroupMemberPresenceFailureEvent) {
                    GroupMemberPresenceFailureEvent groupMemberPresenceFailureEvent = (GroupMemberPresenceFailureEvent) eSChatEvent;
                    LogHelper.logInfoInt("group member presence failure gid=", groupMemberPresenceFailureEvent.groupId, "DPAVM");
                    // groupMemberListUseCase is cast to PresenceResolver; the resolved failure
                    // supplies the message resource id and the group text for the
                    // GroupPresenceError.
                    PresenceFailure resolveFailure = ((PresenceResolver) viewModel.groupMemberListUseCase).resolveFailure(groupMemberPresenceFailureEvent.groupId);
                    DpadScreen uiHandler = viewModel.uiHandler;
                    if (uiHandler != null) {
                        ((DpadPttActivity) uiHandler).showError(new GroupPresenceError(resolveFailure.resId, resolveFailure.groupDisplay), true);
                    }
                } else if (eSChatEvent instanceof ErrorEvent) {
                    ErrorEvent errorEvent = (ErrorEvent) eSChatEvent;
                    Debugger.e("DPAVM", LogHelper.newBuilderIntSuffix("Error ", errorEvent.error, " ").append(errorEvent.extra).toString());
                    // Error 0 goes straight to showErrorOrSignOut. Error 9 goes there only when no
                    // configuration is stored, and then returns. Error 18 passes extra to
                    // throwCrashException. Errors 20, 21, 26, 31, 38 to 46 and 50 to 57 reach
                    // showErrorOrSignOut; every other code is only logged. For example, 44 misses
                    // the first list, breaks out of the inner switch and is shown, while 47 hits
                    // both defaults and returns.
                    int error = errorEvent.error;
                    if (error != 0) {
                        if (error == 9) {
                            if (!DpadPttActivityViewModel.hasConfiguration()) {
                                viewModel.showErrorOrSignOut(error);
                            }
                            return unit;
                        }
                        if (error == 18) {
                            viewModel.fatalCrashUseCase.throwCrashException(errorEvent.extra);
                            throw null;
                        }
                        if (error != 26 && error != 31 && error != 59 && error != 20 && error != 21) {
                            switch (error) {
                                case 38:
                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                case 44:
                                case 45:
                                case 46:
                                    break;
                                default:
                                    switch (error) {
                                        case 50:
                                        case 51:
                                        case 52:
                                        case 53:
                                        case 54:
                                        case 55:
                                        case 56:
                                        case 57:
                                            break;
                                        default:
                                            return unit;
                                    }
                                    break;
                            }
                        }
                    }
                    // Reached for error 0 and for the listed codes that fall through the switches.
                    viewModel.showErrorOrSignOut(error);
                } else if (eSChatEvent instanceof ClearFatalCrashEvent) {
                    viewModel.fatalCrashUseCase.deleteFatalCrashFile();
                } else if (eSChatEvent instanceof CancelEmergencyKeyEvent) {
                    // Clears the emergency offline flag and then sets activityState to true.
                    Debugger.i("DPAVM", "CancelEmergencyKeyEvent");
                    viewModel.emgUseCase.offlineState.setValue(Boolean.FALSE);
                    viewModel.activityState.setValue(Boolean.TRUE);
                }
                return unit;
            case 1:
                ConnectedToServerEvent connectedToServerEvent = (ConnectedToServerEvent) value;
                // The view model is told of the connection change before the possibly suspending
                // refresh call, so a suspension there cannot delay onConnected.
                viewModel.onConnected(connectedToServerEvent.connected, ConfigurationUseCase.isAudioActiveDefault(viewModel.commonUseCase), null);
                Object connectedStatus = viewModel.refreshUsc.setConnectedStatus(connectedToServerEvent.connected, continuation);
                // The suspension marker must be passed back unchanged so the coroutine can be
                // resumed later; otherwise the branch completes with Unit.
                if (connectedStatus == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return connectedStatus;
                }
                return unit;
            case 2:
                CallManagerEvent callManagerEvent = (CallManagerEvent) value;
                if (callManagerEvent instanceof CallEnteredEvent) {
                    Debugger.i("DPAVM", "onCallManagerEvent : we got into a call");
                    // Navigation to CallDetail happens whether or not a uiHandler is attached.
                    viewModel.navigation.navigateTo(ESChatScreen.CallDetail);
                } else if (callManagerEvent instanceof AdhocCallCanceledEvent) {
                    AdhocCallCanceledEvent adhocCallCanceledEvent = (AdhocCallCanceledEvent) callManagerEvent;
                    // Canceled adhoc and group calls are logged with their reason and then
                    // forwarded unchanged to the activity when one is attached.
                    Debugger.e("DPAVM", "adhoc call cancel r=" + adhocCallCanceledEvent.reason);
                    DpadScreen uiHandler = viewModel.uiHandler;
                    if (uiHandler != null) {
                        ((DpadPttActivity) uiHandler).handleCallManagerEvent(callManagerEvent);
                    }
                } else if (callManagerEvent instanceof GroupCallCanceledEvent) {
                    GroupCallCanceledEvent groupCallCanceledEvent = (GroupCallCanceledEvent) callManagerEvent;
                    Debugger.e("DPAVM", "group call cancel r=" + groupCallCanceledEvent.reason);
                    DpadScreen uiHandler = viewModel.uiHandler;
                    if (uiHandler != null) {
                        ((DpadPttActivity) uiHandler).handleCallManagerEvent(callManagerEvent);
                    }
                } else if (callManagerEvent instanceof CallErrorEvent) {
                    CallErrorEvent callErrorEvent = (CallErrorEvent) callManagerEvent;
                    Debugger.e("DPAVM", "call manager error " + callErrorEvent.error);
                    DpadScreen uiHandler = viewModel.uiHandler;
                    if (uiHandler != null) {
                        ((DpadPttActivity) uiHandler).showError(new ConnectionError(callErrorEvent.error), false);
                    }
                }
                return unit;
            case 3:
                IntentEvent intentEvent = (IntentEvent) value;
                // Only permission requests and service launches are posted to uiState; every other
                // IntentEvent is dropped.
                if ((intentEvent instanceof RequestPermissions) || (intentEvent instanceof LaunchServiceEvent)) {
                    viewModel.uiState.postValue(intentEvent);
                }
                return unit;
            case 4:
                CallEvent callEvent = (CallEvent) value;
                Debugger.i("DPAVM", "onCallEvent event=" + callEvent.getName() + " uiHandler=" + viewModel.uiHandler);
                DpadScreen uiHandler = viewModel.uiHandler;
                // With an activity attached, every call event goes to it. Without one, only a
                // CallEndedEvent is kept, in dpadEventSink, and other events are logged as
                // skipped.
                if (uiHandler != null) {
                    ((DpadPttActivity) uiHandler).handleCallEvent(callEvent);
                } else if (callEvent instanceof CallEndedEvent) {
                    CallEndedEvent callEndedEvent = (CallEndedEvent) callEvent;
                    viewModel.dpadEventSink = callEndedEvent;
                    // callType is set on the same object already stored in dpadEventSink, so the
                    // stored event carries it.
                    callEndedEvent.callType = callEvent.getCall().getCallType();
                } else {
                    Debugger.w("DPAVM", "onCallEvent skipped event=" + callEvent.getName());
                }
                return unit;
            default:
                // Reached for any kind other than 0 to 4, so an unexpected kind treats its value
                // as a FatalState.
                FatalState crashReport = (FatalState) value;
                viewModel.fatalCrashUseCase.sendFatalCrashForSupport(crashReport);
                return unit;
        }
    }
}
