/*
 * A variant of Xp5SDevice that adds a PTT key and forwards its press and release to the core
 * service. Only upKeyCode is redeclared, and Java fields are not overridden. The inherited getters
 * therefore still return Xp5SDevice's codes for center, SOS and speaker. onPtt reaches the core
 * manager through static binding state.
 */
package input.device;

import app.injection.ServiceBindingManager;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;

public final class Xp5SslDevice extends Xp5SDevice {
    public final boolean dpadEnabled = true;
    /**
     * This hides the parent's upKeyCode, so getPttKeyCode gives 286 while the inherited
     * getSpeakerKeyCode still gives 285.
     */
    public final int upKeyCode;

    public Xp5SslDevice() {
        upKeyCode = 286;
    }

    @Override
    public String toString() {
        return "xp5Ssl";
    }

    @Override
    public boolean shouldConsumeDefaultKey() {
        return dpadEnabled;
    }

    @Override
    public int getPttKeyCode() {
        return upKeyCode;
    }

    // Forwards the PTT key state to the core service while it is bound.
    @Override
    public boolean onPtt(boolean status) {
        // If the service is unbound, or the binder or core manager is null, nothing is forwarded.
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreManager = binder.service.coreManager;
                if (coreManager != null) {
                    if (status) {
                        coreManager.platformRegistry.pttKeyPressed(4, false, true, false);
                    } else {
                        // Press and release are the ones the PTT_PRESS and PTT_RELEASE intents make.
                        coreManager.platformRegistry.postResetState(false);
                    }
                }
            }
        }
        // The event is reported as handled even when nothing could be forwarded.
        return true;
    }
}
