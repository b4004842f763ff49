/*
 * Camera-capture contract that reuses the TakePicture intent and, on Android 9 and lower, also
 * grants the receiving app read and write access to the target Uri.
 */
package app.ui.handlers;

import app.text.Checks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.ComponentActivity;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ReadWriteUriIntentContract extends ActivityResultContracts.TakePicture {

    public final Intent createGenericIntent(ComponentActivity context, Object input) {
        // Casts the input, so anything other than a Uri throws ClassCastException.
        return createIntent(context, (Uri) input);
    }

    @Override
    public final Intent createIntent(Context context, Uri input) {
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("input", input);
        Intent intentCreateIntent = super.createIntent(context, input);
        // VERSION_CODES.P is API 28; newer versions get the intent unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            intentCreateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intentCreateIntent;
    }

    public ReadWriteUriIntentContract(int variant) {
        super();
    }
}
