package app.snackbar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Locale;

/**
 * Formats a contact's phone number and starts a cellular (circuit-switched) call to it.
 */
public final class PhoneNumberFormatter {
    private static final String TAG = "PNF";

    private PhoneNumberFormatter() {
    }

    /**
     * Formats number for the country countryCode (an ISO code; blank means the network's country),
     * or null when it cannot be formatted.
     */
    public static String format(Context context, String number, String countryCode) {
        String iso = countryCode;
        if (iso == null || iso.trim().isEmpty()) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            iso = telephony != null ? telephony.getNetworkCountryIso() : null;
        }
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        return PhoneNumberUtils.formatNumber(number, iso.toUpperCase(Locale.ROOT));
    }

    /**
     * Calls the contact's phone number; without the call permission the dialer opens with the
     * number filled in. Does nothing for a contact without a number.
     */
    public static void call(ContactList.Entry contact, Context context) {
        String number = contact.phoneNumber;
        if (number == null || number.isEmpty()) {
            Debugger.w(TAG, "call: no phone number for " + contact.username);
            return;
        }
        boolean canCall = context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL).setData(Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception exception) {
            Debugger.w(TAG, "call: cannot start " + intent.getAction() + ": " + exception);
        }
    }

    public static void dial(ContactList.Entry contact, Context context) {
        call(contact, context);
    }

    public static void startCall(ContactList.Entry contact, Context context) {
        call(contact, context);
    }

    public static void voiceCall(ContactList.Entry contact, Context context) {
        call(contact, context);
    }
}
