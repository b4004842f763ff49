/*
 * Links the map UI to the bound service's location tracker. enableRealTimeTracking registers this
 * object as the core manager's googleMapManager and as the tracker's uiLocationListener;
 * startRealTimeTracking then raises the tracker's UI request after checking transmit permission
 * and OS location, and stopTracking drops it. Fixes arrive through onLocation and go to the
 * listener field, or become an INVALID_LAT_LON failure. Every service path goes through the static
 * ServiceBindingManager and returns silently when any link is unbound or null, so tracking is
 * reported on only once the tracker has a UI location listener, such as the one
 * enableRealTimeTracking sets.
 */
package com.milalia.eptt.android.googlemap.domain;

import app.text.Checks;
import com.milalia.eptt.android.service.LogUtil;
import app.injection.ServiceBindingManager;
import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.R;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.MediaSessionSetup;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.LocationInfo;

public final class LocationUseCase implements com.milalia.eptt.core.platform.LocationListener {

    /**
     * The states the use case reports to its listener: the track-me button state and the reasons
     * location fails.
     */
    public interface Listener {

        /**
         * Of these states, onLocation in this class sends only NORMAL.
         */
        enum TrackMeButtonStateEnum {
            NORMAL,
            TRACK,
            CENTER
        }

        /**
         * Each failure carries the string resource id that getUiText hands to the UI.
         */
        enum Failure {
            FK_REPORT_LOCATION_DISABLED(R.string.fk_report_location_disabled),
            OS_LOCATION_DISABLED(R.string.os_location_disabled),
            INVALID_LAT_LON(R.string.invalid_lat_lon);

            private final int uiText;

            Failure(int uiText) {
                this.uiText = uiText;
            }

            /** The string resource shown to the user for this failure. */
            public int getUiText() {
                return uiText;
            }
        }
    }

    /**
     * Consulted only for canTransmit, before real-time tracking starts.
     */
    public final ConfigurationUseCase commonUseCase;

    /**
     * May be null: every call to it is guarded, so results are dropped until a listener is set.
     */
    public LocationListener listener;


    public LocationUseCase(ConfigurationUseCase commonUseCase) {
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        this.commonUseCase = commonUseCase;
    }

    /**
     * Registers this object in two places; any missing link ends the registration without error,
     * and googleMapManager is still set when the tracker is missing.
     */
    public final void enableRealTimeTracking() {
        CoreServiceManager coreServiceManager;

        LocationTracker locationTracker;

        // set the listener in the LocationTracker
        if (!ServiceBindingManager.bound) {
            // Not bound to service, can't track
            return;
        }
        ServiceBinder serviceBinder = ServiceBindingManager.binder;
        if (serviceBinder == null) {
            return;
        }
        coreServiceManager = serviceBinder.service.coreManager;
        if (coreServiceManager == null) {
            return;
        }
        MediaSessionSetup contactsManager = coreServiceManager.contactsManager;
        if (contactsManager == null) {
            return;
        }
        // From here on the manager is the one contactsManager points to, not the one read from the
        // binder.
        coreServiceManager = contactsManager.service;
        coreServiceManager.googleMapManager = this;
        locationTracker = coreServiceManager.realLocation;
        if (locationTracker == null) {
            return;
        }
        locationTracker.uiLocationListener = this;
    }

