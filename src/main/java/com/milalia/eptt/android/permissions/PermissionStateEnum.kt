/*
 * Runs the permission-request flow as a state machine whose states are the enum constants below,
 * with all of them sharing one set of companion fields: a FIFO queue of PermissionItemRequest, the
 * current state, the uiScope, and the stopping and stopped flags. IDLE.init must run first,
 * because it fills the description strings and sets uiScope, and every UI event is sent through
 * uiScope. IDLE.process sets the scope and hands over to PROCESS_QUEUE. PROCESS_QUEUE drops queued
 * items that are already allowed and shows a request for the first one that is still missing, then
 * moves to AWAIT_USER_RESPONSE. That state launches a settings screen or a runtime request and
 * waits in AWAIT_OS_RESPONSE, whose callbacks check the result again. From there the flow shows a
 * denial, reports busy, or resets. Results leave as PermissionEvent values on listenerEventFlow,
 * emitted on the main dispatcher.
 */
package com.milalia.eptt.android.permissions

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.Keep
import androidx.core.net.toUri
import com.milalia.eptt.android.R
import com.milalia.eptt.android.util.ext.getPackageInfoCompat
import com.milalia.eptt.jcommon.Debugger
import app.network.BusyState
import app.network.ConfigurationUseCase
import app.network.ContextRequest
import app.network.PermissionAction
import app.network.PermissionEvent
import app.network.PermissionResultState
import app.network.PermissionState
import app.network.ScopeEvent
import app.network.ShowPermissionDenied
import app.network.ShowPermissionRequest
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.messagedb.TimerScheduler
import com.milalia.eptt.android.permissions.PermissionChecker.checkPermission
import com.milalia.eptt.android.permissions.PermissionChecker.completeStop
import com.milalia.eptt.android.permissions.PermissionChecker.getLogTag
import com.milalia.eptt.android.permissions.PermissionChecker.getPermissionIconRes
import com.milalia.eptt.android.permissions.PermissionChecker.getPermissionScope
import com.milalia.eptt.android.permissions.PermissionChecker.isInScope
import com.milalia.eptt.android.permissions.PermissionChecker.isPermissionAllowed
import com.milalia.eptt.android.permissions.PermissionChecker.isPermissionCheckable
import com.milalia.eptt.android.permissions.PermissionChecker.logQueue
import com.milalia.eptt.android.permissions.PermissionChecker.reset
import com.milalia.eptt.android.permissions.PermissionChecker.setScope
import com.milalia.eptt.android.permissions.PermissionChecker.setState
import app.permission.PermissionItemData
import app.permission.PermissionItemRequest
import app.permission.PermissionRequester

/**
 * Each constant overrides only the callbacks it acts on. Every other call falls to the defaults
 * declared after the constants: most are no-ops, and checkPermissionAllowed reports busy and
 * returns BUSY.
 */
