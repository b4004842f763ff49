/*
 * Turns activity results for an owning BaseActivity into permission state updates for the current
 * request held by PermissionQueueUseCase. Each instance handles one kind of result. Kind 0 takes a
 * map of runtime permission grants, turns it into grant codes, updates microphone and location
 * handling, clears the requester's pending flag and marks the request allowed or failed. Other
 * kinds re-check the permission after a feature screen returns. A result that arrives with no
 * current request is only logged, and as a service callback the handler starts the chat service on
 * the owner.
 */
package app.events.dispatch;

import app.text.Checks;
import app.injection.ServiceBindingManager;

import app.voice.LogHelper;

import kotlin.collections.CollectionsKt;


import app.permission.PermissionRequester;

import app.permission.PermissionItemRequest;

import app.network.ConfigurationUseCase;

import app.prefs.PreferenceHelper;

import app.util.HashUtil;

import permissions.PermissionUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.permissions.PermissionChecker;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionSourceEnum;
import com.milalia.eptt.android.permissions.PermissionStateEnum;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.service.Callback;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

public final class PermissionResultHandler implements ActivityResultCallback, Callback {

    /**
     * Selects the branch taken in onActivityResult; it is fixed at construction, so one instance
     * serves a single result type.
     */
    public final int kind;
    /**
     * Activity whose permission queue, requester and context every branch reads, and on which
     * onComplete starts the chat service.
     */
    public final BaseActivity owner;

