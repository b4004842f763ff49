/*
 * Reads headset and Bluetooth button state from the bound core service for the PTT button settings
 * screen. Each static lookup walks from the service binding down to the wanted value. At the first
 * missing link it falls back to false, null or -1, so the screen still works while the service is
 * unbound. The instance wrappers pass these values to the action layout, which is built in the
 * field initializer.
 */
package com.milalia.eptt.android.dpad.settings;


import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.RxBleChatManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;

import app.actions.ActionGroup;

public final class PttButtonSettings {
    /**
     * The instance is only checked for null through getClass(). The result depends on the
     * configured headset type alone, so an unknown type (null) gives false.
     */
    public static final boolean hasHeadsetTypeFour(PttButtonSettings buttonSettings) {
        buttonSettings.getClass();
        Integer headsetType = getHeadsetType();
        return headsetType != null && headsetType.intValue() == 4;
    }

    /**
     * The result is the BLE button manager's scanning state. Any missing link, from an unbound
     * service down to a null manager, gives false.
     */
    public static final boolean isHeadsetConnected(PttButtonSettings buttonSettings) {
        RxBleChatManager rxBleChatManager;
        buttonSettings.getClass();
        boolean bool = false;
        boolean bound = ServiceBindingManager.bound;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreService = binder.service.coreManager;
                if (coreService != null) {
                    rxBleChatManager = coreService.bleButtonManager;
                    if (rxBleChatManager != null) {
                        if (rxBleChatManager.isScanning()) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return bool;
    }

    /**
     * Follows the binding, binder, core manager, configuration, headset sound profile and its
     * headset type parameter, then returns that parameter's in-use value. It returns null if any
     * step is missing.
     */
    public static Integer getHeadsetType() {
        boolean bound = ServiceBindingManager.bound;
        Integer headsetType = null;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreService = binder.service.coreManager;
                if (coreService != null) {
                    Configuration configuration = coreService.getConfiguration();
                    if (configuration != null) {
                        Configuration.SoundProfile headsetSoundProfile = configuration.headsetSoundProfile;
                        if (headsetSoundProfile != null) {
                            Configuration.IntParameter headsetTypeParameter = headsetSoundProfile.headsetType;
                            if (headsetTypeParameter != null) {
                                headsetType = headsetTypeParameter.use;
                            }
                        }
                    }
                }
            }
        }
        return headsetType;
    }

    public boolean enabled = true;
    /**
     * Field initializers run in order, so enabled is already true when the layout builder receives
     * this.
     */
    public final ActionGroup layout = PttButtonSettingActions.INSTANCE.layout(this);

    /** The headset check for this setting, as the layout builder reads it. */
    public final boolean hasHeadsetTypeFour() {
        return hasHeadsetTypeFour(this);
    }

    /** The headset connection state for this setting, as the layout builder reads it. */
    public final boolean isHeadsetConnected() {
        return isHeadsetConnected(this);
    }

    /** Whether the list shows bonded devices only (the bonded filter actions flip it). */
    public final boolean isBondedBleFilterEnabled() {
        return enabled;
    }

    /**
     * The configured headset type the Bluetooth button talks through (3 Bluetooth SPP, 4
     * Bluetooth LE), -1 when there is none.
     */
    public final int getBleOutputStream() {
        Integer headsetType = getHeadsetType();
        return headsetType != null ? headsetType.intValue() : -1;
    }
}
