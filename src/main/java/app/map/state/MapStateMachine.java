/*
 * Dispatches map presenter, map callback and location callback calls to one of four per-context
 * presenters, the one held in state. The constructor builds a presenter each for ALL_CONTACTS,
 * CONTACTS, GROUP and CURRENT_SELECTED_TX_CALL and registers them in statesByContext. It starts in
 * the view model's current context, or in all contacts when that has no entry. Nearly every method
 * guards state against null and forwards the call unchanged, and callback methods first cast state
 * to MapCallbacks or LocationListener. onContextSwitched pauses the active presenter, swaps state,
 * updates the map use case's context and then runs activateContext, which notifies, resumes and
 * shows the new presenter.
 */
package app.map.state;

import com.google.android.gms.maps.model.CameraPosition;
import com.milalia.eptt.android.googlemap.domain.LocationListener;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapCallbacks;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.googlemap.domain.MapView;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.android.service.EmergencyCall;

import app.map.presenter.CallMapPresenter;
import app.map.presenter.MapContextState;
import app.map.presenter.MapPresenter;
import app.text.Checks;
import com.google.android.gms.maps.GoogleMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The class serves both as the presenter the map code talks to and as the listener for map events.
 * Its own state is only the active presenter and the registry of all four.
 */
public final class MapStateMachine implements MapPresenter, MapCallbacks {
    public final MapViewModel viewModel;
    /**
     * The active presenter. Every constructor path assigns it, and onContextSwitched only replaces
     * it with a non-null registry entry. The field is public, though, so each forwarding method
     * still checks it and calls Checks.throwUninitialized("state") when it is null.
     */
    public MapPresenter state;
    public final MapContextState allContactsState;
    public final MapContextState contactsState;
    public final MapContextState groupState;
    public final CallMapPresenter txSelectedCallState;

    /**
     * Registry of the four presenters keyed by MapContextEnum. The same instance is passed to
     * every presenter's constructor while still empty and is filled only after all four exist, so
     * a lookup made during construction would find nothing.
     */
    public final HashMap statesByContext;

    public MapStateMachine(MapViewModel mapViewModel) {
        this.viewModel = mapViewModel;

        // The initial capacity of 4 matches the four contexts registered below.
        this.statesByContext = new HashMap(4);

        this.allContactsState = new MapContextState(this.viewModel, this.statesByContext, 0);
        this.contactsState = new MapContextState(this.viewModel, this.statesByContext, 1);
        this.groupState = new MapContextState(this.viewModel, this.statesByContext, 2);
        this.txSelectedCallState = new CallMapPresenter(this.viewModel, this.statesByContext);

        // These keys are the only contexts onContextSwitched can switch to. A requested context
        // absent from this map leaves state unchanged.
        this.statesByContext.put(MapContextEnum.ALL_CONTACTS, this.allContactsState);
        this.statesByContext.put(MapContextEnum.CONTACTS, this.contactsState);
        this.statesByContext.put(MapContextEnum.GROUP, this.groupState);
        this.statesByContext.put(MapContextEnum.CURRENT_SELECTED_TX_CALL, this.txSelectedCallState);

        // Start in the state of the view model's current context, falling back to all contacts
        MapPresenter mapState;
        // LiveData.getValue returns null before any value has been set, and the branch below
        // treats that like an unknown context.
        MapContextEnum initialContext = viewModel.currentContext.getValue();

        // Example: a current context of GROUP starts in groupState. A null value, or one without a
        // registry entry, starts in allContactsState.
        if (initialContext != null) {
            mapState = (MapPresenter) this.statesByContext.get(initialContext);
            if (mapState != null) {
                this.state = mapState;
            } else {
                this.state = this.allContactsState;
            }
        } else {
            this.state = this.allContactsState;
        }
    }

    @Override
    public void setTrackMeButtonState(LocationUseCase.Listener.TrackMeButtonStateEnum s) {
        // This is the pattern used throughout. Arguments that must be non-null go through
        // Checks.requireParam, state is read into a local and checked once, and the call is
        // forwarded unchanged. Behaviour therefore follows whichever context is active at the time
        // of the call.
        Checks.requireParam("s", s);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.setTrackMeButtonState(s);
    }

