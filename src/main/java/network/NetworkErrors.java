package network;

import android.content.Context;

import com.milalia.eptt.android.common.ui.ErrorMessages;

/**
 * The text shown when an error leaves the app offline (UiUtil's network-offline dialog).
 */
public final class NetworkErrors {

    private NetworkErrors() {
    }

    /**
     * The description of the error that put the app offline; empty when there is no error, so
     * no dialog is shown.
     */
    public static String getOfflineMessage(Context context, Integer error) {
        if (error == null) {
            return "";
        }
        return ErrorMessages.getErrorDescription(context, error, false);
    }

    /**
     * Log text for a data connection that closed on both sockets without ever connecting while
     * a radio is present: 1 is the UDP voice path (UdpEventListener), 2 the TCP signalling
     * connection (TcpConnectionMonitor).
     */
    public static String describe(int transport) {
        switch (transport) {
            case 1:
                return "UDP sockets closed without connecting";
            case 2:
                return "TCP sockets closed without connecting";
            default:
                return "connection " + transport + " closed without connecting";
        }
    }

    /** The same text as describe, for the UDP path's caller. */
    public static String getErrorText(int transport) {
        return describe(transport);
    }
}
