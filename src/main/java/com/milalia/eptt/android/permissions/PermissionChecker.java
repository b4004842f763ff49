/*
 * Keeps a shared queue of permission requests and decides, for each permission id, whether it is
 * in scope, whether it can be checked on this device, and whether it is already allowed. setScope
 * and checkPermission feed the queue and return ALLOWED, SKIPPED or DENIED results. requestState,
 * reset and setState move the current state held on PermissionStateEnum, which then processes the
 * queue. notifySdk pushes the current microphone, Bluetooth and phone-state grants into the bound
 * core service. The queue, current state, request counter, stop flags and UI scope are static
 * fields on PermissionStateEnum, and every method here reads or writes them.
 */
package com.milalia.eptt.android.permissions;

import app.text.Checks;

import app.injection.ServiceBindingManager;

import app.compat.NotificationHelper;
import app.compat.NotificationManagerHolder;

import app.permission.PermissionItemData;
import app.permission.PermissionItemRequest;
import app.permission.PermissionRequester;

import app.voice.LogHelper;

import app.network.ConfigurationUseCase;
import app.network.ContextRequest;
import app.network.PermissionAction;
import app.network.PermissionEvent;
import app.network.PermissionState;
import app.network.ScopeEvent;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import permissions.PermissionUtils;

import app.messagedb.TimerScheduler;

import app.util.HashUtil;

import androidx.preference.PreferenceManager;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7;
import com.milalia.eptt.android.common.tunable.platforms.Sonim;
import com.milalia.eptt.android.service.AudioDeviceManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.DeviceCapabilities;
import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import com.milalia.eptt.android.R;

import kotlin.NoWhenBranchMatchedException;

/**
 * Every member is static and keeps no state of its own. Callers from anywhere in the app therefore
 * act on the same queue and the same current state through PermissionStateEnum.
 */
public final class PermissionChecker {
    /**
     * Brings the queue in line with a scope in two passes. The first pass prunes queued entries
     * that are out of scope. The second pass runs checkPermission for every in-scope id, so
     * missing requests are added and requests that are now allowed are removed.
     */
    public static void setScope(Context context, PermissionScopeEnum scope) {
        Debugger.i(getLogTag(), "checkAllPermissions scope=" + scope);
        // ConcurrentLinkedQueue iterators support remove, so entries can be dropped during the
        // walk without a separate copy of the queue.
        Iterator iterator = PermissionStateEnum.queue.iterator();
        while (iterator.hasNext()) {
            PermissionItemRequest permissionItemRequest = (PermissionItemRequest) iterator.next();
            Unit unit = null;
            if (permissionItemRequest != null) {
                PermissionItemData permissionItemData = permissionItemRequest.data;
                PermissionIdEnum permissionIdEnum = permissionItemData.permissionId;
                if (!isInScope(permissionIdEnum, scope)) {
                    Debugger.i(getLogTag(), "checkAllPermissions remove p=" + permissionItemData.permissionId);
                    iterator.remove();
                }
                // unit is set for every non-null entry, whether or not it was removed just above.
                // This keeps the null check below from removing the same entry a second time.
                unit = Unit.INSTANCE;
            }
            // A null queue entry leaves unit null, so it is removed here as well.
            if (unit == null) {
                iterator.remove();
            }
        }
        // Ids are gathered in PermissionIdEnum declaration order and checked in that order. New
        // requests are therefore appended to the queue in enum order, behind any entries that
        // survived the pruning.
        PermissionIdEnum[] values = PermissionIdEnum.values();
        ArrayList<PermissionIdEnum> arrayList = new ArrayList<>();
        for (PermissionIdEnum id : values) {
            PermissionStateEnum.Companion.getClass();
            if (isInScope(id, scope)) {
                arrayList.add(id);
            }
        }
        for (PermissionIdEnum id2 : arrayList) {
            PermissionStateEnum.Companion.getClass();
            checkPermission(context, scope, id2);
        }
    }

    /**
     * Finishes a stop that was asked for earlier. It does nothing unless stopping is set and
     * stopped is not yet set. When it runs, it empties the queue and sets stopped, so a second
     * call is a no-op.
     */
    public static void completeStop() {
        if (PermissionStateEnum.stopping && !PermissionStateEnum.stopped) {
            PermissionState permissionState = PermissionStateEnum.state;
            PermissionStateEnum permissionStateEnum = PermissionStateEnum.AWAIT_USER_RESPONSE;
            // While the state waits on the user or the OS, the stop is put off. A later call has
            // to finish it once the state has moved on.
            if (permissionState == permissionStateEnum || permissionState == PermissionStateEnum.AWAIT_OS_RESPONSE) {
                return;
            }
            PermissionStateEnum.queue.clear();
            PermissionStateEnum.stopped = true;
        }
    }

