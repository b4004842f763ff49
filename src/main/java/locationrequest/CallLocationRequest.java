package locationrequest;

import com.milalia.eptt.core.webservice.GetLocationsRequest;

import location.LocationManager2;

/** The GET_LOCATIONS transaction for the members of one group. */
public final class CallLocationRequest extends LocationsRequest {
    public final int gid;

    public CallLocationRequest(LocationManager2 manager, int gid) {
        super(manager, new GetLocationsRequest(null, gid), 8192);
        this.gid = gid;
    }
}
