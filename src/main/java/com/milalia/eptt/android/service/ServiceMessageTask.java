/*
 * Runs one of many service-side jobs chosen by type, casting target and payload to the classes
 * that branch expects. Type 0 stores provisioning info. Type 1 merges a server configuration into
 * the config store, applies device overrides and saves, then reposts itself as type 6 once per
 * registered listener to push the config to the UI, and requests permissions. Types 2 to 5, 7 and
 * 8 wrap the payload in SDK events; type 9 opens the settings group for a search key; type 10 runs
 * a database looper thread; type 11 and the default show a long toast. Types 0 and 1 defer writing
 * while the core state is 10, recording that in the pending and dirty flags.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.preference.Preference;

import app.events.DeliveryStatusEvent;
import app.events.ListDataEvent;
import app.events.ListManagerAvailableEvent;
import app.events.LocationManagerAvailableEvent;
import app.events.MessageDeliveryStatusUpdateEvent;
import app.events.MessageManagerAvailableEvent;
import app.messagedb.DatabaseBase;
import app.messagedb.DbKeyGuard;
import app.prefscreen.Group2;
import selection.SelectGroupRunnable;
import app.support.TaskRunnable;
import app.text.NullChecks;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7;
import com.milalia.eptt.android.common.tunable.platforms.Telox320;
import com.milalia.eptt.android.common.tunable.platforms.TeloxM6;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.MessageDeliveryStatus;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Pair;

import org.acra.ACRA;

import app.talnedor.bridge.ListenerRegistry;

import permissions.PermissionUtils;


import toasts.ToastNotifier;

public final class ServiceMessageTask implements Runnable {
    /**
     * Chooses the branch in run and so fixes which classes target and payload must have; a
     * mismatch throws ClassCastException when the task runs.
     */
    public final int type;
    /**
     * Object whose methods or fields the chosen branch uses: an event handler, a listener, a
     * settings fragment, a database or a toast notifier.
     */
    public final Object target;
    /**
     * Data for the chosen branch, such as provisioning info, a configuration, a manager, a status,
     * a search key or a lock object.
     */
    public final Object payload;

    /**
     * The arguments come as target, type, payload. Each caller must pair a type with the target
     * and payload classes that branch casts to.
     */
    public ServiceMessageTask(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }


    /**
     * Type 0 handler. If the stored configuration was fetched from a different configUrl, it is
     * deleted, along with the coreListener's stored files when that listener exists. The new
     * provisioning info is then kept under the config store lock.
     */
    private void applyProvisionConfig() {
        ServiceEventHandler eventHandler = (ServiceEventHandler) this.target;
        Configuration.ProvisionInfo provisionInfo = (Configuration.ProvisionInfo) this.payload;
        Configuration config = eventHandler.service.getConfiguration();
        // A null current configuration skips the comparison. provisionInfo.configUrl must be
        // non-null, or equals throws NullPointerException.
        if (config != null && !provisionInfo.configUrl.equals(config.configUrl)) {
            Debugger.w("MO", "provisionConfig.configUrl does not match config.configUrl. Delete config.");
            Debugger.s("MO", "provisionConfig.configUrl=" + provisionInfo.configUrl);
            Debugger.s("MO", "config.configUrl=" + config.configUrl);
            eventHandler.service.configStore.deleteConfig();
            DbKeyGuard dbKeyGuard = eventHandler.service.coreListener;
            if (dbKeyGuard != null) dbKeyGuard.clearStoredFiles();
        }

        CoreServiceManager service = eventHandler.service;
        // Core state 10 blocks writing. For example, state 10 gives save=false, so provisionInfo
        // is still replaced in memory but only pending=true is recorded and nothing is written.
        boolean save = service.getCoreState() != 10;
        ConfigHandler configStore = service.configStore;
        synchronized (configStore) {
            DebugLog.setFilter(31);
            configStore.provisionInfo = provisionInfo;
            if (save) {
                Debugger.i("CH", "saveProvisionConfig");
                // pending is cleared only when writeConfigFile reports success. A failed write
                // leaves pending unchanged, so a later restore in type 1 can retry it.
                if (configStore.writeConfigFile("provision.enc", configStore.jsonParser.getConfigurationParser().asJsonString(configStore.provisionInfo), "config_key_json_provision"))
                    configStore.pending = false;
            } else {
                configStore.pending = true;
            }
        }
    }

    @Override
    public final void run() {
        // type selects how target and payload are interpreted
        switch (this.type) {
            case 0: {
                this.applyProvisionConfig();
                break;
            }
            // Type 1 handler for a configuration from the server. It may first switch the TX group
            // to the server's default callee, then merges and saves the configuration, then
            // notifies listeners and requests permissions.
            case 1: {
                ServiceEventHandler eventHandler = (ServiceEventHandler) this.target;
                Configuration configuration = (Configuration) this.payload;

                CoreServiceManager service = eventHandler.service;
                boolean save = service.getCoreState() != 10;
                if (save) {
                    Configuration existingConfig = service.configStore.getConfig();
                    if (existingConfig != null) {
                        // The default callee is applied only when saving is allowed, a stored
                        // config exists, feature key 12 or 25 is set, defaultCalleeType.use is 1,
                        // and the new defaultCalleeId version is strictly newer. For example,
                        // stored version 3 and new version 4 switch the group, but 4 and 4 do not.
                        if ((configuration.featureKeys[12] || configuration.featureKeys[25]) && configuration.defaultCalleeType.use == 1
                                && configuration.defaultCalleeId.version > existingConfig.defaultCalleeId.version) {
                            Debugger.i("ESCMan", "Update selected TX group=" + configuration.defaultCalleeId.use + ". New defaultCallee from server.");
                            EmergencyCallManager callManager = service.callManager;
                            int gid = configuration.defaultCalleeId.use;

                            // Without a group list, or without an entry for the gid, only a
                            // warning is logged and the current channel stays as it was.
                            GroupList groupList = callManager.app.groupList;
                            if (groupList != null) {
                                GroupList.Entry entry = groupList.getEntryByGid(gid);
                                if (entry != null) {
                                    callManager.app.coreClientManager.setCurrentChannel(entry, true, ESChatChannelSelectorListener$Source.DEFAULT_CALLEE, 0, false, false);
                                    CallNotifier callNotifier = callManager.outputNotifier;
                                    ListenerRegistry listenerRegistry = callNotifier.listeners;
                                    CallEndHandler[] emptyHandlers = new CallEndHandler[0];
                                    Object[] snapshot = null;
                                    // The registry is copied to an array under its own lock. Each
                                    // CallEndHandler then gets a TaskRunnable type 25 carrying the
                                    // entry, posted to the notifier handler, so the handlers run
                                    // outside the lock and later registrations are not included.
                                    synchronized (listenerRegistry) {
                                        snapshot = listenerRegistry.snapshotItems().toArray(emptyHandlers);
                                    }

                                    CallEndHandler[] handlers = (CallEndHandler[]) snapshot;
                                    for (CallEndHandler handler : handlers) {
                                        callNotifier.handler.post(new TaskRunnable(handler, 25, entry));
                                    }
                                } else
                                    Debugger.w("ESCCallMan", "Could not find group " + gid + " in setSelectedGroupTxFromConfig");

                            } else
                                Debugger.w("ESCCallMan", "Group list null in setSelectedGroupTxFromConfig");
                        }
                    }
                }
                // The merge below holds the same config store lock as type 0's provisioning write,
                // so the two cannot interleave.
                ConfigHandler configStore = service.configStore;
                synchronized (configStore) {
                    Debugger.i("CH", "setConfig, save=" + save);

                    // Feature key 21 triggers one support email built from the debug log. The key
                    // is cleared on the incoming configuration before the merge, so the merged
                    // config does not carry it as set.
                    if (configuration.featureKeys[21]) {
                        Debugger.w("CH", "Got FK_SEND_DEBUG_LOG. Doing email support");
                        configuration.featureKeys[21] = false;

                        DebugReportBuilder reportBuilder = configStore.service.service.logFileWriter;
                        String subject = reportBuilder.buildEmailSubject(false);
                        reportBuilder.sendEmailSupport(subject + "Auto-generated by FK_SEND_DEBUG_LOG\n", null);
                    }

                    Configuration newConfig = null;
                    // With no config in memory, a restore from the activation code is tried first.
                    // A successful restore forces save to true even in core state 10. If the
                    // config is still missing, a new empty Configuration is created and newConfig
                    // marks it as fresh.
                    if (configStore.config == null) {
                        String code = configStore.service.service.getActivationCode();
                        if (code != null) {
                            configStore.restoreConfig(code, configuration.customerId, configuration.departmentId, configuration.userId);
                            if (configStore.config != null) {
                                Debugger.i("CH", "Force save config after restore");
                                save = true;
                            }
                        }

                        if (configStore.config == null) {
                            Debugger.i("CH", "Never used this activation code before. Create new config");
                            configStore.config = new Configuration();
                            newConfig = configStore.config;
                        } else {
                            Debugger.i("CH", "Starting with restored config");
                            Debugger.i("CH", "saveProvisionConfigIfDirty=" + configStore.pending);
                            // A provisioning write deferred by type 0 is completed here, once a
                            // restored config exists.
                            if (configStore.pending) {
                                Debugger.i("CH", "saveProvisionConfig");
                                if (configStore.writeConfigFile("provision.enc", configStore.jsonParser.getConfigurationParser().asJsonString(configStore.provisionInfo), "config_key_json_provision"))
                                    configStore.pending = false;
                            }
                        }
                    }
                    // prepare the latest config from the server, to take care of version compare and
                    // mandatory UI configuration
                    configStore.applyPartnerDisplayName(configuration);
                    // Server values are merged into the stored config by version comparison. Every
                    // override below runs after this merge, so device rules take precedence over
                    // the server.
                    configStore.config.copyWithVersionCompare(configuration);

                    // Device tunables force settings and hide them from the UI with show=false.
                    // Small keypad screens fix screen orientation to 1 and lock the split-screen
                    // slider. Devices without an earpiece start calls on the speaker. Keypad
                    // devices without a touch screen disable soft PTT.
                    PlatformTunables tunables = PlatformTunablesHelper.tunables();
                    if (tunables.hasSmallScreenWithKeypad) {
                        Configuration.IntParameter allowedScreenOrientations = configStore.config.allowedScreenOrientations;
                        allowedScreenOrientations.use = 1;
                        allowedScreenOrientations.show = false;
                        Configuration.BooleanParameter lockSplitScreenSlider = configStore.config.lockSplitScreenSlider;
                        lockSplitScreenSlider.use = true;
                        lockSplitScreenSlider.show = false;
                    }

                    if (!tunables.hasEarpiece) {
                        Configuration.BooleanParameter startCallWithSpeaker = configStore.config.startCallWithSpeaker;
                        startCallWithSpeaker.use = true;
                        startCallWithSpeaker.show = false;
                    }
                    if (tunables.hasSmallScreenWithKeypad && !tunables.hasTouchScreen) {
                        Configuration.BooleanParameter disableSoftPtt = configStore.config.disableSoftPtt;
                        disableSoftPtt.use = true;
                        disableSoftPtt.show = false;
                    }
                    // Two specific device classes also clear feature key 7. The next two checks
                    // cover those two and one more, disabling soft PTT, forcing bluetoothAlwaysOn
                    // off and hiding the headset type.
                    if (tunables instanceof SiyataSD7 || tunables instanceof Telox320)
                        configStore.config.featureKeys[7] = false;

                    if (tunables instanceof SiyataSD7 || tunables instanceof TeloxM6 || tunables instanceof Telox320) {
                        Configuration.BooleanParameter disableSoftPtt = configStore.config.disableSoftPtt;
                        disableSoftPtt.use = true;
                        disableSoftPtt.show = false;
                    }
                    if (tunables instanceof SiyataSD7 || tunables instanceof TeloxM6 || tunables instanceof Telox320) {
                        Configuration.BooleanParameter bluetoothAlwaysOn = configStore.config.bluetoothAlwaysOn;
                        bluetoothAlwaysOn.use = false;
                        bluetoothAlwaysOn.show = false;
                        configStore.config.headsetSoundProfile.headsetType.show = false;
                    }
                    // When feature key 24 is set, the dwell timer is forced to 0 after the merge.
                    if (configStore.config.featureKeys[24]) {
                        configStore.config.dwellTimer.use = 0;
                    }
                    // Soft PTT is forced off only on a freshly created config on purpose-built PTT
                    // devices; a restored or existing config keeps its value.
                    if (newConfig != null && tunables.isPurposeBuiltPttDevice)
                        configStore.config.disableSoftPtt.use = true;

                    // While the stored micSource version is below 2, micSource visibility follows
                    // the device's multi-mic capability; from version 2 on, the merged value is
                    // kept.
                    if (configStore.config.defaultSoundProfile.micSource.version < 2) {
                        configStore.config.defaultSoundProfile.micSource.show = PlatformTunablesHelper.tunables().hasMutliMicSource;
                        Debugger.w("CH", "Bug 21822 - set micSource show=" + configStore.config.defaultSoundProfile.micSource.show);
                    }
                    // When saving is blocked, the store is only marked dirty; applyConfiguration
                    // and logConfig still run in both cases.
                    if (save) configStore.saveConfig();
                    else configStore.dirty = true;

                    configStore.service.applyConfiguration(configStore.config);
                    configStore.logConfig();
                }
                // Listeners receive the manager's merged config. If that is null, the raw incoming
                // configuration is sent instead.
                Configuration config = eventHandler.service.getConfiguration();
                if (config == null) {
                    Debugger.e("MO", "Config from manager was null?!");
                    config = configuration;
                }
                ListenerRegistry listeners = eventHandler.listeners;
                boolean isEmpty = false;
                // Only the emptiness check holds the registry lock. Each listener then gets its
                // own type 6 task posted to the handler, and with no listeners only the user token
                // is logged.
                synchronized (listeners) {
                    isEmpty = ((ArrayList) listeners.target).isEmpty();
                }
                if (!isEmpty) {
                    PttListener[] pttListeners = (PttListener[]) eventHandler.listeners.toArray(new PttListener[0]);
                    for (PttListener pttListener : pttListeners)
                        eventHandler.handler.post(new ServiceMessageTask(pttListener, 6, config));

                } else
                    Debugger.s("MO", "setConfig: configWasUpdated: userToken: " + configuration.userToken);

                // Permissions are requested only when the chat service exists. Feature key 27, 26
                // or 1 sets the first flag passed to getDangerousPermissions, 27 or 26 sets the
                // video flag, and the request code is 9.
                ESChatService chatService = eventHandler.service.chatService;
                if (chatService != null) {
                    Context baseContext = chatService.getBaseContext();
                    boolean opened = false;
                    if (configuration.featureKeys[27] || configuration.featureKeys[26] || configuration.featureKeys[1])
                        opened = true;

                    boolean startVideoSupport = false;
                    if (configuration.featureKeys[27] || configuration.featureKeys[26])
                        startVideoSupport = true;

                    chatService.requestPermissions(PermissionUtils.getDangerousPermissions(baseContext, opened, startVideoSupport), 9);
                }
                break;
            }
            case 2: {
                PttListener pttListener3 = (PttListener) this.target;
                MediaSessionSetup locationManager = (MediaSessionSetup) this.payload;
                ESChatEventListener chatEventListener3 = (ESChatEventListener) pttListener3;
                // Types 2, 3, 4, 5 and 8 pass the payload to NullChecks before wrapping it in the
                // event they dispatch.
                NullChecks.checkNotNullExpressionValue("lm", locationManager);
                chatEventListener3.dispatchEvent(new LocationManagerAvailableEvent(locationManager));
                break;
            }
            case 3: {
                PttListener pttListener4 = (PttListener) this.target;
                List list = (List) this.payload;
                ESChatEventListener chatEventListener4 = (ESChatEventListener) pttListener4;
                chatEventListener4.getClass();
                NullChecks.checkNotNullExpressionValue("list", list);
                // A NullPointerException from building or dispatching the list event is logged,
                // not propagated out of the task.
                try {
                    chatEventListener4.dispatchEvent(new ListDataEvent(list));
                } catch (NullPointerException e) {
                    Debugger.e("EVL", "Failed to send new list", e);
                }
                break;
            }
            case 4: {
                PttListener pttListener1 = (PttListener) this.target;
                MessageCache messageManager = (MessageCache) this.payload;
                ESChatEventListener chatEventListener1 = (ESChatEventListener) pttListener1;
                chatEventListener1.getClass();
                NullChecks.checkNotNullExpressionValue("mm", messageManager);
                chatEventListener1.dispatchEvent(new MessageManagerAvailableEvent(messageManager));
                break;
            }
            case 5: {
                PttListener pttListener2 = (PttListener) this.target;
                ListRequestDispatcher listManager = (ListRequestDispatcher) this.payload;
                ESChatEventListener chatEventListener2 = (ESChatEventListener) pttListener2;
                NullChecks.checkNotNullExpressionValue("lm", listManager);
                chatEventListener2.dispatchEvent(new ListManagerAvailableEvent(listManager));
                break;

            }
            case 6: {
                PttListener pttListener5 = (PttListener) this.target;
                Configuration newConfiguration = (Configuration) this.payload;
                ESChatEventListener chatEventListener5 = (ESChatEventListener) pttListener5;
                chatEventListener5.getClass();
                NullChecks.checkNotNullExpressionValue("configuration", newConfiguration);
                // Type 6 is posted by type 1, once per listener, and hands the configuration to
                // that listener's UI.
                chatEventListener5.setConfigToUi(newConfiguration);
                break;
            }
            case 7: {
                MessageListener messageListener1 = (MessageListener) this.target;
                MessageDeliveryStatusUpdateEvent msgStatusResult = (MessageDeliveryStatusUpdateEvent) this.payload;
                long contextId = msgStatusResult.contextId;
                MessageManagerEventListener messageManagerEventListener1 = (MessageManagerEventListener) messageListener1;
                messageManagerEventListener1.getClass();
                int received = msgStatusResult.received;
                int opened = msgStatusResult.opened;
                long mid = msgStatusResult.mid;
                int total = msgStatusResult.total;
                // Type 7 dispatches a new event rebuilt from the payload's fields rather than the
                // payload itself. The constructor order is contextId, mid, total, received,
                // opened.
                messageManagerEventListener1.dispatchEvent(new MessageDeliveryStatusUpdateEvent(contextId, mid, total, received, opened));
                break;
            }
            case 8: {
                MessageListener messageListener3 = (MessageListener) this.target;
                MessageDeliveryStatus status = (MessageDeliveryStatus) this.payload;
                MessageManagerEventListener messageManagerEventListener3 = (MessageManagerEventListener) messageListener3;
                messageManagerEventListener3.getClass();
                NullChecks.checkNotNullExpressionValue("status", status);
                messageManagerEventListener3.dispatchEvent(new DeliveryStatusEvent(status));
                break;
            }
            case 9: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                String key = (String) this.payload;
                NullChecks.checkNotNullExpressionValue("this$0", settingsFragment);
                HashSet hashSet = settingsFragment.groups;
                ArrayList arrayList = new ArrayList();
                // Open groups are first copied into a list, so the closing loop below iterates
                // that copy and not the groups set.
                for (Object obj : hashSet) if (((Group2) obj).open) arrayList.add(obj);

                // close every group that is currently open
                for (Group2 openGroup : (ArrayList<Group2>) arrayList) {
                    Preference groupPreference = openGroup.preference;
                    Debugger.i("SF", "close group " + String.valueOf(groupPreference != null ? groupPreference.getKey() : null));
                    settingsFragment.openGroup(openGroup, false);
                }

                // A key missing from searchIndex leaves every group closed. Otherwise the group
                // holding the key is opened, and the jump to its preference runs now if the
                // fragment has a view, or waits in pendingRunnable.
                Pair pair = (Pair) settingsFragment.searchIndex.get(key);
                if (pair != null) {
                    Group2 selectedGroup = (Group2) pair.getFirst();
                    String jumpKey = (String) pair.getSecond();
                    Preference selectedPreference = selectedGroup.preference;
                    Debugger.i("SF", "selection under " + (selectedPreference != null ? selectedPreference.getKey() : null));
                    settingsFragment.openGroup(selectedGroup, true);

                    SelectGroupRunnable selectGroupRunnable = new SelectGroupRunnable(settingsFragment, jumpKey);
                    if (settingsFragment.getView() == null) settingsFragment.pendingRunnable = selectGroupRunnable;
                    else selectGroupRunnable.run();
                }
                break;
            }
            case 10: {
                DatabaseBase databaseBase = (DatabaseBase) this.target;
                Object obj = this.payload;
                databaseBase.getClass();
                Debugger.i("MDB", "Start");
                // Type 10 turns the current thread into the database's looper thread. Looper,
                // handler and notifyAll share one synchronized block on the payload, so a thread
                // woken by notifyAll sees both fields set.
                synchronized (obj) {
                    Looper.prepare();
                    databaseBase.looper = Looper.myLooper();
                    Looper looper = databaseBase.looper;
                    databaseBase.handler = new Handler(looper);
                    obj.notifyAll();
                }
                // Looper.loop blocks until this looper quits; only then are handler and looper
                // cleared, so they stay non-null for the thread's whole run.
                Looper.loop();
                databaseBase.handler = null;
                databaseBase.looper = null;
                Debugger.i("MDB", "Exit");
                break;
            }
            case 11: {
                ToastNotifier toastNotifier1 = (ToastNotifier) this.target;
                String warning = (String) this.payload;
                NullChecks.checkNotNullExpressionValue("this$0", toastNotifier1);
                NullChecks.checkNotNullExpressionValue("$warning", warning);
                // Type 11 prepares a Looper so the toast can be shown from a thread without one.
                // The later Looper.loop keeps this thread running until that looper quits.
                Looper.prepare();
                Context context1 = toastNotifier1.context;
                NullChecks.checkNotNullExpressionValue("context", context1);
                try {
                    Toast.makeText(context1, warning, Toast.LENGTH_LONG).show();
                } catch (RuntimeException e) {
                    // A RuntimeException from the toast is logged through ACRA instead of
                    // propagated.
                    ACRA.log.w(ACRA.LOG_TAG, "Could not send crash Toast", e);
                }
                Looper.loop();
                break;
            }
            default: {
                // Every other type shows the same long toast without preparing a Looper, so it
                // must run on a thread that already has one, such as the main thread.
                ToastNotifier owner = (ToastNotifier) this.target;
                String str = (String) this.payload;
                NullChecks.checkNotNullExpressionValue("this$0", owner);
                Context context2 = owner.context;
                NullChecks.checkNotNullExpressionValue("context", context2);
                try {
                    Toast.makeText(context2, str, Toast.LENGTH_LONG).show();
                } catch (RuntimeException e2) {
                    ACRA.log.w(ACRA.LOG_TAG, "Could not send crash Toast", e2);
                }
                break;
            }

        }
    }
}