    @Override
    public void setShowAllButtonState(MapViewModel.Listener.ShowAllButtonStateEnum s) {
        Checks.requireParam("s", s);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.setShowAllButtonState(s);
    }

    @Override
    public void setGeoButtonState(MapViewModel.Listener.GeoButtonStateEnum s) {
        Checks.requireParam("s", s);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.setGeoButtonState(s);
    }

    @Override
    public void setContactsGeoButtonState(MapViewModel.Listener.GeoButtonStateEnum geoButtonStateEnum) {
        Checks.requireParam("s", geoButtonStateEnum);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.setContactsGeoButtonState(geoButtonStateEnum);
    }

    /**
     * show and pause do nothing at this level. onContextSwitched and activateContext call pause,
     * resume and show on the presenters directly.
     */
    @Override
    public void show() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        // Unlike show and pause, resume is forwarded, but only to the presenter active at the time
        // of the call.
        mapState.resume();
    }

    @Override
    public void stopTracking() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.stopTracking();
    }

    @Override
    public MapContextEnum getContext() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        // The presenter's own context is what onContextSwitched compares against the requested one
        // to decide whether a switch happens.
        return mapState.getContext();
    }

    @Override
    public void releaseMap() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.releaseMap();
    }

    @Override
    public void refresh() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.refresh();
    }

    @Override
    public GroupList.Entry getGroupEntry(int n) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        return mapState.getGroupEntry(n);
    }

    @Override
    public void updateDetails(Map pins) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.updateDetails(pins);
    }

    @Override
    public boolean hasInitialLocation() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        return mapState.hasInitialLocation();
    }

    @Override
    public void storeInitialLocation(double latitude, double longitude) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.storeInitialLocation(latitude, longitude);
    }

    @Override
    public boolean checkParticipants() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        return mapState.checkParticipants();
    }

    public void changeContext(MapContextEnum context) {
        // Public entry point for a context change. After the null check it does exactly what
        // onContextSwitched does.
        Checks.requireParam("context", context);

        onContextSwitched(context);
    }

    @Override
    public void setMapMode(MapView.Mode mode) {
        Checks.requireParam("mode", mode);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.setMapMode(mode);
    }

    @Override
    public void showProgress() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.showProgress();
    }

    @Override
    public void hideProgress() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.hideProgress();
    }

    @Override
    public void hideOverlay() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.hideOverlay();
    }

    @Override
    public void onMapUpdated() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.onMapUpdated();
    }

    @Override
    public void onPinVisibilityChanged(int i,
                                       boolean visible) {
        // state is declared only as MapPresenter, so the active presenter must also implement
        // MapCallbacks for this cast and the ones in the callback methods below.
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onPinVisibilityChanged(i, visible);
    }

    @Override
    public void publishContext() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.publishContext();
    }

    @Override
    public void setZoom(float zoom) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.setZoom(zoom);
    }

    @Override
    public void updateCameraPosition(CameraPosition cameraPosition, GoogleMap cameraListener, MapContextEnum mapContextEnum) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.updateCameraPosition(cameraPosition, cameraListener, mapContextEnum);
    }

    @Override
    public EmergencyCall getCall() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        return mapState.getCall();
    }

    @Override // MapCallbacks
    public void onServiceBound(EmergencyCall call) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onServiceBound(call);
    }

    @Override // MapCallbacks
    public void onStart() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onStart();
    }

    @Override // MapCallbacks
    public void onStop() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onStop();
    }

    @Override // LocationListener
    public void onReset() {
        // This callback and the other LocationListener ones cast state to LocationListener, so the
        // active presenter must implement that interface as well.
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((LocationListener) mapState).onReset();
    }

    @Override // MapCallbacks
    public void onLoadingChanged(boolean loading) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onLoadingChanged(loading);
    }

    @Override // MapCallbacks
    public void onPinUpdated(MapPin mapPin, boolean flag) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onPinUpdated(mapPin, flag);
    }

    @Override // MapCallbacks
    public void onPinAdded(MapPin mapPin) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onPinAdded(mapPin);
    }

    @Override // MapCallbacks
    public void onResultsReceived(Map map) {
        // The results map is checked under the name "details" before the active presenter receives
        // it.
        Checks.requireParam("details", map);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onResultsReceived(map);
    }

    @Override // MapCallbacks
    public void onContextSwitched(MapContextEnum mapContextEnum) {
        MapContextEnum currentContext;
        Checks.requireParam("context", mapContextEnum);
        MapPresenter mapContextInstance = this.state;

        if (mapContextInstance == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        // Both the presenter's context and the view model's currentContext are logged. This method
        // writes mapUseCase.mapContext but never currentContext, so the two can differ.
        MapContextEnum localMapContext = mapContextInstance.getContext();
        Object _currentContext = this.viewModel.currentContext.getValue();
        Debugger.i("MVM", "onContextChanged " + localMapContext + " (" + _currentContext + ") -> " + mapContextEnum);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        // The active presenter is paused on every request, even when the requested context is
        // already active. activateContext below resumes it.
        mapState.pause();

        // Read again from state after the pause; the switch decision below is based on this value.
        currentContext = this.state.getContext();

        // Example: from GROUP, a request for CONTACTS swaps to contactsState here and is activated
        // once below. From GROUP, a request for CURRENT_SELECTED_TX_CALL swaps and activates
        // inside this branch, and the condition below is then false. CONTACTS requested while
        // CONTACTS is active skips this branch and is reactivated below. In each of these cases
        // activateContext runs exactly once.
        if (mapContextEnum != currentContext) {
            MapPresenter inst = (MapPresenter) this.statesByContext.get(mapContextEnum);

            if (inst != null) {
                this.state = inst;
                // The use case receives the new context only when a registered presenter was
                // found, which keeps it in step with state.
                MapUseCase _mapUseCase = this.viewModel.mapUseCase;

                // getClass() dereferences mapUseCase, so a null use case fails here with
                // NullPointerException before mapContext is written.
                _mapUseCase.getClass();
                _mapUseCase.mapContext = mapContextEnum;
            }
            // The call context is activated here on an actual switch; reselected while active, it
            // is reactivated below.
            if (mapContextEnum == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
                activateContext(mapContextEnum);
            }
        }
        // Every other context, and the call context reselected while active, is reactivated even
        // when unchanged, so the paused presenter resumes and reselecting a list context refreshes it.
        if (mapContextEnum != MapContextEnum.CURRENT_SELECTED_TX_CALL || mapContextEnum == currentContext) {
            activateContext(mapContextEnum);
        }
    }

    /**
     * Acts on whatever state currently holds, which is why onContextSwitched calls it only after
     * the swap. The steps run in order: the presenter's own onContextSwitched (not this class's,
     * so there is no recursion), then resume to undo the pause, then show. Called directly, it
     * activates the current presenter without pausing or swapping.
     */
    public void activateContext(MapContextEnum mapContext) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onContextSwitched(mapContext);
        MapPresenter mapState2 = this.state;

        if (mapState2 == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState2.resume();
        MapPresenter currState = this.state;

        if (currState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        currState.show();
    }

    @Override // MapCallbacks
    public void onContextHidden(MapContextEnum mapContextEnum) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onContextHidden(mapContextEnum);
    }

    @Override // MapCallbacks
    public void onContextRequested(MapContextEnum mapContextEnum) {
        // A context request is only forwarded; state does not change here, since switching happens
        // in onContextSwitched or changeContext.
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onContextRequested(mapContextEnum);
    }

    @Override // MapCallbacks
    public void onContextReset(MapContextEnum mapContextEnum) {
        // Reset and load notifications require a non-null context and then go to the active
        // presenter unchanged.
        Checks.requireParam("context", mapContextEnum);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onContextReset(mapContextEnum);
    }

    @Override // MapCallbacks
    public void onContextLoaded(MapContextEnum mapContextEnum) {
        Checks.requireParam("context", mapContextEnum);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onContextLoaded(mapContextEnum);
    }

    @Override // MapCallbacks
    public void onResultsUpdated(MapContextEnum mapContextEnum,
                                 int i) {
        Checks.requireParam("context", mapContextEnum);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onResultsUpdated(mapContextEnum, i);
    }

    @Override // MapCallbacks
    public void onError(int i,
                        String str) {
        // Neither the error code nor the message is checked here before forwarding.
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onError(i, str);
    }

    @Override // MapCallbacks
    public void onSdkStateChanged() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onSdkStateChanged();
    }

    @Override // MapCallbacks
    public void onPinsCleared() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onPinsCleared();
    }

    @Override // MapCallbacks
    public void onModeChanged(MapView.Mode mode) {
        Checks.requireParam("mode", mode);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onModeChanged(mode);
    }

    @Override // MapCallbacks
    public void onStateChanged(boolean flag,
                               int changeSource,
                               Boolean value) {
        // The Boolean is passed as an object and not unboxed here, so a null value reaches the
        // presenter unchanged.
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onStateChanged(flag, changeSource, value);
    }

    @Override // MapCallbacks
    public void onRefresh() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((MapCallbacks) mapState).onRefresh();
    }

    @Override // LocationListener
    public void onRealTimeTrackingChanged(boolean enabled) {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((LocationListener) mapState).onRealTimeTrackingChanged(enabled);
    }

    @Override
    public void onLocationUpdated() {
        // This no-argument MapPresenter method is separate from the LocationListener overload
        // further down, which takes the location and the track-me state.
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.onLocationUpdated();
    }

    @Override
    public void resetTrackMe() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.resetTrackMe();
    }

    @Override // LocationListener
    public void onFailure(LocationUseCase.Listener.Failure failure) {
        Checks.requireParam("failure", failure);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((LocationListener) mapState).onFailure(failure);
    }

    @Override // LocationListener
    public void onLocationUpdated(LocationInfo locationInfo, LocationUseCase.Listener.TrackMeButtonStateEnum trackMeButtonStateEnum) {
        // The LocationListener overload validates both arguments, whereas the no-argument version
        // above only forwards.
        Checks.requireParam("info", locationInfo);
        Checks.requireParam("trackMeState", trackMeButtonStateEnum);
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        ((LocationListener) mapState).onLocationUpdated(locationInfo, trackMeButtonStateEnum);
    }

    @Override
    public void resetLocation() {
        MapPresenter mapState = this.state;

        if (mapState == null) {
            Checks.throwUninitialized("state");
            throw null;
        }
        mapState.resetLocation();
    }

    /** Releases the active context's map resources; the map fragment calls it on pause. */
    public void release() {
        // Uses the same guard as releaseMap, so a null state is reported from there.
        releaseMap();
    }

    /** Requests fresh locations for the active context, as after "follow me" or a camera move. */
    public void refreshTracking() {
        refresh();
    }
    /** The show-all button: every pin of the active context is fitted on screen. */
    public void onShowAllClicked() {
        // Bypasses the active presenter and posts true to the view model's LiveData. postValue
        // delivers the value to observers on the main thread later, so this method can be called
        // from any thread.
        viewModel.showAllPinsRequested.postValue(true);
    }

    /** The geo button was toggled: the active context's pins are requested again under its new state. */
    public void onGeoStateChanged(MapViewModel.Listener.GeoButtonStateEnum s) {
        Checks.requireParam("s", s);
        // After the null check, the active presenter's refresh() runs with no arguments.
        refresh();
    }

    /** The contexts panel's clear button: no pin of the active context stays selected. */
    public void clearSelection() {
        // getContext() goes through the guarded forwarder, so the cleared pins belong to the
        // active presenter's context.
        MapContextEnum context = getContext();
        Debugger.i("MVM", "clearSelection context=" + context);
        // Only each pin's selected flag is cleared, in place. The method makes no further call
        // after the loop.
        for (MapPin pin : context.getContext().pins.values()) {
            pin.selected = false;
        }
    }

    /** The map settings menu item: the active context's map type and details are published to the settings panel. */
    public void showSettings() {
        // Calls the view model directly rather than going through state.
        viewModel.updateMapState();
    }
}
