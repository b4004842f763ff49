/*
 * Holds the collaborators the permission receivers need and creates those receivers. It builds one
 * PermissionBroadcastReceiver per broadcast type, each tagged with the integer that selects its
 * branch, plus a LocationRetryScheduler, and all of them point back to this hub. The receivers are
 * only constructed here; nothing in this class registers them with a Context.
 */
package app.permission;

import kotlinx.coroutines.CoroutineScope;
import app.network.ConfigurationUseCase;
import app.text.Checks;

import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import screenlayout.OrientationController2;

public final class PermissionHub {
   public final PermissionQueueUseCase permissionQueueUseCase;

   public final ConfigurationUseCase commonUseCase;

   public final AppViewStateManager viewStateManager;

   public final OrientationController2 orientationManager;

   public final LocationUseCase locationUseCase;

   /**
    * Every receiver submits its PermissionRequest to the queue on this scope.
    */
   public final CoroutineScope appScope;

   public final PermissionBroadcastReceiver batteryOptimizationReceiver;

   public final PermissionBroadcastReceiver dataSaverReceiver;

   public final PermissionBroadcastReceiver notificationReceiver;

   public final PermissionBroadcastReceiver gpsStateReceiver;

   public final PermissionBroadcastReceiver bluetoothReceiver;

   public final PermissionBroadcastReceiver exactAlarmReceiver;

   /**
    * The location receiver cancels and reschedules this scheduler's task on the service timer when
    * location becomes available.
    */
   public final LocationRetryScheduler retryScheduler;

    /**
     * Every argument is null-checked before any field is assigned, so a failed check leaves no
     * partially built hub.
     */
    public PermissionHub(PermissionQueueUseCase permissionQueueUseCase, ConfigurationUseCase permissionUseCase, AppViewStateManager viewStateManager, OrientationController2 orientationManager, LocationUseCase appCoroutine, CoroutineScope appScope) {
        super();
        Checks.checkNotNullParameter("permissionQueueUseCase", permissionQueueUseCase);
       Checks.checkNotNullParameter("commonUseCase", permissionUseCase);
       Checks.checkNotNullParameter("viewStateManager", viewStateManager);
       Checks.checkNotNullParameter("orientationManager", orientationManager);
       Checks.checkNotNullParameter("locationUseCase", appCoroutine);
       Checks.checkNotNullParameter("appScope", appScope);
       this.permissionQueueUseCase = permissionQueueUseCase;
       this.commonUseCase = permissionUseCase;
       this.viewStateManager = viewStateManager;
       this.orientationManager = orientationManager;
       this.locationUseCase = appCoroutine;
       this.appScope = appScope;
       // Each integer matches a case in PermissionBroadcastReceiver.onReceive: 3 battery
       // optimizations, 1 data saver, 4 notifications, 2 location, 0 Bluetooth and 5 exact alarms,
       // the last reached through the default case.
       this.batteryOptimizationReceiver = new PermissionBroadcastReceiver(this, 3);
       this.dataSaverReceiver = new PermissionBroadcastReceiver(this, 1);
       this.notificationReceiver = new PermissionBroadcastReceiver(this, 4);
       this.gpsStateReceiver = new PermissionBroadcastReceiver(this, 2);
       this.bluetoothReceiver = new PermissionBroadcastReceiver(this, 0);
       this.exactAlarmReceiver = new PermissionBroadcastReceiver(this, 5);
        // Created after the receivers; they read retryScheduler only inside onReceive, after
        // construction has finished.
        this.retryScheduler = new LocationRetryScheduler(this);
   }
}
