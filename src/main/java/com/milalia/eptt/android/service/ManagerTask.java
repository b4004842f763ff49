/*
 * Each instance carries an integer type that run dispatches on. Type 0 refreshes network
 * information and fires onStateChanged. Type 1 enforces Do Not Disturb and then fires
 * onDNDStateChanged. Types 2, 3 and 4 build the message, media-session and list managers if needed
 * and hand each one to listeners, and any other value is handled as a PTT button release. The
 * task's own work runs on whatever thread executes it, while each listener callback is posted to
 * the owner's handler. Listeners always come from a snapshot of the owner's registry taken under
 * its lock.
 */
package com.milalia.eptt.android.service;

import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.events.ChatEventSingletonFive;
import app.talnedor.bridge.ListenerRegistry;
import messaging.task.GetMessageListTask;
import messaging.task.MessageManager;
import app.callbacks2.MessagingListener;
import util.InjectionHelper;
import app.voice.LogHelper;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Zebra;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Runs a service task selected by type and posts the result to the registered listeners.
 */
public final class ManagerTask implements Runnable {
    public final int taskType;
    public final ServiceEventHandler owner;

    public ManagerTask(final ServiceEventHandler owner, final int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                notifyListeners();
                break;
            case 1:
                checkDndState();
                break;
            case 2: {
                // The manager is read back from the service field afterwards and null-checked
                // before use.
                owner.service.createMessageManager();

                final MessageCache mm = owner.service.messageManager;
                if (mm != null) {
                    final MessageManager coreMgr = mm.coreService.coreClient.messageManager;
                    if (coreMgr != null) {
                        final MessagingListener defaultFilter = coreMgr.defaultObserver;
                        // With a notifier present, the core manager reports to it; without one it
                        // falls back to its default observer.
                        if (mm.notifier != null) {
                            coreMgr.serviceBridge = mm.notifier;
                            // firstSync gates the initial message-list fetch, which is queued only
                            // when the bridged observer is not the default one; otherwise the
                            // fetch waits for the app observer.
                            if (coreMgr.firstSync) {
                                DebugLog.debug0(8, "MM: Observer registered. Do first time list fetch");
                                coreMgr.firstSync = true;
                                final MessagingListener filter = coreMgr.serviceBridge;
                                if (filter != null && filter != defaultFilter) {
                                    // The fetch carries the observer's sequence and is queued on
                                    // the core manager's task queue rather than run here.
                                    coreMgr.taskQueue.enqueue(new GetMessageListTask(coreMgr, filter.getSequence()));
                                } else {
                                    DebugLog.debug0(2, "MM: wait for app observer to do first message list fetch");
                                }
                            }
                        } else {
                            coreMgr.serviceBridge = defaultFilter;
                        }
                    }
                    // Listeners get the cache with message kind 4 even when the core manager is
                    // missing.
                    final PttListener[] listeners1 = snapshotListeners();
                    for (final PttListener listener : listeners1) {
                        owner.handler.post(new ServiceMessageTask(listener, 4, mm));
                    }
                }
                break;
            }
            case 3: {
                final CoreServiceManager serviceMgr = owner.service;
                final Configuration config = serviceMgr.configStore.getConfig();
                // Created at most once, and only when the core client has a location manager, none
                // exists yet, and feature key 1 is set.
                if (serviceMgr.coreClient != null && serviceMgr.coreClient.locationManager != null &&
                        serviceMgr.contactsManager == null) {
                    if (config != null && config.featureKeys[1]) {
                        serviceMgr.contactsManager = new MediaSessionSetup(serviceMgr);
                    }
                }
                final MediaSessionSetup contacts = owner.service.contactsManager;
                if (contacts != null) {
                    // An existing instance has its session callback applied again on each run of
                    // this type.
                    contacts.applySessionCallback();
                    final PttListener[] listeners = snapshotListeners();
                    for (final PttListener listener : listeners) {
                        owner.handler.post(new ServiceMessageTask(listener, 2, contacts));
                    }
                }
                break;
            }
            case 4: {
                final CoreServiceManager service = owner.service;
                // Built once, when the core client has a list manager; unlike type 3, no feature
                // key is checked.
                if (service.coreClient != null && service.coreClient.listManager != null && service.chatManager == null) {
                    service.chatManager = new ListRequestDispatcher(service);
                }
                final ListRequestDispatcher groups = owner.service.chatManager;
                if (groups != null) {
                    groups.bindListener();
                    final PttListener[] listeners = snapshotListeners();
                    for (final PttListener listener : listeners) {
                        owner.handler.post(new ServiceMessageTask(listener, 5, groups));
                    }
                }
                break;
            }
            default: {
                // An unrecognised type is a PTT release: each listener gets the release event, and
                // the release counts as handled if at least one listener is not in the background.
                final PttListener[] listeners = snapshotListeners();
                boolean handled = false;
                for (final PttListener listener : listeners) {
                    Debugger.i("MO", "Send PTT release to " + listener);
                    ((ESChatEventListener) listener).dispatchEvent(ChatEventSingletonFive.instance);
                    final boolean bln = ((ESChatEventListener) listener).backgroundUseCase.isInBackground();
                    LogHelper.logInfoBool("pttButtonRelease bg=", bln, "EVL");
                    if (!bln) {
                        Debugger.i("MO", "PTT release handled");
                        handled = true;
                    }
                }

                // No listener handled the release: bring the UI to the foreground
                if (!handled) {
                    final Configuration cfg = owner.service.getConfiguration();
                    final EmergencyCallManager callManager = owner.service.callManager;
                    final List.Entry defaultCallee = owner.service.getDefaultCallee();
                    final boolean inCall = owner.service.callManager.hasActiveCalls();
                    final KeyguardManager keyguard = (KeyguardManager) owner.context.getSystemService(Context.KEYGUARD_SERVICE);
                    final boolean isLocked = keyguard != null && keyguard.inKeyguardRestrictedInputMode();
                    // On headless platforms the background block is ignored.
                    final boolean blockPttStartWhenInBackground = PlatformTunablesHelper.tunables().isHeadless ? false :
                            cfg != null && cfg.blockPttStartWhenInBackground.use;

                    final Class<?> mainClass = InjectionHelper.resolveClass(owner.context, "uiMainClass");
                    Debugger.i("MO", LogHelper.newBuilderBoolPair("pttButtonRelease: inCall=", inCall, ", isScreenLocked=",
                                    isLocked, ", blockPttWhenInBackground=")
                            .append(blockPttStartWhenInBackground).append(", uiMainClass").append(mainClass).toString());
                    if (mainClass != null) {
                        // The UI is raised only when there is no call, no lock screen and no
                        // background block; the configuration must be absent, AMR enabled, or no
                        // default callee set; and the tunables must not be the excluded platform
                        // class.
                        if (!inCall && !isLocked && !blockPttStartWhenInBackground &&
                                (cfg == null || callManager.isAmrFeatureEnabled() || defaultCallee == null) &&
                                !(PlatformTunablesHelper.tunables() instanceof Zebra)) {
                            final PendingOperation telOp = owner.service.telephonyHelper.pendingOperation;
                            // Skipped while the telephony helper has an operation in progress.
                            if (telOp == null || !telOp.inProgress) {
                                Debugger.i("MO", "pttButtonRelease: fg " + mainClass);
                                final Intent i = new Intent(owner.context, mainClass);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A PendingIntent must state its mutability when the app targets
                                // Android 12 or later.
                                final PendingIntent maybe = PendingIntent.getActivity(owner.context, 0,
                                        i, PendingIntent.FLAG_IMMUTABLE);
                                try {
                                    // From Android 14 the sender must opt in explicitly before a
                                    // pending intent may start an activity from the background.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                        maybe.send(ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(
                                                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle());
                                    } else {
                                        maybe.send();
                                    }
                                } catch (final Exception e) {
                                    // On failure the same NEW_TASK intent is started directly; an
                                    // exception from startActivity is not caught here.
                                    Debugger.e("MO", "Failed to launch UI by pendingIntent. Try startActivity.", e);
                                    owner.context.startActivity(i);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    private PttListener[] snapshotListeners() {
        // Copying under the registry lock lets iteration and posting happen outside it.
        final ListenerRegistry registry = owner.listeners;
        synchronized (registry) {
            return (PttListener[]) registry.snapshotItems().toArray(new PttListener[0]);
        }
    }

    private void notifyListeners() {
        final NetworkStateManager sn = owner.service.telephonyHelper;
        // System info is fetched only while the network manager is marked active; StateChangeTask
        // sets that flag for session states 0, 1 and 11.
        if (sn.active) {
            sn.fetchSystemAbout();
        }

        final PttListener[] listeners = snapshotListeners();
        for (final PttListener listener : listeners) {
            owner.handler.post(listener::onStateChanged);
        }
    }

    private void checkDndState() {
        final CoreServiceManager serviceMgr = owner.service;
        final Configuration config = serviceMgr.getConfiguration();
        final boolean classicMode = config != null && config.featureKeys[23];
        final boolean inCall = serviceMgr.callManager != null && serviceMgr.callManager.hasActiveCalls();
        Debugger.i("ESCMan", "channelMode=" + classicMode);
        Debugger.i("ESCMan", "DnD=" + serviceMgr.presenceManager.getDndState());
        Debugger.i("ESCMan", "inCall=" + inCall);
        // Calls are ended, with reason 2, only in channel mode (feature key 23), with DND state 1
        // and a call active.
        if (classicMode && inCall && serviceMgr.presenceManager.getDndState() == 1) {
            Debugger.i("ESCMan", "DnD is on and we are in PTT calls. Bye out");
            serviceMgr.callManager.endAllCalls(2, false);
        }

        final PttListener[] listeners = snapshotListeners();
        for (final PttListener listener : listeners) {
            owner.handler.post(listener::onDNDStateChanged);
        }
    }
}