    public PermissionResultHandler(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    // kind 0 receives runtime permission results, any other kind receives feature activity results.
    @Override
    public final void onActivityResult(Object result) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                // The cast expects permission names mapped to Boolean grant flags; any other shape
                // fails here with a ClassCastException.
                Map map = (Map) result;
                BaseActivity baseActivity = this.owner;
                Checks.checkNotNullParameter("this$0", baseActivity);
                Debugger.i("BA", "permissionLauncher result.size=" + map.size());
                baseActivity.getPermissionQueueUseCase();
                PermissionItemRequest currentPermissionItemRequest = PermissionQueueUseCase.getCurrentPermissionItemRequest();
                // Without a current request there is no permission id to attribute the result to,
                // so it is dropped and only logged below.
                if (currentPermissionItemRequest != null) {
                    PermissionQueueUseCase permissionQueueUseCase = baseActivity.getPermissionQueueUseCase();
                    PermissionIdEnum permissionIdEnum = currentPermissionItemRequest.data.permissionId;
                    PermissionRequester permissionRequester = baseActivity.getPermissionHandler();
                    // The requester must be set before any result arrives; if it is null, Checks
                    // raises an uninitialised-property error and the result is not processed.
                    if (permissionRequester == null) {
                        Checks.throwUninitializedPropertyAccessException("permissionFactory");
                        throw null;
                    }
                    Context baseContext = baseActivity.getBaseContext();
                    Checks.checkNotNullExpressionValue("getBaseContext(...)", baseContext);
                    Checks.checkNotNullParameter("id", permissionIdEnum);
                    Debugger.i("PQC", "processPermissionsResult id=" + permissionIdEnum + " requestCode=9 perms=" + map);
                    // Grant flags become Android grant codes: true maps to 0 (granted) and false
                    // to -1 (denied). The names and the codes are built from keySet and values
                    // separately, so index i of each refers to the same entry only because both
                    // views of one map iterate in the same order.
                    ArrayList arrayList = new ArrayList(map.size());
                    Set keySet = map.keySet();
                    String[] permissions = (String[]) keySet.toArray(new String[0]);
                    Iterator it = map.values().iterator();
                    while (it.hasNext()) {
                        arrayList.add(((Boolean) it.next()).booleanValue() ? 0 : -1);
                    }
                    int[] arrIntArray = CollectionsKt.toIntArray(arrayList);
                    int length = arrIntArray.length;
                    // An empty result counts as not granted.
                    boolean allGranted = length >= 1;
                    // The scan stops at the first non-zero code; for example, codes [0, -1, 0]
                    // leave allGranted false after the second entry.
                    if (length >= 1) {
                        int grantsLength = arrIntArray.length;
                        int index = 0;
                        while (true) {
                            if (index >= grantsLength) {
                                break;
                            }
                            if (arrIntArray[index] == 0) {
                                index++;
                            } else {
                                allGranted = false;
                                break;
                            }
                        }
                    }
                    ContextWrapper contextWrapper = permissionRequester.activity;
                    boolean wasMicGranted;
                    Context activityBaseContext;
                    // The stored preference is used when the requester has an activity with a base
                    // context; otherwise the in-memory micEverGranted flag is used.
                    if (contextWrapper != null && (activityBaseContext = contextWrapper.getBaseContext()) != null) {
                        wasMicGranted = PreferenceHelper.getPreferences(activityBaseContext).getBoolean("MICROPHONE_PERMISSION_WAS_ALLOWED", false);
                    } else {
                        wasMicGranted = permissionRequester.micEverGranted;
                    }
                    int permsSize = permissions.length;
                    int grantsSize = arrIntArray.length;
                    Debugger.w("PQC", "processPermissionsResult id=" + permissionIdEnum + " request=9, permsSize=" + permsSize + ", grantsSize=" + grantsSize + ", result=" + allGranted + " wasMicGranted=" + wasMicGranted);
                    int grantsCount = arrIntArray.length;
                    boolean locPermRequested = false;
                    int locPermDenied = 0;
                    int index = 0;
                    while (index < grantsCount) {
                        Debugger.w("PQC", "processPermissionsResult perm=" + permissions[index] + "="
                                + ((arrIntArray.length == 0) ^ true ? String.valueOf(arrIntArray[index]) : "null"));
                        String permission = permissions[index];
                        // Each case confirms the name with equals before acting, so only the four
                        // listed permissions are handled and all others fall to default.
                        switch (permission.hashCode()) {
                            case -1925850455:
                                if (permission.equals("android.permission.POST_NOTIFICATIONS") && arrIntArray[index] == 0) {
                                    Debugger.i("PQC", "processPermissionsResult POST_NOTIFICATIONS granted");
                                }
                                break;
                            case -1888586689:
                                if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                                    // locPermDenied counts location entries from the first denial
                                    // on: once it is non-zero, every later location entry adds one
                                    // even if granted. Fine granted then background denied gives
                                    // 1; fine denied then background granted gives 2. Only zero
                                    // versus non-zero is used below.
                                    if (locPermDenied == 0 && arrIntArray[index] == 0) {
                                        locPermDenied = 0;
                                    } else {
                                        locPermDenied++;
                                    }
                                    locPermRequested = true;
                                }
                                break;
                            case 1831139720:
                                if (permission.equals("android.permission.RECORD_AUDIO")) {
                                    // This only logs; the grant flag is then passed to
                                    // checkMicrophonePermission, and the SDK is notified whether
                                    // or not the microphone was granted.
                                    if (arrIntArray[index] == 0 && wasMicGranted && permissionIdEnum == PermissionIdEnum.RECORD_AUDIO_BG) {
                                        Debugger.i("PQC", "processPermissionsResult soloMicPermGranted");
                                    }
                                    permissionRequester.checkMicrophonePermission(permissionIdEnum, arrIntArray[index] == 0);
                                    PermissionStateEnum.Companion.getClass();
                                    PermissionChecker.notifySdk(baseContext, permissionIdEnum, permissionRequester);
                                }
                                break;
                            case 2024715147:
                                if (permission.equals("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    if (locPermDenied == 0 && arrIntArray[index] == 0) {
                                        locPermDenied = 0;
                                    } else {
                                        locPermDenied++;
                                    }
                                    locPermRequested = true;
                                }
                                break;
                            default:
                                break;
                        }
                        index++;
                    }
                    Debugger.i("PQC", "processPermissionsResult id=" + permissionIdEnum + " requestCode=9 locPermRequested=" + locPermRequested + " locPermDenied=" + locPermDenied + " allPermsGranted=" + allGranted);
                    // The location tracker is told of the permission only when at least one
                    // location permission was in the result and none was denied. It also needs the
                    // service to be bound and every link down to the tracker to be non-null;
                    // otherwise nothing happens.
                    if (locPermRequested && locPermDenied == 0) {
                        permissionQueueUseCase.commonUseCase.getClass();
                        if (ServiceBindingManager.bound) {
                            ServiceBinder serviceBinder = ServiceBindingManager.binder;
                            if (serviceBinder != null) {
                                CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                                if (coreServiceManager != null) {
                                    LocationTracker locationTracker = coreServiceManager.realLocation;
                                    if (locationTracker != null) {
                                        locationTracker.onPermissionLocation();
                                    }
                                }
                            }
                        }
                    }
                    boolean checkDangerous;
                    // For location ids, a full grant sets locationAllowed. checkDangerous becomes
                    // true only on API 30 (R) and above; every other path falls through to default
                    // and leaves it false. The value only feeds the log line below.
                    switch (permissionIdEnum) {
                        case LOCATION:
                        case LOCATION_FINE:
                        case BG_LOCATION:
                            if (allGranted) {
                                permissionRequester.locationAllowed = true;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    checkDangerous = true;
                                    break;
                                }
                            }
                        default:
                            checkDangerous = false;
                            break;
                    }
                    boolean noAskablePerms;
                    // After a partial or total denial, this collects the permissions for which
                    // shouldRequestPermission returns false and that are still not granted.
                    // noAskablePerms is true when that list is empty or when everything was
                    // granted; like checkDangerous, it is only logged.
                    if (!allGranted) {
                        ArrayList arrayList2 = new ArrayList();
                        int permsCount = permissions.length;
                        for (int permIndex = 0; permIndex < permsCount; permIndex++) {
                            String permission = permissions[permIndex];
                            HashUtil.logTrace("getAskablePermissions: check: ", permission, "PF");
                            ConfigurationUseCase configurationUseCase = permissionRequester.commonUseCase;
                            if (configurationUseCase == null) {
                                Checks.throwUninitializedPropertyAccessException("commonUseCase");
                                throw null;
                            }
                            boolean signalingReady = configurationUseCase.isSignalingReady();
                            ConfigurationUseCase configurationUseCase2 = permissionRequester.commonUseCase;
                            if (configurationUseCase2 == null) {
                                Checks.throwUninitializedPropertyAccessException("commonUseCase");
                                throw null;
                            }
                            if (!permissionRequester.shouldRequestPermission(permission, signalingReady, configurationUseCase2.isEmergencyActive()) && !PermissionUtils.isPermissionGranted(baseActivity, permission)) {
                                Debugger.s("PF", "getAskablePermissions: askable: " + permission);
                                arrayList2.add(permission);
                            }
                        }
                        String[] strArr2 = !arrayList2.isEmpty() ? (String[]) arrayList2.toArray(new String[0]) : null;
                        noAskablePerms = strArr2 == null || strArr2.length == 0;
                    } else {
                        noAskablePerms = true;
                    }
                    Debugger.i("PQC", LogHelper.newBuilderBoolPair("processPermissionsResult noAskablePerms=", noAskablePerms, " checkDangerous=", checkDangerous, "").toString());
                    // The pending flag is cleared while holding the requester's monitor, so code
                    // that synchronises on the requester sees the cleared value.
                    synchronized (permissionRequester) {
                        permissionRequester.pendingRequest = false;
                    }
                    // The request is marked allowed only when every returned code was 0; an empty
                    // or partly denied result is recorded as failed with OS as the source.
                    if (allGranted) {
                        PermissionStateEnum.Companion.getClass();
                        PermissionStateEnum.state.allowed(baseContext, permissionIdEnum);
                    } else {
                        PermissionStateEnum.Companion.getClass();
                        PermissionStateEnum.state.failed(baseContext, permissionIdEnum, PermissionSourceEnum.OS, false);
                    }
                    // Because && stops early, the counter is incremented only on API 28 (P) or
                    // higher and only for RECORD_AUDIO_BG. The task moves to the back when the
                    // value before incrementing exceeds 1: a stored 2 is read as 2, the task moves
                    // back, and 3 is stored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && permissionIdEnum == PermissionIdEnum.RECORD_AUDIO_BG && permissionRequester.requestCode++ > 1) {
                        Debugger.i("PQC", "processPermissionsResult RECORD_AUDIO_BG");
                        baseActivity.moveTaskToBack(true);
                    }
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    LogHelper.logInfoInt("skip permissionLauncher result.size=", map.size(), "BA");
                }
                return;
            }
            default: {
                // Feature results carry an ActivityResult; its result code is only logged, because
                // the outcome comes from re-checking the permission below.
                ActivityResult activityResult = (ActivityResult) result;
                BaseActivity baseActivity2 = this.owner;
                Checks.checkNotNullParameter("this$0", baseActivity2);
                Debugger.i("BA", "featureLauncher result=" + activityResult.getResultCode());
                baseActivity2.getPermissionQueueUseCase();
                PermissionItemRequest currentPermissionItemRequest2 = PermissionQueueUseCase.getCurrentPermissionItemRequest();
                int resultCode = activityResult.getResultCode();
                if (currentPermissionItemRequest2 != null) {
                    baseActivity2.getPermissionQueueUseCase();
                    Context baseContext3 = baseActivity2.getBaseContext();
                    Checks.checkNotNullExpressionValue("getBaseContext(...)", baseContext3);
                    PermissionIdEnum permissionIdEnum2 = currentPermissionItemRequest2.data.permissionId;
                    Checks.checkNotNullParameter("id", permissionIdEnum2);
                    Integer numValueOf = Integer.valueOf(resultCode);
                    Debugger.i("PQC", "processFeatureResult id=" + permissionIdEnum2 + " code=" + numValueOf + " data=" + activityResult.getData());
                    PermissionStateEnum.Companion.getClass();
                    // The state follows PermissionChecker at this moment, not resultCode, so a
                    // cancelled result with the permission now held still records allowed.
                    if (PermissionChecker.isPermissionAllowed(baseContext3, permissionIdEnum2)) {
                        PermissionStateEnum.state.allowed(baseContext3, permissionIdEnum2);
                    } else {
                        PermissionStateEnum.state.failed(baseContext3, permissionIdEnum2, PermissionSourceEnum.OS, false);
                    }
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    LogHelper.logInfoInt("skip featureLauncher result=", resultCode, "BA");
                }
                return;
            }
        }
    }

    /**
     * This runs through the service Callback interface and, whatever the kind, only starts the
     * chat service for the owning activity.
     */
    @Override // com.milalia.eptt.android.service.Callback
    public final void onComplete() {
        BaseActivity baseActivity = this.owner;
        Checks.checkNotNullParameter("this$0", baseActivity);
        BaseActivity.startChatService(baseActivity);
    }
}
