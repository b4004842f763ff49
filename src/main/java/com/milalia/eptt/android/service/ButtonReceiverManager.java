package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.milalia.eptt.android.common.ContextualService;
import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.HardwareButtons;
import com.milalia.eptt.android.common.PttButtonReceiver;
import com.milalia.eptt.android.common.PttEventReceiver;
import com.milalia.eptt.android.common.sonim.SonimEndKeyReceiver;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.InjectionHelper;

/**
 * Registers the hardware button receivers for the service and holds them, so they can be
 * unregistered when the service goes away: the app-local PTT/SOS receiver (the manifest's key
 * receivers hand their keys on to it), the platform PTT/SOS receiver, the vendor receivers and
 * device-admin receivers named in the settings that match this device, and the Bluetooth button
 * named in the settings. Each one reports to the service's PTT, emergency and other-event
 * handlers.
 */
public final class ButtonReceiverManager {
    private static final String TAG = "SBRM";

    public final Context context;
    public BroadcastReceiver localReceiver;
    public ContextualService genericButton;
    public HashSet<BroadcastReceiver> genericReceivers = new HashSet<>();
    public HashSet<BroadcastReceiver> adminReceivers = new HashSet<>();

    public ButtonReceiverManager(CoreServiceManager owner) {
        this.context = owner.context;
        ServiceListenerAdapter keys = new ServiceListenerAdapter(owner);
        EschatEventHandler events = new EschatEventHandler(owner);

        PttButtonReceiver local = new PttButtonReceiver(1);
        listen(local, keys, events);
        LocalBroadcastManager.getInstance(context).registerReceiver(local, local.getIntentFilter());
        localReceiver = local;

        PttButtonReceiver platform = new PttButtonReceiver(0);
        listen(platform, keys, events);
        register(platform, platform.getIntentFilter(), genericReceivers);
        if (SonimEndKeyReceiver.isManufacturerMatch()) {
            SonimEndKeyReceiver endKey = new SonimEndKeyReceiver();
            // The end key ends every active call.
            endKey.registerListener(() -> events.onOtherEventFired(0));
            register(endKey, endKey.getIntentFilter(), genericReceivers);
        }
        for (HardwareButtonReceiver receiver : create("genericButtonReceiver", HardwareButtonReceiver.class)) {
            if (receiver.isManufacturerMatch()) {
                listen(receiver, keys, events);
                register(receiver, receiver.getIntentFilter(), genericReceivers);
            }
        }
        for (PttEventReceiver receiver : create("deviceAdminButtonReceiver", PttEventReceiver.class)) {
            receiver.setContext(context);
            if (receiver.isManufacturerMatch()) {
                listen(receiver, keys, events);
                register(receiver, receiver.getIntentFilter(), adminReceivers);
            }
        }
        List<ContextualService> buttons = create("genericBluetoothButton", ContextualService.class);
        if (!buttons.isEmpty()) {
            genericButton = buttons.get(0);
            genericButton.setContext(context);
            listen(genericButton, keys, events);
        }
    }

    private static void listen(HardwareButtons buttons, ServiceListenerAdapter keys, EschatEventHandler events) {
        buttons.registerPttListener(keys);
        buttons.registerEmergencyListener(keys);
        buttons.registerEmergencyActionListener(events);
        buttons.registerOtherEventListener(events);
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter, Set<BroadcastReceiver> into) {
        Debugger.i(TAG, "register " + receiver);
        // 2: exported, as the platform and vendor broadcasts come from outside the app
        ContextCompat.registerReceiver(context, receiver, filter, 2);
        into.add(receiver);
    }

    /**
     * The classes named by the settings the set {@code key} lists (each entry is a setting key
     * whose value is a class name), built with their public no-argument constructors; one that
     * fails to load is logged and skipped.
     */
    private <T> List<T> create(String key, Class<T> type) {
        List<T> created = new ArrayList<>();
        Set<String> names = InjectionHelper.getStringSet(context, key);
        if (names != null) {
            for (String name : names) {
                String className = InjectionHelper.readSetting(context, name);
                try {
                    if (className != null) {
                        created.add(type.cast(Class.forName(className).getConstructor().newInstance()));
                    }
                } catch (Exception ex) {
                    Debugger.e(TAG, "Fail " + key + ": load: " + className, ex);
                }
            }
        }
        return created;
    }
}
