/*
 * Callbacks the map UI implements to receive LocationUseCase's fixes, real-time tracking changes
 * and failures, plus a reset signal.
 */
package com.milalia.eptt.android.googlemap.domain;

import com.milalia.eptt.core.common.LocationInfo;

public interface LocationListener {

    void onLocationUpdated(LocationInfo info, LocationUseCase.Listener.TrackMeButtonStateEnum state);

    void onRealTimeTrackingChanged(boolean tracking);

    void onReset();

    void onFailure(LocationUseCase.Listener.Failure failure);
}