    /**
     * Returns DENIED when the id is in scope, checkable and not allowed, after making sure a
     * request for it is queued. Otherwise it returns ALLOWED or SKIPPED, depending only on whether
     * the permission is allowed. It always ends by calling notifySdk with no requester.
     */
    public static PermissionResultEnum checkPermission(Context context, PermissionScopeEnum scope, PermissionIdEnum id) {
        boolean isQueued;
        PermissionResultEnum permissionResultEnum;
        boolean isInScope = isInScope(id, scope);
        boolean isPermissionCheckable = isPermissionCheckable(id);
        boolean isPermissionAllowed = isPermissionAllowed(context, id);
        ConcurrentLinkedQueue<PermissionItemRequest> queue = PermissionStateEnum.queue;
        boolean isCollection = queue instanceof Collection;
        // The do/while sets isQueued to true before each step and stops when an entry's id
        // matches. Running out of entries sets it back to false, so isQueued ends true only if
        // some queued entry carries this id.
        if (isCollection && queue.isEmpty()) {
            isQueued = false;
        } else {
            Iterator<PermissionItemRequest> it = queue.iterator();
            do {
                isQueued = true;
                if (it.hasNext()) {
                } else {
                    isQueued = false;
                    break;
                }
            } while (it.next().data.permissionId != id);
        }
        // This is the result for every case except DENIED. For example, an id that is out of scope
        // and not allowed gives SKIPPED, and nothing is queued for it.
        if (isPermissionAllowed) {
            permissionResultEnum = PermissionResultEnum.ALLOWED;
        } else {
            permissionResultEnum = PermissionResultEnum.SKIPPED;
        }
        String logTag = getLogTag();
        int requestCounter = PermissionStateEnum.requestCounter;
        StringBuilder sb = new StringBuilder();
        sb.append("checkPermission id=");
        sb.append(id);
        sb.append(" scope=");
        sb.append(scope);
        sb.append(" inScope=");
        sb.append(isInScope);
        sb.append(" requestCounter=");
        sb.append(requestCounter);
        sb.append(" checkable=");
        LogHelper.appendBools(sb, isPermissionCheckable, " allowed=", isPermissionAllowed, " queued=");
        sb.append(isQueued);
        Debugger.v(logTag, sb.toString());
        // An id that is not allowed but is out of scope or not checkable is never queued. An entry
        // already queued for such an id is also left in place.
        if (isInScope && isPermissionCheckable && !isPermissionAllowed) {
            // No duplicate is added. Instead the first matching entry has its dismissed flag
            // cleared, which lets that request be offered again.
            if (isQueued) {
                // Mark the first queued request for this id as not dismissed
                Iterator<PermissionItemRequest> it2 = PermissionStateEnum.queue.iterator();
                PermissionItemRequest next;
                do {
                    if (!it2.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it2.next();
                } while (next.data.permissionId != id);
                if (next != null) {
                    next.data.dismissed = false;
                }
            } else {
                String logTag2 = getLogTag();
                int currentCounter = PermissionStateEnum.requestCounter;
                Debugger.i(logTag2, "checkPermission add id=" + id + " requestCounter=" + currentCounter);
                ConcurrentLinkedQueue<PermissionItemRequest> concurrentLinkedQueue = PermissionStateEnum.queue;
                // The request id is the counter before the increment. For example, with
                // requestCounter at 5, the new entry gets id 5 and the counter becomes 6.
                int requestId = PermissionStateEnum.requestCounter;
                PermissionStateEnum.requestCounter = requestId + 1;
                concurrentLinkedQueue.add(new PermissionItemRequest(requestId, createPermissionStatus(context, id), scope));
            }
            permissionResultEnum = PermissionResultEnum.DENIED;
        } else if (isPermissionAllowed && isQueued) {
            Debugger.i(getLogTag(), "checkPermission remove id=" + id + " inScope=" + isInScope + " checkable=" + isPermissionCheckable);
            removeIdFromQueue(id);
        }
        // The requester argument is null here, so only the record-permission, Bluetooth and
        // phone-state updates in notifySdk run.
        notifySdk(context, id, null);
        return permissionResultEnum;
    }

    /**
     * Picks a drawable for a FEATURE or PERMISSION row from allowed, then checkable, in that
     * order. An allowed item gets the first icon even if it is not checkable. Any other type falls
     * through to permission_not_allowed.
     */
    public static int getPermissionIconRes(boolean allowed, boolean checkable, PermissionTypeEnum typeEnum) {
        // Values are drawable resource ids
        int iconRes;
        PermissionTypeEnum permissionTypeEnum = PermissionTypeEnum.FEATURE;
        if (typeEnum == permissionTypeEnum && allowed) {
            iconRes = R.drawable.user_available;
        } else if (typeEnum == permissionTypeEnum && !checkable) {
            iconRes = R.drawable.user_unavailable;
        } else if (typeEnum == permissionTypeEnum) {
            iconRes = R.drawable.user_in_call;
        } else {
            PermissionTypeEnum permissionTypeEnum2 = PermissionTypeEnum.PERMISSION;
            if (typeEnum == permissionTypeEnum2 && allowed) {
                return R.drawable.permission_allowed;
            }
            if (typeEnum == permissionTypeEnum2 && !checkable) {
                return R.drawable.permission_not_checkable;
            }
            return R.drawable.permission_not_allowed;
        }
        return iconRes;
    }

    /**
     * Returns the use case stored on PermissionStateEnum. If it has not been set, Checks reports
     * an uninitialized property, so callers must set it before any method that reaches this one.
     */
    public static ConfigurationUseCase getCommonUseCase() {
        ConfigurationUseCase configurationUseCase = PermissionStateEnum.commonUseCase;
        if (configurationUseCase != null) {
            return configurationUseCase;
        }
        Checks.throwUninitializedPropertyAccessException("commonUseCase");
        // Keeps the method from returning without a value after the failure report above.
        throw null;
    }

    /**
     * Builds a snapshot for a queue entry: the id, whether it is allowed now, false, and the icon
     * chosen from the same allowed and checkable results.
     */
    public static PermissionItemData createPermissionStatus(Context context, PermissionIdEnum id) {
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("id", id);
        boolean isPermissionAllowed = isPermissionAllowed(context, id);
        PermissionStateEnum.Companion.getClass();
        return new PermissionItemData(id, isPermissionAllowed, false, getPermissionIconRes(isPermissionAllowed, isPermissionCheckable(id), id.getType()));
    }

    /**
     * The status code and server connection are only logged. The scope depends only on whether
     * the session is registered: registered gives PROVISIONED, otherwise NECESSARY.
     */
    public static PermissionScopeEnum getPermissionScope() {
        // The value is discarded. The call makes an unset use case fail here before the static
        // state queries run.
        getCommonUseCase();
        boolean isAudioActive$default = ConfigurationUseCase.isRegistered(true);
        getCommonUseCase();
        int statusCode = ConfigurationUseCase.getCurrentStateOr(0);
        String logTag = getLogTag();
        StringBuilder sb = new StringBuilder();
        sb.append("getPermissionScope registered=");
        sb.append(isAudioActive$default);
        sb.append(" ss=");
        sb.append(statusCode);
        sb.append(" connected=");
        sb.append(PermissionStateEnum.connectedToServer);
        Debugger.v(logTag, sb.toString());
        if (isAudioActive$default) {
            return PermissionScopeEnum.PROVISIONED;
        }
        return PermissionScopeEnum.NECESSARY;
    }

    /**
     * The tag is built from "PSE." and the current state's tag, so log lines show which state was
     * active when they were written.
     */
    public static String getLogTag() {
        return HashUtil.concat("PSE.", PermissionStateEnum.state.getTag());
    }

    /**
     * Answers per id, using a different source for each. Runtime grants come from PermissionUtils,
     * and device settings come from the bound core service's monitors. Several ids count as
     * allowed when the Android version or device makes the check moot.
     */
    public static boolean isPermissionAllowed(Context context, PermissionIdEnum id) {
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("id", id);
        TimerScheduler.logInfo(getLogTag(), "isPermissionAllowed id=" + id + " bound=" + ServiceBindingManager.bound + " context=" + context);
        boolean allowed = false;
        switch (id) {
            // Every service-backed case follows this pattern. If the service is not bound, or the
            // binder or core manager is null, the value stays null. Comparing null with TRUE gives
            // false, so such ids read as not allowed until the service is up.
            case LOCATION_SERVICE:
                Boolean bool = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder = ServiceBindingManager.binder;
                    if (serviceBinder != null) {
                        CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                        if (coreServiceManager != null) {
                            bool = coreServiceManager.callStateMonitor.isLocationAvailable(false, false);
                        }
                    }
                }
                allowed = Checks.areEqual(bool, Boolean.TRUE);
                break;
            case LOCATION_SERVICE_BLE_SCAN:
                Boolean bool2 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder2 = ServiceBindingManager.binder;
                    if (serviceBinder2 != null) {
                        CoreServiceManager coreServiceManager2 = serviceBinder2.service.coreManager;
                        if (coreServiceManager2 != null) {
                            bool2 = coreServiceManager2.callStateMonitor.isLocationAvailable(true, false);
                        }
                    }
                }
                allowed = Checks.areEqual(bool2, Boolean.TRUE);
                break;
            case LOCATION:
                Boolean bool3 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder3 = ServiceBindingManager.binder;
                    if (serviceBinder3 != null) {
                        CoreServiceManager coreServiceManager3 = serviceBinder3.service.coreManager;
                        if (coreServiceManager3 != null) {
                            bool3 = coreServiceManager3.callStateMonitor.isGpsEnabled(false, false);
                        }
                    }
                }
                // The coarse-location grant is consulted only when GPS is reported as enabled. If
                // GPS is off, or its state is unknown because the service is unbound, the id
                // counts as allowed.
                if (Checks.areEqual(bool3, Boolean.TRUE)) {
                    allowed = PermissionUtils.isPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
                    break;
                }
                allowed = true;
                break;
            case LOCATION_FINE:
                Boolean bool4 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder4 = ServiceBindingManager.binder;
                    if (serviceBinder4 != null) {
                        CoreServiceManager coreServiceManager4 = serviceBinder4.service.coreManager;
                        if (coreServiceManager4 != null) {
                            bool4 = coreServiceManager4.callStateMonitor.isGpsEnabled(false, false);
                        }
                    }
                }
                // Fine location is allowed only when none of the id's permissions are missing, and
                // this is checked only while GPS is reported as enabled.
                if (Checks.areEqual(bool4, Boolean.TRUE)) {
                    String[] denied = PermissionUtils.getMissingPermissions(context, id.getPermissions());
                    Checks.checkNotNullExpressionValue("getMissingPermissions(...)", denied);
                    allowed = denied.length == 0;
                    break;
                }
                allowed = true;
                break;
            case BG_LOCATION:
                String[] permissions = id.getPermissions();
                // Background location can be false only on Android Q and later, when the
                // configuration's feature flag at index 27 is set and the id's first permission is
                // not granted. Every other path, including a missing configuration or flag array,
                // ends allowed.
                if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionStateEnum.Companion.getClass();
                    Configuration configuration = getCommonUseCase().configurationManager.getConfiguration();
                    if (configuration != null) {
                        boolean[] featureKeys = configuration.featureKeys;
                        if (featureKeys != null && featureKeys[27] && !PermissionUtils.isPermissionGranted(context, permissions[0])) {
                            break;
                        }
                    }
                }
                allowed = true;
                break;
            case POST_NOTIFICATIONS_PERMISSION:
                String[] permissions2 = id.getPermissions();
                if (permissions2 != null) {
                    allowed = PermissionUtils.isPermissionGranted(context, permissions2[0]);
                    break;
                }
                allowed = true;
                break;
            case POST_NOTIFICATIONS:
                Boolean bool5 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder5 = ServiceBindingManager.binder;
                    if (serviceBinder5 != null) {
                        CoreServiceManager coreServiceManager5 = serviceBinder5.service.coreManager;
                        if (coreServiceManager5 != null) {
                            DeviceCapabilities deviceCapabilities = coreServiceManager5.callStateMonitor;
                            deviceCapabilities.getClass();
                            bool5 = NotificationHelper.areNotificationsEnabled(new NotificationManagerHolder(deviceCapabilities.context).notificationManager);
                        }
                    }
                }
                // When the service is unbound, allowed keeps its initial false.
                if (bool5 != null) {
                    allowed = bool5;
                }
                break;
            case BLUETOOTH:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    String[] denied2 = PermissionUtils.getMissingPermissions(context, id.getPermissions());
                    Checks.checkNotNullExpressionValue("getMissingPermissions(...)", denied2);
                    allowed = denied2.length == 0;
                    break;
                }
                allowed = true;
                break;
            case BLUETOOTH_SERVICE:
                Boolean bool6 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder6 = ServiceBindingManager.binder;
                    if (serviceBinder6 != null) {
                        CoreServiceManager coreServiceManager6 = serviceBinder6.service.coreManager;
                        if (coreServiceManager6 != null) {
                            // A device without a Bluetooth adapter reads as not enabled, so the id
                            // is not allowed.
                            BluetoothAdapter adapter = ((BluetoothManager) coreServiceManager6.callStateMonitor.context.getSystemService("bluetooth")).getAdapter();
                            bool6 = adapter != null && adapter.isEnabled();
                        }
                    }
                }
                if (bool6 != null) {
                    allowed = bool6;
                }
                break;
            case IGNORE_BATTERY_OPTIMIZATIONS:
                Boolean bool7 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder7 = ServiceBindingManager.binder;
                    if (serviceBinder7 != null) {
                        CoreServiceManager coreServiceManager7 = serviceBinder7.service.coreManager;
                        if (coreServiceManager7 != null) {
                            Context context2 = coreServiceManager7.callStateMonitor.context;
                            bool7 = ((PowerManager) context2.getSystemService("power")).isIgnoringBatteryOptimizations(context2.getPackageName());
                        }
                    }
                }
                if (bool7 != null) {
                    allowed = bool7;
                }
                break;
            case READ_MEDIA_IMAGES:
                allowed = hasMediaImagesAccess(context, false);
                break;
            case MANAGE_MEDIA_IMAGES:
                allowed = hasMediaImagesAccess(context, true);
                break;
            case PHONE:
                String[] denied3 = PermissionUtils.getMissingPermissions(context, id.getPermissions());
                Checks.checkNotNullExpressionValue("getMissingPermissions(...)", denied3);
                allowed = denied3.length == 0;
                break;
            case DATA_SAVER:
                Boolean bool8 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder8 = ServiceBindingManager.binder;
                    if (serviceBinder8 != null) {
                        CoreServiceManager coreServiceManager8 = serviceBinder8.service.coreManager;
                        if (coreServiceManager8 != null) {
                            bool8 = coreServiceManager8.callStateMonitor.isConnectivityUsable();
                        }
                    }
                }
                allowed = Checks.areEqual(bool8, Boolean.TRUE);
                break;
            case RECORD_AUDIO:
                String[] permissions3 = id.getPermissions();
                if (permissions3 != null) {
                    allowed = PermissionUtils.isPermissionGranted(context, permissions3[0]);
                    break;
                }
                allowed = true;
                break;
            case RECORD_AUDIO_BG:
                String[] permissions4 = id.getPermissions();
                if (permissions4 != null) {
                    allowed = PermissionUtils.isPermissionGranted(context, permissions4[0]);
                    break;
                }
                allowed = true;
                break;
            case IMEI:
                // Only Sonim devices on Android Q or later, and SiyataSD7 devices on any version,
                // check the id's permissions. On every other device allowed stays false, and
                // isPermissionCheckable reports false for those devices too.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (PlatformTunablesHelper.tunables() instanceof Sonim)) || (PlatformTunablesHelper.tunables() instanceof SiyataSD7)) {
                    String[] denied4 = PermissionUtils.getMissingPermissions(context, id.getPermissions());
                    Checks.checkNotNullExpressionValue("getMissingPermissions(...)", denied4);
                    allowed = denied4.length == 0;
                    break;
                }
                break;
            case CONTACTS:
                allowed = PermissionUtils.isPermissionGranted(context, "android.permission.GET_ACCOUNTS");
                break;
            case SCHEDULE_EXACT_ALARM:
                Boolean bool9 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder9 = ServiceBindingManager.binder;
                    if (serviceBinder9 != null) {
                        CoreServiceManager coreServiceManager9 = serviceBinder9.service.coreManager;
                        if (coreServiceManager9 != null) {
                            DeviceCapabilities deviceCapabilities2 = coreServiceManager9.callStateMonitor;
                            boolean canSchedule = true;
                            // Exact-alarm permission is queried only above Android R. On older
                            // versions canSchedule stays true.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                                if (!((AlarmManager) deviceCapabilities2.context.getSystemService("alarm")).canScheduleExactAlarms()) {
                                    canSchedule = false;
                                }
                            } else {
                                deviceCapabilities2.getClass();
                            }
                            bool9 = canSchedule;
                        }
                    }
                }
                if (bool9 != null) {
                    allowed = bool9;
                }
                break;
            case WINDOW_OVERLAY:
                Boolean bool10 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder10 = ServiceBindingManager.binder;
                    if (serviceBinder10 != null) {
                        CoreServiceManager coreServiceManager10 = serviceBinder10.service.coreManager;
                        if (coreServiceManager10 != null) {
                            DeviceCapabilities deviceCapabilities3 = coreServiceManager10.callStateMonitor;
                            // Sonim devices count as allowed without asking the system about
                            // overlays.
                            bool10 = deviceCapabilities3.isSonimDevice || Settings.canDrawOverlays(deviceCapabilities3.context);
                        }
                    }
                }
                if (bool10 != null) {
                    allowed = bool10;
                }
                break;
            case WRITE_EXTERNAL_STORAGE:
                // Storage write permission is checked only up to Android P. Later versions, or a
                // null permission list, count as allowed.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    String[] permissions5 = id.getPermissions();
                    if (permissions5 != null) {
                        allowed = PermissionUtils.isPermissionGranted(context, permissions5[0]);
                        break;
                    }
                }
                allowed = true;
                break;
            // Any PermissionIdEnum constant without a case here throws, so a new constant needs a
            // branch in this switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
        Debugger.v(getLogTag(), "isPermissionAllowed=" + allowed + " id=" + id + " context=" + context);
        return allowed;
    }

    /**
     * Reports whether asking for an id makes sense on this device. checkPermission queues only
     * checkable ids. Service-backed answers are false while the core service is unbound.
     */
    public static boolean isPermissionCheckable(PermissionIdEnum id) {
        boolean checkable;
        Checks.checkNotNullParameter("id", id);
        switch (id) {
            case LOCATION_SERVICE:
            case LOCATION:
            case LOCATION_FINE:
                Boolean bool = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder = ServiceBindingManager.binder;
                    if (serviceBinder != null) {
                        CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                        if (coreServiceManager != null) {
                            bool = coreServiceManager.callStateMonitor.isGpsEnabled(false, false);
                        }
                    }
                }
                // All three location ids are checkable only while GPS is reported as enabled.
                checkable = Checks.areEqual(bool, Boolean.TRUE);
                break;
            case LOCATION_SERVICE_BLE_SCAN:
                Boolean bool2 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder2 = ServiceBindingManager.binder;
                    if (serviceBinder2 != null) {
                        CoreServiceManager coreServiceManager2 = serviceBinder2.service.coreManager;
                        if (coreServiceManager2 != null) {
                            bool2 = coreServiceManager2.callStateMonitor.isGpsEnabled(true, false);
                        }
                    }
                }
                checkable = Checks.areEqual(bool2, Boolean.TRUE);
                break;
            // Background location is checkable only on Android Q or later with feature flag 27
            // set. This is the same condition under which isPermissionAllowed can return false for
            // it.
            case BG_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Configuration configuration = getCommonUseCase().configurationManager.getConfiguration();
                    if (configuration != null) {
                        boolean[] featureKeys = configuration.featureKeys;
                        if (featureKeys != null && featureKeys[27]) {
                            checkable = true;
                            break;
                        }
                    }
                }
                checkable = false;
                break;
            case BLUETOOTH_SERVICE:
            case READ_MEDIA_IMAGES:
            case MANAGE_MEDIA_IMAGES:
            case CONTACTS:
            case RECORD_AUDIO:
            case RECORD_AUDIO_BG:
            case POST_NOTIFICATIONS:
            case PHONE:
            case IGNORE_BATTERY_OPTIMIZATIONS:
                checkable = true;
                break;
            case WINDOW_OVERLAY:
                Boolean bool4 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder4 = ServiceBindingManager.binder;
                    if (serviceBinder4 != null) {
                        CoreServiceManager coreServiceManager4 = serviceBinder4.service.coreManager;
                        if (coreServiceManager4 != null) {
                            bool4 = coreServiceManager4.callStateMonitor.canShowOverlay();
                        }
                    }
                }
                if (bool4 != null) {
                    checkable = bool4;
                } else {
                    checkable = false;
                }
                break;
            case DATA_SAVER:
                Boolean bool3 = null;
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder3 = ServiceBindingManager.binder;
                    if (serviceBinder3 != null) {
                        CoreServiceManager coreServiceManager3 = serviceBinder3.service.coreManager;
                        if (coreServiceManager3 != null) {
                            bool3 = coreServiceManager3.callStateMonitor.isConnectivityUsable();
                        }
                    }
                }
                // DATA_SAVER is checkable only when connectivity is reported as not usable. An
                // unbound service gives null, which does not equal FALSE, so the id is not
                // checkable.
                checkable = Checks.areEqual(bool3, Boolean.FALSE);
                break;
            case BLUETOOTH:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    checkable = true;
                    break;
                } else {
                    checkable = false;
                    break;
                }
            case IMEI:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (PlatformTunablesHelper.tunables() instanceof Sonim)) || (PlatformTunablesHelper.tunables() instanceof SiyataSD7)) {
                    checkable = true;
                    break;
                } else {
                    checkable = false;
                    break;
                }
            case SCHEDULE_EXACT_ALARM:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    checkable = true;
                    break;
                } else {
                    checkable = false;
                    break;
                }
            case POST_NOTIFICATIONS_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkable = true;
                    break;
                } else {
                    checkable = false;
                    break;
                }
            case WRITE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    checkable = true;
                    break;
                } else {
                    checkable = false;
                    break;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
        Debugger.v(getLogTag(), "isPermissionCheckable=" + checkable + " id=" + id);
        return checkable;
    }

    /**
     * ANY takes every id, and PROVISIONED also takes NECESSARY ids. For example, a NECESSARY id is
     * in scope for NECESSARY, PROVISIONED and ANY. A PROVISIONED id is not in scope for NECESSARY.
     */
    public static boolean isInScope(PermissionIdEnum id, PermissionScopeEnum scope) {
        Checks.checkNotNullParameter("id", id);
        Checks.checkNotNullParameter("scope", scope);
        if (scope == PermissionScopeEnum.ANY || id.getScope() == scope || (scope == PermissionScopeEnum.PROVISIONED && id.getScope() == PermissionScopeEnum.NECESSARY)) {
            return true;
        }
        return false;
    }

    /**
     * Full image access on Android 13 and later returns true at once.
     */
    public static boolean hasMediaImagesAccess(Context context, boolean manage) {
        Checks.checkNotNullParameter("context", context);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && PermissionUtils.isPermissionGranted(context, "android.permission.READ_MEDIA_IMAGES")) {
            return true;
        }
        // On Android 14 and later with only user-selected media granted, viewing is allowed but
        // managing is not. Below 14, or when that grant is absent, the answer is whether
        // READ_EXTERNAL_STORAGE is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && PermissionUtils.isPermissionGranted(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            if (manage) {
                return false;
            }
        } else {
            return PermissionUtils.isPermissionGranted(context, "android.permission.READ_EXTERNAL_STORAGE");
        }
        return true;
    }

    /**
     * Always returns whether RECORD_AUDIO is granted, whatever the id. Only the listed ids trigger
     * side effects. Those push the microphone grant to the audio session and, above API 30, act on
     * the Bluetooth and phone-state grants.
     */
    public static boolean notifySdk(Context context, PermissionIdEnum id, PermissionRequester request) {
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("id", id);
        boolean isPermissionGranted = PermissionUtils.isPermissionGranted(context, "android.permission.RECORD_AUDIO");
        switch (id) {
            case IMEI:
            case PHONE:
            case RECORD_AUDIO:
            case RECORD_AUDIO_BG:
            case BLUETOOTH:
                PermissionStateEnum.Companion.getClass();
                String logTag = getLogTag();
                // pendingSettings holds the last microphone grant seen for this requester. It is
                // logged as the earlier value.
                Boolean wasGranted = request != null ? Boolean.valueOf(request.pendingSettings) : null;
                Debugger.i(logTag, "notifySdk id=" + id + " micGranted=" + isPermissionGranted + " wasGranted=" + wasGranted);
                if (request != null) {
                    boolean previouslyGranted = request.pendingSettings;
                    // Runs only when the grant changed. A change to granted saves a shared
                    // preference flag, if the requester's activity has a base context, and sets
                    // micEverGranted. Either way the stored value is updated, so the same change
                    // is not handled twice.
                    if (previouslyGranted != isPermissionGranted) {
                        LogHelper.logInfoBools("microphonePermissionWasGranted ", previouslyGranted, " -> ", isPermissionGranted, "PF");
                        if (isPermissionGranted) {
                            ContextWrapper contextWrapper = request.activity;
                            if (contextWrapper != null) {
                                Context baseContext = contextWrapper.getBaseContext();
                                if (baseContext != null) {
                                    PreferenceManager.getDefaultSharedPreferences(baseContext).edit()
                                            .putBoolean("MICROPHONE_PERMISSION_WAS_ALLOWED", true).apply();
                                }
                            }
                            request.micEverGranted = true;
                        }
                        request.pendingSettings = isPermissionGranted;
                    }
                }
                // Called so that an unset use case fails before the audio session is touched.
                getCommonUseCase();
                if (ServiceBindingManager.bound) {
                    ServiceBinder serviceBinder = ServiceBindingManager.binder;
                    if (serviceBinder != null) {
                        CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                        if (coreServiceManager != null) {
                            AudioDeviceManager audioDeviceManager = coreServiceManager.callAudioManager;
                            audioDeviceManager.getClass();
                            LogHelper.logInfoBool("setRecordingAllowed=", isPermissionGranted, "ESCVoice");
                            audioDeviceManager.audioSession.setRecordPermission(isPermissionGranted);
                        }
                    }
                }
                int apiLevel = Build.VERSION.SDK_INT;
                // The Bluetooth connect and scan permissions are runtime grants only above API 30,
                // so the follow-up below runs only there.
                if (apiLevel > 30) {
                    String[] deniedPermissions = PermissionUtils.getMissingPermissions(context, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"});
                    Checks.checkNotNullExpressionValue("getMissingPermissions(...)", deniedPermissions);
                    boolean btGranted = deniedPermissions.length == 0;
                    Debugger.i(getLogTag(), "notifySdk btGranted=" + btGranted);
                    getCommonUseCase();
                    if (ServiceBindingManager.bound) {
                        ServiceBinder serviceBinder2 = ServiceBindingManager.binder;
                        if (serviceBinder2 != null) {
                            CoreServiceManager coreServiceManager2 = serviceBinder2.service.coreManager;
                            if (coreServiceManager2 != null) {
                                LogHelper.appendLogInt(new StringBuilder("setBluetoothConnectAllowed=").append(btGranted)
                                        .append(", need=").append(coreServiceManager2.genericButtonFailed).append(", api="), apiLevel, "ESCMan");
                                // The Bluetooth button connections are retried only when both
                                // grants are now present and an earlier attempt set
                                // genericButtonFailed. The flag is cleared first, so the retry
                                // happens once per failure.
                                if (apiLevel > 30 && btGranted && coreServiceManager2.genericButtonFailed) {
                                    coreServiceManager2.genericButtonFailed = false;
                                    coreServiceManager2.connectBluetoothButton();
                                    coreServiceManager2.connectBluetoothLeButton();
                                }
                            }
                        }
                    }
                    boolean readPhoneStateGranted = PermissionUtils.isPermissionGranted(context, "android.permission.READ_PHONE_STATE");
                    Debugger.i(getLogTag(), "notifySdk readPhoneStateGranted=" + readPhoneStateGranted);
                    getCommonUseCase();
                    if (ServiceBindingManager.bound) {
                        ServiceBinder serviceBinder3 = ServiceBindingManager.binder;
                        if (serviceBinder3 != null) {
                            CoreServiceManager coreServiceManager3 = serviceBinder3.service.coreManager;
                            if (coreServiceManager3 != null) {
                                LogHelper.appendLogInt(new StringBuilder("setReadPhoneStateAllowed=").append(readPhoneStateGranted)
                                        .append(", api="), apiLevel, "ESCMan");
                                NetworkStateManager networkStateManager = coreServiceManager3.telephonyHelper;
                                networkStateManager.getClass();
                                // The telephony callback is registered only once the helper is
                                // initialized and READ_PHONE_STATE is granted.
                                if (apiLevel > 30 && readPhoneStateGranted && networkStateManager.initialized) {
                                    networkStateManager.registerTelephonyCallback();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return isPermissionGranted;
    }

    /**
     * Emits the event to the permission UI on the main thread.
     */
    public static void launchOutput(PermissionEvent permissionEvent, CoroutineScope appCoroutineScope) {
        PermissionStateEnum.output(permissionEvent, appCoroutineScope);
    }

    /**
     * Writes a summary line and then one line per queued entry. It calls getPermissionScope, so it
     * needs the common use case set, and so does setState, which calls it.
     */
    public static void logQueue() {
        String logTag = getLogTag();
        int size = PermissionStateEnum.queue.size();
        boolean stopping = PermissionStateEnum.stopping;
        int requestCounter = PermissionStateEnum.requestCounter;
        PermissionStateEnum.Companion.getClass();
        PermissionScopeEnum permissionScope = getPermissionScope();
        CoroutineScope appCoroutineScope = PermissionStateEnum.uiScope;
        StringBuilder newBuilderIntBool = LogHelper.newBuilderIntBool("queueSize=", size, " stopping=", stopping, " requestCounter=");
        newBuilderIntBool.append(requestCounter);
        newBuilderIntBool.append(" permScope=");
        newBuilderIntBool.append(permissionScope);
        newBuilderIntBool.append(" uiScope=");
        newBuilderIntBool.append(appCoroutineScope);
        TimerScheduler.logInfo(logTag, newBuilderIntBool.toString());
        for (PermissionItemRequest permissionItemRequest : PermissionStateEnum.queue) {
            PermissionStateEnum.Companion.getClass();
            TimerScheduler.logInfo(getLogTag(), "id=" + permissionItemRequest.data.permissionId + " requestType=" + permissionItemRequest.requestType);
        }
    }

    /**
     * Removes every entry for the id, not only the first. It returns true if at least one was
     * removed.
     */
    public static boolean removeIdFromQueue(PermissionIdEnum id) {
        ConcurrentLinkedQueue<PermissionItemRequest> concurrentLinkedQueue = PermissionStateEnum.queue;
        return concurrentLinkedQueue.removeIf(request -> request.data.permissionId == id);
    }

    /**
     * Accepts a transition only in these cases. IDLE with a ScopeEvent is accepted. PROCESS_QUEUE
     * with a ContextRequest is accepted while the current state is IDLE or PROCESS_QUEUE. Every
     * other combination, including every STOPPING request, goes to the skip path below.
     */
    public static void requestState(PermissionStateEnum state, PermissionAction event, CoroutineScope uiScope) {
        Checks.checkNotNullParameter("state", state);
        Checks.checkNotNullParameter("event", event);
        Checks.checkNotNullParameter("uiScope", uiScope);
        switch (state) {
            case IDLE:
                // If the current state is not idle, it is forced to IDLE and initialised with the
                // event's context. If it is already idle, the call only records the UI scope and
                // clears both stop flags.
                if (event instanceof ScopeEvent) {
                    PermissionStateEnum.Companion.getClass();
                    if (PermissionStateEnum.state != PermissionStateEnum.IDLE) {
                        setState(state);
                        PermissionStateEnum.state.init(event.getContext(), uiScope);
                        return;
                    }
                    PermissionStateEnum.uiScope = uiScope;
                    PermissionStateEnum.stopping = false;
                    PermissionStateEnum.stopped = false;
                    return;
                }
                break;
            case PROCESS_QUEUE: {
                PermissionStateEnum.Companion.getClass();
                PermissionState currentState = PermissionStateEnum.state;
                PermissionStateEnum idle = PermissionStateEnum.IDLE;
                // Evaluates as (not IDLE and not PROCESS_QUEUE) or not a ContextRequest. Either
                // half sends the request to the skip path.
                if (currentState != idle && PermissionStateEnum.state != PermissionStateEnum.PROCESS_QUEUE
                        || !(event instanceof ContextRequest)) {
                    break;
                }
                // Only an idle state is switched. A running PROCESS_QUEUE state is asked to
                // process the event again without a state change.
                if (PermissionStateEnum.state == idle) {
                    setState(state);
                }
                PermissionStateEnum.state.process(event.getContext(), event);
                return;
            }
            // STOPPING is never accepted here. It only reads the current state and always falls
            // through to the skip path.
            case STOPPING: {
                PermissionStateEnum.Companion.getClass();
                PermissionState currentState = PermissionStateEnum.state;
                break;
            }
            default:
                break;
        }
        // Skip path. It logs the refused request and the queue before deciding between a reset and
        // a busy notice.
        String logTag = getLogTag();
        PermissionStateEnum.Companion companion = PermissionStateEnum.Companion;
        TimerScheduler.logWarning(logTag, "requestState curState=" + String.valueOf(PermissionStateEnum.state) + " skip: state=" + state
                + " event=" + event + " uiScope=" + uiScope);
        logQueue();
        PermissionItemRequest permissionItemRequest = PermissionStateEnum.queue.peek();
        PermissionItemData permissionItemData;
        PermissionIdEnum permissionId;
        if (permissionItemRequest != null && (permissionItemData = permissionItemRequest.data) != null) {
            permissionId = permissionItemData.permissionId;
        } else {
            permissionId = null;
        }
        // If the head request is now allowed while the state is IDLE or AWAIT_USER_RESPONSE, the
        // machine is reset to process the queue again instead of reporting busy.
        if (permissionId != null) {
            companion.getClass();
            PermissionState currentState = PermissionStateEnum.state;
            if ((currentState == PermissionStateEnum.IDLE || currentState == PermissionStateEnum.AWAIT_USER_RESPONSE)
                    && isPermissionAllowed(event.getContext(), permissionId)) {
                TimerScheduler.logInfo(getLogTag(), "requestState reset id=" + permissionId);
                reset(event.getContext());
                return;
            }
        }
        // Reports busy for the head id or, if the queue is empty, for RECORD_AUDIO. The allowed
        // flag is computed only in the empty case, from the microphone grant.
        state.emitBusy(permissionId == null ? PermissionIdEnum.RECORD_AUDIO : permissionId, false,
                permissionId != null ? false : isPermissionAllowed(event.getContext(), PermissionIdEnum.RECORD_AUDIO), false);
    }

    /**
     * Forces IDLE and then processes a new ContextRequest with the current scope.
     */
    public static void reset(Context context) {
        // Setting IDLE first makes the new state's process handle the request from the start,
        // whatever state was active before.
        TimerScheduler.logInfo(getLogTag(), "reset: " + context);
        PermissionStateEnum.Companion.getClass();
        PermissionStateEnum permissionStateEnum = PermissionStateEnum.IDLE;
        setState(permissionStateEnum);
        PermissionStateEnum.state.process(context, new ContextRequest(context));
    }

    /**
     * The new state is logged before the assignment, so the line shows both the old and the new
     * value. The queue is logged after it in every case.
     */
    public static void setState(PermissionState state) {
        Debugger.i(getLogTag(), "setState " + PermissionStateEnum.state + " -> " + state);
        // Assigning an equal state is skipped, but the queue is still logged.
        if (!Checks.areEqual(PermissionStateEnum.state, state)) {
            PermissionStateEnum.state = state;
        }
        logQueue();
    }

}
