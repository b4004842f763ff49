/*
 * Application entry point that, on process start, sets up dependencies, logs why earlier processes
 * ended, and then starts and binds ESChatService on a background IO coroutine once the user is
 * unlocked and auto start applies. Callbacks registered with ServiceBindingManager run on bind:
 * they register SDK event listeners, clear a per-instance preference, dump manifest metadata and
 * push the core's merged configuration into onSdkConfigurationChanged. On unbind they unregister
 * the listeners. Events from the ESChat listener flow are collected by one job per process, and
 * reconnection events restart the core through reconnect.
 */
package com.milalia.eptt.android

import binding.ExtraSupportFiles
import app.config.ConfigManager
import app.injection.ServiceBindingManager
import app.launch.MainActivityLauncher
import app.network.ConfigurationUseCase
import app.talnedor.bridge.ListenerRegistry

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.preference.PreferenceManager

import com.milalia.eptt.android.domain.AcraInitUseCase
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum`
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.domain.TimeChangedUseCase
import com.milalia.eptt.android.domain.channels.ChannelCallUseCase
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener
import com.milalia.eptt.android.service.CoreServiceManager
import com.milalia.eptt.android.service.ESChatService
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import dagger.android.DispatchingAndroidInjector

import app.logging.AppLog

/**
 * Implements the activity lifecycle callbacks only to log activity transitions; onCreate registers
 * this instance for them.
 */
open class PttAppMain : Application(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    companion object {

        private const val PTTAPP = "PTTAPP"

        private const val ESC = "ESC"

        // Key for the bound/unbound callbacks registered on the service binding.
        private const val BUILD_HASH = -1924491983

        /**
         * Declared in the companion as an extension on PttAppMain so it can read the instance's
         * listener fields; the bound callback calls it with true and the unbound callback with
         * false. Registering adds the ESChat, call manager and channel selector listeners through
         * the registry and hands the voice listener to the call audio manager. Unregistering
         * removes the ESChat, call manager, channel selector, list manager and message manager
         * listeners through the registry, and removes the location listener through the core's
         * location manager.
         */
        private fun PttAppMain.registerSdkListeners(register: Boolean) {
            AppLog.info(PTTAPP, "registerSdkListeners register=$register")

            if (register) {
                listenerUseCase.run {
                    registerEschatEventListener(eschatEventListener)
                    registerCallManagerEventListener(callManagerEventListener)
                    registerChannelSelectorEventListener(channelSelectorEventListener)
                    val voiceListener = voiceEventListener
                    // The voice listener is set as pendingCallback only while bound; if any step
                    // of the chain is null, nothing is assigned.
                    if (ServiceBindingManager.bound) {
                        ServiceBindingManager.binder?.service?.coreManager?.callAudioManager?.pendingCallback =
                            voiceListener
                    }
                }
            } else {
                listenerUseCase.run {
                    unregisterEschatEventListener(eschatEventListener)
                    unregisterCallManagerEventListener(callManagerEventListener)
                    unregisterChannelSelectorEventListener(channelSelectorEventListener)
                    unregisterListManagerEventListener(listManagerEventListener)
                    val locationListener = locationManagerEventListener
                    if (ServiceBindingManager.bound) {
                        ServiceBindingManager.binder?.service?.coreManager?.let { manager ->
                            if (manager.locationManager?.hasLocationEventListener(locationListener) == true) {
                                manager.locationManager?.unregisterLocationEventListener(locationListener)
                            }
                        }
                    }

                    unregisterMessageManagerEventListener(messageManagerManagerEventListener)
                }
            }
        }

        /**
         * Starts ESChatService and binds to it; no activity is started by this code. onCreate
         * calls it either directly or from the keystore creation callback.
         */
        fun launchMainActivity(app: PttAppMain) {
            val serviceIntent = Intent(app, ESChatService::class.java)

            // Service mush be started regardless.
            if (SDK_INT >= Build.VERSION_CODES.O) {
                AppLog.info(PTTAPP, "init startForegroundService")
                app.startForegroundService(serviceIntent)
            } else {
                AppLog.info(PTTAPP, "init startService")
                app.startService(serviceIntent)
            }

            AppLog.info(PTTAPP, "init bind")
            // Inside run, this is ServiceBindingManager.INSTANCE, which is passed to bindService
            // as the ServiceConnection, so its connection callbacks are the ones the system
            // invokes.
            ServiceBindingManager.INSTANCE.run {
                AppLog.info(ESC, "app.bind: bound=${ServiceBindingManager.bound}")
                // When already bound, no second bindService call is made for the same connection
                // object.
                if (ServiceBindingManager.bound.not()) {
                    var flags = Context.BIND_AUTO_CREATE
                    // On API 34 and up, BIND_ALLOW_ACTIVITY_STARTS lets the bound service start
                    // activities while the app is in the background; below that only
                    // BIND_AUTO_CREATE is passed, which creates the service if it is not running.
                    if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) flags = flags or Context.BIND_ALLOW_ACTIVITY_STARTS
                    val boundResult = app.bindService(
                        Intent(app.applicationContext, ESChatService::class.java),
                        this,
                        flags
                    )
                    AppLog.info(ESC, "app.bind result=$boundResult")
                }
            }
        }
    }

    /**
     * The lateinit fields below are never assigned in this class; reading one before
     * configureDependencyInjection has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var injector: DispatchingAndroidInjector<Any>

    lateinit var launcher: MainActivityLauncher

    lateinit var common: ConfigurationUseCase

    lateinit var configurationManager: ConfigManager

    lateinit var channelCoreUseCase: ChannelCallUseCase

    lateinit var listenerUseCase: ListenerRegistry

    lateinit var permissionQueueUseCase: PermissionQueueUseCase

    lateinit var eschatEventListener: ESChatEventListener

    lateinit var callManagerEventListener: CallManagerEventListener

    lateinit var channelSelectorEventListener: ChannelSelectorEventListener

    lateinit var listManagerEventListener: ListManagerEventListener

    lateinit var locationManagerEventListener: LocationManagerEventListener

    lateinit var messageManagerManagerEventListener: MessageManagerEventListener

    lateinit var voiceEventListener: ESChatVoiceEventListener

    lateinit var acraUsc: AcraInitUseCase

    lateinit var timeChangedUseCase: TimeChangedUseCase

    /**
     * Holds the single event collector; once the first collectEvents call sets it, later calls do
     * nothing.
     */
    var collectEventsJob: Job? = null

    /**
     * The framework calls attachBaseContext before onCreate, so acraUsc is set here only if
     * something assigned it earlier. The isInitialized check stops the lateinit read from throwing
     * and otherwise skips crash-reporting setup.
     */
    final override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        if (::acraUsc.isInitialized) {
            acraUsc.initializeAcra()
        } else {
            AppLog.info(PTTAPP, "attachBaseContext acraUsc not init")
        }
    }

    final override fun onCreate() {
        AppLog.info(PTTAPP, "onCreate ${hashCode()} $BUILD_HASH")

        // Must run first, because everything later in onCreate, including the coroutine below,
        // reads injected lateinit fields.
        configureDependencyInjection()

        // Register on activity lifecycle callbacks
        registerActivityLifecycleCallbacks(this)

        // Check for exit status from any previous app/process instance on API level 30+
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).apply {

            if (SDK_INT >= Build.VERSION_CODES.R) {
                // A null package name means the caller's own package, pid 0 matches every process,
                // and a maximum of 0 returns all records the system keeps.
                getHistoricalProcessExitReasons(null, 0, 0).apply {
                    if (isNotEmpty()) {
                        this.forEach { exitReason ->
                            val date = exitReason.timestamp
                            // timestamp is in epoch milliseconds, which SimpleDateFormat.format
                            // accepts as a Number; creating a formatter per record keeps the
                            // non-thread-safe formatter local.
                            val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                            val dateFormatted = formatter.format(date)
                            var buildStr = "Previous app process exit: "
                            buildStr += "time=$dateFormatted "
                            buildStr += "exitStatus=${exitReason.status} "
                            buildStr += "reasonCode=${exitReason.reason} "
                            buildStr += "desc=${exitReason.description} "
                            AppLog.notice(PTTAPP, buildStr)
                        }
                    }
                }
            }
        }

        // standby buckets
        if (SDK_INT >= Build.VERSION_CODES.P) {
            (getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?)?.let { usageStatsManager ->
                AppLog.notice(PTTAPP, "StandbyBucket: " + usageStatsManager.appStandbyBucket)
            }
        }

        // This is a fresh IO scope tied to no lifecycle, so its work continues for the life of the
        // process; collectEvents launches its collector as a child of this scope.
        CoroutineScope(Dispatchers.IO).launch {
            collectEvents(this)

            // Registered under BUILD_HASH; the matching runWhenUnbound below uses the same key.
            ServiceBindingManager.runWhenBound(BUILD_HASH, 0) {
                AppLog.info(PTTAPP, "bound with service")

                val preferences = PreferenceManager.getDefaultSharedPreferences(baseContext)
                Debugger.i(PTTAPP, "reset instance only prefs")
                // SELECTED_ITEM_ID is removed on each bind after process start, so a stored
                // selection does not survive into the new instance; the edit is made only when the
                // key exists.
                if (preferences.contains("SELECTED_ITEM_ID")) preferences.edit().let { prefs ->
                    Debugger.i(PTTAPP, "clear selected recent pref")
                    prefs.remove("SELECTED_ITEM_ID")
                    prefs.apply()
                }
                try {
                    val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    // metaData is null when the manifest declares none; keySet then throws, and
                    // the catch logs a warning instead of aborting the rest of the bound callback.
                    val bundle = ai.metaData
                    val keys = bundle.keySet()
                    Debugger.i("MDH", "Dump metadata key count=${keys.size}")
                    for (key in keys) {
                        Debugger.s("MDH", "Metadata: $key=" + bundle[key]?.toString())
                    }
                } catch (e: Exception) {
                    Debugger.w("MDH", "Fail dumpMetaData: $e")
                }
                // Listeners are registered before fetchUserConfiguration and the configuration
                // read, so they are in place by the time onSdkConfigurationChanged runs.
                registerSdkListeners(true)
                if (ServiceBindingManager.bound) {
                    ServiceBindingManager.binder?.service?.coreManager?.let { manager ->
                        manager.fetchUserConfiguration()
                        // A null configuration skips onSdkConfigurationChanged entirely, so the
                        // channel listeners stay as they were.
                        manager.getConfiguration()?.let { theMergedConfig ->
                            onSdkConfigurationChanged(theMergedConfig)
                        }
                    }
                }
            }
            ServiceBindingManager.runWhenUnbound(BUILD_HASH) {
                AppLog.info(PTTAPP, "unbound from service")
                registerSdkListeners(false)
            }

            val isUserUnlocked = AppLog.isUserUnlocked(baseContext)
            AppLog.info(PTTAPP, "onCreate isUserUnlocked=$isUserUnlocked")
            if (isUserUnlocked) {
                // Auto start happens if a service start is already under way or
                // ESChatService.canAutoStart allows it. If the user is still locked, or neither
                // condition holds, nothing is started here.
                val shouldAutoStartService =
                    ServiceBindingManager.startingService || ESChatService.canAutoStart(this@PttAppMain)
                if (shouldAutoStartService) {
                    AppLog.info(PTTAPP, "start service now shouldAutoStartService=$shouldAutoStartService")
                    val unlocked = AppLog.isUserUnlocked(baseContext)
                    AppLog.info(PTTAPP, "init isUserUnlocked=$unlocked")
                    launcher.getMainActivityClass(baseContext, unlocked)
                    // When the keystore is not ready, it is created first and launchMainActivity
                    // runs from its completion callback, so on this path the service starts only
                    // after the keystore exists.
                    if (!CoreServiceManager.isKeyStoreReady()) {
                        AppLog.info(PTTAPP, "init keystore not ready")
                        CoreServiceManager.createKeyStoreAsync(this@PttAppMain) {
                            launchMainActivity(this@PttAppMain)
                        }
                    } else {
                        launchMainActivity(this@PttAppMain)
                    }
                } else {
                    AppLog.info(PTTAPP, "wait to start service")
                }
            } else {
                AppLog.info(PTTAPP, "wait to start service")
            }
        }

        // Runs in its own IO scope, independent of the bound state.
        collectTimeChangedEvents()

        includeExtraSupportFiles()

        // The superclass onCreate is called last, after all setup.
        super<Application>.onCreate()
    }

    /**
     * Guarded by collectEventsJob, so at most one collector is launched even if this is called
     * again. The collect call suspends for as long as the flow keeps emitting, which keeps the job
     * alive.
     */
    private fun collectEvents(scope: CoroutineScope) {
        AppLog.info(PTTAPP, "collectEvents $collectEventsJob")
        if (collectEventsJob == null) {
            collectEventsJob = scope.launch {
                AppLog.info(PTTAPP, "collect PTTAPP onStarted")
                eschatEventListener.events.collect { event ->
                    if (event is `CommonUseCase$ReconnectionEnum`) {
                        reconnect(event)
                    }
                    // A new EventFlowCollector is created for each event.
                    EventFlowCollector(0, this@PttAppMain).emit(event)
                }
            }
        }
    }

    /**
     * The empty collector discards each value; the launch only keeps timeChangedFlow collected so
     * its upstream work runs for the life of the IO scope.
     */
    private fun collectTimeChangedEvents() {
        AppLog.info(PTTAPP, "collectTimeChangedEvents")
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                AppLog.info(PTTAPP, "collectTimeChangedEvents launch")
                timeChangedUseCase.timeChangedFlow.collect { }
            }
        }
    }

    private fun includeExtraSupportFiles() {
        Debugger.i(PTTAPP, "includeExtraSupportFiles")
        // Keyed by this instance's hashCode rather than BUILD_HASH, so it is registered separately
        // from the listener callbacks in onCreate.
        ServiceBindingManager.runWhenBound(hashCode(), 0) {
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { manager ->
                    manager.supportFiles.extraSupportFiles = ExtraSupportFiles()
                }
            }
        }
    }

    /**
     * Runs on its own IO coroutine so the event collector is not suspended while the core
     * restarts, and does nothing unless bound. The core is always stopped first.
     * RECONNECT_FULL_CONFIG restarts it plainly; RECONNECT_NO_PROV_CONFIG restarts it with the
     * activation display name when one exists and plainly otherwise; any other value leaves the
     * core stopped.
     */
    fun reconnect(reconState: `CommonUseCase$ReconnectionEnum`) {
        CoroutineScope(Dispatchers.IO).launch {
            if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { manager ->
                    manager.stopCore()
                    val activationCode = ConfigurationUseCase.getActivationDisplayName()
                    // The activation code reaches the log only through DebugLog.beSensitive.
                    val sensitiveCode = DebugLog.beSensitive(activationCode)
                    Debugger.w(PTTAPP, "reconnect: reconState=$reconState ac=$sensitiveCode")
                    when (reconState) {
                        `CommonUseCase$ReconnectionEnum`.RECONNECT_FULL_CONFIG -> manager.startCore()
                        `CommonUseCase$ReconnectionEnum`.RECONNECT_NO_PROV_CONFIG ->
                            if (activationCode != null) {
                                manager.startCoreWithActivationCode(activationCode)
                            } else {
                                manager.startCore()
                            }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Stores the configuration first, then registers or unregisters the channel call listeners
     * based on feature key 23. For example, a null configuration or a missing entry resolves to
     * false and unregisters them.
     */
    fun onSdkConfigurationChanged(configuration: Configuration?) {
        AppLog.info(PTTAPP, "onSdkConfigurationChanged")

        configurationManager.updateConfig(configuration)

        val shouldInitChannels = configuration?.featureKeys?.get(23) ?: false
        if (shouldInitChannels) {
            channelCoreUseCase.registerListeners()
        } else {
            channelCoreUseCase.unregisterListeners()
        }
    }

    /**
     * The base version only logs. Since onCreate is final and calls this before reading any
     * injected field, an override must assign the lateinit fields here.
     */
    open fun configureDependencyInjection() {
        AppLog.info(PTTAPP, "configureDependencyInjection")
    }

    /**
     * Only logs state; the activity lifecycle overrides are final, so subclasses cannot hook into
     * them.
     */
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val isUserUnlocked = AppLog.isUserUnlocked(baseContext)
        val startingService = ServiceBindingManager.startingService
        val serviceRunning = ESChatService.isServiceRunning(this, startingService)
        AppLog.info(PTTAPP, "onActivityCreated a=$activity isUserUnlocked=$isUserUnlocked startingService=$startingService serviceRunning=$serviceRunning")
    }

    final override fun onActivityDestroyed(activity: Activity) {
        AppLog.info(PTTAPP, "onActivityDestroyed a=$activity")
    }

    final override fun onActivityPaused(activity: Activity) {
        AppLog.info(PTTAPP, "onActivityPaused a=$activity")
    }

    final override fun onActivityPreResumed(activity: Activity) {
    }

    final override fun onActivityResumed(activity: Activity) {
        AppLog.info(PTTAPP, "onActivityResumed a=$activity")
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    final override fun onActivityStarted(activity: Activity) {
        AppLog.info(PTTAPP, "onActivityStarted a=$activity")
    }

    final override fun onActivityStopped(activity: Activity) {
    }
}
