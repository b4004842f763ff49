/*
 * Reacts to one core event: type 0 reads code as a session state, and any other type reads it as a
 * supported feature. State 4 tears the service down, states 0 and 1 try to finish shutdown, and
 * state 11 reactivates network monitoring. Unless shutdown completes, network status is logged,
 * the session callback is updated and the notification is refreshed. Feature 0 reconciles
 * messaging permission with the configuration, and feature 1 enables location once. Both paths
 * post an SdkEventDispatchTask to a listener snapshot, with kind 3 for states and kind 4 for
 * features.
 */
package com.milalia.eptt.android.service;

import android.net.ConnectivityManager;

import app.talnedor.bridge.ListenerRegistry;
import com.milalia.eptt.android.service.LogUtil;
import app.voice.LogHelper;
import messaging.task.MessageManager;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Handles a session state change (type 0) or a feature support notification (other types)
 * and posts the event to the registered listeners.
 */
public final class StateChangeTask implements Runnable {
    public final int taskType;
    public final ServiceEventHandler owner;
    public final int code;

    public StateChangeTask(final ServiceEventHandler owner, final int code, final int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                Debugger.i("MO", "sessionStateChange: " + SessionState.getName(code));
                final boolean destroyed;
                if (code == 4) {
                    owner.service.notificationHelper.cancel();
                    owner.service.setActive(false);
                    final ConfigHandler store = owner.service.configStore;
                    LogUtil.logFlag(new StringBuilder("saveConfigIfDirty="), store.dirty, "CH");
                    if (store.dirty) {
                        store.saveConfig();
                    }
                    owner.service.saveProvisionConfigIfDirty();
                    owner.service.releaseResources();
                    // Audio permission is requested only when a chat service is attached.
                    final String[] permissions = {"android.permission.RECORD_AUDIO"};
                    final ESChatService esChatService = owner.service.chatService;
                    if (esChatService != null) {
                        esChatService.requestPermissions(permissions, 0);
                    }
                    destroyed = false;
                } else if (code == 1 || code == 0) {
                    // When finishServiceShutdown returns false the service stays up, so the
                    // notification is updated and the network helper is marked active again.
                    destroyed = owner.service.finishServiceShutdown();
                    if (!destroyed) {
                        final PlatformTunables tunables = PlatformTunablesHelper.tunables();
                        owner.service.notificationHelper.update(tunables.isHeadless);
                        owner.service.telephonyHelper.active = true;
                    }
                } else {
                    if (code == 11) {
                        final NetworkStateManager network = owner.service.telephonyHelper;
                        network.active = true;
                        network.checkNetworkStatus();
                    }
                    destroyed = false;
                }

                // Listeners are notified before the destroyed check, so they hear the state even
                // when the service shuts down.
                final PttListener[] listeners = snapshotListeners();
                for (final PttListener listener : listeners) {
                    owner.handler.post(new SdkEventDispatchTask(listener, code, 3));
                }

                if (destroyed) {
                    Debugger.w("MO", "service destroyed.");
                } else {
                    final CoreServiceManager coreService = owner.service;
                    final NetworkStateManager network = coreService.telephonyHelper;
                    final ConnectivityManager connectivity =
                            (ConnectivityManager) network.appContext.getSystemService("connectivity");
                    if (connectivity != null && network.telephonyManager != null) {
                        // Status 2 is Data Saver whitelisted and 3 is enabled; any other value
                        // logs as DISABLED.
                        final int restrictBackgroundStatus = connectivity.getRestrictBackgroundStatus();
                        final StringBuilder builder = LogHelper.newBuilderThree("RestrictedBackgroundStatus=",
                                restrictBackgroundStatus == 2 ? "WHITELISTED"
                                : restrictBackgroundStatus == 3 ? "ENABLED" : "DISABLED", ", DataActivity=");
                        // Values 0 to 4 map to the TelephonyManager DATA_ACTIVITY names; any other
                        // value prints as a number.
                        final int dataActivity = network.telephonyManager.getDataActivity();
                        builder.append(dataActivity != 0
                                ? dataActivity != 1
                                ? dataActivity != 2
                                ? dataActivity != 3 ? dataActivity != 4 ? Integer.toString(dataActivity) : "DORMANT"
                                : "INOUT" : "OUT" : "IN" : "NONE").append(", DataState=");
                        // Values 0 to 3 map to the TelephonyManager DATA_ state names; any other
                        // value prints as a number.
                        final int dataState = network.telephonyManager.getDataState();
                        Debugger.w("SNM",
                                builder.append(dataState != 0
                                ? dataState != 1
                                ? dataState != 2 ? dataState != 3 ? Integer.toString(dataState) : "SUSPENDED"
                                : "CONNECTED" : "CONNECTING" : "DISCONNECTED").toString());
                    }
                    final ESChatService esChatService = coreService.chatService;
                    if (esChatService != null) {
                        final int state = coreService.getCoreState();
                        final ServiceCallback callback = esChatService.serviceNotifier;
                        if (callback != null) {
                            callback.sessionUpdate(state);
                        }
                    }
                    final PlatformTunables tunables = PlatformTunablesHelper.tunables();
                    // Passes true only on headless platforms at states 11 or 13; e.g. headless at
                    // state 4 passes false.
                    owner.service.notificationHelper.update(tunables.isHeadless && (code == 11 || code == 13));
                }
                break;
            }
            default: {
                final CoreServiceManager coreService = owner.service;
                Debugger.i("ESCMan", "featureSupported: " + code);
                if (code == 0) {
                    final Configuration configuration = coreService.configStore.getConfig();
                    final boolean messagingEnabled = configuration != null && configuration.featureKeys[7];
                    // dndEnabled is set on every feature-0 notice; allowed follows feature key 7.
                    coreService.dndEnabled = true;
                    if (coreService.allowed != messagingEnabled) {
                        coreService.allowed = messagingEnabled;
                        // Messaging newly allowed: the message manager starts now that its store can be made.
                        if (messagingEnabled) owner.handler.post(new ManagerTask(owner, 2));
                    }
                    coreService.createMessageManager();
                    // With messaging not allowed, the core manager's observer returns to its
                    // default, the three caches are evicted, the database is reset and the manager
                    // is dropped.
                    if (!coreService.allowed && coreService.messageManager != null) {
                        Debugger.i("ESCMan", "featureSupported: messaging disabled: reset");
                        final MessageCache cache = coreService.messageManager;
                        final MessageManager registration = cache.coreService.coreClient.messageManager;
                        if (registration != null) registration.serviceBridge = registration.defaultObserver;
                        cache.contextCache.evictAll();
                        cache.textCache.evictAll();
                        cache.imageCache.evictAll();
                        cache.database.reset(true);
                        coreService.messageManager = null;
                    }
                } else if (code == 1 && !coreService.locationSupported) {
                    coreService.locationSupported = true;
                    coreService.mainHandler.post(new ServiceActionTask(coreService, 8));
                }

                final PttListener[] listeners = snapshotListeners();
                for (final PttListener listener : listeners) {
                    owner.handler.post(new SdkEventDispatchTask(listener, code, 4));
                }
                break;
            }
        }
    }

    private PttListener[] snapshotListeners() {
        // Same lock-then-copy snapshot as in ManagerTask, so listeners are posted to outside the
        // lock.
        final ListenerRegistry registry = owner.listeners;
        synchronized (registry) {
            return (PttListener[]) registry.snapshotItems().toArray(new PttListener[0]);
        }
    }
}
