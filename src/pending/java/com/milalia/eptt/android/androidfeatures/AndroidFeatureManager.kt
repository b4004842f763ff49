/*
 * Tracks whether the device settings a push-to-talk app relies on are in effect:
 * battery-optimisation exemption, Data Saver, notifications, location services, drawing over other
 * apps, and exact alarms. It prompts the user where needed and reports each outcome to registered
 * listeners. Broadcast receivers registered in setActivity, and configuration events from the
 * event stream, call requestFeature. That call queues a FeatureEnum entry and drains the queue,
 * running each entry's process lambda installed in init. A lambda that opens a settings screen is
 * answered later through onActivityResult, which re-reads the state, stores it on the entry and
 * drains the queue again. The entries are process-wide singletons, so their mutable fields hold
 * the shared state. Nothing is checked until setActivity has supplied a non-null activity.
 */
package com.milalia.eptt.android.androidfeatures

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast

import androidx.annotation.Keep
import kotlinx.coroutines.SupervisorJob

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3P
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5P
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent
import app.events.SetConfigEvent
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.jcommon.Debugger

import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.configuration

import androidx.core.app.NotificationManagerCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import com.milalia.eptt.android.common.LocationTracker

import kotlinx.coroutines.Dispatchers

import listeners.ListenerNotifier

/**
 * Runs as a coroutine scope on the main dispatcher, so collecting the event stream and the
 * listener callbacks it triggers happen on the main thread.
 */