@Keep
enum class PermissionStateEnum : PermissionState {
    /**
     * Resting state: no request is on screen, and a new check may go straight to checkPermission.
     */
    IDLE {
        override var tag: String = name

        // Picks between a direct check and the busy default. It checks directly when the scope is
        // ANY, when the queue is empty, when the id is already queued, or when every queued item
        // is in the id's own group (the audio pair, or the location and bluetooth set). Example:
        // with queue [LOCATION, BLUETOOTH], asking LOCATION_FINE matches 2 of 2 items and is
        // checked, while asking RECORD_AUDIO matches 0 of 2 and goes to the default, which returns
        // BUSY.
        override fun checkPermissionAllowed(
            context: Context,
            scope: PermissionScopeEnum,
            permissionId: PermissionIdEnum
        ): PermissionResultEnum {
            val permissionResult = when {
                scope == PermissionScopeEnum.ANY -> {
                    checkPermission(context, scope, permissionId)
                }
                queue.isEmpty() -> {
                    checkPermission(context, scope, permissionId)
                }
                queue.firstOrNull { it.data.permissionId == permissionId } == null -> {
                    when (permissionId) {
                        PermissionIdEnum.RECORD_AUDIO, PermissionIdEnum.RECORD_AUDIO_BG -> {
                            if (queue.filter { it.data.permissionId == PermissionIdEnum.RECORD_AUDIO || it.data.permissionId == PermissionIdEnum.RECORD_AUDIO_BG }.size == queue.size) {
                                checkPermission(context, scope, permissionId)
                            } else {
                                super.checkPermissionAllowed(context, scope, permissionId)
                            }
                        }
                        PermissionIdEnum.LOCATION_SERVICE, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN,
                        PermissionIdEnum.LOCATION, PermissionIdEnum.LOCATION_FINE,
                        PermissionIdEnum.BLUETOOTH, PermissionIdEnum.BLUETOOTH_SERVICE -> {
                            if (queue.filter { it.data.permissionId == PermissionIdEnum.LOCATION || it.data.permissionId == PermissionIdEnum.LOCATION_FINE ||
                                        it.data.permissionId == PermissionIdEnum.LOCATION_SERVICE || it.data.permissionId == PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN ||
                                        it.data.permissionId == PermissionIdEnum.BLUETOOTH || it.data.permissionId == PermissionIdEnum.BLUETOOTH_SERVICE }.size == queue.size) {
                                checkPermission(context, scope, permissionId)
                            } else {
                                super.checkPermissionAllowed(context, scope, permissionId)
                            }
                        }
                        else -> {
                            super.checkPermissionAllowed(context, scope, permissionId)
                        }
                    }
                }
                else -> {
                    checkPermission(context, scope, permissionId)
                }
            }
            // ALLOWED is reported as busy with allowed=true. DENIED starts queue processing.
            // SKIPPED drops the id and reports it as not allowed. BUSY and any other value are
            // returned unchanged, with no action here.
            when (permissionResult) {
                PermissionResultEnum.ALLOWED -> {
                    emitBusy(permissionId, dismissed = false, allowed = true)
                }
                PermissionResultEnum.DENIED -> {
                    // The reordering only matters with two or more items. Example: queue [A, B, C]
                    // with C denied becomes [C, A, B], so PROCESS_QUEUE shows C first.
                    if (queue.size > 1) {
                        val item = queue.firstOrNull { it.data.permissionId == permissionId }
                        if (item != null) {
                            if (queue.remove(item)) {
                                // Snapshot the remaining items in their current order before the
                                // queue is cleared and rebuilt behind the denied item.
                                val tempQueue = ConcurrentLinkedQueue(queue)
                                queue.clear()
                                // Move the denied item to the front of the queue
                                queue.add(item)
                                queue.addAll(tempQueue)
                            }
                        }
                    }
                    // After setState, enter is called on whatever state now holds. For
                    // PROCESS_QUEUE that runs process(context, null).
                    setState(PROCESS_QUEUE)
                    state.enter(context)
                }
                PermissionResultEnum.SKIPPED -> {
                    removeIdFromQueue(permissionId)
                    emitBusy(permissionId, dismissed = false, allowed = false)
                }
                else -> {

                }
            }
            return permissionResult
        }

        // Only IDLE overrides init; on any other constant the call is a no-op. Several
        // descriptions take the app name as a format argument. On API 30 and above, BG_LOCATION
        // also takes the system's label for the background location option, and older releases use
        // a bundled string instead.
        override fun init(context: Context, scope: CoroutineScope) {
            PermissionIdEnum.entries.forEach {
                it.descriptionStr = when (it) {
                    PermissionIdEnum.DATA_SAVER -> context.getString(R.string.permission_desc_data_saver, context.getString(R.string.app_name))
                    PermissionIdEnum.BG_LOCATION -> {
                        val bgPermissionLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            context.packageManager.getBackgroundPermissionOptionLabel()
                        } else {
                            context.getString(R.string.permlab_accessBackgroundLocation)
                        }
                        context.getString(it.descriptionResId, context.getString(R.string.app_name), bgPermissionLabel)
                    }
                    PermissionIdEnum.LOCATION_SERVICE, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN -> context.getString(R.string.permission_desc_location_service, context.getString(R.string.app_name))
                    PermissionIdEnum.IGNORE_BATTERY_OPTIMIZATIONS -> context.getString(R.string.permission_desc_battery, context.getString(R.string.app_name))
                    PermissionIdEnum.SCHEDULE_EXACT_ALARM -> context.getString(R.string.permission_desc_exact_alarm, context.getString(R.string.app_name))
                    PermissionIdEnum.POST_NOTIFICATIONS, PermissionIdEnum.POST_NOTIFICATIONS_PERMISSION -> context.getString(R.string.permission_desc_notifications, context.getString(R.string.app_name))
                    PermissionIdEnum.WINDOW_OVERLAY -> context.getString(R.string.permission_desc_overlay, context.getString(R.string.app_name))
                    else -> context.getString(it.descriptionResId)
                }
            }
            // Until this is set, output calls that go through uiScope?.let are skipped without
            // notice. That covers request, denial, result and busy events.
            uiScope = scope
            stopping = false
            stopped = false
            requestCounter = 0
            // Requests queued before init are discarded, together with the flags and the counter.
            queue.clear()
        }

