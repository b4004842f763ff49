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
}
