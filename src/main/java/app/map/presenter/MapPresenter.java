/*
 * Declares what a map presenter offers on top of the map and location callbacks it inherits:
 * lifecycle steps, refresh, button states, location and zoom control, and access to the current
 * call and groups. BaseMapPresenter implements every method declared here, in most cases by
 * forwarding to a view model.
 */
package app.map.presenter;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.CameraPosition;
import com.milalia.eptt.android.googlemap.domain.LocationListener;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapCallbacks;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapView;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.ShowAllButtonStateEnum;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.GroupList;

import java.util.Map;

/**
 * @brief Map presenter managing interface between Service or Fragment and ViewModel
 */

public interface MapPresenter extends MapCallbacks, LocationListener {

    /**
     * The context the presenter was bound to; BaseMapPresenter keeps it in a final field, so it
     * does not change over the presenter's life.
     */
    MapContextEnum getContext();

    /**
     * Update presence context
     */
    void publishContext();

    /**
     * Refresh presence and location within given context scope
     */
    void refresh();

    /**
     * In BaseMapPresenter, resume requests pin locations while pause resets pin states and hides
     * the context.
     */
    void resume();

    void pause();

    void show();

    void updateCameraPosition(final CameraPosition cameraPosition, @Nullable GoogleMap l,
            final MapContextEnum forContext);

    /**
     * Set geoButton visibility for current context
     */
    void setGeoButtonState(final GeoButtonStateEnum state);

    /**
     * Passes the state on only for contact contexts; other contexts ignore it.
     */
    void setContactsGeoButtonState(final GeoButtonStateEnum trackingState);

    void setShowAllButtonState(final ShowAllButtonStateEnum showAllState);

    void setTrackMeButtonState(final LocationUseCase.Listener.TrackMeButtonStateEnum trackMeState);

    void resetTrackMe();

    void storeInitialLocation(double lat, double lng);

    boolean hasInitialLocation();

    void resetLocation();

    void hideOverlay();

    void onLocationUpdated();

    void setZoom(float zoomPixels);

    void releaseMap();

    void hideProgress();

    void updateDetails(Map<MapView.Details, Boolean> ev);

    void setMapMode(MapView.Mode mode);

    void showProgress();

    /**
     * Reports whether the context's pins were shown before, marking them shown once a pin has a
     * valid location.
     */
    boolean checkParticipants();

    GroupList.Entry getGroupEntry(final int gid);

    /**
     * Returns null when no call is held.
     */
    EmergencyCall getCall();

    void stopTracking();
}
