/*
 * Drives the automatic call tester screen. It keeps one settings object for each ModeType, built
 * from that type's defaults, with CUSTOM overlaid by the live tester config when the core is
 * bound. Exactly one of these objects is active, and switching modes moves the selected entry
 * across to the new one. Mode values and the active mode are saved to and restored from a private
 * SharedPreferences file, under keys taken from CONFIG_KEYS. observeCoreEvents starts three
 * collectors, and clearJobs cancels them. disableAutoCall posts DISABLED and, when the core's
 * tester state is not already DISABLED, enqueues an AutoCallTask on the core's call timer context.
 */
package com.milalia.eptt.android.viewmodel;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.EmptyCoroutineContext;
import app.calls.ui.CallStateCollector;
import app.injection.ServiceBindingManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.call2.AutoCallTask;

import app.network.ContextHolder;

import app.text.Checks;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.util.datastructures.ModeType;
import com.milalia.eptt.core.common.AutoCallState;
import com.milalia.eptt.core.common.AutoCallTesterConfig;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.android.service.EmergencyCallManager.AutoCallTesterEmailCondition;
import android.content.Context;
import android.content.SharedPreferences;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.collections.CollectionsKt;

import app.util.DebugLog;

import viewdata.AutoCallModeData;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

public final class AutoCallViewModel extends ViewModel {

    /**
     * Order matters: index 0 stores the active mode, and indexes 1 to 8 are the per-mode fields
     * that storeModes and restoreModes read by position. Inserting a key shifts every stored name
     * after it.
     */
    public static final ArrayList CONFIG_KEYS = CollectionsKt.arrayListOf(new String[]{"activeModeType", "startupDelay", "burstsPerCall", "interCallTimeout", "recordTimeout", "interBurstDelay", "callNumber", "callSwitch", "emailCondition",});

    public final ContextHolder actUseCase;
    public final ESChatEventListener eschatEventListener;
    public final CallManagerEventListener callManagerEventListener;
    public final CallEventListener callEventListener;
    public final MutableLiveData<AutoCallState> configLive;
    public final MutableLiveData<GroupList> stateLive;
    public final MutableLiveData<AutoCallModeData> modeLive;

    /**
     * Stays null unless it is set elsewhere; disableAutoCall skips its floor request while it is
     * null.
     */
    public EmergencyCall callService;

    /**
     * Guards observeCoreEvents against starting duplicate collectors; clearJobs resets it to
     * false.
     */
    public boolean coreObserversStarted;

    public final HashSet coreJobs;

    /**
     * The four mode objects are built once, and setActiveMode and the store and restore methods
     * switch between these same objects, so edits to a mode survive switching away from it and
     * back.
     */
    public final AutoCallModeData defaultModeState;
    public final AutoCallModeData historyModeState;
    public final AutoCallModeData recordingModeState;
    public final AutoCallModeData customModeState;
    /**
     * Always one of the four mode objects; it starts as the default one.
     */
    public AutoCallModeData activeModeState;

    public AutoCallViewModel(ContextHolder actUseCase,
                             ESChatEventListener eschatEventListener,
                             CallManagerEventListener callManagerEventListener,
                             CallEventListener callEventListener) {
        super();
        Checks.checkNotNull("actUseCase", actUseCase);
        Checks.checkNotNull("eschatEventListener", eschatEventListener);
        Checks.checkNotNull("callManagerEventListener", callManagerEventListener);
        Checks.checkNotNull("callEventListener", callEventListener);

        this.actUseCase = actUseCase;
        this.eschatEventListener = eschatEventListener;
        this.callManagerEventListener = callManagerEventListener;
        this.callEventListener = callEventListener;

        this.configLive = new MutableLiveData();
        this.stateLive = new MutableLiveData();
        this.modeLive = new MutableLiveData();
        // CUSTOM is built here, so it picks up the live tester config only if the service is
        // already bound when the view model is created.
        defaultModeState = createModeState(ModeType.DEFAULT);
        historyModeState = createModeState(ModeType.HISTORY);
        recordingModeState = createModeState(ModeType.RECORDING);
        customModeState = createModeState(ModeType.CUSTOM);
        activeModeState = defaultModeState;

        coreJobs = new HashSet();
    }



