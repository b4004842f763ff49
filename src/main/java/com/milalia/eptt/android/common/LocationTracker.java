/*
 * Tracks device location for two consumers, the core and the UI. Three flags (coreRequest,
 * coreActive, uiRequest) record who wants fixes. activateLocationUpdating takes the wake lock and
 * starts updates through abstract hooks a subclass implements. deactivateLocationUpdating stops
 * them and frees the lock once no flag is set and a grace period has passed. newLocation keeps the
 * better of the new and cached fix, passes it to the listeners and then runs the stop check.
 * Requests are posted to a Handler on the given Looper, and a TimerScheduler timer is set one
 * sample period plus five seconds after activation.
 */
package com.milalia.eptt.android.common;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.milalia.eptt.android.service.ServiceListenerAdapter;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.platform.LocationListener;
import com.milalia.eptt.core.platform.PlatformMarkerE;
import com.milalia.eptt.core.platform.PlatformMarkerM;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Date;

import com.milalia.eptt.android.service.LogUtil;
import app.messagedb.TimerScheduler;
import app.voice.ServiceTimer;
import ui.DelayedAction;

/**
 * The LocationTracker class collects location data for use by the core or the UI and holds a partial wake lock while
 * location updates are active.
 */
public abstract class LocationTracker implements PlatformMarkerE {
	/**
	 * Both defaults are 2000 ms. The active period applies while core or UI has a request, and the
	 * idle period applies otherwise.
	 */
	private final static long IDLE_SAMPLE_TIME_DEFAULT = 2000;

	private final static long ACTIVE_SAMPLE_TIME_DEFAULT = 2000;

	protected final static String TAG = "RL";

	/**
	 * Static, so all trackers share one active period, and each constructor resets it through
	 * setDefaultSampleTime.
	 */
	public static long activeSampleTime = ACTIVE_SAMPLE_TIME_DEFAULT;
	public long idleSampleTime;

	/**
	 * Period of the running updates. deactivateLocationUpdating restarts updates when this differs
	 * from the period the flags call for.
	 */
	public long lastSampleTime;

	public final Context context;

	public final PlatformMarkerM scheduler;
	public final PowerManager powerManager;
	public final Handler handler;

	public Location lastLocation = null;
	public PowerManager.WakeLock wakeLock;
	public ServiceListenerAdapter serviceListener = null;

	public boolean coreRequest = false;
	public boolean coreActive = false;
	public boolean uiRequest = false;
	public int serviceState = 0; // 1 while location services are on, 0 while off

	public long activateTime = 0;
	/**
	 * Fix time of the last location given to locationListener. It starts at 0, so the first fix
	 * always passes the throttle in newLocation.
	 */
	public long lastDeliveredTime;

	/**
	 * Set by realStop. Once true, deactivateLocationUpdating only cancels the timer and returns.
	 */
	public boolean realStopped = false;
	public LocationListener locationListener = null;
	public LocationListener uiLocationListener = null;
	public ServiceTimer locChangeTimer;
	/**
	 * Fixes more than 120000 ms apart are judged by age alone. Within that window, a fix up to 200
	 * m less accurate can still be taken.
	 */
	protected final static long NEW_LOCATION_TIMEOUT = 120000;
	protected final static int NEW_LOCATION_MAX_ACCURACY = 200;

	public LocationTracker(final Context context, final TimerScheduler scheduler, final Looper looper) {

		this.context = context;
		this.scheduler = scheduler;
		this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		this.handler = new Handler(looper);
		setDefaultSampleTime();
	}