    /**
     * Checks run in order: transmit permission (FK_REPORT_LOCATION_DISABLED), OS location
     * (OS_LOCATION_DISABLED), then tracker state. Without a listener, the tracker is never touched
     * and nothing is reported.
     */
    public final void startRealTimeTracking() {
        CoreServiceManager coreServiceManager;

        // start real-time location reporting for the UI listener registered in the LocationTracker

        if (!ServiceBindingManager.bound) {
            // Not bound to service, can't track
            return;
        }
        ServiceBinder serviceBinder = ServiceBindingManager.binder;
        if (serviceBinder == null) {
            return;
        }
        CoreServiceManager coreEventHandler = serviceBinder.service.coreManager;
        if (coreEventHandler != null) {
            if (!commonUseCase.canTransmit()) {
                if (listener != null) {
                    listener.onFailure(LocationUseCase.Listener.Failure.FK_REPORT_LOCATION_DISABLED);
                }
                return;
            }

            // Stays null if the binding is lost between checks; the OS check is then skipped
            // rather than failed.
            Boolean locationDisabled = null;
            if (ServiceBindingManager.bound) {
                ServiceBinder serviceBinder2 = ServiceBindingManager.binder;
                if (serviceBinder2 != null) {
                    coreServiceManager = serviceBinder2.service.coreManager;
                    if (coreServiceManager != null) {
                        locationDisabled = !coreServiceManager.callStateMonitor.isLocationAvailable(false, true);
                    }
                }
            }

            if (locationDisabled != null && locationDisabled) {
                // OS location disabled; early out
                if (listener != null) {
                    listener.onFailure(LocationUseCase.Listener.Failure.OS_LOCATION_DISABLED);
                }
                return;
            }
            if (listener != null) {
                // tracking ends true only when the tracker has a UI location listener; a missing
                // contactsManager or tracker reports false.
                MediaSessionSetup contactsManager = coreEventHandler.contactsManager;
                boolean tracking = false;
                if (contactsManager != null) {
                    LocationTracker realLocation1 = contactsManager.service.realLocation;
                    if (realLocation1 != null) {
                        final LocationTracker locationTracker = realLocation1;

                        LogUtil.appendAndLog(new StringBuilder("startRealTimeTracking: ").append(locationTracker.uiLocationListener).append(", "),
                                locationTracker.uiRequest, "RL");
                        if (locationTracker.uiLocationListener != null) {

                            // Start real-time
                            if (!locationTracker.uiRequest) {
                                // If real-time already cycling, maintain state.
                                boolean wasAlreadyRequested = locationTracker.lastSampleTime == LocationTracker.activeSampleTime;
                                locationTracker.lastSampleTime = LocationTracker.activeSampleTime;
                                locationTracker.uiRequest = true;
                                // Updates are activated only when neither the core request nor
                                // core updates are running; otherwise they are restarted, unless
                                // the sample time already equalled activeSampleTime, in which case
                                // running updates stay as they are. A second call while uiRequest
                                // is true changes nothing but still reports true.
                                if (!locationTracker.coreRequest && !locationTracker.coreActive) {
                                    locationTracker.activateLocationUpdating();
                                } else if (!wasAlreadyRequested) {
                                    locationTracker.restartLocationUpdates();
                                }
                            }
                            tracking = true;
                        } else {
                            tracking = false;
                        }
                    }
                }
                listener.onRealTimeTrackingChanged(tracking);
            }
        }
    }

    /**
     * Ends the UI's real-time request that startRealTimeTracking made; the tracker keeps updating
     * only while the core still wants locations.
     */
    public final void stopTracking() {
        if (!ServiceBindingManager.bound) {
            return;
        }
        ServiceBinder serviceBinder = ServiceBindingManager.binder;
        if (serviceBinder == null) {
            return;
        }
        CoreServiceManager coreEventHandler = serviceBinder.service.coreManager;
        if (coreEventHandler == null) {
            return;
        }
        MediaSessionSetup contactsManager = coreEventHandler.contactsManager;
        if (contactsManager == null) {
            return;
        }
        LocationTracker locationTracker = contactsManager.service.realLocation;
        // When the UI never raised a request, nothing changes and the listener hears nothing.
        if (locationTracker == null || !locationTracker.uiRequest) {
            return;
        }
        // Clearing uiRequest lets a later startRealTimeTracking take its start path again.
        locationTracker.uiRequest = false;
        locationTracker.deactivateLocationUpdating();
        if (listener != null) {
            listener.onRealTimeTrackingChanged(false);
        }
    }

    /**
     * A fix is passed on only when valid has both the longitude and latitude bits set; a null
     * location or a missing bit becomes INVALID_LAT_LON. For example, valid holding only
     * IS_VALID_LATITUDE fails the first test.
     */
    @Override
    public final void onLocation(LocationInfo location) {
        if (location != null) {
            int i = location.valid;
            int i2 = LocationInfo.IS_VALID_LONGITUDE;
            if ((i & i2) == i2) {
                int i3 = LocationInfo.IS_VALID_LATITUDE;
                if ((i & i3) == i3) {
                    LocationListener locationListener = this.listener;
                    if (locationListener != null) {
                        locationListener.onLocationUpdated(location, LocationUseCase.Listener.TrackMeButtonStateEnum.NORMAL);
                        return;
                    }
                    return;
                }
            }
        }

        LocationListener locationListener2 = this.listener;
        if (locationListener2 != null) {
            locationListener2.onFailure(LocationUseCase.Listener.Failure.INVALID_LAT_LON);
        }
    }
}
