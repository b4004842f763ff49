/*
 * Flow collector that applies values from one of several activity flows to a PttActivity, with the
 * kind passed to the constructor choosing how each emitted value is cast and handled. Boolean
 * kinds (0 and 4 to 7) go through applyFlag, which stores them in the activity's screen flags.
 * Kind 1 handles feature events, 2 chat events and 3 call-manager events, and any other kind
 * treats the value as a signal to rebuild the main screen. Each instance serves one flow, so the
 * emitted type must match its kind or the cast in emit fails.
 */
package com.milalia.eptt.android;

import app.text.Checks;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;

import app.util.DebugLog;

import kotlinx.coroutines.CoroutineDispatcher;

import app.events.NewCallEvent;
import app.events.ChatEventSingletonOne;
import app.events.GroupCallCanceledEvent;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import app.network.ConfigurationUseCase;

import app.snackbar.DisconnectedErrorSnackBarType;

import app.voice.LogHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.managers.Feature;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;

public final class PttActivityCollector implements FlowCollector {
    public final int kind;
    public final PttActivity activity;

    public PttActivityCollector(PttActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Returns Unit in every case so it can serve as the result of emit; kinds 4 and 6 both write
     * inCallScreen, and any unlisted kind, including 7, writes memberScreen.
     */
    public final Object applyFlag(boolean value) {
        PttActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.drawerOpened = value;
                // Opening the drawer needs no snackbar work, so it returns right after storing the
                // flag.
                if (value) {
                    return Unit.INSTANCE;
                }
                // When the drawer closes while a disconnected-error snackbar is the current one,
                // that snackbar is shown again.
                if (activity.getSnackbarUtil().getSnackBarData().snackBarType instanceof DisconnectedErrorSnackBarType) {
                    LifecycleCoroutineScope actualScope = LifecycleOwnerKt.getLifecycleScope(activity);
                    CoroutineDispatcher callbackDispatcher = Dispatchers.getDefault();
                    activity.reshowSnackBar();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 4:
                activity.inCallScreen = value;
                return Unit.INSTANCE;
            case 5:
                activity.createGroupScreen = value;
                return Unit.INSTANCE;
            case 6:
                activity.inCallScreen = value;
                return Unit.INSTANCE;
            default:
                activity.memberScreen = value;
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit u = Unit.INSTANCE;
        PttActivity activity = this.activity;
        switch (kind) {
            case 0:
                applyFlag(((Boolean) value).booleanValue());
                return u;
            case 1:
                Feature feature = (Feature) value;
                boolean canTransmit = activity.getCommonUseCase().canTransmit();
                Debugger.i("PTT", "collectFeatureEvents feature=" + feature + " showMap=" + canTransmit);
                // Only a MAP feature while transmitting is not allowed removes cached map
                // fragments; any other feature is just logged.
                if (feature == Feature.MAP && !activity.getCommonUseCase().canTransmit()) {
                    FragmentManager childFragmentManager = activity.getSupportFragmentManager();

                    Iterable fragments = childFragmentManager.getFragments();
                    Checks.checkNotNullExpressionValue("getFragments(...)", fragments);

                    // Each fragment tagged map is removed in its own transaction, committed with
                    // state loss allowed so the commit does not throw after the activity state is
                    // saved.
                    for (Fragment fragment : (Iterable<Fragment>) fragments) {
                        if (Checks.areEqual(fragment.getTag(), "map")) {
                            int hash = fragment.hashCode();
                            Debugger.i("PTT", "popCachedMapFragment frg=" + fragment + " hash=" + hash);
                            androidx.fragment.app.FragmentTransaction ft = childFragmentManager.beginTransaction();
                            ft.setReorderingAllowed(true);
                            // Flushes transactions already queued on the manager before this
                            // removal is added.
                            childFragmentManager.executePendingTransactions();
                            ft.remove(fragment);
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
                return u;
            case 2:
                // Only the event's arrival matters: it clears the emergency offline flag and hides
                // the emergency snackbar.
                ChatEventSingletonOne chatEvent = (ChatEventSingletonOne) value;
                EmergencyUseCase emergencyUseCase = activity.getEmergencyUseCase();
                // A null here means the late-initialized property was never set, which is reported
                // as an uninitialized-property error instead of a null dereference.
                if (emergencyUseCase != null) {
                    emergencyUseCase.offlineState.setValue(Boolean.FALSE);
                    PttActivity.dismissEmergencySnackBar(activity);
                    return u;
                } else {
                    Checks.throwUninitializedPropertyAccessException("emergencyUseCase");
                    throw null;
                }
            case 3:
                CallManagerEvent callEvent = (CallManagerEvent) value;
                // A new call hides the emergency snackbar, while a canceled group call may show an
                // offline or a retry snackbar depending on its end reason.
                if (callEvent instanceof NewCallEvent) {
                    PttActivity.dismissEmergencySnackBar(activity);
                } else if (callEvent instanceof GroupCallCanceledEvent) {
                    GroupCallCanceledEvent groupCallCanceledEvent = (GroupCallCanceledEvent) callEvent;
                    int callEndReason = groupCallCanceledEvent.reason;
                    Debugger.i("PTT", "initEmergencySnackbarHandler GroupCallCanceled CER=" + callEndReason);
                    // The restricted-network check runs first, so a reason it matches shows the
                    // offline emergency snackbar even when the retry conditions would also hold.
                    boolean isRestrictedCellularNw = activity.getCommonUseCase().isRestrictedCall(callEndReason, true);
                    if (isRestrictedCellularNw) {
                        PttActivity.showNwOffLineEmgSnackBar(activity);
                    } else if (callEndReason == 3 && groupCallCanceledEvent.emergencyAutoRetry && activity.getNetworkUseCase().isConnected()) {
                        LifecycleCoroutineScope actualScope = LifecycleOwnerKt.getLifecycleScope(activity);
                        CoroutineDispatcher callbackDispatcher = Dispatchers.getDefault();
                        activity.showEmgRetrySnackBar(true);
                        return u;
                    }
                }
                return u;
            case 4:
                applyFlag(((Boolean) value).booleanValue());
                return u;
            case 5:
                applyFlag(((Boolean) value).booleanValue());
                return u;
            case 6:
                applyFlag(((Boolean) value).booleanValue());
                return u;
            case 7:
                applyFlag(((Boolean) value).booleanValue());
                return u;
            default:
                // The value carries no data; the signal's arrival is what starts the main-screen
                // decision below.
                Unit signal = (Unit) value;
                // While the permission screen is showing, the main flow is skipped and the flags
                // stay as they are; the flow is marked to run once that screen has closed.
                if (!activity.showingPermissionScreen) {
                    activity.getCommonUseCase();
                    // Registration picks the screen: if registered, resumeAppropriateFragment
                    // runs, otherwise the activation fragment is shown.
                    boolean registered = ConfigurationUseCase.isRegistered(true);
                    StringBuilder btr = LogHelper.newBuilderBoolPair(
                            "showMainEventFlow: permissionScreenDismissed=", activity.permissionScreenDismissed, " permissionScreenPending=", activity.permissionScreenPending, " registered=");
                    btr.append(registered);
                    Debugger.i("PTT", btr.toString());
                    activity.onServiceStateChanged(true);
                    // Clears the pending flag and mainScreenShown, then pops every fragment so the
                    // chosen screen starts from an empty stack.
                    activity.permissionScreenPending = false;
                    activity.mainScreenShown = false;
                    FragmentActivityExtKt.popAllFragments(activity);
                    if (registered) {
                        activity.resumeAppropriateFragment();
                    } else {
                        FragmentActivityExtKt.showActivationFragment(activity);
                    }
                } else {
                    activity.setMainScreenShown(true);
                    boolean permissionScreenDismissed = activity.permissionScreenDismissed;
                    boolean permissionScreenPending = activity.permissionScreenPending;
                    LogHelper.logInfoBools("skip showMainEventFlow: permissionScreenDismissed=", permissionScreenDismissed, " permissionScreenPending=", permissionScreenPending, "PTT");
                }
                return u;
        }
    }
}
