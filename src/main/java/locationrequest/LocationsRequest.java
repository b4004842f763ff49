package locationrequest;

import app.transaction.Transaction;

import com.milalia.eptt.jcommon.HttpRequest;

import location.LocationManager2;

import java.util.Hashtable;

/**
 * The location manager's GET_LOCATIONS transaction (type 8192); its reply goes to the manager's
 * result listener.
 */
public abstract class LocationsRequest extends Transaction {

    protected LocationsRequest(LocationManager2 manager) {
        super(manager.url, new Hashtable(), manager.resultListener);
        this.type = 8192;
    }

    /**
     * Sends nothing: -1 completes the transaction with status 1, and the manager reports error 34
     * to its listener.
     */
    @Override
    public int prepare(HttpRequest connection) {
        return -1;
    }

    /** Hands the reply to the manager's result listener, which parses the locations. */
    @Override
    public void handleResponse(byte[] data) {
        listener.deliver(this, data);
    }
}
