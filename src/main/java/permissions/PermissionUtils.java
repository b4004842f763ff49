/*
 * Chooses which Android runtime permissions to request and checks which of them are granted.
 * getDangerousPermissions picks one of the static arrays by SDK band (TIRAMISU, S, Q, O, older),
 * by the location flags, and on S and later by whether a Bluetooth adapter exists.
 * getMissingPermissions narrows any array to the entries that are not granted, checking each
 * through isPermissionGranted. Both check paths clear the Binder calling identity for the checks
 * and restore it afterwards.
 */
package permissions;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ANSWER_PHONE_CALLS;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.milalia.eptt.jcommon.Debugger;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PermissionUtils {

    private static final String TAG_PH = "PH";

    public static final String[] phoneStatePermissions =
            new String[]{READ_PHONE_STATE};

    public static final String[] phoneStateNumberPermissions =
            new String[]{READ_PHONE_STATE, READ_PHONE_NUMBERS};

    public static final String[] recordCallLocationPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ACCESS_FINE_LOCATION};

    public static final String[] recordCallPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE};

    /**
     * All of API 26 and throughout Pre-Q.
     */
    public static final String[] recordAnswerCallLocationPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS,
                    ACCESS_FINE_LOCATION};
    public static final String[] recordAnswerCallPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS};

    /**
     * Used from Q on when background location is wanted. It is the only pre-S array with
     * ACCESS_BACKGROUND_LOCATION.
     */
    public static final String[] fullBackgroundLocationPermissions =
            new String[]{RECORD_AUDIO,
                    READ_PHONE_STATE,
                    CALL_PHONE,
                    ANSWER_PHONE_CALLS,
                    READ_PHONE_NUMBERS,
                    ACCESS_FINE_LOCATION,
                    ACCESS_BACKGROUND_LOCATION
            };

    public static final String[] recordAnswerNumberLocationPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS,
                    READ_PHONE_NUMBERS, ACCESS_FINE_LOCATION};

    public static final String[] recordAnswerNumberPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS,
                    READ_PHONE_NUMBERS};

    /**
     * The S-band arrays add BLUETOOTH_SCAN and BLUETOOTH_CONNECT, which are requested at runtime
     * only from API 31.
     */
    public static final String[] bluetoothFullPermissions =
            new String[]{RECORD_AUDIO,
                    READ_PHONE_STATE,
                    CALL_PHONE,
                    ANSWER_PHONE_CALLS,
                    READ_PHONE_NUMBERS,
                    ACCESS_FINE_LOCATION,
                    ACCESS_BACKGROUND_LOCATION,
                    BLUETOOTH_SCAN,
                    BLUETOOTH_CONNECT
            };

    public static final String[] bluetoothLocationPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS,
                    READ_PHONE_NUMBERS, ACCESS_FINE_LOCATION,
                    BLUETOOTH_SCAN, BLUETOOTH_CONNECT};

    public static final String[] bluetoothNumberPermissions =
            new String[]{RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS,
                    READ_PHONE_NUMBERS, BLUETOOTH_SCAN, BLUETOOTH_CONNECT};


    /**
     * The TIRAMISU-band arrays repeat the S-band sets with POST_NOTIFICATIONS placed first.
     */
    public static final String[] notificationFullPermissions = new String[]{
            POST_NOTIFICATIONS,
            RECORD_AUDIO,
            READ_PHONE_STATE,
            CALL_PHONE,
            ANSWER_PHONE_CALLS,
            READ_PHONE_NUMBERS,
            ACCESS_FINE_LOCATION,
            ACCESS_BACKGROUND_LOCATION,
            BLUETOOTH_SCAN, BLUETOOTH_CONNECT
    };

    public static final String[] notificationBluetoothPermissions = new String[]{
            POST_NOTIFICATIONS, RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS,
            READ_PHONE_NUMBERS, ACCESS_FINE_LOCATION,
            BLUETOOTH_SCAN, BLUETOOTH_CONNECT};

    public static final String[] notificationNoLocationPermissions = new String[]{
            POST_NOTIFICATIONS, RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS,
            READ_PHONE_NUMBERS,
            BLUETOOTH_SCAN, BLUETOOTH_CONNECT};


    /**
     * Returns false for a null context, and also when the check throws, because r keeps its
     * initial -1. Only a result of 0, PERMISSION_GRANTED, counts. The calling identity is cleared
     * so that the check reflects this process rather than a Binder caller.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (context != null) {
            long callingIdentity = Binder.clearCallingIdentity();
            int r = -1;
            try {
                r = ContextCompat.checkSelfPermission(context.getApplicationContext(), permission);
                Debugger.i(TAG_PH, "checkPermission: p=" + permission + ", r=" + r);
            } catch (Exception e) {
                Debugger.w(TAG_PH, "Fail checkPermission: p=" + permission + ", e=" + e);
            }
            Binder.restoreCallingIdentity(callingIdentity);
            return r == 0;
        }
        return false;
    }

    /**
     * backgroundLocation overrides locationPermission: when it is set, fine location is always
     * included. From R on, background location is added only once fine location is already
     * granted. Context must be non-null on S and later, since getSystemService is called on it.
     */
    public static String[] getDangerousPermissions(Context context,
            boolean locationPermission, boolean backgroundLocation) {
        String[] permissions;
        int apiLevel = Build.VERSION.SDK_INT;

        if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(
                    Context.BLUETOOTH_SERVICE);
            // Bluetooth counts as present only if both the manager and its adapter are non-null.
            boolean hasBt = bluetoothManager != null && bluetoothManager.getAdapter() != null;
            Debugger.i(TAG_PH, "getDangerousPerms TIRAMISU api=" + apiLevel + " needLoc="
                    + locationPermission + " needBgLoc=" + backgroundLocation + " hasBt=" + hasBt);
            // For example, on API 33 with needLoc=true, needBgLoc=false and no Bluetooth adapter,
            // the result is POST_NOTIFICATIONS, RECORD_AUDIO, READ_PHONE_STATE, CALL_PHONE,
            // ANSWER_PHONE_CALLS, READ_PHONE_NUMBERS and ACCESS_FINE_LOCATION.
            permissions = notificationBluetoothPermissions;
            if (backgroundLocation) {
                if (isPermissionGranted(context, ACCESS_FINE_LOCATION)) {
                    permissions = notificationFullPermissions;
                }
            } else if (!locationPermission) {
                permissions = notificationNoLocationPermissions;
            }
            // The stream builds a new array, so the shared static arrays keep their Bluetooth
            // entries.
            if (!hasBt) {
                permissions = Arrays.stream(permissions).filter(s -> !(BLUETOOTH_CONNECT.equals(s) || BLUETOOTH_SCAN.equals(s)))
                .toArray(String[]::new);
            }
            return permissions;

        } else if (apiLevel >= Build.VERSION_CODES.S) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(
                    Context.BLUETOOTH_SERVICE);
            boolean hasBt = bluetoothManager != null && bluetoothManager.getAdapter() != null;
            Debugger.i(TAG_PH, "getDangerousPerms S api=" + apiLevel + " needLoc="
                    + locationPermission + " needBgLoc=" + backgroundLocation + " hasBt=" + hasBt);
            permissions = bluetoothLocationPermissions;
            if (backgroundLocation) {
                if (isPermissionGranted(context, ACCESS_FINE_LOCATION)) {
                    permissions = bluetoothFullPermissions;
                }
            } else if (!locationPermission) {
                permissions = bluetoothNumberPermissions;
            }
            if (!hasBt) {
                permissions = Arrays.stream(permissions).filter(s -> !(BLUETOOTH_CONNECT.equals(s) || BLUETOOTH_SCAN.equals(s)))
                .toArray(String[]::new);
            }
            return permissions;

        } else if (apiLevel >= Build.VERSION_CODES.Q) {
            Debugger.i(TAG_PH, "getDangerousPerms Q api=" + apiLevel + " needLoc="
                    + locationPermission + " needBgLoc=" + backgroundLocation);
            permissions = recordAnswerNumberLocationPermissions;
            if (backgroundLocation) {
                // On API 29 the full background set is returned without first checking fine
                // location.
                if (apiLevel < Build.VERSION_CODES.R) {
                    return fullBackgroundLocationPermissions;
                }
                if (isPermissionGranted(context, ACCESS_FINE_LOCATION)) {
                    return fullBackgroundLocationPermissions;
                } else {
                    return permissions;
                }
            }
            if (!locationPermission) {
                return recordAnswerNumberPermissions;
            }
            return permissions;

        } else if (apiLevel >= Build.VERSION_CODES.O) {
            // From O up to P only locationPermission matters; backgroundLocation is ignored.
            if (locationPermission) {
                return recordAnswerCallLocationPermissions;
            } else {
                return recordAnswerCallPermissions;
            }
        } else {
            // Below O, ANSWER_PHONE_CALLS is never requested.
            if (locationPermission) {
                return recordCallLocationPermissions;
            } else {
                return recordCallPermissions;
            }
        }
    }

    /**
     * Keeps the input order, repeats any duplicates, and returns an empty array when context or
     * perms is null. The nested identity clear in isPermissionGranted restores to the value
     * cleared here.
     */
    public static String[] getMissingPermissions(Context context, String[] perms) {
        List<String> dp = new ArrayList<>(0);
        long restoreIdentity = Binder.clearCallingIdentity();
        if (context != null && perms != null) {
            for (String p : perms) {
                if (!isPermissionGranted(context, p)) {
                    dp.add(p);
                }
            }
        }
        Binder.restoreCallingIdentity(restoreIdentity);
        return dp.toArray(new String[0]);
    }

    public static boolean hasBluetoothConnectPermission(Context context) {
        return canUseBluetoothConnect(context);
    }

    /**
     * On R and below this is true without any check, since BLUETOOTH_CONNECT is a runtime
     * permission only from S.
     */
    public static boolean canUseBluetoothConnect(Context context) {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || isPermissionGranted(context,
                BLUETOOTH_CONNECT);
    }

}
