package com.milalia.eptt.android.googlemap.domain;

import java.util.Map;

public interface MapCallbacks {
    void onStart();

    void onStop();

    void onContextSwitched(MapContextEnum newContext);

    void onContextLoaded(MapContextEnum context);

    void onContextHidden(MapContextEnum context);

    void onContextRequested(MapContextEnum context);

    /** Called when a context was reset, e.g. the group shown left the group list. */
    void onContextReset(MapContextEnum context);

    /** Called when the map shown has changed. */
    void onMapUpdated();

    void onResultsReceived(Map results);

    void onPinAdded(MapPin pin);

    /** Called after location results are merged, with the number of pins that have a valid location. */
    void onResultsUpdated(MapContextEnum context, int validPinCount);

    void onLoadingChanged(boolean isLoading);

    void onPinUpdated(MapPin pin, boolean refreshMarker);

    /** Called when a pin's location has expired and was cleared. */
    void onPinsCleared();

    /** Called when the SDK configuration changes. */
    void onSdkStateChanged();

    void onStateChanged(boolean isGpsAvailable, int mapMode, Boolean isGpsFirstSetupComplete);

    void onModeChanged(MapView.Mode mode);

    /** Called when the location manager reports an error. */
    void onError(int errorCode, String errorMessage);

    void onRefresh();

    void onPinVisibilityChanged(int uid, boolean hide);

    void onServiceBound(com.milalia.eptt.android.service.EmergencyCall emergencyCall);
}
