package locationrequest;

import com.milalia.eptt.core.webservice.GetLocationsRequest;

import location.LocationManager2;

/** The GET_LOCATIONS transaction for the participants of one call. */
public final class CallLocationRequest extends LocationsRequest {
    public final int callId;

    public CallLocationRequest(LocationManager2 manager, int callId) {
        super(manager, new GetLocationsRequest(null, callId), 8192);
        this.callId = callId;
    }
}
