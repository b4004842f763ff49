package locationrequest;

import com.milalia.eptt.core.webservice.GetLocationsRequest;

import location.LocationManager2;

/** The GET_LOCATIONS transaction for the given user ids, or for all contacts when userIds is null. */
public final class UsersLocationRequest extends LocationsRequest {
    public final int[] userIds;

    public UsersLocationRequest(LocationManager2 manager, int[] userIds) {
        super(manager, new GetLocationsRequest(userIds, null), 8192);
        this.userIds = userIds;
    }
}
