package app.imei;

import app.aidl.ImeiBinder;
import app.aidl.ImeiQuery;
import android.os.RemoteException;
import android.util.Log;

public final class ImeiFetcher {

    public final ImeiBinder service;

    public ImeiFetcher(ImeiBinder service) {
        this.service = service;
    }

    public final String getImei(int simSlotIndex) {
        String response = "";
        try {
            // The binder is cast to ImeiQuery, so a binder that does not implement it throws
            // ClassCastException, which is not caught here.
            response = ((ImeiQuery) this.service).queryImei(simSlotIndex);
        } catch (RemoteException e) {
            String message = e.getMessage();
            Log.e("SPCCScoutNetworkManager", " : getImei : " + message);
        }
        // Returns the empty string when the remote call fails.
        return response;
    }
}