	public final synchronized void activateLocationUpdating() {

		LogUtil.logFlag(new StringBuilder("activateLocationUpdating: core=").append(coreRequest).append(", coreActive=")
				.append(coreActive).append(", ui="), uiRequest, TAG);

		// The wake lock is created on the first activation and reused afterwards.
		if (wakeLock == null) {
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RL:LocationWakeLock");
		}
		synchronized (wakeLock) {
			if (!wakeLock.isHeld()) {
				// The ten-minute timeout (1000*60*10 = 600000 ms) lets the system drop the lock
				// even if it is never released. A lock already held is not acquired again or
				// extended.
				wakeLock.acquire(1000 * 60 * 10);
				Debugger.i(TAG, "Acquire wakeLock " + wakeLock);
			}
		}

		// With the cached fix cleared, newLocation accepts the first fix after activation as is.
		// activateTime starts the 20-second grace period that deactivateLocationUpdating waits
		// out.
		lastLocation = null;
		this.activateTime = System.currentTimeMillis();

		updateServiceState();
		// Stopping first drops any pending timer, so startLocChangeTimer, which only schedules
		// when none exists, counts from this activation.
		stopLocChangeTimer();
		startLocationUpdates();
		startLocChangeTimer();
	}

	public final synchronized void deactivateLocationUpdating() {

		stopLocChangeTimer();

		if (realStopped) {
			return;
		}

		final long diff = System.currentTimeMillis() - activateTime;
		Debugger.i(TAG, "deactivateLocationUpdating? core=" + coreRequest + ", coreActive=" + coreActive
				+ ", ui=" + uiRequest + ", diff=" + diff);
		// Updates stop only when no flag is set and more than 20000 ms have passed since
		// activation, so a stop 5 s after activating leaves updates and the wake lock in place.
		// While a flag is set, updates restart only if the running period differs from the wanted
		// one.
		if (!isLocationDesired() && diff > 20000) {
			stopLocationUpdates();
			if (wakeLock != null) {
				synchronized (wakeLock) {
					if (wakeLock.isHeld()) {
						Debugger.i(TAG, "Release wakeLock " + wakeLock);
						wakeLock.release();
					}
				}
			}
		} else if ((isLocationDesired()) && (this.lastSampleTime != (coreRequest || uiRequest ? activeSampleTime : idleSampleTime))) {
			restartLocationUpdates();
		}
	}

	public void setDefaultSampleTime() {
		activeSampleTime = ACTIVE_SAMPLE_TIME_DEFAULT;
		idleSampleTime = IDLE_SAMPLE_TIME_DEFAULT;
		LogUtil.appendAndLog(new StringBuilder("setDefaultLocSampleTime: "), activeSampleTime, TAG);
	}

	public final LocationInfo getCurrentLocation(final boolean disable) {

		LogUtil.logFlag(new StringBuilder("getCurrentLocation: disable=").append(disable).append(", ui="), uiRequest,
				TAG);

		// The method returns the cached fix at once, or null if there is none. The posted action
		// runs later on the handler's thread and does not change this return value.
		handler.post(new DelayedAction(1, this, disable));

		return toLocationInfo(this.lastLocation);
	}

