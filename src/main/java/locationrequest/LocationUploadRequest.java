package locationrequest;

import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.webservice.UploadLocationsRequest;

import location.LocationManager2;

/** The BULK_UPLOAD transaction: the device's own locations taken since the last report. */
public final class LocationUploadRequest extends LocationsRequest {

    public LocationUploadRequest(LocationManager2 manager, LocationInfo[] locations) {
        super(manager, new UploadLocationsRequest(locations), 8193);
    }
}
