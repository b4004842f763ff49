package app.mdm;

import android.content.ComponentName;
import android.os.Build;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.util.Log;

import com.kyocera.mdm.IMdmPolicyManager;

/**
 * Kyocera MDM (Mobile Device Management) PTT policy binding.
 * Obtained via ServiceManager.getService("mdm_policy").
 */
public final class KyoceraPttManager {

    /**
     * Verbose logs are written only on builds whose type is not "user".
     */
    public static final boolean DEBUG = !Build.TYPE.equals("user");
    private static final String TAG = "MdmPolicyManager";

    public IMdmPolicyManager service;

    /**
     * Looks up "mdm_policy" on first use and caches it. A null result is not cached, so the next
     * call looks it up again.
     */
    public final IMdmPolicyManager getService() {
        if (service == null) {
            service = IMdmPolicyManager.Stub.asInterface(
                    ServiceManager.getService("mdm_policy"));
        }
        return service;
    }

    /** Assigns the PTT app; does nothing unless both values are given. */
    public void setPttApp(ComponentName admin,
                          String packageName,
                          String role) {
        if (DEBUG) Log.v(TAG, "setAssignePttApp");
        // Both packageName and role must be non-null; otherwise the call is skipped without
        // logging a failure.
        if (packageName != null && role != null) {
            try {
                // Passes the calling user's id, so the assignment applies to that user.
                getService().setAssignePttApp(admin, packageName, role, UserHandle.myUserId());
            } catch (RemoteException e) {
                Log.w(TAG, "Failed talking with mdm policy service", e);
            }
        }
    }

    /** Gets the API version of the Kyocera mdm service, or -1 on failure. */
    public int getVersion() {
        // Only RemoteException is mapped to -1; other exceptions reach the caller.
        try {
            return getService().getVersion();
        } catch (RemoteException e) {
            Log.w(TAG, "Failed talking with policy service", e);
            return -1;
        }
    }

    /** Gets the package name of the currently assigned PTT app. */
    public String getPttPackageName(ComponentName admin) {
        if (DEBUG) Log.v(TAG, "getAssignePttPackageName");
        try {
            // Returns null when the remote call fails, as well as whatever the service returns.
            return getService().getAssignedPttPackageName(admin, UserHandle.myUserId());
        } catch (RemoteException e) {
            Log.w(TAG, "Failed talking with mdm policy service", e);
            return null;
        }
    }

    /** Gets the PTT intent name for the current assigned app. */
    public String getPttIntentName(ComponentName admin) {
        if (DEBUG) Log.v(TAG, "getAssignePttIntentName");
        try {
            return getService().getAssignedPttIntentName(admin, UserHandle.myUserId());
        } catch (RemoteException e) {
            Log.w(TAG, "Failed talking with mdm policy service", e);
            return null;
        }
    }
}