	public static boolean isLocationEnabled(final Context context) {

		int locationMode = 0;
		try {
			// If the setting is missing, the mode stays 0, which equals LOCATION_MODE_OFF, so
			// location counts as disabled.
			locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
		} catch (final Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		final boolean locationProviderNetOrGpsEnabled = ((locationMode != Settings.Secure.LOCATION_MODE_OFF));
		Debugger.i(TAG, "isLocationEnabled: " + Build.VERSION.SDK_INT + ": locationMode<" + locationMode
				+ ">");
		return locationProviderNetOrGpsEnabled;
	}

	public final boolean isLocationDesired() {

		LogUtil.logFlag(new StringBuilder("isLocDesired: ").append(coreRequest).append(", ").append(coreActive).append(", "), uiRequest, TAG);

		return (coreRequest || coreActive || uiRequest);
	}

	public abstract void onLocationTimeout();

	public abstract void onSensorTimeout();

	public final synchronized void realStop() {

		Debugger.i(TAG, "realStop");

		// realStopped and the cleared flags are set before the subclass hooks run, so any later
		// deactivateLocationUpdating call returns early.
		stopLocChangeTimer();

		this.realStopped = true;
		this.uiRequest = false;
		this.coreRequest = false;
		this.coreActive = false;

		releaseResources();
		stopLocationUpdates();
	}

	public abstract void releaseResources();

	public abstract boolean restartLocationUpdates();

	public abstract void startLocationUpdates();

	public abstract void startSensors();

	public abstract void stopLocationUpdates();

	public abstract void stopSensors();

	public static LocationInfo toLocationInfo(final Location location) {

		if (location == null) {
			return null;
		}
		final LocationInfo locationInfo = new LocationInfo();
		// Latitude and longitude are always marked valid. Accuracy, speed, altitude and heading
		// join the mask only when the fix carries them.
		locationInfo.valid = LocationInfo.IS_VALID_LATITUDE | LocationInfo.IS_VALID_LONGITUDE;
		// Degrees become whole millionths of a degree, truncated toward zero, so -122.5 gives
		// -122500000.
		locationInfo.latitude = (int) (location.getLatitude() * 1000000);
		locationInfo.longitude = (int) (location.getLongitude() * 1000000);

		if (location.hasAccuracy()) {
			locationInfo.accuracy = (int) location.getAccuracy();
			locationInfo.valid |= LocationInfo.IS_VALID_ACCURACY;
		}
		if (location.hasSpeed()) {
			// Metres per second times four, in quarter-m/s units: 2.6 m/s gives 10.
			locationInfo.speed = (int) (location.getSpeed() * 4.0f);
			locationInfo.valid |= LocationInfo.IS_VALID_SPEED;
		}
		if (location.hasAltitude()) {
			locationInfo.altitude = (int) location.getAltitude();
			locationInfo.valid |= LocationInfo.IS_VALID_ALTITUDE;
		}
		if (location.hasBearing()) {
			locationInfo.heading = (int) location.getBearing();
			locationInfo.valid |= LocationInfo.IS_VALID_HEADING;
		}
		// Fix time goes from milliseconds to whole seconds since the epoch.
		locationInfo.timestamp = (int) (location.getTime() / 1000L);
		return locationInfo;
	}

	public final void startLocChangeTimer() {

		// The deadline is the period the flags call for plus 5000 ms, which is 7000 ms with the
		// defaults.
		final long elapsed = 5000 + (coreRequest || uiRequest ? activeSampleTime : idleSampleTime);
		Debugger.v(TAG, "startLocChangeTimer: " + locChangeTimer + ", " + elapsed);
		// Scheduling happens only when no timer is pending, so repeated calls do not stack timers.
		if (locChangeTimer == null) {
			locChangeTimer = new ServiceTimer(2, this);
			((TimerScheduler) scheduler).schedule(locChangeTimer, elapsed);
		}
	}

	public final void stopLocChangeTimer() {

		Debugger.v(TAG, "stopLocChangeTimer: " + locChangeTimer);
		if (locChangeTimer != null) {
			((TimerScheduler) scheduler).cancel(locChangeTimer);
			locChangeTimer = null;
		}
	}

	public final void stopTracking() {

		LogUtil.logFlag(new StringBuilder("stopTracking: core=").append(coreRequest).append(", coreActive=")
				.append(coreActive).append(", ui="), uiRequest, TAG);

		// Both tracking requests go through the handler, so flag changes and activation run on the
		// constructor's looper rather than on the caller's thread.
		handler.post(new LocationUpdateTask(this, 1));
	}

	public final void updateCurrentLocation() {

		handler.post(new LocationUpdateTask(this, 0));
	}

	public final void updateServiceState() {

		final boolean isLocEnabled = isLocationEnabled(this.context);
		LogUtil.logFlag("updateServiceState locationEnabled=: ", "RL", isLocEnabled);
		// The listener hears only transitions between on (1) and off (0), and repeated calls in
		// the same state return early. The same deferred task is posted for both directions.
		if (isLocEnabled) {
			if (serviceState == 1) {
				return;
			}
			serviceState = 1;
			if (this.serviceListener != null) {
				Debugger.i(TAG, "notify listener location service is on");
				final ServiceListenerAdapter listener = this.serviceListener;
				LogUtil.logFlag("service listener state change: ", "ESCMan", true);
				listener.service.mainHandler.post(new androidx.activity.DeferredTask(19, listener));
			}
		} else {
			// Switching off discards the cached fix, even when the state was already off.
			this.lastLocation = null;
			if (serviceState == 0) {
				return;
			}
			serviceState = 0;
			if (this.serviceListener != null) {
				Debugger.i(TAG, "notify listener location service is off");
				final ServiceListenerAdapter listener = this.serviceListener;
				LogUtil.logFlag("service listener state change: ", "ESCMan", false);
				listener.service.mainHandler.post(new androidx.activity.DeferredTask(19, listener));
			}
		}
	}

	public final synchronized void newLocation(final Location newLocation) {

		boolean toUseNewLocation = true;
		if (this.lastLocation != null) {
			// timeDelta is the new fix time minus the old one, in ms.
			final long timeDelta = newLocation.getTime() - this.lastLocation.getTime();
			final boolean isSignificantlyNewer = timeDelta > NEW_LOCATION_TIMEOUT;
			final boolean isSignificantlyOlder = timeDelta < -NEW_LOCATION_TIMEOUT;
			final boolean isNewer = timeDelta > 0;
			if (isSignificantlyNewer) {
				toUseNewLocation = true;
			} else if (isSignificantlyOlder) {
				toUseNewLocation = false;
			} else {
				// Use the new location if it is more accurate, newer and not less accurate, or newer and not a lot
				// less accurate from the same provider
				final int accuracyDelta = (int) (newLocation.getAccuracy() - this.lastLocation.getAccuracy());
				// A larger accuracy radius means a worse fix, so a positive delta means the new
				// fix is worse. Example: old fix 10 m, new fix 150 m from the same provider and 30
				// s newer. The delta of 140 is within 200, so the new fix is taken. At 250 m the
				// delta is 240 and the old fix is kept.
				final boolean isLessAccurate = accuracyDelta > 0;
				final boolean isMoreAccurate = accuracyDelta < 0;
				final boolean isSignificantlyLessAccurate = accuracyDelta > NEW_LOCATION_MAX_ACCURACY;

				final String provider1 = newLocation.getProvider();
				final String provider2 = this.lastLocation.getProvider();
				// Two null providers count as the same provider.
				final boolean isFromSameProvider = provider1 == null ? provider2 == null : provider1
						.equals(provider2);

				if (isMoreAccurate || (isNewer && !isLessAccurate)
						|| (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)) {
					toUseNewLocation = true;
				} else {
					toUseNewLocation = false;
				}
			}
		}
		if (toUseNewLocation) {
			lastLocation = newLocation;
			Debugger.s(TAG, "newLocation set: "
					+ (newLocation != null ? (new Date(newLocation.getTime()) + " ") : "")
					+ (newLocation != null ? newLocation.toString() : "null"));
			final LocationInfo locInfo = toLocationInfo(lastLocation);
			if (locationListener != null) {
				// Deliveries are spaced by 90% of the idle period, judged by fix time: with 2000
				// ms, a fix less than 1800 ms after the last delivered one is skipped but still
				// cached.
				if (lastLocation.getTime() >= (lastDeliveredTime + idleSampleTime * 9 / 10)) {
					lastDeliveredTime = lastLocation.getTime();
					locationListener.onLocation(locInfo);
				} else {
					Debugger.i(TAG, "useNewLocation: Skip location update too early: "
							+ lastLocation.getTime() + " > " + lastDeliveredTime + " + " + (idleSampleTime * 9 / 10));
				}
			}
			// The UI listener receives every accepted fix, unthrottled, but only while uiRequest
			// is set.
			if (uiRequest && uiLocationListener != null) {
				uiLocationListener.onLocation(locInfo);
			}
		} else {
			Debugger.i(TAG, "newLocation: keep old one");
		}

		// Each call ends with the stop check, which also cancels the timer.
		deactivateLocationUpdating();
	}

	/**
	 * A location permission was granted: while location is wanted, updates start again with it.
	 */
	public final void onPermissionLocation() {
		Debugger.i(TAG, "onPermissionLocation");
		if (isLocationDesired()) {
			restartLocationUpdates();
		}
	}
}
