package locationrequest;

import app.transaction.WebServiceTransaction;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.webservice.WebserviceRequest;

import location.LocationManager2;

/**
 * A location manager web service call to the manager's locmanager.php URL: GET_LOCATIONS (type
 * 8192) or BULK_UPLOAD (type 8193). The reply goes to the manager's result listener, which parses
 * the locations.
 */
public abstract class LocationsRequest extends WebServiceTransaction {

    protected LocationsRequest(LocationManager2 manager, WebserviceRequest.Request request, int type) {
        super(manager.url, manager.codec.packWebserviceRequest(new WebserviceRequest(request,
                Helpers.toHexString(manager.privacy.nativeVoicePrivacy.getTransactionNonce()))), manager.resultListener);
        this.type = type;
    }

    @Override
    public final boolean isV3() {
        return true;
    }
}
