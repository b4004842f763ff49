/*
 * Implements the map presenter contract for every map context, mostly by forwarding each callback
 * to the view model that a subclass supplies through getViewModel. The presenter is bound to one
 * MapContextEnum at construction. That context decides which requests refresh sends, which geo
 * button states pass through, and whether onStart reaches the view model. Several callbacks first
 * empty the pins of the CURRENT_SELECTED_TX_CALL context through clearCall. Those pins are reached
 * through the enum, so every presenter shares them whatever its own context. Pin and loading
 * callbacks only log here, and a subclass overrides them to act.
 */
package app.map.presenter;

import com.google.android.gms.maps.GoogleMap;

import app.presence.PresenceResolver;

import app.network.ConfigurationUseCase;

import app.voice.LogHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.UiRequestReason;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase.Listener.TrackMeButtonStateEnum;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.googlemap.domain.MapView;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.GeoButtonStateEnum;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel.Listener.ShowAllButtonStateEnum;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMapPresenter implements MapPresenter {

    /**
     * Fixed at construction; each context-dependent switch below branches on it, and getContext
     * returns it.
     */
    public final MapContextEnum mapContext;

    /**
     * Log tag for the Debugger calls; a subclass may overwrite it in its constructor, as the call
     * presenter does.
     */
    public String tag = "BMS";

    /**
     * Only the context is kept; the view model and state map arguments are not stored, so a
     * subclass keeps its own view model for getViewModel. Nothing here calls getViewModel, so a
     * subclass may still assign its view-model field after this constructor returns.
     */
    public BaseMapPresenter(MapContextEnum mapContext, @NonNull final MapViewModel vm,
            @NonNull final HashMap<MapView.Details, Boolean> stateMap) {

        this.mapContext = mapContext;
        new HashMap<>(MapView.Details.values().length);
    }

    @Override
    public final void onContextReset(@NonNull final MapContextEnum context) {
        getViewModel().onContextReset(context);
    }

    @Override
    public final void onSdkStateChanged() {
        getViewModel().onSdkStateChanged();
    }

    /**
     * Logs and does nothing; the call presenter overrides it to update call participants.
     */
    @Override
    public void onPinsCleared() {
        Debugger.i(tag, "skip onCallUpdateParticipants");
    }

    @Override
    public final void onError(int errorId, String errName) {
        getViewModel().onError(errorId, errName);
    }

    /**
     * Call pins are emptied before the view model hears of the state change, so the view model
     * handles it with the call context already empty.
     */
    @Override
    public void onStateChanged(boolean eventStatus, int eventStateId, Boolean soft) {
        clearCall();
        getViewModel().onStateChanged(eventStatus, eventStateId, soft);
    }

    /**
     * Pin states of the new context are reset before the view model is told of the switch.
     */
    @Override
    public final void onContextSwitched(final @NonNull MapContextEnum context) {
        final MapViewModel viewModel = getViewModel();
        viewModel.getMapUseCase().resetPinStates(context);
        viewModel.onContextSwitched(context);
    }

    /**
     * Only logs here; the call presenter overrides it to report the active call.
     */
    @Override
    public void onLoadingChanged(final boolean isLoading) {
        LogHelper.logInfoBool("skip onCallManagerHasActiveCall ", isLoading , tag);
    }

    @Override
    public final void setMapMode(MapView.Mode m) {
        getViewModel().setMapMode(m);
    }

    @Override
    public final void onModeChanged(MapView.Mode m) {
        getViewModel().onModeChanged(m);
    }

    @Override
    public final void updateDetails(Map<MapView.Details, Boolean> details) {
        getViewModel().updateDetails(details);
    }

    @Override
    public final void onResultsUpdated(@NonNull MapContextEnum context, int total) {
        getViewModel().onResultsUpdated(context, total);
    }

    @Override
    public final void onResultsReceived(Map enabledDetails) {
        getViewModel().onResultsReceived(enabledDetails);
    }

    @NonNull
    @Override
    public final MapContextEnum getContext() {
        return mapContext;
    }

    @Override
    public final void updateCameraPosition(CameraPosition position, @Nullable GoogleMap l,
            MapContextEnum context) {
        getViewModel().updateCameraPosition(position, l, context);
    }

    @Override
    public void onPinVisibilityChanged(int id, boolean visible) {
        clearCall();
        getViewModel().onPinVisibilityChanged(id, visible);
    }

    /**
     * Only the presenter's own context reaches the view model; a loaded context that belongs to
     * another presenter gets replacePins called with null instead, e.g. a GROUP presenter
     * receiving CONTACTS empties the CONTACTS pins.
     */
    @Override
    public final void onContextLoaded(MapContextEnum context) {

        if (context == mapContext) {
            getViewModel().onContextLoaded(context);
        } else {
            context.getContext().replacePins(null);
        }
    }

    @Override
    public final void onContextHidden(MapContextEnum context) {
        getViewModel().onContextHidden(context);
    }

    @Override
    public final void onContextRequested(MapContextEnum context) {
        getViewModel().onContextRequested(context);
    }

    /** Requests the context's pin locations again; a context may do otherwise. */
    public void reload() {
        getViewModel().mapUseCase.requestPinLocations(mapContext);
    }

    @Override
    public final void onRefresh() {
        getViewModel().onRefresh();
    }

    @Override
    public final void onMapUpdated() {
        getViewModel().onMapUpdated();
    }

    /**
     * Final and only logs, so no subclass can make show act.
     */
    @Override
    public final void show() {
        Debugger.i(tag, "skip show");
    }

    /**
     * Chooses the requests from the bound context: ALL_CONTACTS and CONTACTS ask for presence and
     * locations, GROUP looks up its group entry by the context's gid and asks for locations,
     * CURRENT_SELECTED_TX_CALL asks for locations only, and any other context sends nothing.
     */
    @Override
    public final void refresh() {
        GroupList.Entry groupEntry = null;
        boolean requestPresence = false;
        boolean locationRequest = false;

        switch (mapContext) {
            case ALL_CONTACTS:
                locationRequest = true;
                requestPresence = true;
                break;

            case GROUP:
                // The lookup may return null, in which case no group event is posted but locations
                // are still requested.
                groupEntry = getViewModel().groupListUseCase.getGroupEntry(mapContext.getContext().gid);
                locationRequest = true;
                break;

            case CONTACTS:
                locationRequest = true;
                requestPresence = true;
                break;

            case CURRENT_SELECTED_TX_CALL:
                locationRequest = true;
                break;
        }

        Debugger.s(tag, "refresh"
                + " mapContext=" + mapContext
                + " sessionState=" + ConfigurationUseCase.getSessionState(getViewModel().commonUseCase)
                + " pres=" + requestPresence
                + " group=" + groupEntry
                + " loc=" + locationRequest);

        // Presence is refreshed with true and tagged with the MapRefresh reason.
        if (requestPresence) {
            getViewModel().refreshPresenceUseCase.refreshPresence(true,
                    UiRequestReason.MapRefresh);
        }

        if (groupEntry != null) {
            ((PresenceResolver) getViewModel().groupMemberUseCase).postGroupEvent(groupEntry);
        }

        // Each location request also resets the geo, show-all and track-me buttons to their normal
        // states.
        if (locationRequest) {
            getViewModel().mapUseCase.requestPinLocations(mapContext);
            getViewModel()
                    .publishButtonsState(
                            GeoButtonStateEnum.NORMAL,
                            ShowAllButtonStateEnum.SHOW_ALL,
                            TrackMeButtonStateEnum.NORMAL
                    );
        }
    }

    /**
     * Resets pin states of the bound context and tells the view model it is hidden; resume undoes
     * this by asking for pin locations again.
     */
    @Override
    public final void pause() {
        final MapViewModel viewModel = getViewModel();
        viewModel.getMapUseCase().resetPinStates(mapContext);
        viewModel.onContextHidden(mapContext);
    }

    @Override
    public final void resume() {
        getViewModel().mapUseCase.requestPinLocations(mapContext);
    }

    @Override
    public final void showProgress() {
        getViewModel().showProgress();
    }

    @Override
    public final void hideProgress() {
        getViewModel().hideProgress();
    }

    @Override
    public final void onRealTimeTrackingChanged(boolean state) {
        getViewModel().onRealTimeTrackingChanged(state);
    }

    @Override
    public final void onFailure(LocationUseCase.Listener.Failure f) {
        getViewModel().onFailure(f);
    }

    @Override
    public final void onReset() {
        getViewModel().onReset();
    }

    /**
     * The call context does not start the view model here; every other context does.
     */
    @Override
    public final void onStart() {
        if (mapContext != MapContextEnum.CURRENT_SELECTED_TX_CALL) {
            getViewModel().onStart();
        }
    }

    /**
     * Only logs; the call presenter does not override it.
     */
    @Override
    public void onStop() {
        Debugger.i(tag, "skip onUpdateGroupContext");
    }

    /**
     * Call pins are cleared before the new call is passed on; the call presenter stores the call
     * first and then delegates here.
     */
    @Override
    public void onServiceBound(EmergencyCall call) {
        clearCall();
        getViewModel().onServiceBound(call);
    }

    /**
     * Supplies the view model that every forwarding method uses; a null return would make those
     * calls throw.
     */
    public abstract MapViewModel getViewModel();

    /**
     * Always acts on the CURRENT_SELECTED_TX_CALL context, not on the bound one, logging its pin
     * count before replacing its pins with null.
     */
    public final void clearCall() {
        Debugger.i(tag,
                "clearCall pins.size=" + MapContextEnum.CURRENT_SELECTED_TX_CALL.getContext().pins.size());

        MapContextEnum.CURRENT_SELECTED_TX_CALL.getContext().replacePins(null);
    }

    /**
     * Only logs the pin; the call presenter overrides it.
     */
    @Override
    public void onPinAdded(MapPin p) {
        Debugger.s(tag, "skip onCallParticipantLocation " + p);
    }

    @Override
    public void onPinUpdated(MapPin p, boolean withMessage) {
        Debugger.s(tag, "skip onCallTalker " + p + ", isSelf=" + withMessage);
    }

    @Override
    public final void stopTracking() {
        getViewModel().locationUseCase.stopTracking();
    }

    @Override
    public final void resetTrackMe() {
        getViewModel().setTrackMeButtonState(TrackMeButtonStateEnum.NORMAL);
    }

    /**
     * No call by default; the call presenter returns the call it last stored.
     */
    @Override
    public EmergencyCall getCall() {
        return null;
    }

    /**
     * Posts the controller's current context to presenceState and puts the three buttons back in
     * their normal states, as refresh does after a location request.
     */
    @Override
    public final void publishContext() {
        MapViewModel viewModel = getViewModel();
        viewModel.presenceState.postValue(viewModel.getController().getContext());
        viewModel.publishButtonsState(
                GeoButtonStateEnum.NORMAL,
                ShowAllButtonStateEnum.SHOW_ALL,
                TrackMeButtonStateEnum.NORMAL
        );
    }

    /**
     * Only ALL_CONTACTS and CONTACTS pass the state on; for other contexts the call is ignored.
     */
    @Override
    public final void setContactsGeoButtonState(@NonNull final GeoButtonStateEnum geoState) {
        switch (mapContext) {
            case ALL_CONTACTS:
            case CONTACTS:
                getViewModel().setContactsGeoButtonState(geoState);
                break;
            default:
        }
    }

    /**
     * Unlike setContactsGeoButtonState, other contexts force DISABLED whatever state was asked,
     * e.g. a GROUP presenter asked for NORMAL sets DISABLED.
     */
    @Override
    public final void setGeoButtonState(@NonNull final GeoButtonStateEnum geoState) {
        switch (mapContext) {
            case ALL_CONTACTS:
            case CONTACTS:
                getViewModel().setGeoButtonState(geoState);
                break;
            default:
                getViewModel().setGeoButtonState(GeoButtonStateEnum.DISABLED);
                break;
        }
    }

    @Override
    public final void setShowAllButtonState(@NonNull final ShowAllButtonStateEnum buttonState) {
        getViewModel().setShowAllButtonState(buttonState);
    }

    @Override
    public final void setTrackMeButtonState(@NonNull final TrackMeButtonStateEnum trackMeState) {
        getViewModel().setTrackMeButtonState(trackMeState);
    }

    /**
     * The value is stored on the context's view as clusteringZoomPercentage before the view model
     * applies it, so the context keeps the last zoom.
     */
    @Override
    public final void setZoom(float zoomPercentage) {
        mapContext.getContext().getView().clusteringZoomPercentage = zoomPercentage;
        getViewModel().setZoom(zoomPercentage);
    }

    @Override
    public final void hideOverlay() {
        getViewModel().hideOverlay();
    }

    @Override
    public final void onLocationUpdated(LocationInfo locationInfo,
            TrackMeButtonStateEnum trackMeState) {
        getViewModel().onLocationUpdated(locationInfo, trackMeState);
    }

    @Override
    public final void onLocationUpdated() {
        getViewModel().onLocationUpdated();
    }

    @Override
    public final void resetLocation() {
        getViewModel().resetLocation();
    }

    @Override
    public final void storeInitialLocation(double lat, double lng) {
        getViewModel().storeInitialLocation(lat, lng);
    }

    @Override
    public final boolean hasInitialLocation() {
        return getViewModel().hasInitialLocation();
    }

    @Override
    public final void releaseMap() {
        getViewModel().releaseMap();
    }

    @Override
    public final GroupList.Entry getGroupEntry(int id) {
        return getViewModel().groupListUseCase.getGroupEntry(id);
    }

    /**
     * Returns the displayedBefore flag as it was on entry, and sets it once any pin has a valid
     * location. Example: with no located pins it returns false and the flag stays false; the first
     * call with a located pin still returns false but sets the flag; later calls return true.
     */
    @Override
    public final boolean checkParticipants() {

        final boolean result = mapContext.getContext().displayedBefore;

        if (!mapContext.getContext().displayedBefore) {
            // The stream with findAny and a null check is true when at least one pin has a valid
            // location.
            if (mapContext.getContext().pins
                    .values()
                    .stream()
                    .filter(MapPin::hasValidLocation)
                    .findAny()
                    .orElse(null) != null) {
                mapContext.getContext().displayedBefore = true;
            }
        }

        return result;
    }
}
