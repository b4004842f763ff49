/*
 * Routes values emitted by Kotlin flows to many screens, view models, managers and one view
 * through a single FlowCollector type, whose integer kind picks both the expected value type and
 * the class the target is cast to. emit is the entry point: it casts each value by kind and either
 * handles it inline or forwards it to a grouped helper for permission events, back stack entries,
 * screen actions, call events, SDK chat events, message events or boolean flags, and each helper
 * switches on the same kind again. Kind and target are fixed at construction, so one instance
 * handles one kind, and a mismatched target or value fails with ClassCastException. Most paths
 * return Unit, but the contact-list path of onChatEvent can return the coroutine suspension
 * marker, which emit passes back. Several handlers read the static ServiceBindingManager.bound
 * flag and binder chain and skip work while unbound.
 */
package app.events.dispatch;

import app.text.Checks;
import kotlin.Unit;


import app.listeners.OrientationListener;
import app.navigation.TabFragmentListener;
import app.listeners.UnreadCountListener;

import app.chat.ActivationError;

import app.text.Intrinsics;

import app.injection.ServiceBindingManager;

import app.events.ErrorEvent;
import app.events.FeatureSupportedEvent;
import app.events.ListDataEvent;
import app.events.ListManagerAvailableEvent;
import app.events.MessageManagerAvailableEvent;
import app.events.ServiceStateEvent;
import app.events.NewCallEvent;
import app.events.LocationManagerAvailableEvent;
import app.events.SessionStateEvent;
import app.events.SetConfigEvent;
import app.events.AudioPathChangedEvent;
import app.events.MessageListUpdateEvent;
import app.events.ContactUpdateEvent;

import app.talnedor.bridge.ListenerRegistry;
import app.network.ContextRequest;
import app.network.ConfigurationUseCase;
import app.network.BusyState;
import app.network.DismissedState;
import app.network.PermissionResultState;
import app.network.ShowPermissionDenied;
import app.network.ShowPermissionRequest;
import app.network.PermissionEvent;

import app.messaging.model.InCallMessageStatus;

import kotlin.coroutines.Continuation;

import app.dpad2.SoftKeyManager;

import app.keystore.StringUtil;

import app.calls.ui.ToolbarTitle;

import app.ui.handlers.TabActionRunnable;

import app.permission.PermissionItemData;

import app.registry.ListenerCollection;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowCollector;

import input.device.DpadKeyEvent;

import app.voice.LogHelper;

import app.messagedb.TimerScheduler;

import app.util.HashUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.loader.app.LoaderManager;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.Intent;

import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.common.ChannelInfo;
import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DisplayNameUseCase;
import com.milalia.eptt.android.domain.MessageUseCaseImpl;
import com.milalia.eptt.android.domain.audiopath.AudioPathUseCase;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.dpad.SoftKeyStates;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListActions;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import com.milalia.eptt.android.dpad.settings.PttButtonSettings;
import com.milalia.eptt.android.fragment.ActivationFragment;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import com.milalia.eptt.android.fragment.ImagePickerFragment;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.fragment.RecentsListFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.fragment.ViewImageFragment;
import com.milalia.eptt.android.managers.AppOrientationManager;
import com.milalia.eptt.android.managers.FeatureManagerListener;
import com.milalia.eptt.android.managers.NewMessageIconManager;
import com.milalia.eptt.android.managers.TabFragmentManager;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.sdklisteners.event.ESChatVoiceEvent;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.android.service.MediaSessionSetup;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewmodel.ActivationViewModel;
import com.milalia.eptt.android.viewmodel.GroupMembersViewModel;
import com.milalia.eptt.android.viewmodel.InCallScreenViewModel;
import com.milalia.eptt.android.viewmodel.TabViewModel;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.ErrorCode;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Flow collector shared by several screens and managers: {@code kind} selects the handler,
 * {@code target} is the object the handler acts on.
 */
public final class EventHandler implements FlowCollector {
    /**
     * Selects the branch in every dispatch method. emit reads it first and the helpers switch on
     * it again, so a helper called directly with a kind it does not list falls into its default
     * branch and casts target to that branch's type.
     */
    public final int kind;
    /**
     * The screen, view model, manager or view that the handler acts on. Its runtime class must
     * match the class that the kind's branch casts to, or the cast throws ClassCastException. For
     * kind 7 it may be null, which that branch checks.
     */
    public final Object target;