class AndroidFeatureManager constructor(
    private val commonUseCase: CommonUseCase,
    eschatEventListener: ESChatEventListener,
    private val uiTunables: UiTunables,
) : CoroutineScope {

    /**
     * Callbacks that receive the latest enabled state of each feature, plus the enums that
     * describe features and errors.
     */
    interface Listener {

        /**
         * Each entry carries mutable state. process is installed by the manager's init, supported
         * reflects the API level, check means the entry still needs checking, and result holds the
         * last value read in onActivityResult. Since enum entries are singletons, every manager
         * instance shares these fields, and a later instance's init replaces process.
         */
        @Keep
        enum class FeatureEnum(
            private val requestCode: Int,
            val uiName: Int,
            var process : () -> Boolean = { false },
            var supported: Boolean = true,
            var check: Boolean = true,
            var result: Boolean = false
        ) {
            // Request codes are consecutive from the base: IGNORE_BATTERY_OPTIMIZATIONS 6000,
            // DATA_SAVER 6001, NOTIFICATIONS 6002, GPS_STATE 6003, WINDOW_OVERLAY 6004,
            // EXACT_ALARMS 6005.
            IGNORE_BATTERY_OPTIMIZATIONS(RequestCodes.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS, R.string.ignore_battery_optimizations),
            DATA_SAVER(RequestCodes.REQUEST_CODE_DATA_SAVER, R.string.data_saver),
            NOTIFICATIONS(RequestCodes.REQUEST_CODE_NOTIFICATIONS, R.string.notifications),
            GPS_STATE(RequestCodes.REQUEST_CODE_GPS_STATE, R.string.location_services),
            WINDOW_OVERLAY(RequestCodes.REQUEST_CODE_WINDOW_OVERLAY, R.string.display_over_other_apps),
            EXACT_ALARMS(RequestCodes.REQUEST_CODE_EXACT_ALARMS, R.string.exact_alarms);

            // An entry is processed only when both flags hold. For example, DATA_SAVER below API N
            // has supported false, so it stays unprocessed even after requestFeature sets check to
            // true.
            fun checkable(): Boolean {
                return supported && check
            }

            // Replaces the default lambda, which returns false; without init, every processing
            // attempt would be reported as PROCESSING_FAILURE.
            fun init(process : () -> Boolean) {
                this.process = process
            }

            // Re-exported as const vals so that onActivityResult can use them as constant branches
            // in its when.
            companion object {
                const val REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS = RequestCodes.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS
                const val REQUEST_CODE_DATA_SAVER = RequestCodes.REQUEST_CODE_DATA_SAVER
                const val REQUEST_CODE_NOTIFICATIONS = RequestCodes.REQUEST_CODE_NOTIFICATIONS
                const val REQUEST_CODE_GPS_STATE = RequestCodes.REQUEST_CODE_GPS_STATE
                const val REQUEST_CODE_WINDOW_OVERLAY = RequestCodes.REQUEST_CODE_WINDOW_OVERLAY
                const val REQUEST_CODE_EXACT_ALARMS = RequestCodes.REQUEST_CODE_EXACT_ALARMS
            }

            // The entries above are built before the companion object, so they read their codes
            // from this object.
            object RequestCodes {
                /**
                 * Each later code is the previous one plus one, so the six codes stay distinct and
                 * contiguous from this base.
                 */
                private const val REQUEST_CODE_BASE: Int = 6000

                const val REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS = REQUEST_CODE_BASE
                const val REQUEST_CODE_DATA_SAVER = REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS + 1
                const val REQUEST_CODE_NOTIFICATIONS = REQUEST_CODE_DATA_SAVER + 1
                const val REQUEST_CODE_GPS_STATE = REQUEST_CODE_NOTIFICATIONS + 1
                const val REQUEST_CODE_WINDOW_OVERLAY = REQUEST_CODE_GPS_STATE + 1
                const val REQUEST_CODE_EXACT_ALARMS = REQUEST_CODE_WINDOW_OVERLAY + 1
            }
        }

        /**
         * PROCESSING_FAILURE is sent when a queued feature's process lambda returns false.
         */
        @Keep
        enum class ErrorEnum(val uiName: Int) {
            PROCESSING_FAILURE(R.string.processing_failure);
        }

        /**
         * Each of these receives the current enabled state of one feature; onFeatureError reports
         * a feature that could not be processed.
         */
        fun onIgnoreBatteryOptimizationChanged(enabled: Boolean)
        fun onDataSaverChanged(enabled: Boolean)
        fun onNotificationsChanged(enabled: Boolean)
        fun onGpsStateChanged(enabled: Boolean)
        fun onWindowOverlayChanged(enabled: Boolean)
        fun onExactAlarmsChanged(enabled: Boolean)
        fun onFeatureError(feature: FeatureEnum, error: ErrorEnum)
    }

    /**
     * While this is null, the process lambdas report not processed and the state getters mostly
     * return false.
     */
    private var activity: PttActivity? = null
    /**
     * The receivers are created once and reused; setActivity registers and unregisters them on the
     * application context.
     */
    private val ignoreBatteryReceiver = IgnoreBatteryReceiver()
    private val dataSaverReceiver = DataSaverReceiver()
    private val notificationsReceiver = NotificationsReceiver()
    private val gpsStateReceiver = GpsStateReceiver()
    private val exactAlarmsReceiver = ExactAlarmsReceiver()

    private val listenerNotifier = ListenerNotifier<Listener>()
    /**
     * FIFO of features waiting to be processed, holding no duplicates.
     */
    private val pendingFeatures = PendingFeatureQueue()
    /**
     * Holds the event-collection coroutine launched in init.
     */
    private var featureJob: Job? = null
    private val eschatEventListener: ESChatEventListener

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(SupervisorJob())

    init {
        // Reads the exemption and, if it is not granted, opens the per-package request dialog. If
        // that throws, it falls back to the general battery-optimisation settings list under the
        // same request code, so onActivityResult treats both paths alike. The result reaches
        // listeners only from onActivityResult, not from here.
        Listener.FeatureEnum.IGNORE_BATTERY_OPTIMIZATIONS.init {
            var processed = false
            var enabled = false
            activity?.let { a ->
                try {
                    enabled = isIgnoringBatteryOptimizations
                    if (!enabled) {
                        requestIgnoreBatteryOptimizations(a)
                    }
                    // An app that is already exempt also counts as processed, so check becomes
                    // false and the user is not prompted again.
                    processed = true
                }
                catch (e: Exception) {
                    Debugger.w("AFM", "Fail ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS $e")
                    try {
                        val intent = Intent().apply {
                            action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                        }
                        startActivityForResultSafely(a, intent, Listener.FeatureEnum.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS)
                        processed = true
                    }
                    catch (e: Exception) {
                        Debugger.w("AFM", "Fail ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS $e")
                    }
                }
            }
            Debugger.i("AFM", "checkIgnoreBatteryOptimizations processed=$processed enabled=$enabled")
            processed
        }

        // Note: DATA_SAVER doesn't use request/result activities.
        Listener.FeatureEnum.DATA_SAVER.init {
            // isDataSaverActive is false without an activity, so enabled true implies an activity
            // exists. Each run with an activity therefore sends exactly one onDataSaverChanged:
            // false from the inner branch (a restriction exists only on N and later), true from
            // the outer one.
            val enabled = isDataSaverActive
            var processed = false
            activity?.let {
                if (!enabled) {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        notifyListeners {
                            onDataSaverChanged(
                                enabled
                            )
                        }
                    }
                }
                processed = true
            }
            Debugger.i("AFM", "checkDataSaverStatus processed=$processed enabled=$enabled")
            if (enabled) {
                notifyListeners { onDataSaverChanged(enabled) }
            }
            processed
        }

        Listener.FeatureEnum.NOTIFICATIONS.init {
            checkNotificationsStatus()
        }

        // checkGpsState doubles as the enabled value. With neither location nor map in use it
        // returns true, so listeners hear enabled=true even when location services are off.
        Listener.FeatureEnum.GPS_STATE.init {
            val processed = activity != null
            val enabled = if (processed) checkGpsState(false) else false
            Debugger.i("AFM", "checkGpsState processed=$processed enabled=$enabled")
            notifyListeners { onGpsStateChanged(enabled) }
            processed
        }

        Listener.FeatureEnum.WINDOW_OVERLAY.init {
            checkWindowOverlayPermission()
        }

        // An exception while reading the permission is logged and reported as disabled, yet the
        // entry still counts as processed.
        Listener.FeatureEnum.EXACT_ALARMS.init {
            var enabled = false
            val processed = activity != null
            if (processed) {
                try {
                    enabled = hasExactAlarmPermission
                } catch (e: Exception) {
                    Debugger.w("AFM", "Fail checkExactAlarms: $e")
                }
            }
            Debugger.i("AFM", "checkExactAlarms processed=$processed enabled=$enabled")
            notifyListeners { onExactAlarmsChanged(enabled) }
            processed
        }

        // Data Saver APIs start at N. Clearing check as well keeps the entry out of the queue,
        // because requestFeature can set check but never supported.
        if (SDK_INT < Build.VERSION_CODES.N) {
            with(Listener.FeatureEnum.DATA_SAVER) {
                supported = false
                check = supported
            }
        }

        // Exact-alarm permission exists only from S, so the entry stays unsupported below that
        // level.
        if (SDK_INT < Build.VERSION_CODES.S) {
            with(Listener.FeatureEnum.EXACT_ALARMS) {
                supported = false
                check = supported
            }
        }

        this.eschatEventListener = eschatEventListener
        if (featureJob == null) {
            // Each SetConfigEvent marks GPS_STATE supported. It queues GPS_STATE only when the
            // entry was unsupported before and location checking is wanted. checkLocation is false
            // only when the service is bound and location and map are both disabled; for example
            // bound=true, loc=false, map=false gives no request.
            featureJob = launch {
                Debugger.i("EVL", "collect AFM onStarted")
                eschatEventListener.events.collect { event ->
                    if (event is SetConfigEvent) {
                        val wasSupported = Listener.FeatureEnum.GPS_STATE.supported
                        val checkLocation = !(
                            ServiceBindingManager.bound &&
                                    !commonUseCase.isLocationEnabled &&
                                    !commonUseCase.isMapEnabled)
                        Debugger.i(
                            "AFM",
                            "onSdkConfigurationChanged wasSupported=$wasSupported checkLocation=$checkLocation bound=${ServiceBindingManager.bound} " +
                                    "loc=${commonUseCase.isLocationEnabled} map=${commonUseCase.isMapEnabled}"
                        )

                        with(Listener.FeatureEnum.GPS_STATE) {
                            supported = true
                            check = supported
                        }

                        when {
                            !wasSupported && checkLocation -> {
                                requestFeature(Listener.FeatureEnum.GPS_STATE)
                            }
                        }

                        // Rechecked on every configuration change because
                        // hasWindowOverlayPermission depends on the configuration's
                        // foregroundAppOnIncomingCall setting.
                        checkWindowOverlayPermission()
                    }
                }
            }
        }
    }

    /**
     * Forces check to true so that a feature cleared by an earlier success is looked at again.
     * Unsupported features are dropped silently, and result is reset before the queue is drained
     * synchronously.
     */
    fun requestFeature(feature: Listener.FeatureEnum) {
        feature.check = true
        when {
            feature.checkable() -> {
                feature.result = false
                pendingFeatures.enqueue(feature)
                processPendingFeatures()
            }
            else -> {}
        }
    }

    /**
     * Returns false without an activity. On API O and later it returns the system's
     * areNotificationsEnabled answer.
     */
    val isNotificationsEnabled: Boolean get() {
        activity?.let { a ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val c = a.applicationContext
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return NotificationManagerCompat.from(c).areNotificationsEnabled()
                } else {
                    val mAppOps = c.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val appInfo: ApplicationInfo = c.applicationInfo
                    val pkg: String = c.applicationContext.packageName
                    val uid = appInfo.uid

                    try {
                        val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                        val checkOpNoThrowMethod = appOpsClass.getMethod(
                            "checkOpNoThrow",
                            Integer.TYPE, Integer.TYPE, String::class.java
                        )
                        val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                        val value = opPostNotificationValue[Int::class.javaObjectType] as Int
                        return (checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int
                                == AppOpsManager.MODE_ALLOWED)
                    } catch (e: Exception) {
                        return true
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns false without an activity; otherwise PowerManager reports whether this package is
     * exempt from battery optimisation.
     */
    val isIgnoringBatteryOptimizations: Boolean get() {
        activity?.let { a ->
            val pm = a.getSystemService(Context.POWER_SERVICE) as PowerManager
            return (pm.isIgnoringBatteryOptimizations(a.packageName))
        }
        return false
    }

    /**
     * Returns false without an activity. For example, on API 28 with a metered network and
     * restrictBackgroundStatus ENABLED the result is false; on an unmetered network it is true.
     */
    val isDataSaverActive: Boolean get() {
        var active = false
        activity?.let { a ->
            val cm = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // true unless Data Saver restricts background data on a metered network
            active = SDK_INT < Build.VERSION_CODES.N ||
                    !cm.isActiveNetworkMetered ||
                    cm.restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        }
        return active
    }

    /**
     * Either of the two platform tunable classes named here bypasses the check and returns true
     * even without an activity. Otherwise, no activity gives false, and a null configuration or an
     * unset foregroundAppOnIncomingCall gives true. Settings.canDrawOverlays decides only when the
     * configuration asks for the app to come to the foreground on incoming calls.
     */
    val hasWindowOverlayPermission: Boolean get() {
        val tunablesAllowBypass: Boolean = uiTunables.platformTunables.let {
            it is SonimXP3P || it is SonimXP5P
        }

        if (!tunablesAllowBypass) {
            activity?.let { a ->
                val configAllowsBypass = commonUseCase.configuration.let {
                    it == null || !it.foregroundAppOnIncomingCall.use
                }
                if (!configAllowsBypass) {
                    if (!Settings.canDrawOverlays(a.applicationContext)) {
                        return false
                    }
                }
            } ?: return false
        }
        return true
    }

    /**
     * Returns true below S; from S onward AlarmManager decides.
     */
    val hasExactAlarmPermission: Boolean  get() {
        if (SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = this.activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                return false
            }

        }
        return true
    }

    /**
     * Each branch re-reads the live state instead of trusting resultCode, since the user may
     * change the setting on the settings screen whatever button they press. check becomes the
     * negation of result, so a granted feature leaves processing until requestFeature sets check
     * again.
     */
    fun onActivityResult(request: Int, resultCode: Int, data: Intent?) {
        Debugger.i("AFM", "onActivityResult request=$request result=$resultCode data=$data")

        when (request) {
            Listener.FeatureEnum.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS -> {
                with(Listener.FeatureEnum.IGNORE_BATTERY_OPTIMIZATIONS) {
                    result = isIgnoringBatteryOptimizations
                    check = !result
                    notifyListeners { onIgnoreBatteryOptimizationChanged(result) }
                }
            }
            Listener.FeatureEnum.REQUEST_CODE_DATA_SAVER -> {
                with(Listener.FeatureEnum.IGNORE_BATTERY_OPTIMIZATIONS) {
                    result = isDataSaverActive
                    check = !result
                    notifyListeners { onDataSaverChanged(result) }
                }
            }
            Listener.FeatureEnum.REQUEST_CODE_NOTIFICATIONS -> {
                with(Listener.FeatureEnum.NOTIFICATIONS) {
                    result = isNotificationsEnabled
                    check = !result
                    notifyListeners { onNotificationsChanged(result) }
                }
            }
            Listener.FeatureEnum.REQUEST_CODE_GPS_STATE -> {
                with(Listener.FeatureEnum.GPS_STATE) {
                    result = checkGpsState(false)
                    check = !result
                    notifyListeners { onGpsStateChanged(result) }
                }
            }
            Listener.FeatureEnum.REQUEST_CODE_WINDOW_OVERLAY -> {
                with(Listener.FeatureEnum.WINDOW_OVERLAY) {
                    result = hasWindowOverlayPermission
                    check = !result
                    notifyListeners { onWindowOverlayChanged(result) }
                }
            }
            Listener.FeatureEnum.REQUEST_CODE_EXACT_ALARMS -> {
                with(Listener.FeatureEnum.EXACT_ALARMS) {
                    result = hasExactAlarmPermission
                    check = !result
                    notifyListeners { onExactAlarmsChanged(result) }
                }
            }
        }
        // Drains features queued while the settings screen was open; this runs for unknown request
        // codes too.
        processPendingFeatures()
    }

    /**
     * Takes one entry at a time and recurses until dequeue returns null. Entries that stopped
     * being checkable while queued are skipped. After process runs, check is set to its negation:
     * a processed entry stops being checkable, and an unprocessed one stays checkable and triggers
     * PROCESSING_FAILURE. Draining does not wait for a launched settings screen to return.
     */
    private fun processPendingFeatures() {
        with(pendingFeatures.dequeue()) {
            when {
                this != null -> {
                    when {
                        checkable() -> {
                            val processed = process()
                            check = !processed
                            when {
                                check -> notifyListeners { onFeatureError(this@with, Listener.ErrorEnum.PROCESSING_FAILURE) }
                            }
                        }
                    }
                    processPendingFeatures()
                }
            }
        }
    }

    /**
     * A non-null activity registers every receiver on its application context, and null
     * unregisters them from the previous activity's context. The API-level gates match between the
     * two paths, so the same set is removed as was added. Passing null when no activity was set
     * does nothing.
     */
    fun setActivity(activity: PttActivity?) {
        val previous = this.activity
        this.activity = activity
        activity?.let { a ->
            if (SDK_INT >= Build.VERSION_CODES.N) {
                a.applicationContext.registerReceiver(dataSaverReceiver, IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED))
            }
            // A change to the power-save allowlist queues a recheck of the battery exemption.
            a.applicationContext.registerReceiver(ignoreBatteryReceiver, IntentFilter("android.os.action.POWER_SAVE_WHITELIST_CHANGED"))
            // The filter scope is labelled so that the inner scope on the context can still pass
            // the filter through this@filter. The addAction calls resolve to IntentFilter, and the
            // channel block-state actions exist only from Q.
            with(IntentFilter()) filter@{
                with(a.applicationContext) {
                    addAction(NotificationManager.ACTION_NOTIFICATION_POLICY_CHANGED)
                    addAction(NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED)
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        addAction(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED)
                        addAction(NotificationManager.ACTION_NOTIFICATION_CHANNEL_GROUP_BLOCK_STATE_CHANGED)
                    }
                    registerReceiver(notificationsReceiver, this@filter)
                }
            }
            a.applicationContext.registerReceiver(gpsStateReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
            if (SDK_INT >= Build.VERSION_CODES.S) {
                a.applicationContext.registerReceiver(exactAlarmsReceiver, IntentFilter(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))
            }
        } ?: run {
            previous?.let {
                if (SDK_INT >= Build.VERSION_CODES.N) {
                    it.applicationContext.unregisterReceiver(dataSaverReceiver)
                }
                it.applicationContext.unregisterReceiver(ignoreBatteryReceiver)
                it.applicationContext.unregisterReceiver(notificationsReceiver)
                it.applicationContext.unregisterReceiver(gpsStateReceiver)
                if (SDK_INT >= Build.VERSION_CODES.S) {
                    it.applicationContext.unregisterReceiver(exactAlarmsReceiver)
                }
            }
        }
    }

    /**
     * Processed only when an activity exists, but listeners are notified on every call, with false
     * when there is no activity.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun checkNotificationsStatus(): Boolean {
        var enabled = false
        val processed = activity != null
        if (processed) {
            enabled = isNotificationsEnabled
        }
        Debugger.i("AFM", "checkNotificationsStatus processed=$processed enabled=$enabled")
        notifyListeners { onNotificationsChanged(enabled) }
        return processed
    }

    /**
     * An exception while reading the permission is logged and reported as false; processed depends
     * only on whether an activity exists.
     */
    private fun checkWindowOverlayPermission(): Boolean {
        var enabled = false
        val processed = activity != null
        if (processed) {
            try {
                enabled = hasWindowOverlayPermission
            }
            catch (e: Exception) {
                Debugger.w("AFM", "Fail checkWindowOverlayPermission: $e")
            }
        }
        Debugger.i("AFM", "checkWindowOverlayPermission processed=$processed enabled=$enabled")
        notifyListeners { onWindowOverlayChanged(enabled) }
        return processed
    }

    /**
     * Returns false without an activity. When isRetry is false and location and map are both
     * disabled, it returns true without checking. Otherwise, if the service is bound, it asks the
     * calls object to recheck its state, then returns the system location setting. For example,
     * with an activity, isRetry=false and loc=true, the result is whatever LocationTracker
     * reports.
     */
    fun checkGpsState(isRetry: Boolean): Boolean {
        var processed = activity != null

        when {
            !processed -> {}
            else -> {
                // Without a retry, nothing needs checking while location and map are both off
                var checkLocation = true
                when {
                    !isRetry -> {
                        checkLocation = commonUseCase.isLocationEnabled || commonUseCase.isMapEnabled
                    }
                }
                when {
                    checkLocation -> {
                        when {
                            ServiceBindingManager.bound -> {
                                ServiceBindingManager.binder?.let { chat ->
                                    chat.connectionRef().calls?.let { calls ->
                                        calls.checkPossiblyChangedStateAsync()
                                    }
                                }
                            }
                            else -> {}
                        }
                        processed = LocationTracker.isLocationEnabled(activity!!.applicationContext)
                    }
                }
            }
        }

        return processed
    }

    /**
     * The package URI targets this app's own exemption dialog; lint flags this action, hence the
     * suppression.
     */
    @SuppressLint("BatteryLife")
    private fun requestIgnoreBatteryOptimizations(activity: PttActivity) {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            data = Uri.parse("package:" + activity.packageName)
        }
        startActivityForResultSafely(activity, intent, Listener.FeatureEnum.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS)
    }

    /**
     * Only ActivityNotFoundException is caught here: a missing settings screen produces a toast
     * and returns normally. Any other exception from startActivityForResult propagates to the
     * caller, which is what reaches the fallback in the battery lambda.
     */
    private fun startActivityForResultSafely(a: PttActivity, i: Intent, r: Int) {
        try {
            a.startActivityForResult(i, r)
        } catch (e: ActivityNotFoundException) {
            Debugger.w("AFM", "startActivityForResult fail a=$a i=$i rc=$r e=$e")
            FragmentActivityExtKt.showToastIfStarted(a, a.getString(R.string.processing_failure), Toast.LENGTH_SHORT)
        }
    }

    /**
     * Every listener callback in this class goes through this single ListenerNotifier.
     */
    private fun notifyListeners(action: Listener.() -> Unit) { listenerNotifier.notify(action) }

    /**
     * Five is only the initial capacity. With six distinct entries and no duplicates, the queue
     * holds at most six features.
     */
    private class PendingFeatureQueue {
        val features = ArrayList<Listener.FeatureEnum>(5)

        /**
         * Entries that are not checkable, or are already queued, are ignored; for example, a
         * second GPS_STATE request made before draining adds nothing.
         */
        fun enqueue(fe: Listener.FeatureEnum) {
            fe.checkable().let {
                if (it && !features.contains(fe)) {
                    features.add(fe)
                }
            }
        }

        /**
         * Returns null when the queue is empty, which ends the recursion in
         * processPendingFeatures.
         */
        fun dequeue(): Listener.FeatureEnum? {
            return if (features.isNotEmpty()) features.removeAt(0) else null
        }
    }

    /**
     * Each receiver ignores the intent's contents and just queues its feature for a fresh check.
     */
    inner class IgnoreBatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = requestFeature(Listener.FeatureEnum.IGNORE_BATTERY_OPTIMIZATIONS)
    }

    inner class DataSaverReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = requestFeature(Listener.FeatureEnum.DATA_SAVER)
    }

    inner class NotificationsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { requestFeature(Listener.FeatureEnum.NOTIFICATIONS) }
    }

    inner class GpsStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = requestFeature(Listener.FeatureEnum.GPS_STATE)
    }

    inner class ExactAlarmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { requestFeature(Listener.FeatureEnum.EXACT_ALARMS) }
    }

}
