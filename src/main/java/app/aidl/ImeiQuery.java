package app.aidl;

import android.os.RemoteException;

/**
 * The device vendor's SPCC service as ImeiFetcher asks it for a SIM slot's IMEI.
 */
public interface ImeiQuery extends ImeiBinder {
    String queryImei(int simSlotIndex) throws RemoteException;
}