    /**
     * Both values are final, so an instance serves one kind and one target for its whole life.
     * Nothing checks the pair here; a mismatch shows up only when the first value is emitted.
     */
    public EventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reached for kinds 0 and 17. Kind 0 treats target as the hosting BaseActivity and decides
     * whether a permission event resolves, re-queues or is dropped. Any other kind treats target
     * as a PermissionFragment and updates that fragment. Returns Unit.
     */
    public final Unit processEventToUi(PermissionEvent permissionEvent) {
        Unit unit = Unit.INSTANCE;
        int discriminator = this.kind;
        Object fragment = this.target;

        switch (discriminator) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) fragment;
                // The top fragment decides how a result is handled, so it is read before any
                // branching. It is logged together with the bound flag and the fragment stack for
                // tracing.
                Fragment currentFragment = FragmentActivityExtKt.getCurrentFragment(baseActivity);
                boolean bound = ServiceBindingManager.bound;
                Debugger.i("BA", "processEventToUi=" + permissionEvent + " frag=" + currentFragment + " bound=" + bound);
                FragmentActivityExtKt.printFragmentStack(baseActivity);
                // Request and denied events go to the final else branch. Result and dismissed
                // events are handled here. Any other event type falls through with no action.
                if (!(permissionEvent instanceof ShowPermissionRequest) && !(permissionEvent instanceof ShowPermissionDenied)) {
                    if (permissionEvent instanceof PermissionResultState) {
                        if (currentFragment instanceof PermissionFragment) {
                            baseActivity.processPermissionResult((PermissionResultState) permissionEvent, currentFragment);
                        } else if (!(currentFragment instanceof PermissionListFragment) && !(currentFragment instanceof ActivationFragment) && !(currentFragment instanceof EmailSupportFragment) && !(currentFragment instanceof ImagePickerFragment) && !(currentFragment instanceof MessageComposeFragment) && !(currentFragment instanceof PTTButtonSettingFragment) && !(currentFragment instanceof ViewImageFragment)) {
                            // Re-checking and re-queuing need the bound service. While unbound the
                            // result is only logged; it is not kept for later.
                            if (ServiceBindingManager.bound) {
                                baseActivity.processPermissionResult((PermissionResultState) permissionEvent, currentFragment);
                                // After the result is processed, permissions are checked again and
                                // the queue use case gets a fresh ContextRequest built from the
                                // base context. It runs in the activity's lifecycle scope, so that
                                // work is cancelled when the activity is destroyed.
                                baseActivity.checkPermissions();
                                Context baseContext = baseActivity.getBaseContext();
                                Intrinsics.checkNotNullValue("getBaseContext(...)", baseContext);
                                PermissionQueueUseCase.submitInput(new ContextRequest(baseContext), LifecycleOwnerKt.getLifecycleScope(baseActivity));
                            } else {
                                Debugger.i("BA", "processEventToUi skip checkPermissions unbound");
                            }
                        }
                    } else if (permissionEvent instanceof DismissedState) {
                        // A dismissed prompt makes the activity report the service state as true
                        // instead of processing a result.
                        baseActivity.onServiceStateChanged(true);
                    }
                } else {
                    // Defaults to true, so request and denied events resolve permissions from any
                    // top fragment except PermissionFragment, where resolving waits for a bound
                    // service. Example: PermissionFragment on top with the service unbound gives
                    // false, so onPermissionsResolved is skipped.
                    boolean requestPermission = true;
                    if (currentFragment instanceof PermissionFragment) {
                        requestPermission = baseActivity.isServiceBound();
                    }
                    LogHelper.logInfoBool("processEventToUi requestPermission=", requestPermission, "BA");
                    if (requestPermission) {
                        baseActivity.onPermissionsResolved();
                    }
                }
                return unit;
            default:
                // Fragment-side branch, reached through emit by kind 17.
                PermissionFragment permissionFragment = (PermissionFragment) fragment;
                int index = PermissionFragment.DEFAULT_INDEX;
                permissionFragment.getClass();
                Debugger.i("PRF", "processEventToUi=" + permissionEvent);
                // Request and denied events both reconfigure the fragment with the request they
                // carry, so the same configure call renders either case.
                if (permissionEvent instanceof ShowPermissionRequest) {
                    permissionFragment.configure(((ShowPermissionRequest) permissionEvent).request);
                } else if (permissionEvent instanceof ShowPermissionDenied) {
                    permissionFragment.configure(((ShowPermissionDenied) permissionEvent).request);
                } else if (permissionEvent instanceof PermissionResultState) {
                    PermissionResultState permissionResultState = (PermissionResultState) permissionEvent;
                    PermissionItemData permissionItemData = permissionResultState.data;
                    LogHelper.logInfoBools("permissionResult allowed=", permissionItemData.allowed, " dismissed=", permissionItemData.dismissed, "PRF");
                    // A result that is not a dismissal pops the fragment with the event's source.
                    // A dismissed result leaves the fragment showing.
                    if (!permissionItemData.dismissed) {
                        permissionFragment.popBack("permissionResult", permissionResultState.source, false);
                    }
                } else if (permissionEvent instanceof BusyState) {
                    // A busy event closes the fragment only when its data says the permission is
                    // allowed; otherwise the fragment stays as it is.
                    if (((BusyState) permissionEvent).data.allowed) {
                        permissionFragment.dismissForAllowed();
                    }
                } else {
                    boolean isDismissed = permissionEvent instanceof DismissedState;
                }
                return unit;
        }
    }

    /**
     * Kind 10 only logs the navigation controller's state for an ESChatNavigationGraph target. Any
     * other kind (24 through emit) stores the entry on an ESChatNavigation target.
     */
    public final Unit onBackStackEntry(NavBackStackEntry backStackEntry) {
        Unit unit = Unit.INSTANCE;
        int discriminator = this.kind;
        Object fragment = this.target;

        switch (discriminator) {
            case 10:
                Debugger.v("ESNG", "navController.currentBackStackEntryFlow " + backStackEntry);
                ESChatNavigationGraph navigationGraph = (ESChatNavigationGraph) fragment;
                // Logs the controller's current entry, previous entry and destination next to the
                // emitted entry so they can be compared; nothing is changed.
                Debugger.v("ESNG", "currentBackStackEntry=" + navigationGraph.navigator.getNavController().getCurrentBackStackEntry());
                Debugger.v("ESNG", "previousBackStackEntry=" + navigationGraph.navigator.getNavController().getPreviousBackStackEntry());
                Debugger.v("ESNG", "currentDestination=" + navigationGraph.navigator.getNavController().getCurrentDestination());
                return unit;
            default:
                TimerScheduler.logInfo("ESNAV", "currentBackStackEntry=" + backStackEntry.getDestination());
                ((ESChatNavigation) fragment).backStackEntry = backStackEntry;
                return unit;
        }
    }

    /**
     * Kind 11 acts on a DpadRecentFragment. Kind 12, and any other kind, acts on a
     * DpadPttButtonSettingFragment. Returns Unit on every path except the missing-settings path,
     * which throws.
     */
    public final Object onScreenAction(ScreenAction screenAction) {
        Unit unit = Unit.INSTANCE;
        int discriminator = this.kind;
        Object fragment = this.target;
        switch (discriminator) {
            case 11:
                HashUtil.logInfoConcat("screenActionClicked ", screenAction.getTitle(), "DRF");
                // Only EmptyRecentList opens the delete-all dialog. Every other action is logged
                // and ignored for this screen.
                if (screenAction == ScreenAction.EmptyRecentList) {
                    LogHelper.logInfoStrings("observeScreenActionEvents screen action=", screenAction.name(), "DRF");
                    DpadRecentFragment.showDeleteAllDialog((DpadRecentFragment) fragment);
                }
                return unit;
            default:
                // Actions not listed here leave the settings screen unchanged and just return
                // Unit.
                switch (screenAction) {
                    case ScanBle:
                        Debugger.i("DBLEPREF", "screen action: scan");
                        PTTButtonSettingFragment scanFragment = (DpadPttButtonSettingFragment) fragment;
                        int scanIndex = DpadPttButtonSettingFragment.DEFAULT_INDEX;
                        // startScan is called on this instance, while stopScan below is a static
                        // call on PTTButtonSettingFragment, so stopping does not depend on the
                        // instance that received the action.
                        scanFragment.startScan();
                        break;
                    case StopScanBle:
                        Debugger.i("DBLEPREF", "screen action: stop scan");
                        DpadPttButtonSettingFragment stopFragment = (DpadPttButtonSettingFragment) fragment;
                        int stopIndex = DpadPttButtonSettingFragment.DEFAULT_INDEX;
                        stopFragment.getClass();
                        PTTButtonSettingFragment.stopScan();
                        break;
                    // Both filter actions share one branch and flip the stored flag, so the
                    // outcome depends on the current state and not on which action arrived.
                    // Example: with filterActive false, either action makes it true.
                    case BondedBleFilterActive:
                    case BondedFilterDisabled:
                        DpadPttButtonSettingFragment filterFragment = (DpadPttButtonSettingFragment) fragment;
                        LogHelper.logInfoBool("screen action: toggle accessories filter filter=", filterFragment.filterActive, "DBLEPREF");
                        int filterIndex = DpadPttButtonSettingFragment.DEFAULT_INDEX;
                        filterFragment.filterActive = !filterFragment.filterActive;
                        // The bonded-device list is redrawn after the flip, so it reflects the new
                        // filter value before the soft-key settings are updated.
                        PTTButtonSettingFragment.showBondedDevices(filterFragment);
                        PttButtonSettings pttButtonSettings = filterFragment.pttButtonSettingActions;
                        // If pttButtonSettingActions is still null, the helper reports it by name,
                        // and the throw null after it raises a NullPointerException if the helper
                        // returns. filterActive has already been flipped by then.
                        if (pttButtonSettings != null) {
                            pttButtonSettings.enabled = filterFragment.filterActive;
                            break;
                        } else {
                            Checks.throwUninitialized("pttButtonSettingActions");
                            throw null;
                        }
                    case ShowBluetoothSettings:
                        Debugger.i("DBLEPREF", "screen action: show os bluetooth settings");
                        Fragment bluetoothFragment = (DpadPttButtonSettingFragment) fragment;
                        // Opens the system Bluetooth settings screen through the platform's
                        // settings action string. startActivity throws if the fragment is not
                        // attached to a host.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                        bluetoothFragment.startActivity(intent);
                        break;
                }
                return unit;
        }
    }

    /**
     * Called by the flow for each value. Kinds 5, 8, 15 and 16 are handled inline; every other
     * listed kind goes to a shared helper that switches on kind again. Kinds with no case here,
     * including 29 and above and negative values, reach the default branch and are treated as
     * message manager events for an InCallScreenViewModel target. Returns Unit, except when
     * onChatEvent hands back the suspension marker.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int discriminator = this.kind;
        Object fragment = this.target;
        switch (discriminator) {
            case 0:
                // Kinds 0 and 17 share processEventToUi. Inside it only 0 has its own case, so 17
                // takes the PermissionFragment branch.
                processEventToUi((PermissionEvent) value);
                return unit;
            case 1:
                // The helper's result is returned unchanged so that kind 1's contact-list emit can
                // suspend this collector. The other chat kinds return Unit.
                return onChatEvent((ESChatEvent) value, continuation);
            case 2:
                return onChatEvent((ESChatEvent) value, continuation);
            case 3:
                return onChatEvent((ESChatEvent) value, continuation);
            case 4:
                return onChatEvent((ESChatEvent) value, continuation);
            case 5:
                ESChatVoiceEvent voiceEvent = (ESChatVoiceEvent) value;
                // Kind 5 reacts only to audio path changes; any other voice event is ignored.
                if (voiceEvent instanceof AudioPathChangedEvent) {
                    AudioPathUseCase audioPathUseCase = (AudioPathUseCase) fragment;
                    AudioDevice[] devices = ((AudioPathChangedEvent) voiceEvent).devices;
                    audioPathUseCase.getClass();
                    // A null device array leaves the use case untouched. An empty array still
                    // reaches setPathsFromSdk, as an empty list.
                    if (devices != null) {
                        ArrayList deviceList = new ArrayList();
                        // Copies the devices into an ArrayList in array order before handing them
                        // over.
                        for (AudioDevice audioDevice : devices) {
                            deviceList.add(audioDevice);
                        }
                        audioPathUseCase.setPathsFromSdk(deviceList);
                    }
                }
                return unit;
            case 6:
                onCallManagerEvent((CallManagerEvent) value);
                return unit;
            case 7:
                onFlagChanged(((Boolean) value).booleanValue());
                return unit;
            case 8:
                DpadKeyEvent dpadKeyEvent = (DpadKeyEvent) value;
                DpadImagePickerFragment dpadImagePickerFragment = (DpadImagePickerFragment) fragment;
                // The key code is tested against button 1 first and button 2 second. If both
                // buttons report the same code, only the button 1 branch runs; any other key is
                // ignored.
                if (dpadKeyEvent.keyCode == dpadImagePickerFragment.getDpadDevice().getButton1KeyCode()) {
                    SoftKeyManager softKeyMng = dpadImagePickerFragment.dpadSoftKeyMng;
                    if (softKeyMng == null) {
                        Checks.throwUninitialized("dpadSoftKeyMng");
                        throw null;
                    }
                    // Images are sent only while the soft keys are in the ATTACHMENT state. The
                    // null check before it throws if the soft-key manager was never set.
                    if (softKeyMng.softKeyState.getValue() == SoftKeyStates.ATTACHMENT) {
                        dpadImagePickerFragment.sendSelectedImages();
                    }
                } else if (dpadKeyEvent.keyCode == dpadImagePickerFragment.getDpadDevice().getButton2KeyCode()) {
                    SoftKeyManager softKeyMng = dpadImagePickerFragment.dpadSoftKeyMng;
                    if (softKeyMng == null) {
                        Checks.throwUninitialized("dpadSoftKeyMng");
                        throw null;
                    }
                    if (softKeyMng.softKeyState.getValue() == SoftKeyStates.ATTACHMENT) {
                        // If the READ_MEDIA_IMAGES request returns true, capture starts at once.
                        // Otherwise the pending flag is set; the kind 15 handler reads it through
                        // getPendingImagePick when a permission result arrives.
                        if (dpadImagePickerFragment.requestPermission(PermissionIdEnum.READ_MEDIA_IMAGES)) {
                            dpadImagePickerFragment.captureImage();
                        } else {
                            dpadImagePickerFragment.setPendingImagePick(true);
                        }
                    }
                }
                return unit;
            case 9:
                onMessageManagerEvent((MessageManagerEvent) value);
                return unit;
            case 10:
                onBackStackEntry((NavBackStackEntry) value);
                return unit;
            case 11:
                onScreenAction((ScreenAction) value);
                return unit;
            case 12:
                onScreenAction((ScreenAction) value);
                return unit;
            case 13:
                onFlagChanged(((Boolean) value).booleanValue());
                return unit;
            case 14:
                onFlagChanged(((Boolean) value).booleanValue());
                return unit;
            case 15:
                // Kind 15: a permission result decides whether the image picker captures, loads
                // media or closes.
                PermissionResultState permissionResultState = (PermissionResultState) value;
                ImagePickerFragment imagePickerFragment = (ImagePickerFragment) fragment;
                imagePickerFragment.getClass();
                boolean allowed = permissionResultState.data.allowed;
                boolean pendingOp = imagePickerFragment.getPendingImagePick();
                Debugger.w("IPF", "processPermissionResult=" + permissionResultState + " pendingOp=" + pendingOp + " allowed=" + allowed);
                // Only READ_MEDIA_IMAGES results are acted on; results for any other permission
                // are ignored.
                switch (permissionResultState.data.permissionId) {
                    case READ_MEDIA_IMAGES:
                        // With a pick pending, allowed starts capture and denied only logs; this
                        // handler does not change the pending flag. With no pick pending, allowed
                        // starts the loader and denied dismisses the picker. Example: pending
                        // false and allowed true calls initLoader.
                        if (imagePickerFragment.getPendingImagePick()) {
                            if (allowed) {
                                Debugger.i("IPF", "camera permission allowed");
                                imagePickerFragment.captureImage();
                            } else {
                                Debugger.w("IPF", "camera permission denied");
                            }
                        } else if (allowed) {
                            // Uses loader id 0 with the fragment as the callbacks. initLoader
                            // reuses an existing loader with that id, so repeated allowed results
                            // do not start a second loader.
                            LoaderManager.getInstance(imagePickerFragment).initLoader(0, null, imagePickerFragment);
                        } else {
                            imagePickerFragment.dismiss();
                        }
                        break;
                    default:
                        break;
                }
                return unit;
            case 16:
                ToolbarTitle toolbarTitle = (ToolbarTitle) value;
                Debugger.i("MCF", "observeMessagingTitle remoteContactUsc");
                MessageComposeFragment messageComposeFragment = (MessageComposeFragment) fragment;
                // The title is applied only while the remote contact's refresh flag is set.
                // Otherwise the emitted title is dropped, not stored for later.
                if (messageComposeFragment.getRemoteContactUsc().getRefreshToolBarFlag().get()) {
                    MessageComposeFragment.Companion.updateToolbarTitle(messageComposeFragment, toolbarTitle);
                }
                return unit;
            case 17:
                processEventToUi((PermissionEvent) value);
                return unit;
            case 18:
                onFlagChanged(((Boolean) value).booleanValue());
                return unit;
            case 19:
                return onChatEvent((ESChatEvent) value, continuation);
            case 20:
                return onChatEvent((ESChatEvent) value, continuation);
            case 21:
                onMessageManagerEvent((MessageManagerEvent) value);
                return unit;
            case 22:
                return onChatEvent((ESChatEvent) value, continuation);
            case 23:
                return onChatEvent((ESChatEvent) value, continuation);
            case 24:
                onBackStackEntry((NavBackStackEntry) value);
                return unit;
            case 25:
                onCallManagerEvent((CallManagerEvent) value);
                return unit;
            case 26:
                return onChatEvent((ESChatEvent) value, continuation);
            case 27:
                return onChatEvent((ESChatEvent) value, continuation);
            case 28:
                return onChatEvent((ESChatEvent) value, continuation);
            default:
                onMessageManagerEvent((MessageManagerEvent) value);
                return unit;
        }
    }

    /**
     * Kind 6 watches for emergency calls on an EmergencyUseCase target. Kind 25, and any other
     * kind, forwards each new call to a CallEventListener target. Both ignore events other than
     * NewCallEvent.
     */
    public final Object onCallManagerEvent(CallManagerEvent callManagerEvent) {
        Unit unit = Unit.INSTANCE;
        int discriminator = this.kind;
        Object fragment = this.target;
        switch (discriminator) {
            case 6:
                // Because of the short-circuit &&, isEmergency is called only on a NewCallEvent. A
                // new emergency call sets offlineState to false; other calls leave it as it is.
                if ((callManagerEvent instanceof NewCallEvent) && ((NewCallEvent) callManagerEvent).call.isEmergency()) {
                    ((EmergencyUseCase) fragment).offlineState.setValue(Boolean.FALSE);
                }
                return unit;
            default:
                if (callManagerEvent instanceof NewCallEvent) {
                    Debugger.v("CEL", "CallManagerEvent new call event");
                    ((CallEventListener) fragment).onNewCall(((NewCallEvent) callManagerEvent).call);
                }
                return unit;
        }
    }

    /**
     * Handles SDK chat events in eleven branches. The kind picks the target class, and each branch
     * ignores any event type it does not name. Only case 1 passes the continuation on, so it is
     * the only path that can return the suspension marker; all others return Unit.
     */
    public final Object onChatEvent(ESChatEvent chatEvent, Continuation continuation) {
        Object result = Unit.INSTANCE;
        ContactList contactList;
        int discriminator = this.kind;
        Object fragment = this.target;
        switch (discriminator) {
            case 1:
                contactList = null;
                if (chatEvent instanceof ListDataEvent) {
                    List list = ((ListDataEvent) chatEvent).list;
                    // Only lists whose runtime class is ContactList are forwarded. A ListDataEvent
                    // carrying any other list leaves contactList null, and nothing is emitted.
                    ContactList receivedList = list instanceof ContactList ? (ContactList) list : null;
                    if (receivedList != null) {
                        contactList = receivedList;
                    }
                    if (contactList != null) {
                        ContactListUseCase contactListUseCase = (ContactListUseCase) fragment;
                        // Logs the list size together with the channel's current subscription
                        // count, so an emission with no subscribers can be spotted in the log.
                        Debugger.i("CLUC", "new contact list size=" + contactList.getEntryCount() + " count=" + contactListUseCase.contactChannel.getSubscriptionCount().getValue());
                        // Emitting into contactChannel can suspend until its collectors accept the
                        // list. Reusing this collector's continuation carries that suspension up
                        // to the flow feeding this handler.
                        Object emitted = contactListUseCase.contactChannel.emit(contactList, continuation);
                        // When the emit suspends, the COROUTINE_SUSPENDED marker must be returned
                        // unchanged so that the coroutine resumes later. Returning Unit here would
                        // tell the caller that the emit had already finished.
                        if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                    }
                }
                return result;
            case 2:
                if (chatEvent instanceof SetConfigEvent) {
                    ((DefaultCalleeUseCase) fragment).onSdkConfigurationChanged(((SetConfigEvent) chatEvent).configuration);
                }
                return result;
            case 3:
                if (chatEvent instanceof SetConfigEvent) {
                    DisplayNameUseCase.upDateDisplayName((DisplayNameUseCase) fragment, ((SetConfigEvent) chatEvent).configuration);
                }
                return result;
            case 4:
                if (chatEvent instanceof SetConfigEvent) {
                    // Case 4 only gathers and logs location support, signaling, reconnect, binding
                    // and configuration state; it changes nothing.
                    PermissionQueueUseCase permissionQueueUseCase = (PermissionQueueUseCase) fragment;
                    permissionQueueUseCase.getClass();
                    Boolean locationEnabled = null;
                    boolean locationServiceSupported = PermissionIdEnum.LOCATION_SERVICE.getSupported() || PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN.getSupported();
                    // Values that depend on the service are read only while bound and otherwise
                    // default to false, so no use-case call needing the service is made without a
                    // connection.
                    boolean isSignalingReady = ServiceBindingManager.bound ? permissionQueueUseCase.commonUseCase.isSignalingReady() : false;
                    boolean needsReconnect = ServiceBindingManager.bound ? permissionQueueUseCase.commonUseCase.needsReconnect() : false;
                    boolean isBound = ServiceBindingManager.bound;
                    boolean locationActive = false;
                    // locationActive stays false unless a configuration exists, the service is
                    // bound, and the binder and core manager are both present. The nullable
                    // Boolean is checked before unboxing, because unboxing null would throw a
                    // NullPointerException.
                    if (permissionQueueUseCase.commonUseCase.configurationManager.getConfiguration() != null) {
                        if (ServiceBindingManager.bound) {
                            ServiceBinder serviceBinder = ServiceBindingManager.binder;
                            if (serviceBinder != null) {
                                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                                if (coreServiceManager != null) {
                                    locationEnabled = coreServiceManager.serviceHandlerManager.isLocationEnabled(true);
                                }
                            }
                        }
                        if (locationEnabled != null) {
                            locationActive = locationEnabled;
                        }
                    }
                    boolean canTransmit = permissionQueueUseCase.commonUseCase.canTransmit();
                    Configuration configuration = permissionQueueUseCase.commonUseCase.configurationManager.getConfiguration();
                    StringBuilder builder = LogHelper.newBuilderBoolPair("onSdkConfigurationChanged locSvcWasSupported=", locationServiceSupported, " locFkEnabled=", isSignalingReady, " locInUse=");
                    LogHelper.appendBools(builder, needsReconnect, " bound=", isBound, " loc=");
                    LogHelper.appendBools(builder, locationActive, " map=", canTransmit, " cfg=");
                    builder.append(configuration);
                    Debugger.i("PQC", builder.toString());
                }
                return result;
            case 19:
                if (chatEvent instanceof SetConfigEvent) {
                    AppOrientationManager appOrientationManager = (AppOrientationManager) fragment;
                    // The allowed orientation from the configuration is validated and then turned
                    // into a lock value. If no listener is attached, the result is only logged.
                    int allowedOrientations = appOrientationManager.getAllowedScreenOrientation();
                    int orientation = appOrientationManager.computeOrientationLock(AppOrientationManager.validateOrientation(allowedOrientations));
                    OrientationListener orientationState = appOrientationManager.orientationState;
                    Debugger.i("AOM", LogHelper.newBuilderIntPair("onSdkConfigurationChanged allowedScreenOrientations=", allowedOrientations, " -> orientation=", orientation, " listener=").append(orientationState).toString());
                    OrientationListener orientationListener = appOrientationManager.orientationState;
                    // The listener is cast to PttActivity, so any other OrientationListener
                    // implementation would throw ClassCastException here.
                    if (orientationListener != null) {
                        ((PttActivity) orientationListener).onDesiredOrientationChanged(orientation);
                    }
                }
                return result;
            case 20:
                if (chatEvent instanceof FeatureSupportedEvent) {
                    // Each FeatureSupportedEvent triggers a support check for the feature it
                    // carries; other events are ignored.
                    FeatureManagerListener.doFeatureSupportCheck((FeatureManagerListener) fragment, ((FeatureSupportedEvent) chatEvent).feature);
                }
                return result;
            case 22:
                // Case 22 reacts to three event types: a service state change, a new configuration
                // and list data.
                if (chatEvent instanceof ServiceStateEvent) {
                    TabFragmentManager tabFragmentManager = (TabFragmentManager) fragment;
                    tabFragmentManager.commonUseCase.getClass();
                    boolean isDutyMode = ConfigurationUseCase.isDutyMode();
                    tabFragmentManager.commonUseCase.getClass();
                    LogHelper.logInfoBools("serviceStateUpdate dutyMode=", isDutyMode, " locationMode=", ConfigurationUseCase.isSecureMode(), "TABFMNG");
                    TabFragmentListener tabFragmentListener = tabFragmentManager.tabFragmentRef;
                    // notified starts as Unit and becomes null only when no tab fragment is
                    // attached, so the warning below is logged exactly in that case.
                    Object notified = result;
                    if (tabFragmentListener != null) {
                        TabFragment tabFragment = (TabFragment) tabFragmentListener;
                        Debugger.i("TABFRG", "serviceStateEvent");
                        // The tab update is posted to the fragment's main handler instead of
                        // running inline, so it runs later on that handler's thread, after this
                        // emit returns.
                        tabFragment.getMainHandler().post(new TabActionRunnable(tabFragment, 1));
                    } else {
                        notified = null;
                    }
                    if (notified == null) {
                        Debugger.w("TABFMNG", "serviceStateEvent listener is null");
                    }
                } else if (chatEvent instanceof SetConfigEvent) {
                    TabFragmentManager tabFragmentManager = (TabFragmentManager) fragment;
                    Configuration configuration = ((SetConfigEvent) chatEvent).configuration;
                    tabFragmentManager.getClass();
                    Debugger.i("TABFMNG", "onSdkConfigurationChanged");
                    tabFragmentManager.applyConfiguration(configuration);
                } else if (chatEvent instanceof ListDataEvent) {
                    ListDataEvent listDataEvent = (ListDataEvent) chatEvent;
                    // Only lists of type 1 update the emergency button; list data of any other
                    // type is ignored by this manager.
                    if (listDataEvent.list.type == 1) {
                        ((TabFragmentManager) fragment).updateEmergencyButton(listDataEvent);
                    }
                }
                return result;
            case 23:
                if (chatEvent instanceof SetConfigEvent) {
                    ViewPagerManager viewPagerManager = (ViewPagerManager) fragment;
                    viewPagerManager.getClass();
                    Debugger.i("VPM", "onSdkConfigurationChanged");
                    Debugger.i("VPM", "displayTabs");
                    // The tab states are refreshed first, so resolveViewPos below works on the
                    // updated tab set.
                    viewPagerManager.refreshFragmentStates(true);
                    Debugger.i("VPM", "emitCurrentDefaultView");
                    int resolvedPos = viewPagerManager.resolveViewPos(-1, false);
                    // A new default view is emitted only when the resolved position differs from
                    // the stored one and a view is attached. currentPos changes only then, so if
                    // no view is attached a later configuration can still emit. Example:
                    // currentPos 0 and resolved 2 with a view stores and emits 2; the same
                    // configuration again emits nothing.
                    if (viewPagerManager.currentPos != resolvedPos && viewPagerManager.view != null) {
                        viewPagerManager.currentPos = resolvedPos;
                        LogHelper.logInfoInt("emitCurrentDefaultView emit new default view to user ", resolvedPos, "VPM");
                        UnreadCountListener unreadCountListener = viewPagerManager.view;
                        if (unreadCountListener != null) {
                            ((TabViewModel) unreadCountListener).emitDefaultView(resolvedPos);
                        }
                    }
                    Configuration configuration = viewPagerManager.userConfig.configurationManager.getConfiguration();
                    Configuration.BooleanParameter booleanParameter;
                    // A missing configuration or a missing lockSplitScreenSlider parameter gives
                    // true; otherwise the parameter's use flag is taken.
                    boolean lockSplitScreen = (configuration == null || (booleanParameter = configuration.lockSplitScreenSlider) == null) ? true : booleanParameter.use;
                    LogHelper.logInfoBool("emitViewPagerDividerState in VPM lockSplitScreen=", lockSplitScreen, "VPM");
                    MutableStateFlow dividerFlow = viewPagerManager.inCallFlow;
                    // The flow is written only when the value changes. A MutableStateFlow does not
                    // re-emit an equal value anyway, so collectors see each distinct lock state
                    // once.
                    if (((Boolean) dividerFlow.getValue()).booleanValue() != lockSplitScreen) {
                        dividerFlow.setValue(lockSplitScreen);
                    }
                }
                return result;
            case 26:
                if (chatEvent instanceof ListManagerAvailableEvent) {
                    // Each manager-available event registers the matching listener only if
                    // ListenerRegistry does not already report it, so repeated events do not add
                    // duplicates.
                    ESChatEventListener chatEventListener = (ESChatEventListener) fragment;
                    chatEventListener.listenerUseCase.getClass();
                    ListManagerEventListener listManagerEventListener = chatEventListener.listManagerEventListener;
                    if (!ListenerRegistry.isRegistered(listManagerEventListener)) {
                        Debugger.i("EVL", "listManagerAvailable register listener=" + listManagerEventListener);
                        chatEventListener.listenerUseCase.getClass();
                        ListenerRegistry.addListManagerListener(listManagerEventListener);
                    }
                } else if (chatEvent instanceof MessageManagerAvailableEvent) {
                    ESChatEventListener chatEventListener = (ESChatEventListener) fragment;
                    chatEventListener.listenerUseCase.getClass();
                    MessageManagerEventListener messageManagerEventListener = chatEventListener.messageManagerEventListener;
                    if (!ListenerRegistry.isRegistered(messageManagerEventListener)) {
                        Debugger.i("EVL", "messageManagerAvailable register listener=" + messageManagerEventListener);
                        ListenerRegistry.addMessageManagerListener(messageManagerEventListener);
                    }
                } else if (chatEvent instanceof LocationManagerAvailableEvent) {
                    ESChatEventListener chatEventListener = (ESChatEventListener) fragment;
                    chatEventListener.listenerUseCase.getClass();
                    LocationManagerEventListener locationManagerEventListener = chatEventListener.locationManagerEventListener;
                    if (!ListenerRegistry.isRegistered(locationManagerEventListener)) {
                        Debugger.i("EVL", "locationManagerAvailable register listener=" + locationManagerEventListener);
                        Checks.checkNotNullParameter("listener", locationManagerEventListener);
                        // Unlike the list and message listeners, the location listener is added to
                        // the contacts manager's callback collection. That needs a bound service
                        // with binder, core manager and contacts manager all present; if any is
                        // missing, nothing is registered.
                        if (ServiceBindingManager.bound) {
                            ServiceBinder serviceBinder = ServiceBindingManager.binder;
                            if (serviceBinder != null) {
                                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                                if (coreServiceManager != null) {
                                    MediaSessionSetup contactsManager = coreServiceManager.contactsManager;
                                    // Because of the contains check, a listener already in the
                                    // collection is not added again, even when ListenerRegistry
                                    // reports it as unregistered.
                                    if (contactsManager != null && !((ListenerCollection) contactsManager.sessionCallback.listeners).contains(locationManagerEventListener)) {
                                        MediaSessionSetup mediaSessionSetup = coreServiceManager.contactsManager;
                                        // The session is set up only when the first listener is added.
                                        if (mediaSessionSetup != null && ((ListenerCollection) mediaSessionSetup.sessionCallback.listeners).addAndCount(locationManagerEventListener) == 1) {
                                            mediaSessionSetup.applySessionCallback();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return result;
            case 27:
                Debugger.i("SF", "test quit event=" + chatEvent);
                // Only a SessionStateEvent with state 0 quits the app. Other states and other
                // event types are logged and ignored.
                if ((chatEvent instanceof SessionStateEvent) && ((SessionStateEvent) chatEvent).state == 0) {
                    SettingsFragment settingsFragment = (SettingsFragment) fragment;
                    FragmentActivity activity = settingsFragment.getActivity();
                    // A detached fragment has no activity, so the event is ignored. A missing
                    // commonUseCase throws instead of skipping.
                    if (activity != null) {
                        ConfigurationUseCase commonUseCase = settingsFragment.commonUseCase;
                        if (commonUseCase == null) {
                            Checks.throwUninitialized("commonUseCase");
                            throw null;
                        }
                        FragmentActivityExtKt.quitApp(activity, commonUseCase, false, "TestQuit");
                    }
                }
                return result;
            default:
                // Default branch, reached through emit by kind 28. Errors become ActivationError
                // values and session states become integers. Both are posted rather than set, so
                // they reach observers on the main thread, and if several are posted before
                // delivery only the last one is seen.
                ActivationViewModel activationViewModel = (ActivationViewModel) fragment;
                activationViewModel.getClass();
                if (chatEvent instanceof ErrorEvent) {
                    ErrorEvent errorEvent = (ErrorEvent) chatEvent;
                    Debugger.e("AVM", "activation vm error: " + ErrorCode.getName(errorEvent.error));
                    ActivationError activationError = new ActivationError(errorEvent.error, errorEvent.extra);
                    MutableLiveData mutableLiveData = activationViewModel.activationState;
                    mutableLiveData.postValue(activationError);
                } else if (chatEvent instanceof SessionStateEvent) {
                    activationViewModel.statusLive.postValue(Integer.valueOf(((SessionStateEvent) chatEvent).state));
                }
                return result;
        }
    }

    /**
     * Kind 9 updates D-pad message list actions, kind 21 delegates to NewMessageIconManager, and
     * any other kind treats the target as an InCallScreenViewModel. All paths return Unit.
     */
    public final Object onMessageManagerEvent(MessageManagerEvent messageManagerEvent) {
        Unit unit = Unit.INSTANCE;
        int discriminator = this.kind;
        Object fragment = this.target;
        switch (discriminator) {
            case 9:
                DpadMessageListActions dpadMessageListActions = (DpadMessageListActions) fragment;
                dpadMessageListActions.getClass();
                if (messageManagerEvent instanceof MessageListUpdateEvent) {
                    MessageListUpdateEvent messageListUpdateEvent = (MessageListUpdateEvent) messageManagerEvent;
                    // The total and unopened counts come straight from the event; other message
                    // manager events are ignored by this branch.
                    dpadMessageListActions.updateActionState(messageListUpdateEvent.totalCount, messageListUpdateEvent.unopenedCount);
                }
                return unit;
            // Every event is passed on without filtering, so the type checks are left to the
            // manager.
            case 21:
                ((NewMessageIconManager) fragment).onMessageManagerEvent(messageManagerEvent);
                return unit;
            default:
                InCallScreenViewModel inCallScreenViewModel = (InCallScreenViewModel) fragment;
                inCallScreenViewModel.getClass();
                Checks.checkNotNullParameter("event", messageManagerEvent);
                if (messageManagerEvent instanceof ContactUpdateEvent) {
                    ContactUpdateEvent contactUpdateEvent = (ContactUpdateEvent) messageManagerEvent;
                    ((MessageUseCaseImpl) inCallScreenViewModel.getMessageUseCase()).getClass();
                    // The channel info is looked up only when the service is bound and the binder,
                    // core manager and message manager are all present. Otherwise channelInfo
                    // stays null and nothing is posted.
                    boolean bound = ServiceBindingManager.bound;
                    java.util.List noUsers = null;
                    ChannelInfo channelInfo = null;
                    if (bound) {
                        ServiceBinder serviceBinder = ServiceBindingManager.binder;
                        if (serviceBinder != null) {
                            CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                            if (coreServiceManager != null) {
                                MessageCache messageCache = coreServiceManager.messageManager;
                                if (messageCache != null) {
                                    channelInfo = messageCache.database.getMessageContextInfo(contactUpdateEvent.contextId);
                                }
                            }
                        }
                    }
                    if (channelInfo != null) {
                        int currentChannel = channelInfo.currentChannel;
                        MutableLiveData liveData = inCallScreenViewModel.getLiveData();
                        boolean hasMessages = true;
                        long[] messageIds = contactUpdateEvent.newMessageIds;
                        // If the user's current channel is not -1 and equals the view model's
                        // group, the status is posted directly. Otherwise the channel's member
                        // list has to match the in-call user ids.
                        if (currentChannel != -1 && currentChannel == inCallScreenViewModel.getGroupId()) {
                            // The first argument is true only when newMessageIds holds at least
                            // one id; a null or empty array gives false.
                            liveData.postValue(new InCallMessageStatus(messageIds == null || messageIds.length <= 0 ? false : hasMessages, false, false, 6));
                        } else {
                            int[] channelList = channelInfo.channelList;
                            // Compares sets, so order and duplicates do not matter: channelList
                            // [3, 5, 5] matches inCallUserIds [5, 3]. When the sets differ,
                            // nothing is posted.
                            if (Checks.areEqual(channelList != null ? CollectionsKt.toSet(ArraysKt.asList(channelList)) : noUsers, CollectionsKt.toSet(inCallScreenViewModel.inCallUserIds))) {
                                liveData.postValue(new InCallMessageStatus(messageIds == null || messageIds.length <= 0 ? false : hasMessages, false, false, 6));
                            }
                        }
                    }
                }
                return unit;
        }
    }

    /**
     * Kind 7 restores focus when the flag becomes false. Kinds 13, 14 and any other kind (18
     * through emit) refresh a list when the flag is true. Returns Unit unless a missing adapter
     * throws.
     */
    public final Object onFlagChanged(boolean flag) {
        Unit unit = Unit.INSTANCE;
        int discriminator = this.kind;
        Object fragment = this.target;
        switch (discriminator) {
            case 7:
                // Focus is requested only when the flag is false; a null RecyclerView target is
                // skipped.
                if (!flag) {
                    RecyclerView recyclerView = (RecyclerView) fragment;
                    if (recyclerView != null) {
                        recyclerView.requestFocus();
                    }
                }
                return unit;
            case 13:
                if (flag) {
                    ContactListFragment contactListFragment = (ContactListFragment) fragment;
                    // Contacts are refreshed before the adapter is notified. notifyDataSetChanged
                    // redraws every row, not only the rows that changed.
                    contactListFragment.getContactListViewModel().refreshContacts();
                    RecyclerView.Adapter recyclerAdapter = contactListFragment.viewAdapter;
                    if (recyclerAdapter == null) {
                        Checks.throwUninitialized("viewAdapter");
                        throw null;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                }
                return unit;
            case 14:
                if (flag) {
                    GroupMembersFragment groupMembersFragment = (GroupMembersFragment) fragment;
                    int index = GroupMembersFragment.defaultIndex;
                    GroupMembersViewModel groupMembersVm = groupMembersFragment.getGroupMembersVm();
                    // Reads the view model's current member list. If it is null the sort is
                    // skipped and a warning is logged, but the adapter is still notified.
                    ArrayList members = (ArrayList) groupMembersVm.members.getValue();
                    Unit refreshed;
                    if (members != null) {
                        groupMembersVm.sortAndEmitMemberList(members);
                        refreshed = unit;
                    } else {
                        refreshed = null;
                    }
                    if (refreshed == null) {
                        Debugger.w("GRPMVM", "refreshDisplayNameChange grpMemberList=null");
                    }
                    RecyclerView.Adapter membersAdapter = groupMembersFragment.membersAdapter;
                    if (membersAdapter == null) {
                        Checks.throwUninitialized("membersAdapter");
                        throw null;
                    }
                    membersAdapter.notifyDataSetChanged();
                }
                return unit;
            default:
                if (flag) {
                    // Same order as the contact list: the recents view model refreshes first, then
                    // the whole adapter is redrawn.
                    RecentsListFragment recentsListFragment = (RecentsListFragment) fragment;
                    recentsListFragment.getRecentListViewModel().refreshRecents();
                    recentsListFragment.getViewAdapter().notifyDataSetChanged();
                }
                return unit;
        }
    }
}
