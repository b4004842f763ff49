/*
 * Android service that hosts the push-to-talk core and owns one CoreServiceManager for its
 * lifetime. onCreate loads a resources class and a notifier class named in settings, builds the
 * manager, and starts the "ESChatSDK" thread. It blocks until that thread has set the manager's
 * handler, then posts action 3 and init event 20 to it. onStartCommand posts event 20 with each
 * start intent to that handler, and rebuilds the manager first if it is gone. onDestroy shuts down
 * each sub-manager the manager holds, unregisters their receivers and drops the references, then
 * quits the event looper. Static helpers start the service, check whether it runs and decide
 * whether it may auto-start.
 */
package com.milalia.eptt.android.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import android.content.BroadcastReceiver;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.milalia.eptt.android.common.ChannelInfo2;
import com.milalia.eptt.android.common.ChannelKeyReceiver2;
import com.milalia.eptt.android.common.ContextualService;
import com.milalia.eptt.android.common.ListenerReceiver;
import com.milalia.eptt.android.common.sonim.SonimChannelSelector;
import com.milalia.eptt.android.common.sonim.SonimSpccManager;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.ui.ServiceResourcesReal;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import app.messagedb.TimerScheduler;
import permissions.PermissionUtils;
import app.support.SystemEventReceiver;
import app.support.TaskRunnable;
import app.voice.AudioController;
import util.InjectionHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ESChatService extends Service {
  private static final String TAG = "ESCSERV";

  /**
   * Re-entry guard for checkKeyStoreAndStartService: while true, further calls only log and
   * return; this class sets it but never clears it.
   */
  public static boolean checkingKeyStore;

  // Members
  public final ServiceBinder binder = new ServiceBinder(this);

  public boolean started;

  /**
   * Service-side half of the readiness check; isManagerReady also requires
   * coreManager.coreStarted.
   */
  public boolean ready;

  public long lastStartTime;

  // set once the service runs in the foreground; lastForegroundRefresh is when the foreground
  // notification was last refreshed (milliseconds)
  public boolean startedForeground;
  public long lastForegroundRefresh;

  /**
   * Created in onCreate only after coreManager is assigned, because it is built with that manager.
   */
  public IntentBroadcaster serviceHelper;

  /**
   * Built by reflection in onCreate and may stay null when the setting is absent or construction
   * fails; updatePttCall checks for null before forwarding.
   */
  public ServiceCallback serviceNotifier;

  // Number of current binds
  public int boundCount = 0;

  /**
   * Built by reflection in onCreate and handed to the manager as serviceResources; null when the
   * setting is absent or loading fails.
   */
  public ServiceResourcesReal resources;

  // App-specific instance
  public CoreServiceManager coreManager;

  // Statics
  public static void checkKeyStoreAndStartService(final Context context, final boolean fromBoot) {
    // Starts the service either directly or after key store creation, depending on the local
    // encryption tunable.
    TimerScheduler.logInfo(TAG, "checkKeyStoreAndStartService, onBoot=" + fromBoot);
    if (checkingKeyStore) {
      TimerScheduler.logWarning(TAG, "already checking key store");
      return;
    }
    checkingKeyStore = true;
    // With local encryption on, a ServiceStartTask runs with a KeyCreationCallback that carries
    // the context and boot flag; with it off, the service starts at once.
    if (!PlatformTunablesHelper.tunables().disableLocalEncryption) {
      TimerScheduler.logWarning(TAG, "No key store yet. Create it");
      new ServiceStartTask(context, new KeyCreationCallback(context, fromBoot)).execute("");
    } else {
      startService(context, fromBoot);
    }
  }

  /**
   * Looks for this class among the running services by class name; with checkForeground false any
   * running instance counts, with it true only one the system reports as foreground.
   */
  public static boolean isServiceRunning(final Context context, final boolean checkForeground) {
    CoreServiceManager.applyDebugTag(context);
    final ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
    if (manager != null) {
      for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        if (ESChatService.class.getName().equals(service.service.getClassName())) {
          TimerScheduler.logInfo(TAG, "It's running. askedToRunAsForeground=" + service.foreground +
              ", flags=0x" + Integer.toHexString(service.flags) +
              ", activeSince=" + service.activeSince +
              ", now=" + SystemClock.elapsedRealtime() +
              ", clientCount=" + service.clientCount);
          // Example: a running but not foreground instance gives true for checkForeground false
          // and false for checkForeground true.
          return !checkForeground || service.foreground;
        }
      }
    }
    return false;
  }

  /**
   * Forwards PTT call updates to the notifier; they are dropped while no notifier is loaded.
   */
  public final void updatePttCall(final int pttEvent, final int pttEventMeta, final String raw, final boolean checkingEnabled, final boolean enabled) {
    if (serviceNotifier != null) {
      serviceNotifier.updatePttCall(pttEvent, pttEventMeta, raw, checkingEnabled, enabled);
    }
  }

  public static void startService(final Context context, final boolean fromBoot) {
    TimerScheduler.logWarning(TAG, "Start ESChatService");
    final Intent intent = new Intent(context, ESChatService.class);
    // A start from boot adds the new-task and include-stopped-packages flags to the service
    // intent.
    if (fromBoot) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    }

    // From Android O a background start has to go through startForegroundService; from R a
    // permission activity is also launched first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // try starting Permission screen: mic first, else permissions
        Class<?> uiClass = InjectionHelper.resolveClass(context, "uiMicPermissionClass");
        // The microphone permission screen is preferred; the general permissions screen is the
        // fallback.
        if (null == uiClass) {
          uiClass = InjectionHelper.resolveClass(context, "uiPermissionsClass");
        }
        Debugger.i(TAG, "foregroundUi uiClass=" + uiClass);
        // When neither class resolves, no activity is shown, but the service is still started
        // below.
        if (null != uiClass) {
          context.startActivity(new Intent(context, uiClass)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND)
              .setAction(Intent.ACTION_VIEW));
        }
      }

      ContextCompat.startForegroundService(context, intent);
    } else {
      context.startService(intent);
    }
  }

  /**
   * Auto-start is refused while the service already runs. Otherwise it is allowed when a readable
   * config.enc exists and local encryption is disabled, or when the hasNoWayToStartApp tunable is
   * set. Example: with no config file, openFileInput throws, the error is logged, and the result
   * is just hasNoWayToStartApp.
   */
  public static boolean canAutoStart(final Context context) {
    if (!isServiceRunning(context, false)) {
      boolean configFound = false;
      try {
        // Is there a configuration file we can use to reconnect?
        final InputStream in = context.openFileInput("config.enc");
        if (in != null) {
          in.close();
          configFound = true;
        }
      } catch (final Exception e) {
        TimerScheduler.logError(ESChatService.TAG, "error opening config file: " + e.getMessage());
      }
      if (configFound && PlatformTunablesHelper.tunables().disableLocalEncryption) {
        return true;
      }
      return PlatformTunablesHelper.tunables().hasNoWayToStartApp;
    }
    return false;
  }

  /**
   * Yields one line such as "\n name: true" for building a permission report.
   */
  public final String describePermission(final String name) {
    return "\n " + name + ": " + PermissionUtils.isPermissionGranted(this, name);
  }

  /**
   * Filters the requested permissions down to the relevant ungranted ones and opens a permission
   * activity for them; requestCode may be replaced by 13 for the microphone screen.
   */
  public final void requestPermissions(final String[] perms, int requestCode) {
    final boolean messagingIntent, locationIntent;
    Class<?> uiClass, micPermClass;
    final ArrayList<String> myList;
    long ident;
    String[] rgPerms;

    // Nothing is requested before the core manager exists, because the feature checks below read
    // it.
    if (null == coreManager) {
      Debugger.i(TAG, "Skip requestPermission: coreManager null");
      return;
    }

    uiClass = InjectionHelper.resolveClass(this, "uiPermissionsClass");
    messagingIntent = this.coreManager.serviceHandlerManager.isMessagingEnabled();
    locationIntent = this.coreManager.serviceHandlerManager.hasLocationOrMapFeature(true);
    myList = new ArrayList<>(0);

    // Clears the binder caller's identity so the permission checks run as this process; it is
    // restored right after the loop.
    ident = Binder.clearCallingIdentity();
    if (null != perms) {
      for (String p : perms) {
        // Storage permission is skipped unless messaging is enabled, and fine location unless a
        // location or map feature is present.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p) && !messagingIntent) {
          continue;
        }
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(p) && !locationIntent) {
          continue;
        }
        // Only permissions not yet granted are kept, so an all-granted request ends with no
        // activity.
        if (!PermissionUtils.isPermissionGranted(this, p)) {
          myList.add(p);
        }
      }
    }
    Binder.restoreCallingIdentity(ident);
    rgPerms = myList.toArray(new String[0]);
    Debugger.i(TAG, "requestPermission: " + rgPerms.length +
        ", messaging=" + messagingIntent + ", locOrMap=" + locationIntent + ", uiClass=" + uiClass);

    if (rgPerms.length > 0) {
      // Disallow recording while the microphone permission is requested
      for (String p : rgPerms) {
        // A pending microphone permission turns recording off first. If it is the only one
        // missing, the microphone screen is used when it resolves, with code 13. Example:
        // RECORD_AUDIO and ACCESS_FINE_LOCATION both missing, with location enabled, gives two
        // entries, so the general screen and the caller's code are used.
        if (p.equals(Manifest.permission.RECORD_AUDIO)) {
          coreManager.serviceStateManager.setRecordPermission(false);
          if (rgPerms.length == 1) {
            micPermClass = InjectionHelper.resolveClass(this, "uiMicPermissionClass");
            Debugger.i(TAG, "requestPermission: micPermClass=" + micPermClass);
            uiClass = null != micPermClass ? micPermClass : uiClass;
            // request code of the microphone permission screen
            requestCode = 13;
          }
          // Only the first RECORD_AUDIO entry matters, so the scan stops there.
          break;
        }
      }

      if (uiClass != null) {
        Debugger.i(TAG, "requestPermission: requestPerm " + uiClass);
        // The activity receives the filtered list and the request code as extras, with a flag
        // marking it as a permission request.
        startActivity(new Intent(this, uiClass)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND)
            .setAction(Intent.ACTION_VIEW)
            .putExtra("com.milalia.eptt.android.REQUEST_PERMISSION", true)
            .putExtra("com.milalia.eptt.android.EXTRA_PERMISSIONS", rgPerms)
            .putExtra("com.milalia.eptt.android.EXTRA_PERMISSIONS_REQUEST_CODE", requestCode));
      }
    }
  }

  /**
   * Ready when the service is ready and the manager has started.
   */
  public final boolean isManagerReady() {
    final boolean ready;
    // A missing manager counts as not started, so the result is false.
    if (this.coreManager != null) {
      Debugger.w("ESCMan", "checkReady ready=" + this.coreManager.coreStarted);
      ready = this.coreManager.coreStarted;
    } else {
      ready = false;
    }
    Debugger.i(TAG, "checkReady checkManager=true ready=" + this.ready + " managerReady=" + ready);
    return this.ready && ready;
  }

  // Binding
  @Override
  public final IBinder onBind(final Intent intent) {
    // Each bind pushes the current status to the notifier. ERROR and duty mode 0 are used when the
    // manager, its preferences or their service states are missing.
    TimerScheduler.logInfo(TAG, "onBind: " + intent + " isBound=" + boundCount);
    boundCount++;
    serviceNotifier.statusUpdate(null != coreManager ? coreManager.notificationStatus : ESChatServiceNotification.Status.ERROR,
      null != this.coreManager && null != this.coreManager.preferencesManager
          && null != this.coreManager.preferencesManager.serviceStates ?
      this.coreManager.preferencesManager.serviceStates.dutyMode : 0);
    return binder;
  }

  @Override
  public final boolean onUnbind(final Intent intent) {
    TimerScheduler.logInfo(TAG, "onUnbind: " + intent + " isBound=" + boundCount);
    // Keeps the count non-negative even if unbinds outnumber binds.
    if (boundCount > 0) {
      boundCount--;
    }
    return super.onUnbind(intent);
  }

  @Override
  public final void onConfigurationChanged(final Configuration newConfig) {
    Debugger.i(TAG, "onConfigurationChanged");
    super.onConfigurationChanged(newConfig);
    final CoreServiceManager manager = this.coreManager;
    final int hardKeyboardHidden = newConfig.hardKeyboardHidden;
    // Reacts only to a real change of hardKeyboardHidden; each change posts service action 4 when
    // the flip closes or 5 when it opens, 250 ms later.
    if (manager.suspensionState != hardKeyboardHidden) {
      manager.suspensionState = hardKeyboardHidden;
      if (hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        Debugger.i("ESCMan", "Flip is closed");
        manager.mainHandler.postDelayed(new ServiceActionTask(manager, 4), 250L);
      } else if (hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
        Debugger.i("ESCMan", "Flip is open");
        manager.mainHandler.postDelayed(new ServiceActionTask(manager, 5), 250L);
      }
    }
  }

  // Create
  @Override
  public final void onCreate() {
    super.onCreate();

    TimerScheduler.logWarning(TAG, "ESCSERV onCreate");

    TimerScheduler.logInfo(TAG, "attempt to load manager resources");
    try {
      // The setting holds a class name that is instantiated through its no-argument constructor;
      // any failure is only logged and the field stays as it was.
      final String resources = InjectionHelper.readSetting(this, "resources");
      if (null != resources)
        (this.resources = (ServiceResourcesReal) Class.forName(resources)
          .getConstructor().newInstance()).setContext(this);
    } catch (Exception e) {
      Debugger.w(TAG, "Failed to load service resources: ", e);
    }

    TimerScheduler.logInfo(TAG, "attempt to load service notifier");
    try {
      // Same reflective loading for the notifier, which then gets this service through
      // setCoreService.
      final String serviceNotification = InjectionHelper.readSetting(this, "serviceNotification");
      if (null != serviceNotification)
        (this.serviceNotifier = (ServiceCallback) Class.forName(serviceNotification)
          .getConstructor().newInstance()).setCoreService(this);
    } catch (Exception e) {
      Debugger.w(TAG, "Failed to load service notifier ", e);
    }

    final ServiceResourcesReal loadedResources = this.resources;
    // Fresh manager state: active, visible, mode 4, keyboard treated as open, and notification
    // status ERROR until something updates it.
    final CoreServiceManager manager = new CoreServiceManager();
    manager.active = true;
    manager.mode = 4;
    manager.visible = true;
    manager.suspensionState = Configuration.HARDKEYBOARDHIDDEN_NO;
    manager.notificationStatus = ESChatServiceNotification.Status.ERROR;
    TimerScheduler.logInfo("ESCMan", "ESChatManager()");
    // The SDK thread creates the manager's looper and handler and then signals this lock. Waiting
    // here keeps the handler non-null before anything is posted to it.
    final Object lock = new Object();
    final TaskRunnable sdkLoop = new TaskRunnable(manager, 19, lock);
    final Thread thread = new Thread(sdkLoop);
    thread.setName("ESChatSDK");
    thread.start();
    // Wait until the SDK thread has set up the manager's handler
    synchronized (lock) {
      // Checking the handler before waiting avoids blocking forever when the SDK thread has
      // already signalled. An interrupt is swallowed and ends the wait early.
      if (manager.mainHandler == null) {
        try {
          lock.wait();
        } catch (InterruptedException e) {}
      }
    }
    // The context, resources and back reference are attached only after the handler exists;
    // ExpiryTimer reaches the notifier through chatService.
    manager.context = this;
    manager.serviceResources = loadedResources;
    this.coreManager = manager;
    manager.chatService = this;
    serviceHelper = new IntentBroadcaster(this, manager);

    TimerScheduler.logInfo("ESCMan", "init");
    // Action 3 is posted before init event 20, and the single handler thread runs them in that
    // order.
    manager.mainHandler.post(new ServiceActionTask(manager, 3));
    final androidx.activity.DeferredTask initEvent = new androidx.activity.DeferredTask(20, this);
    // A failed post is only logged; onCreate still returns normally.
    if (!this.coreManager.mainHandler.post(initEvent)) {
      Debugger.w("ESCMan", "postEvent fail event=" + initEvent);
    }
  }

  // Destroy
  @Override
  public final void onDestroy() {
    // Teardown order: core first, then each sub-manager is shut down and its field nulled, and
    // finally the event looper is quit and the manager dropped.
    Debugger.i(TAG, "onDestroy");
    DebugLog.event("APP_EXIT");
    if (this.coreManager != null) {
      // Destroy the core components first
      this.coreManager.destroyCore(true, false);
      final CoreServiceManager manager = this.coreManager;
      Debugger.i("ESCMan", "cleanup");

      // Removes the audio device callback registered with the system audio manager and drops the
      // pending callback.
      final AudioDeviceManager audioDeviceManager = manager.callAudioManager;
      if (audioDeviceManager != null) {
        final AudioController audio = audioDeviceManager.audioSession;
        audio.audioManager.unregisterAudioDeviceCallback(audioDeviceManager);
        audioDeviceManager.pendingCallback = null;
        manager.callAudioManager = null;
      }

      // The generic button is stopped here; the button receivers of the same manager are
      // unregistered further down.
      final ButtonReceiverManager buttonReceivers = manager.appCompatManager;
      final ContextualService contextualService = buttonReceivers != null ? buttonReceivers.genericButton : null;
      if (contextualService != null) {
        contextualService.stop();
        buttonReceivers.genericButton = null;
      }

      final AudioController voiceAudio = manager.serviceStateManager;
      if (voiceAudio != null) {
        voiceAudio.releaseAll();
        manager.serviceStateManager = null;
      }

      // The BLE manager is disconnected and its state observer disposed, but the manager field
      // itself keeps its reference.
      final RxBleChatManager bleManager = manager.bleButtonManager;
      if (bleManager != null) {
        Debugger.i("ESCBLE", "cleanup");
        bleManager.disconnect();
        if (bleManager.stateDisposable != null) {
          Debugger.i("ESCBLE", "cleanup: dispose ble client state observer");
          bleManager.stateDisposable.dispose();
          bleManager.stateDisposable = null;
        }
        bleManager.scannedDevices.clear();
        bleManager.listener = null;
      }

      final TimerScheduler timerScheduler = manager.timer;
      if (timerScheduler != null) {
        timerScheduler.cancelAll();
      }

      Debugger.i("ESCMan", "unregisterReceivers");
      // Each receiver is unregistered in its own try block, so one that was never registered
      // cannot stop the rest from being removed.
      final NetworkStateManager notificationManager = manager.telephonyHelper;
      if (notificationManager != null) {
        final Context notificationContext = notificationManager.appContext;
        Debugger.i("SNM", "unregisterReceivers");
        notificationManager.unregisterTelephonyCallback();
        try {
          final PhoneStateReceiver stateReceiver = notificationManager.stateHandler;
          if (stateReceiver != null) {
            notificationContext.unregisterReceiver(stateReceiver);
          }
        } catch (IllegalArgumentException e) {}
        try {
          final ListenerReceiver listenerReceiver = notificationManager.audioRoute;
          if (listenerReceiver != null) {
            notificationContext.unregisterReceiver(listenerReceiver);
          }
        } catch (IllegalArgumentException e) {}
        try {
          final ListenerReceiver backupListenerReceiver = notificationManager.pendingAudioRoute;
          if (backupListenerReceiver != null) {
            notificationContext.unregisterReceiver(backupListenerReceiver);
          }
        } catch (IllegalArgumentException e) {}
        try {
          notificationContext.unregisterReceiver(notificationManager.telephonyListener);
        } catch (IllegalArgumentException e) {}
        try {
          notificationContext.unregisterReceiver(notificationManager.lastCallState);
        } catch (IllegalArgumentException e) {}
        notificationManager.initialized = false;
        manager.telephonyHelper = null;
      }

      if (buttonReceivers != null) {
        Debugger.i("SBRM", "unregisterReceivers");
        final Context buttonContext = buttonReceivers.context;
        final HashSet<BroadcastReceiver> adminReceivers = buttonReceivers.adminReceivers;
        if (adminReceivers != null) {
          // The iterator removes only receivers that unregistered successfully; failures are
          // logged, and the whole set is dropped afterwards.
          final Iterator<BroadcastReceiver> iterator = adminReceivers.iterator();
          while (iterator.hasNext()) {
            final BroadcastReceiver receiver = iterator.next();
            if (receiver != null) {
              try {
                buttonContext.unregisterReceiver(receiver);
                iterator.remove();
              } catch (IllegalArgumentException e) {
                Debugger.w("SBRM", "Fail unregisterDeviceAdminGenericButtonReceivers: " + receiver, e);
              }
            }
          }
          buttonReceivers.adminReceivers = null;
        }
        final HashSet<BroadcastReceiver> genericReceivers = buttonReceivers.genericReceivers;
        if (genericReceivers != null) {
          final Iterator<BroadcastReceiver> iterator = genericReceivers.iterator();
          while (iterator.hasNext()) {
            final BroadcastReceiver receiver = iterator.next();
            if (receiver != null) {
              try {
                buttonContext.unregisterReceiver(receiver);
                iterator.remove();
              } catch (IllegalArgumentException e) {
                Debugger.w("SBRM", "Fail unregisterGenericButtonReceivers: " + receiver, e);
              }
            }
          }
          buttonReceivers.genericReceivers = null;
        }
        try {
          LocalBroadcastManager.getInstance(buttonContext).unregisterReceiver(buttonReceivers.localReceiver);
          buttonReceivers.localReceiver = null;
        } catch (IllegalArgumentException e) {}
        manager.appCompatManager = null;
      }

      // Key receivers are unregistered and removed from the set. Sonim selectors are deregistered
      // from the Sonim manager when present and then closed. Other receiver types are left alone.
      final ChannelSelectorManager channelManager = manager.coreClientManager;
      if (channelManager != null) {
        final HashSet<ChannelInfo2> channelReceivers = channelManager.receivers;
        if (channelReceivers != null) {
          final Iterator<ChannelInfo2> iterator = channelReceivers.iterator();
          while (iterator.hasNext()) {
            final ChannelInfo2 source = iterator.next();
            try {
              if (source instanceof ChannelKeyReceiver2) {
                channelManager.context.unregisterReceiver((ChannelKeyReceiver2) source);
                iterator.remove();
                continue;
              }
              if (source instanceof SonimChannelSelector) {
                final SonimChannelSelector selector = (SonimChannelSelector) source;
                final SonimSpccManager spccManager = channelManager.owner.sonimManager;
                if (spccManager != null) {
                  spccManager.deregisterListener(selector);
                }
                selector.close();
              }
            } catch (IllegalArgumentException e) {
              Debugger.w("ESCCSM", "Fail unregisterGenericChannelReceivers: " + source, e);
            }
          }
          channelManager.receivers = null;
        }
        manager.coreClientManager = null;
      }

      // Unregisters the zen mode receiver; an IllegalArgumentException from a receiver that was
      // not registered is ignored.
      final ServiceStateManager preferencesManager = manager.preferencesManager;
      if (preferencesManager != null) {
        try {
          preferencesManager.context.unregisterReceiver(preferencesManager.zenModeReceiver);
        } catch (IllegalArgumentException e) {}
        manager.preferencesManager = null;
      }

      final RockerSwitchManager rockerSwitch = manager.mediaSessionManager;
      if (rockerSwitch != null) {
        try {
          final BroadcastReceiver receiver = rockerSwitch.receiver;
          if (receiver != null) {
            rockerSwitch.context.unregisterReceiver(receiver);
          }
        } catch (IllegalArgumentException e) {}
        manager.mediaSessionManager = null;
      }

      final Context managerContext = manager.context;
      if (managerContext != null) {
        ServiceCleanup.release(managerContext);
      }

      // The Sonim manager is closed only after the channel selectors above have deregistered from
      // it.
      final SonimSpccManager sonimSpccManager = manager.sonimManager;
      if (sonimSpccManager != null) {
        sonimSpccManager.close();
        manager.sonimManager = null;
      }

      Debugger.destroy();
      // Quitting the event looper ends processing of anything still posted to the manager's
      // handler.
      manager.eventLooper.quit();
      TimerScheduler.logInfo("ESCMan", "cleanup done");
      this.coreManager = null;
    }
    super.onDestroy();
  }

  @Override
  public final int onStartCommand(final Intent intent, final int flags, final int startId) {
    // A restarted process may reach here without a debugger instance, so the debug tag is applied
    // first.
    if (Debugger.getInstance() == null) {
      CoreServiceManager.applyDebugTag(this);
    }
    TimerScheduler.logWarning(TAG, "onStartCommand: Intent: "
        + (intent != null ? intent.getPackage() + "/" + intent.getAction() : "null"));
    // Covers a start command that arrives after onDestroy cleared the manager, by rebuilding it
    // through onCreate.
    if (null == this.coreManager) {
      TimerScheduler.logError(TAG, "onStartCommand: coreManager null");
      onCreate();
    }
    // The start intent, which may be null, is handled on the manager's handler as event 20 rather
    // than on this thread.
    final TaskRunnable startEvent = new TaskRunnable(this, 20, intent);
    if (!this.coreManager.mainHandler.post(startEvent)) {
      Debugger.w("ESCMan", "postEvent fail event=" + startEvent);
    }
    // Asks the system to restart the service and redeliver the last intent if the process is
    // killed.
    return START_REDELIVER_INTENT;
  }

  /**
   * Chat is enabled while a channel selector is attached: one of its receivers is available, or a
   * selection was forced. False while the core manager is not built.
   */
  public final boolean isChatEnable() {
    final CoreServiceManager manager = this.coreManager;
    // Also false when the manager exists but has no channel selector attached.
    return manager != null && manager.coreClientManager != null
        && manager.coreClientManager.isAnyReceiverAvailable();
  }

  /**
   * Chat is visible while the attached channel selector has a current channel.
   */
  public final boolean isChatVisible() {
    final CoreServiceManager manager = this.coreManager;
    return manager != null && manager.coreClientManager != null
        && manager.coreClientManager.getCurrentChannelIfAvailable() != null;
  }
}
