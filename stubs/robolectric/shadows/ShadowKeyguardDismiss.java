package shadows;

import android.app.Activity;
import android.app.KeyguardManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowKeyguardManager;

/**
 * Robolectric's keyguard manager, taking a dismiss request without a callback as Android does (named in
 * robolectric.properties); Robolectric's own answers such a request with a NullPointerException. Not the app's code.
 */
@Implements(KeyguardManager.class)
public class ShadowKeyguardDismiss extends ShadowKeyguardManager {
    @Implementation
    @Override
    protected void requestDismissKeyguard(Activity activity, KeyguardManager.KeyguardDismissCallback callback) {
        if (callback != null) {
            super.requestDismissKeyguard(activity, callback);
        }
    }
}
