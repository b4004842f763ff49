/*
 * Turns system broadcasts into permission-queue inputs. One receiver class serves several roles
 * chosen by actionType, and each role builds a PermissionRequest for a fixed or derived permission
 * id and submits it on the hub's appScope. The Bluetooth role submits only on a real transition
 * into ON or OFF. The location role picks between the two location ids based on the queue's
 * current request, and it reschedules the hub's retry task when the bound service reports location
 * available. Service state is read through the static ServiceBindingManager and counts as absent
 * whenever it is unbound or a link in the binder chain is null.
 */
package app.permission;

import app.injection.ServiceBindingManager;
import app.network.DelayedActionTask;
import app.network.PermissionRequest;
import app.text.Checks;
import app.voice.LogHelper;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.permissions.PermissionIdEnum;
import com.milalia.eptt.android.permissions.PermissionScopeEnum;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;

public final class PermissionBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive: 0 Bluetooth, 1 data saver, 2 location, 3 battery
     * optimizations, 4 notifications, and any other value exact alarms; PermissionHub builds one
     * receiver per value.
     */
    public final int actionType;
    /**
     * The owning hub supplies appScope for every submission, commonUseCase for the location checks
     * and retryScheduler for the location retry task.
     */
    public final PermissionHub manager;

    public PermissionBroadcastReceiver(PermissionHub retryScheduler, int actionType) {
        super();
        this.actionType = actionType;
        this.manager = retryScheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int actionType = this.actionType;
        // Shared by the Bluetooth and location branches; it stays null when the service is unbound
        // or when binder or coreManager is null.
        Boolean serviceState = null;
        // Defaults to false, so in the location branch an unknown service state counts as location
        // unavailable and skips the reschedule.
        boolean enabledOs = false;
        PermissionHub hub = this.manager;
        switch (actionType) {
            case 0: {
                Checks.checkNotNullParameter("context", context);
                Checks.checkNotNullParameter("intent", intent);
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager service = binder.service.coreManager;
                        if (service != null) {
                            serviceState = service.callStateMonitor.isBluetoothEnabled();
                        }
                    }
                }

                // A null state (no bound service) is logged as false; btForPtt is only logged and
                // does not affect whether a request is submitted.
                boolean btForPtt = serviceState != null ? serviceState.booleanValue() : false;
                // A missing extra reads as -1, which never equals STATE_ON or STATE_OFF, so such a
                // broadcast never submits.
                int previousState = intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_STATE", -1);
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                LogHelper.appendLogInt(new StringBuilder("BluetoothReceiver.onReceive btForPtt=").append(btForPtt).append(", ")
                        .append(previousState).append(" -> "), state, "PR");
                // Submits only when the state changed and landed on ON or OFF, so turning states
                // and repeated broadcasts are ignored. For example, 11 -> 12 (turning on to on)
                // submits, while 12 -> 13 (on to turning off) does not.
                if (state != previousState && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                    PermissionRequest request = new PermissionRequest(context, PermissionIdEnum.BLUETOOTH_SERVICE);
                    PermissionQueueUseCase.submitInput(request, hub.appScope);
                }
                return;
            }
            case 1: {
                Checks.checkNotNullParameter("context", context);
                Checks.checkNotNullParameter("intent", intent);
                // Any broadcast delivered here submits the data-saver request; the intent's
                // contents are not inspected.
                PermissionRequest request = new PermissionRequest(context, PermissionIdEnum.DATA_SAVER);
                PermissionQueueUseCase.submitInput(request, hub.appScope);
                return;
            }
            case 2: {
                Checks.checkNotNullParameter("context", context);
                Checks.checkNotNullParameter("intent", intent);
                boolean check;
                // Without a bound service, both check and locInUse default to true, so the
                // location request is still submitted.
                if (ServiceBindingManager.bound) {
                    check = hub.commonUseCase.isSignalingReady();
                } else {
                    check = true;
                }

                // locInUse only appears in the log line; it has no effect on the outcome.
                boolean locInUse = ServiceBindingManager.bound ? hub.commonUseCase.needsReconnect() : true;
                int api = Build.VERSION.SDK_INT;
                // The LOCATION_ENABLED extra is read only on API 30 and later; on older versions
                // enabled stays false. Like api, it is only logged.
                boolean enabled = api >= 30 ? intent.getBooleanExtra("android.location.extra.LOCATION_ENABLED", false)
                        : false;
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager service = binder.service.coreManager;
                        if (service != null) {
                            serviceState = service.callStateMonitor.isLocationAvailable(false, true);
                        }
                    }
                }

                if (serviceState != null) {
                    enabledOs = serviceState;
                }

                StringBuilder builder = LogHelper.newBuilderBoolPair("GpsStateReceiver.onReceive check=", check, " locInUse=", locInUse,
                        " enabledOs=");
                LogHelper.appendBools(builder, enabledOs, " enabled=", enabled, " api=");
                LogHelper.appendLogInt(builder, api, "PR");
                // Only check gates the submission; when it is false, the broadcast is logged and
                // nothing else happens.
                if (check) {
                    PermissionIdEnum locationService = PermissionIdEnum.LOCATION_SERVICE;
                    // Keeps the queue's current request id if it is one of the two location ids,
                    // so a pending BLE-scan location request is answered with its own id; any
                    // other id, or no current request, maps to LOCATION_SERVICE.
                    PermissionItemRequest current = PermissionQueueUseCase.getCurrentRequest();
                    PermissionIdEnum requestedId;
                    if (current != null) {
                        requestedId = current.data.permissionId;
                        if (requestedId != locationService && requestedId != PermissionIdEnum.LOCATION_SERVICE_BLE_SCAN) {
                            requestedId = locationService;
                        }
                    } else {
                        requestedId = locationService;
                    }

                    // LOCATION_SERVICE is sent with PROVISIONED scope, and
                    // LOCATION_SERVICE_BLE_SCAN with CONTEXTUAL scope.
                    PermissionRequest request = new PermissionRequest(context,
                            requestedId == locationService ? PermissionScopeEnum.PROVISIONED : PermissionScopeEnum.CONTEXTUAL, requestedId);
                    PermissionQueueUseCase.submitInput(request, hub.appScope);
                    // The reschedule happens only when the bound service reported location
                    // available, not merely when check passed.
                    if (enabledOs) {
                        // Restart the retry task so it runs one second from now
                        LocationRetryScheduler retryScheduler = hub.retryScheduler;
                        if (ServiceBindingManager.bound) {
                            ServiceBinder binder = ServiceBindingManager.binder;
                            if (binder != null) {
                                CoreServiceManager service = binder.service.coreManager;
                                if (service != null) {
                                    if (ServiceBindingManager.bound) {
                                        ServiceBinder currentBinder = ServiceBindingManager.binder;
                                        if (currentBinder != null) {
                                            CoreServiceManager currentService = currentBinder.service.coreManager;
                                            if (currentService != null) {
                                                // Cancelling before scheduling means each qualifying
                                                // broadcast restarts the 1000 ms delay instead of
                                                // leaving an earlier schedule in place.
                                                currentService.timer.cancel(retryScheduler.task);
                                            }
                                        }
                                    }
                                    service.timer.schedule(retryScheduler.task, 1000L);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                Checks.checkNotNullParameter("context", context);
                Checks.checkNotNullParameter("intent", intent);
                // As with data saver, every delivered broadcast submits unconditionally.
                PermissionRequest request = new PermissionRequest(context, PermissionIdEnum.IGNORE_BATTERY_OPTIMIZATIONS);
                PermissionQueueUseCase.submitInput(request, hub.appScope);
                return;
            }
            case 4: {
                Checks.checkNotNullParameter("context", context);
                Checks.checkNotNullParameter("intent", intent);
                // Submits unconditionally; the intent is only null-checked.
                PermissionRequest request = new PermissionRequest(context, PermissionIdEnum.POST_NOTIFICATIONS);
                PermissionQueueUseCase.submitInput(request, hub.appScope);
                return;
            }
            // Handles actionType 5 and any other value not matched above.
            default: {
                Checks.checkNotNullParameter("context", context);
                Checks.checkNotNullParameter("intent", intent);
                PermissionRequest request = new PermissionRequest(context, PermissionIdEnum.SCHEDULE_EXACT_ALARM);
                PermissionQueueUseCase.submitInput(request, hub.appScope);
                return;
            }
        }
    }
}