    /**
     * Returns null when the service is unbound, the binder is missing or no core manager is set.
     */
    public static AutoCallTesterConfig getAutoCallConfig() {
        CoreServiceManager coreEventHandler = null;

        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                coreEventHandler = binder.service.coreManager;
            }
        }

        if (coreEventHandler != null) {
            return coreEventHandler.callManager.callManager.callEvents.config;
        }

        return null;
    }

    public static AutoCallModeData createModeState(ModeType type) {
        type.isActiveDefault();
        var displayConfigFields = type.getDisplayConfigFields();
        var burstsPerCallDefault = type.getVoiceBurstPerCallDefault();
        var statsIntervalDefault = type.getFloorIdleDurationDefault();
        var interCallTimeoutDefault = type.getDelayBetweenCallsDefault();
        var recordTimeoutDefault = type.getFloorGrantedDurationDefault();
        var startDelayDefault = type.getStartDelayDefault();
        var callNumDefault = type.getEmailAfterCallNumDefault();
        var callSwitchDefault = type.getEmailAfterCallEnabledDefault();
        var displayEmailField = type.getDisplayEmailFieldDefault();
        var emailConditionDefault = type.getEmailConditionDefault();
        var switchOnDefault = type.getSwitchOn();

        // A null email condition default fails here, before any field is filled.
        Checks.checkNotNull("emailCondition", emailConditionDefault);
        var autoCallModeData = new AutoCallModeData();
        autoCallModeData.selectedEntry = null;
        autoCallModeData.modeType = type;
        autoCallModeData.isLayoutVisible = displayConfigFields;
        autoCallModeData.burstsPerCall = burstsPerCallDefault;
        // The getter names differ from the fields: floor idle duration feeds interBurstDelay,
        // delay between calls feeds interCallTimeout, floor granted duration feeds recordTimeout,
        // and the email-after-call number feeds callNumber.
        autoCallModeData.interBurstDelay = statsIntervalDefault;
        autoCallModeData.interCallTimeout = interCallTimeoutDefault;
        autoCallModeData.recordTimeout = recordTimeoutDefault;
        autoCallModeData.startupDelay = startDelayDefault;
        autoCallModeData.callNumber = callNumDefault;
        autoCallModeData.callSwitch = callSwitchDefault;
        autoCallModeData.isSwitchVisible = displayEmailField;
        autoCallModeData.emailCondition = emailConditionDefault;
        autoCallModeData.switchOn = switchOnDefault;

        Debugger.i("ACTVM", "updateIfCustom modeType=" + type);

        // Only CUSTOM is overlaid, and only on the five timing fields; callNumber, callSwitch and
        // emailCondition keep the type's defaults.
        if (type == ModeType.CUSTOM) {
            var conf1 = getAutoCallConfig();
            if (conf1 != null) {
                // Each config value goes to the mode field of the same name.
                autoCallModeData.recordTimeout = conf1.recordTimeout;
                autoCallModeData.interCallTimeout = conf1.interCallTimeout;
                autoCallModeData.burstsPerCall = conf1.burstsPerCall;
                autoCallModeData.startupDelay = conf1.startupDelay;
                autoCallModeData.interBurstDelay = conf1.interBurstDelay;

            } else {
                Debugger.i("ACTVM", "updateDataIfCustom: act config null");
            }
        }

        return autoCallModeData;
    }

    public static void disableAutoCall(AutoCallViewModel viewModel) {
        // Static, taking the view model explicitly. DISABLED is posted first, whatever state the
        // core is in.
        viewModel.configLive.postValue(AutoCallState.DISABLED);

        // Stays null if any link to the core is missing. null counts as not DISABLED, but the
        // second block then meets the same missing link and enqueues nothing, so a task is queued
        // only when a core manager exists and its state is not DISABLED.
        AutoCallState autoCallState = null;

        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                var coreEventHandler = binder.service.coreManager;
                if (coreEventHandler != null) {
                    autoCallState = coreEventHandler.callManager.callManager.callEvents.state;
                }
            }
        }

        if (autoCallState != AutoCallState.DISABLED && ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                var coreEventHandler = binder.service.coreManager;
                if (coreEventHandler != null) {
                    var callListener = coreEventHandler.callManager.callManager;
                    // The task is queued on the call timer context with argument 0, not run
                    // inline.
                    callListener.callTimerContext.enqueue(new AutoCallTask(callListener, 0));
                }
            }
        }

        if (viewModel.callService != null) {
            viewModel.callService.requestFloor(2);
        }
    }

    /** The mode picked on the tester screen's radio group becomes the active one. */
    public final void setMode(ModeType mode) {
        setActiveMode(mode);
    }

    public final void setActiveMode(ModeType activeModeIndicated) {
        Checks.checkNotNull("activeModeIndicated", activeModeIndicated);
        // The selected entry moves from the old mode to the new one and is cleared on the old, so
        // only the active mode holds it. Choosing the mode already active puts the entry straight
        // back.
        var incomingContactEntry = activeModeState.selectedEntry;
        activeModeState.selectedEntry = null;

        switch (activeModeIndicated) {
            case DEFAULT:
                activeModeState = defaultModeState;
                break;

            case HISTORY:
                activeModeState = historyModeState;
                break;

            case RECORDING:
                activeModeState = recordingModeState;
                break;

            case CUSTOM:
                activeModeState = customModeState;
                break;

            default:
                // Any ModeType beyond the four handled cases throws here.
                throw new NoWhenBranchMatchedException();
        }

        var activeModeState1 = activeModeState;
        activeModeState1.selectedEntry = incomingContactEntry;

        // Posted rather than set, so the observer receives the new mode later on the main thread.
        modeLive.postValue(activeModeState1);
    }

    /** Collects call manager (mode 0) or call (mode 1) events through CallStateCollector. */
    private Job collectCallStates(Flow<?> flow, int mode) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect(new CallStateCollector(this, mode), continuation));
    }

    public final void observeCoreEvents() {
        if (!coreObserversStarted) {
            // Three jobs in all, all in the view model scope, so they also stop when the view
            // model is cleared, even if clearJobs is never called.
            coreJobs.add(DebugLog.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> AutoCallObserversKt.collectActVmEvents(this, c), 3));
            coreJobs.add(collectCallStates(callManagerEventListener.eventFlow, 0));
            coreJobs.add(collectCallStates(callEventListener.eventFlow, 1));

            coreObserversStarted = true;
        }
    }

    /** The email-after-calls switch of the mode in use. */
    public final void setCallSwitch(boolean on) {
        // Changes only the active mode; the other modes keep their own switch value.
        activeModeState.callSwitch = on;
    }

    /** Cancels the core event collectors so that observeCoreEvents starts them again. */
    public final void clearJobs() {
        for (Object job : coreJobs) {
            ((Job) job).cancel(null);
        }
        coreJobs.clear();
        coreObserversStarted = false;
    }

    private SharedPreferences modePreferences() {
        // All of the tester's stored values live in this one private preferences file.
        return actUseCase.context.getSharedPreferences("auto_call_tester", Context.MODE_PRIVATE);
    }

    private AutoCallModeData modeState(ModeType type) {
        switch (type) {
            case HISTORY:
                return historyModeState;
            case RECORDING:
                return recordingModeState;
            case CUSTOM:
                return customModeState;
            // DEFAULT, and any value not named above, maps to the default mode object.
            default:
                return defaultModeState;
        }
    }

    /** Saves each mode's values under the CONFIG_KEYS names, prefixed by the mode. */
    public final void storeModes() {
        SharedPreferences.Editor editor = modePreferences().edit();
        // Every mode is written, not only the active one; CUSTOM's startup delay, for example, is
        // stored as "CUSTOM.startupDelay". Index 0 is left to storeActiveMode.
        for (ModeType type : ModeType.values()) {
            AutoCallModeData mode = modeState(type);
            String prefix = type.name() + ".";
            editor.putInt(prefix + CONFIG_KEYS.get(1), mode.startupDelay);
            editor.putInt(prefix + CONFIG_KEYS.get(2), mode.burstsPerCall);
            editor.putInt(prefix + CONFIG_KEYS.get(3), mode.interCallTimeout);
            editor.putInt(prefix + CONFIG_KEYS.get(4), mode.recordTimeout);
            editor.putInt(prefix + CONFIG_KEYS.get(5), mode.interBurstDelay);
            editor.putInt(prefix + CONFIG_KEYS.get(6), mode.callNumber);
            editor.putBoolean(prefix + CONFIG_KEYS.get(7), mode.callSwitch);
            editor.putString(prefix + CONFIG_KEYS.get(8), mode.emailCondition.name());
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    /** Reads back what storeModes saved; a mode never saved keeps its defaults. */
    public final void restoreModes() {
        SharedPreferences preferences = modePreferences();
        for (ModeType type : ModeType.values()) {
            AutoCallModeData mode = modeState(type);
            String prefix = type.name() + ".";
            // Each field's current value is its fallback, so a key missing from the file leaves
            // that field unchanged.
            mode.startupDelay = preferences.getInt(prefix + CONFIG_KEYS.get(1), mode.startupDelay);
            mode.burstsPerCall = preferences.getInt(prefix + CONFIG_KEYS.get(2), mode.burstsPerCall);
            mode.interCallTimeout = preferences.getInt(prefix + CONFIG_KEYS.get(3), mode.interCallTimeout);
            mode.recordTimeout = preferences.getInt(prefix + CONFIG_KEYS.get(4), mode.recordTimeout);
            mode.interBurstDelay = preferences.getInt(prefix + CONFIG_KEYS.get(5), mode.interBurstDelay);
            mode.callNumber = preferences.getInt(prefix + CONFIG_KEYS.get(6), mode.callNumber);
            mode.callSwitch = preferences.getBoolean(prefix + CONFIG_KEYS.get(7), mode.callSwitch);
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            mode.emailCondition = AutoCallTesterEmailCondition.valueOf(
                    preferences.getString(prefix + CONFIG_KEYS.get(8), mode.emailCondition.name()));
        }
    }

    /** Saves which mode is in use. */
    public final void storeActiveMode() {
        // Stored under the unprefixed key at index 0, as the mode's enum name.
        modePreferences().edit().putString((String) CONFIG_KEYS.get(0), activeModeState.modeType.name()).apply();
    }

    /** Makes the saved mode the one in use (DEFAULT when none was saved). */
    public final void restoreActiveMode() {
        // Goes through setActiveMode, so the restored mode is posted and the current selected
        // entry carries over to it. A stored name matching no ModeType makes valueOf throw.
        setActiveMode(ModeType.valueOf(modePreferences().getString((String) CONFIG_KEYS.get(0), ModeType.DEFAULT.name())));
    }
}
