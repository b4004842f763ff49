package com.kyocera.mdm;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the Kyocera MDM policy service interface (a device vendor's system service, not
 * available): the PTT app assignment calls that app/mdm/KyoceraPttManager makes. No "mdm_policy"
 * service runs on this host, so asInterface gives null for a missing binder and no interface for
 * any other.
 */
public interface IMdmPolicyManager {
    void setAssignePttApp(ComponentName admin, String packageName, String role, int userId) throws RemoteException;

    int getVersion() throws RemoteException;

    String getAssignedPttPackageName(ComponentName admin, int userId) throws RemoteException;

    String getAssignedPttIntentName(ComponentName admin, int userId) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static IMdmPolicyManager asInterface(IBinder binder) {
            return null;
        }
    }
}
