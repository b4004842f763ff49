/*
 * Defines the three service-state menu toggles: do-not-disturb, duty mode and location sharing.
 * Each constant reads its current state from the bound service's ServiceStateManager in isChecked
 * and writes a new state in updateSdk, reaching the service through ServiceBindingManager. When
 * the service is unbound, or its binder or core manager is null, isChecked reports false and
 * updateSdk changes nothing. The shared base maps a checked flag to a title resource and to the
 * state value that is written and compared.
 */
package com.milalia.eptt.android.dpad.navigation.toolbar;

import app.injection.ServiceBindingManager;

import app.talnedor.bridge.ListenerRegistry;

import androidx.annotation.Keep;


import com.milalia.eptt.android.R;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.service.ServiceRefreshTask;
import com.milalia.eptt.android.service.ServiceStateManager;
import com.milalia.eptt.core.platform.DebugLog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.navigation.toolbar.ServiceStateValues;

/**
 * Each toggle stores its menu id, on and off titles, on and off SDK values, and a feature key
 * index. Each toggle's on value is 1 and its off value 0.
 */
@Keep
public enum ESChatServiceStateMenuItem {
    /**
     * For DnD the SDK value 1 means on and 0 means off, so turning it on writes 1.
     */
    DnD(
            R.id.do_not_disturb_toggle,
            new ServiceStateValues(
                    R.string.dnd_mode_on,
                    R.string.dnd_mode_off,
                    1,
                    0
            ),
            18
    ) {
        @Override
        public final boolean isChecked() {
            Boolean isCurrentStateSet = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager csm = binder.service.coreManager;
                    if (csm != null) {
                        // Compares the stored dnd value with onState, so any value other than 1,
                        // not only 0, reads as unchecked.
                        isCurrentStateSet = ((ServiceStateManager) csm.presenceManager.target).serviceStates.dnd == getServiceStateValues().onState;
                    }
                }
            }
            // A null result means the service chain was unavailable, and the toggle then reports
            // unchecked.
            return isCurrentStateSet != null ? isCurrentStateSet : false;
        }

        @Override
        public final void updateSdk(boolean turnOn) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager csm = binder.service.coreManager;
                    if (csm != null) {
                        // DnD writes through presenceManager's own setDndMode, while Duty and
                        // Location write through its ServiceStateManager target.
                        csm.presenceManager.setDndMode(getStateValue(turnOn));
                    }
                }
            }
        }
    },
    Duty(
            R.id.duty_mode_toggle,
            new ServiceStateValues(
                    R.string.status_duty_on_duty,
                    R.string.status_duty_off_duty,
                    1,
                    0
            ),
            10
    ) {
        @Override
        public final boolean isChecked() {
            Boolean isCurrentStateSet = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager csm = binder.service.coreManager;
                    if (csm != null) {
                        // Same test as DnD but against serviceStates.dutyMode: for example, a
                        // stored 1 gives true and a stored 0 gives false.
                        isCurrentStateSet = ((ServiceStateManager) csm.presenceManager.target).serviceStates.dutyMode == getServiceStateValues().onState;
                    }
                }
            }
            return isCurrentStateSet != null ? isCurrentStateSet : false;
        }

        @Override
        public final void updateSdk(boolean turnOn) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager csm = binder.service.coreManager;
                    if (csm != null) {
                        ListenerRegistry registry = csm.presenceManager;
                        // With Duty's values, turnOn true gives 1 and false gives 0.
                        int stateValue = getStateValue(turnOn);
                        // The log tests for 1, which matches Duty's on value; changing onState
                        // would make this log wrong.
                        DebugLog.event("SERVICE_STATE DUTY_MODE=%s",
                                stateValue == 1 ? "ON" : "OFF");
                        ((ServiceStateManager) registry.target).setDutyMode(stateValue);
                    }
                }
            }
        }
    },
    Location(
            R.id.share_location_toggle,
            new ServiceStateValues(
                    R.string.status_location_on,
                    R.string.status_location_off,
                    1,
                    0
            ),
            9
    ) {
        @Override
        public final boolean isChecked() {
            Boolean isCurrentStateSet = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager csm = binder.service.coreManager;
                    if (csm != null) {
                        // userLocation is read directly on the state manager, not inside
                        // serviceStates as for DnD and Duty.
                        isCurrentStateSet = ((ServiceStateManager) csm.presenceManager.target).userLocation == getServiceStateValues().onState;
                    }
                }
            }
            return isCurrentStateSet != null ? isCurrentStateSet : false;
        }

        @Override
        public final void updateSdk(boolean turnOn) {
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager csm = binder.service.coreManager;
                    if (csm != null) {
                        ListenerRegistry registry = csm.presenceManager;
                        int stateValue = getStateValue(turnOn);
                        DebugLog.event("SERVICE_STATE LOCATION=%s",
                                stateValue == 1 ? "ON" : "OFF");
                        ServiceStateManager stateManager = (ServiceStateManager) registry.target;
                        // The field is written first and the ServiceRefreshTask is posted
                        // afterwards to the state manager's handler. The refresh therefore runs
                        // later on that handler's thread and sees the new value.
                        stateManager.userLocation = stateValue;
                        stateManager.handler.post(new ServiceRefreshTask(stateManager, 1));
                    }
                }
            }
        }
    };

    /**
     * Returns the constants in declaration order: DnD, Duty, Location.
     */
    public static EnumEntries<ESChatServiceStateMenuItem> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<ESChatServiceStateMenuItem> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Menu item resource id of this toggle.
     */
    private final int id;
    private final ServiceStateValues serviceStateValues;
    /**
     * Feature key index, which is 18 for DnD, 10 for Duty and 9 for Location. Nothing in this enum
     * reads it beyond getFk.
     */
    private final int fk;

    ESChatServiceStateMenuItem(int id, ServiceStateValues serviceStateValues, int fk) {
        this.id = id;
        this.serviceStateValues = serviceStateValues;
        this.fk = fk;
    }

    public final int getId() {
        return id;
    }

    public final ServiceStateValues getServiceStateValues() {
        return serviceStateValues;
    }

    public final int getFk() {
        return fk;
    }

    /**
     * For example, Duty with true gives R.string.status_duty_on_duty, and with false gives
     * R.string.status_duty_off_duty.
     */
    public final int getTitle(boolean isChecked) {
        return isChecked ? serviceStateValues.onText : serviceStateValues.offText;
    }

    /**
     * Gives the value that updateSdk writes. isChecked compares the stored state against the on
     * value of the same ServiceStateValues.
     */
    public final int getStateValue(boolean isChecked) {
        return isChecked ? serviceStateValues.onState : serviceStateValues.offState;
    }

    public abstract boolean isChecked();

    /**
     * Implementations return without effect when the service is unbound or its binder or core
     * manager is null.
     */
    public abstract void updateSdk(boolean state);
}