        // The scope comes from a ScopeEvent or a ContextRequest; any other action, or null, means
        // NECESSARY. Queue processing starts only if something is already queued.
        override fun process(context: Context, environment: PermissionAction?) {
            val permissionScope = when (environment) {
                is ScopeEvent -> environment.scope
                is ContextRequest -> environment.scope
                else -> PermissionScopeEnum.NECESSARY
            }
            setScope(context, permissionScope)
            logQueue()
            if (queue.isNotEmpty()) {
                setState(PROCESS_QUEUE)
                state.enter(context)
            }
        }

        // IDLE does not request anything itself. It switches to AWAIT_USER_RESPONSE and repeats
        // the same call on the new state, so that state's launch logic runs.
        override fun requestPermission(
            context: Context,
            permissionId: PermissionIdEnum,
            scope: PermissionScopeEnum,
            requester: PermissionRequester
        ) {
            setState(AWAIT_USER_RESPONSE)
            state.requestPermission(context, permissionId, scope, requester)
        }
    },

    /**
     * Transient state: it walks the queue once and leaves for AWAIT_USER_RESPONSE, or for IDLE
     * when nothing is left.
     */
    PROCESS_QUEUE {
        override var tag: String = name

        override fun enter(context: Context) {
            process(context, null)
        }

        // A ContextRequest changes the scope only when updateScope is true; any other action keeps
        // the current scope.
        override fun process(context: Context, environment: PermissionAction?) {
            if (environment is ContextRequest) {
                if (environment.updateScope) {
                    setScope(context, environment.scope)
                }
            }
            logQueue()
            // Items are read front to back. Each one that is already allowed is reported and
            // removed, and the first one still missing stops the walk.
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val permissionId = item.data.permissionId
                if (isPermissionAllowed(context, permissionId)) {
                    emitBusy(permissionId, dismissed = true, allowed = true)
                    // The ConcurrentLinkedQueue iterator is weakly consistent, so removing items
                    // while iterating does not throw. Every item with this id goes, not only the
                    // current one.
                    removeIdFromQueue(permissionId)
                } else {
                    setState(AWAIT_USER_RESPONSE)
                    // Every item before this one was removed, so peek() returns the item that
                    // stopped the walk, provided no other thread changed the queue. If uiScope is
                    // null, the state still changes but nothing is shown.
                    queue.peek()?.let {
                        uiScope?.let { scope ->
                            output(ShowPermissionRequest(it), scope)
                        }
                    }
                    break
                }
            }
            // Reached with an empty queue only when every item was already allowed.
            if (queue.isEmpty()) {
                setState(IDLE)
            }
        }
    },

    /**
     * A request for the queue head is on screen and the app waits for the user to act on it.
     */
    AWAIT_USER_RESPONSE {
        override var tag: String = name

        // With an empty queue, this returns SKIPPED. An id other than the head gets through only
        // if it is in the head's group. Example: head LOCATION, asking BLUETOOTH goes on, but
        // asking RECORD_AUDIO returns SKIPPED. If the id is granted, the head is removed only when
        // it has this id, a result is emitted, and the state goes to IDLE. Otherwise the result is
        // DENIED and the state stays.
        override fun checkPermissionAllowed(
            context: Context,
            scope: PermissionScopeEnum,
            permissionId: PermissionIdEnum
        ): PermissionResultEnum {
            if (queue.isNotEmpty()) {
                if (queue.peek()?.data?.permissionId != permissionId) {
                    when (permissionId) {
                        PermissionIdEnum.RECORD_AUDIO, PermissionIdEnum.RECORD_AUDIO_BG -> {
                            when (queue.peek()?.data?.permissionId) {
                                PermissionIdEnum.RECORD_AUDIO, PermissionIdEnum.RECORD_AUDIO_BG -> {
                                    //no op
                                }
                                else -> {
                                    return PermissionResultEnum.SKIPPED
                                }
                            }
                        }
                        PermissionIdEnum.LOCATION_SERVICE, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN,
                        PermissionIdEnum.LOCATION, PermissionIdEnum.LOCATION_FINE,
                        PermissionIdEnum.BLUETOOTH, PermissionIdEnum.BLUETOOTH_SERVICE -> {
                            when (queue.peek()?.data?.permissionId) {
                                PermissionIdEnum.LOCATION_SERVICE, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN,
                                PermissionIdEnum.LOCATION, PermissionIdEnum.LOCATION_FINE,
                                PermissionIdEnum.BLUETOOTH, PermissionIdEnum.BLUETOOTH_SERVICE -> {
                                    //no op
                                }
                                else -> {
                                    return PermissionResultEnum.SKIPPED
                                }
                            }
                        }
                        else -> {
                            return PermissionResultEnum.SKIPPED
                        }
                    }
                }
                if (isPermissionAllowed(context, permissionId)) {
                    queue.peek()?.let { item ->
                        if (item.data.permissionId == permissionId) {
                            removeIdFromQueue(permissionId)
                        }
                        hidePermissionFragment(permissionId, dismissed = false, allowed = true, startProcessing = true)
                    }
                    setState(IDLE)
                    return PermissionResultEnum.ALLOWED
                } else {
                    queue.peek()?.let { item ->
                        showPermissionRequest(item)
                    }
                    return PermissionResultEnum.DENIED
                }
            }
            return PermissionResultEnum.SKIPPED
        }

        // A request runs only if the id is in the current scope and can be checked. FEATURE ids
        // open a system screen through settingsLauncher, and PERMISSION ids go to
        // requester.requestPermissions. The Boolean outcome decides the next state.
        override fun requestPermission(
            context: Context,
            permissionId: PermissionIdEnum,
            scope: PermissionScopeEnum,
            requester: PermissionRequester
        ) {
            val inScope = isInScope(permissionId, scope)
            val canCheck = isPermissionCheckable(permissionId)
            Debugger.i(getLogTag(), "requestPermission id=$permissionId inScope=$inScope checkable=$canCheck")
            val processed = if (inScope && canCheck) {
                // The request code is the enum ordinal, so reordering PermissionIdEnum constants
                // changes the codes that are sent.
                val permissionRequestCode = permissionId.ordinal
                when (permissionId.type) {
                    PermissionTypeEnum.FEATURE -> {
                        val c = requester.currentActivity
                        val a = requester.activity
                        Debugger.i("PF", "requestFeature id=$permissionId c=$c a=$a")
                        requester.settingsLauncher?.let { featureLauncher ->
                            Debugger.i("PF", "requestFeature featureLauncher id=$permissionId")
                            // Stays false unless an intent was chosen and launch did not throw.
                            var launched = false
                            requester.currentActivity?.let { ctx ->
                                val pName = ctx.getPackageInfoCompat(0)?.packageName
                                // Overlay, data saver, battery and exact alarm pass a per-app
                                // "package:" URI. The location service ids open the system
                                // location settings. Notifications open the app's notification
                                // settings. BLUETOOTH asks to turn the adapter on. Exact alarm
                                // needs API 31 or higher and notifications API 26 or higher. Any
                                // other id, POST_NOTIFICATIONS_PERMISSION included, gets null.
                                val bestIntent = when (permissionId) {
                                    PermissionIdEnum.WINDOW_OVERLAY -> {
                                        Intent().also { intent ->
                                            intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                                            intent.data = "package:$pName".toUri()
                                        }
                                    }
                                    PermissionIdEnum.DATA_SAVER -> {
                                        Intent().also { intent ->
                                            intent.action = Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS
                                            intent.data = "package:$pName".toUri()
                                        }
                                    }
                                    PermissionIdEnum.LOCATION_SERVICE, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN -> {
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    }
                                    PermissionIdEnum.IGNORE_BATTERY_OPTIMIZATIONS -> {
                                        Intent().also { intent ->
                                            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                                            intent.data = "package:$pName".toUri()
                                        }
                                    }
                                    PermissionIdEnum.SCHEDULE_EXACT_ALARM -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                            Intent().also { intent ->
                                                intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                                                intent.data = "package:$pName".toUri()
                                            }
                                        } else {
                                            Debugger.w("PIE", "skip getIntent POST_NOTIFICATIONS api=${Build.VERSION.SDK_INT}")
                                            null
                                        }
                                    }
                                    PermissionIdEnum.POST_NOTIFICATIONS -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                                .putExtra(Settings.EXTRA_APP_PACKAGE, pName)
                                        } else {
                                            Debugger.w("PIE", "skip getIntent POST_NOTIFICATIONS api=${Build.VERSION.SDK_INT}")
                                            null
                                        }
                                    }
                                    PermissionIdEnum.BLUETOOTH -> {
                                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                    }
                                    else -> {
                                        null
                                    }
                                }
                                // Fall back to a more general settings screen when the best one can't be resolved
                                val intent = if (bestIntent?.resolveActivity(ctx.packageManager) == null) {
                                    // A fallback exists only for battery (the general optimization
                                    // list) and location service (security settings). For any
                                    // other id, checkOptional is false and optionalIntent stays
                                    // null, so no intent is chosen.
                                    var optionalIntent: Intent? = null
                                    var checkOptional = true
                                    when (permissionId) {
                                        PermissionIdEnum.IGNORE_BATTERY_OPTIMIZATIONS -> {
                                            optionalIntent = Intent().also { intent ->
                                                intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                                            }
                                        }
                                        PermissionIdEnum.LOCATION_SERVICE, PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN -> {
                                            optionalIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                                        }
                                        else -> {
                                            checkOptional = false
                                        }
                                    }
                                    // resolveActivity returns null when no installed activity can
                                    // handle the intent. Example: for
                                    // IGNORE_BATTERY_OPTIMIZATIONS, if neither the per-app screen
                                    // nor the general list resolves, the result is null and
                                    // nothing is launched.
                                    if (checkOptional && optionalIntent?.resolveActivity(ctx.packageManager) == null) {
                                        null
                                    } else {
                                        optionalIntent
                                    }
                                } else {
                                    bestIntent
                                }
                                intent?.let {
                                    // Set before launching and cleared again if the system reports
                                    // that no activity was found.
                                    launched = true
                                    try {
                                        featureLauncher.launch(it)
                                    } catch (e: ActivityNotFoundException) {
                                        launched = false
                                        Debugger.w("PF", "Fail requestFeature: $e")
                                    }
                                }
                            } ?: Debugger.w("PF", "Fail requestFeature id=$permissionId context null")
                            launched
                        } ?: run {
                            Debugger.w("PF", "Fail requestFeature id=$permissionId featureLauncher null")
                            false
                        }
                        /*
                         * End FEATURE
                         */
                    }
                    // The Boolean returned by requestPermissions becomes the processed result.
                    PermissionTypeEnum.PERMISSION -> {
                        val permissions = permissionId.permissions
                        requester.requestPermissions(permissions.toCollection(ArrayList()), permissionRequestCode)
                        /*
                         * End PERMISSION
                         */
                    }
                }
            } else {
                false
            }
            // Called for every request, processed or not, with the grant status at this moment.
            requester.checkMicrophonePermission(permissionId, isPermissionAllowed(context, permissionId))
            // A launched request waits in AWAIT_OS_RESPONSE for the callback. A request that was
            // not launched is reported as busy, dropped from the queue, and ends in IDLE.
            val nextState = if (processed) {
                AWAIT_OS_RESPONSE
            } else {
                emitBusy(permissionId)
                removeIdFromQueue(permissionId)
                IDLE
            }
            setState(nextState)
        }

        // Stays in AWAIT_USER_RESPONSE and shows a denial screen for the queue head, not
        // necessarily for permissionId.
        override fun showPermissionDenied(permissionId: PermissionIdEnum) {
            setState(AWAIT_USER_RESPONSE)
            queue.peek()?.let { item ->
                uiScope?.let { scope ->
                    output(ShowPermissionDenied(item), scope)
                }
            }
        }

        // Waits in AWAIT_OS_RESPONSE, so that completedSettings, after the user returns from app
        // settings, leads to handleResponse.
        override fun showSettings(permissionId: PermissionIdEnum, requester: PermissionRequester) {
            requester.showAppSettings(permissionId)
            setState(AWAIT_OS_RESPONSE)
        }

        override fun dismissed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum) {
            // A dismissal is handled as a failure with dismissed=true, so the emitted result is
            // marked as processing.
            failed(context, permissionId, source, true)
        }

        // Acts only when something is queued, and always ends in IDLE. A CONTEXTUAL id failing
        // from the UI is dropped, and a fresh result with allowed=false is emitted. Otherwise the
        // queued item keeps its place with requestType cleared, so the next OS denial shows the
        // denial screen again. The head's own data is then emitted, since remove goes into the
        // dismissed parameter.
        override fun failed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum, dismissed: Boolean) {
            queue.peek()?.let {
                val remove: Boolean
                if (permissionId.scope == PermissionScopeEnum.CONTEXTUAL && source == PermissionSourceEnum.UI) {
                    removeIdFromQueue(permissionId)
                    remove = false
                } else {
                    val item = queue.firstOrNull { it.data.permissionId == permissionId }
                    if (item != null) {
                        item.requestType = false
                        remove = true
                    } else {
                        remove = false
                    }
                }
                hidePermissionFragment(permissionId, remove, allowed = false, startProcessing = dismissed)
            }
            setState(IDLE)
        }
    },

    /**
     * A runtime request or a settings screen is open, and the app waits for the OS or the user to
     * come back. The allowed, completedSettings and failed callbacks all end in handleResponse.
     */
    AWAIT_OS_RESPONSE {
        override var tag: String = name

        override fun allowed(context: Context, permissionId: PermissionIdEnum) {
            handleResponse(context, permissionId)
        }

        override fun completedSettings(context: Context, permissionId: PermissionIdEnum) {
            handleResponse(context, permissionId)
        }

        override fun failed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum, dismissed: Boolean) {
            handleResponse(context, permissionId)
        }

        // Emits the result as the default does, then returns to IDLE.
        override fun hidePermissionFragment(permissionId: PermissionIdEnum, dismissed: Boolean, allowed: Boolean, startProcessing: Boolean) {
            super.hidePermissionFragment(permissionId, dismissed, allowed, startProcessing)
            setState(IDLE)
        }

        // Goes back to AWAIT_USER_RESPONSE, so the user's choice on the denial screen reaches that
        // state's dismissed, failed and showSettings.
        override fun showPermissionDenied(permissionId: PermissionIdEnum) {
            setState(AWAIT_USER_RESPONSE)
            queue.peek()?.let { item ->
                uiScope?.let { scope ->
                    output(ShowPermissionDenied(item), scope)
                }
            }
        }

        // Checks again with the queued item's requestScope, or the current scope if the id is not
        // queued. On DENIED, the first denial of the head item (requestType false) marks it and
        // shows the denial screen. A later denial only reports busy and stays in this state, and
        // drops the id if it is CONTEXTUAL. Example: head RECORD_AUDIO denied twice gives a denial
        // screen first, then busy. An empty queue returns to IDLE.
        fun handleResponse(context: Context, permissionId: PermissionIdEnum) {
            val queueItem = queue.firstOrNull { it.data.permissionId == permissionId }
            val scope = queueItem?.requestScope ?: getPermissionScope()
            val permissionResult = checkPermission(context, scope, permissionId)
            when (permissionResult) {
                PermissionResultEnum.DENIED -> {
                    val next = queue.peek()
                    next?.let {
                        if (it.data.permissionId == permissionId && !it.requestType) {
                            it.requestType = true
                            showPermissionDenied(permissionId)
                        } else {
                            if (permissionId.scope == PermissionScopeEnum.CONTEXTUAL) {
                                removeIdFromQueue(permissionId)
                            }
                            emitBusy(permissionId)
                        }
                    } ?: run {
                        setState(IDLE)
                    }
                }
                PermissionResultEnum.ALLOWED -> {
                    Debugger.i(getLogTag(), "checkQueuedPermissions scope=$scope size=${queue.size}")
                    // Re-checks every queued id in the same scope; the results are discarded, so
                    // only the side effects of checkPermission matter here.
                    for (item in queue) {
                        val itemPermissionId = item.data.permissionId
                        if (isInScope(itemPermissionId, scope)) {
                            checkPermission(context, scope, itemPermissionId)
                        }
                    }
                    emitBusy(permissionId, dismissed = false, allowed = true)
                    // The queue then runs again: its next missing permission is shown, or it rests in IDLE.
                    reset(context)
                }
                // The id is dropped from the queue and reported as not allowed, with the state
                // unchanged.
                PermissionResultEnum.SKIPPED -> {
                    removeIdFromQueue(permissionId)
                    emitBusy(permissionId, dismissed = false, allowed = false)
                }
                else -> {

                }
            }
        }
    },

    /**
     * The starting state, because state is first set to STOPPING. Here checks are skipped, and any
     * OS or UI callback finishes the stop.
     */
    STOPPING {
        override var tag: String = name

        override fun checkPermissionAllowed(
            context: Context,
            scope: PermissionScopeEnum,
            permissionId: PermissionIdEnum
        ): PermissionResultEnum {
            Debugger.w(getLogTag(), "checkPermissionAllowed skip id=$permissionId scope=$scope")
            return PermissionResultEnum.SKIPPED
        }

        override fun allowed(context: Context, permissionId: PermissionIdEnum) {
            finishStop()
        }

        override fun completedSettings(context: Context, permissionId: PermissionIdEnum) {
            finishStop()
        }

        // Does nothing until init has set uiScope.
        override fun process(context: Context, environment: PermissionAction?) {
            Debugger.w(getLogTag(), "process stopping=${stopping} queueSize=${queue.size} uiScope=${uiScope}")
            uiScope?.let {
                stop(it)
            }
        }

        override fun failed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum, dismissed: Boolean) {
            finishStop()
        }

        override fun dismissed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum) {
            finishStop()
        }

        // Runs once while stopped is false; init sets stopped back to false. The queue head, if
        // any, is reported as busy before the stop completes.
        fun finishStop() {
            if (stopped.not()) {
                queue.peek()?.data?.permissionId?.let { permissionId ->
                    emitBusy(permissionId)
                }
                completeStop()
            }
        }
    };

    /**
     * Each constant sets this to its own name.
     */
    abstract override var tag: String

    override fun init(context: Context, scope: CoroutineScope) {}

    override fun enter(context: Context) {}

    override fun process(context: Context, environment: PermissionAction?) {}

    override fun allowed(context: Context, permissionId: PermissionIdEnum) {}

    /**
     * Used directly by PROCESS_QUEUE and AWAIT_OS_RESPONSE, and through super by IDLE. An id that
     * is not the head is checked for real, while the head answers from its stored allowed flag. An
     * allowed result while the current state is IDLE or AWAIT_USER_RESPONSE triggers reset; any
     * other result is reported as busy by the current state. The return value is always BUSY.
     */
    override fun checkPermissionAllowed(context: Context, scope: PermissionScopeEnum, permissionId: PermissionIdEnum): PermissionResultEnum {
        val permissionResult = if (queue.peek()?.data?.permissionId != permissionId) {
            checkPermission(context, scope, permissionId)
        } else if (queue.peek()?.data?.allowed == true) {
            PermissionResultEnum.ALLOWED
        } else {
            PermissionResultEnum.DENIED
        }
        if ((state == IDLE || state == AWAIT_USER_RESPONSE) && permissionResult == PermissionResultEnum.ALLOWED) {
            TimerScheduler.logInfo(getLogTag(), "checkPermissionAllowedWhileBusy reset id=$permissionId allowed=$permissionResult")
            reset(context)
        } else {
            state.emitBusy(permissionId, false, permissionResult == PermissionResultEnum.ALLOWED, false)
        }
        return PermissionResultEnum.BUSY
    }

    /**
     * Only IDLE and AWAIT_USER_RESPONSE act on requests; any other state ignores them.
     */
    override fun requestPermission(
        context: Context,
        permissionId: PermissionIdEnum,
        scope: PermissionScopeEnum,
        requester: PermissionRequester
    ) {

    }

    /**
     * Returns the head without removing it, or null when the queue is empty.
     */
    override fun getCurrentPermissionItemRequest(): PermissionItemRequest? = queue.peek()

    open fun showPermissionRequest(item: PermissionItemRequest) {

    }

    /**
     * Overridden by AWAIT_USER_RESPONSE and AWAIT_OS_RESPONSE, so it shows a denial screen only in
     * those two states.
     */
    open fun showPermissionDenied(permissionId: PermissionIdEnum) {

    }

    override fun showSettings(permissionId: PermissionIdEnum, requester: PermissionRequester) {

    }

    open fun completedSettings(context: Context, permissionId: PermissionIdEnum) {

    }

    override fun dismissed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum) {

    }

    override fun failed(context: Context, permissionId: PermissionIdEnum, source: PermissionSourceEnum, dismissed: Boolean) {

    }

    /**
     * With dismissed false, it builds fresh data for permissionId with an icon from
     * getPermissionIconRes. With dismissed true, it reuses and changes the queue head's data
     * instead, setting its dismissed to startProcessing. Nothing is emitted without uiScope, or
     * when dismissed is true and the queue is empty.
     */
    override fun hidePermissionFragment(permissionId: PermissionIdEnum, dismissed: Boolean, allowed: Boolean, startProcessing: Boolean) {
        uiScope?.let { scope ->
            if (dismissed.not()) {
                val iconRes = getPermissionIconRes(allowed, isPermissionCheckable(permissionId), permissionId.type)
                val data = PermissionItemData(permissionId, allowed, startProcessing, iconRes)
                output(PermissionResultState(data), scope)
            } else {
                queue.peek()?.let {
                    it.data.dismissed = startProcessing
                    output(PermissionResultState(it.data), scope)
                }
            }
        }
    }

    /**
     * Same rules as hidePermissionFragment, but the event is BusyState. With dismissed true, the
     * emitted data belongs to the queue head, whichever id was passed.
     */
    override fun emitBusy(permissionId: PermissionIdEnum, dismissed: Boolean, allowed: Boolean, startProcessing: Boolean) {
        uiScope?.let { scope ->
            if (dismissed.not()) {
                val iconRes = getPermissionIconRes(allowed, isPermissionCheckable(permissionId), permissionId.type)
                val data = PermissionItemData(permissionId, allowed, startProcessing, iconRes)
                output(BusyState(data), scope)
            } else {
                queue.peek()?.let {
                    it.data.dismissed = startProcessing
                    output(BusyState(it.data), scope)
                }
            }
        }
    }

    /**
     * The stopping flag makes repeat calls no-ops until init clears it.
     */
    open fun stop(scope: CoroutineScope) {
        if (stopping.not()) {
            stopping = true
            completeStop()
        }
    }

    /**
     * One copy of these fields is shared by every constant, so there is only one machine and one
     * queue per process.
     */
    companion object {
        @JvmField
        var uiScope: CoroutineScope? = null
        @JvmField
        var stopping: Boolean = false
        @JvmField
        var stopped: Boolean = false
        @JvmField
        var connectedToServer: Boolean = false
        lateinit var commonUseCase: ConfigurationUseCase

        /**
         * FIFO queue; its head is the item being shown or awaited. peek returns null when it is
         * empty.
         */
        @JvmField
        val queue = ConcurrentLinkedQueue<PermissionItemRequest>()
        @JvmField
        var state: PermissionState = STOPPING
        @JvmField
        var requestCounter: Int = 0

        /**
         * Created with no replay and no extra buffer, so emit suspends until each subscriber has
         * taken the event, and events sent while nothing is collecting are lost.
         */
        internal val _listenerEventFlow = MutableSharedFlow<PermissionEvent>()
        val listenerEventFlow: SharedFlow<PermissionEvent> = _listenerEventFlow.asSharedFlow()

        @JvmStatic
        fun output(event: PermissionEvent, scope: CoroutineScope) {
            scope.launch {
                withContext(Dispatchers.Main) {
                    _listenerEventFlow.emit(event)
                }
            }
        }

        /**
         * Removes every item with this id, not only the first, and does nothing if the id is
         * absent.
         */
        fun removeIdFromQueue(permissionId: PermissionIdEnum) {
            queue.removeAll { it.data.permissionId == permissionId }
        }
    }
}
