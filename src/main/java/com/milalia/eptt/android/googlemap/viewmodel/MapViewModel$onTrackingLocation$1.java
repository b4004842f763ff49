package com.milalia.eptt.android.googlemap.viewmodel;

import com.milalia.eptt.android.googlemap.domain.LocationConverter;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.core.common.LocationInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * onLocationUpdated's coroutine: the own pin takes the new location and is published again, so
 * the map draws it anew. The track-me state stays as the button left it.
 */
final class MapViewModel$onTrackingLocation$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MapViewModel viewModel;
    private final LocationInfo location;
    private final LocationUseCase.Listener.TrackMeButtonStateEnum trackMeState;

    MapViewModel$onTrackingLocation$1(MapViewModel viewModel, LocationInfo location,
            LocationUseCase.Listener.TrackMeButtonStateEnum trackMeState, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.location = location;
        this.trackMeState = trackMeState;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MapPin ownPin = viewModel.participantState.getValue();
        if (ownPin != null) {
            ownPin.locationInfo = LocationConverter.copyLocationInfo(location);
            ownPin.location = LocationConverter.toAndroidLocation(location);
            viewModel.participantState.postValue(ownPin);
            // While tracking, the camera follows the own pin.
            if (viewModel.trackMeState.getValue() == LocationUseCase.Listener.TrackMeButtonStateEnum.TRACK) {
                viewModel.centerOn(ownPin);
            }
        }
        // The first own location: the draws that waited for it (outside the CONTACTS context) are replayed.
        if (!viewModel.hasInitialLocation()) {
            android.location.Location own = LocationConverter.toAndroidLocation(location);
            viewModel.storeInitialLocation(own.getLatitude(), own.getLongitude());
            viewModel.redrawEvent.postValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
