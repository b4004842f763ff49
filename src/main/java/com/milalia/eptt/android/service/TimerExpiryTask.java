package com.milalia.eptt.android.service;

import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Expiry handler for CoreServiceManager timers, selected by mode.
 */
public final class TimerExpiryTask extends NamedTimer {
    public final int mode;
    public final CoreServiceManager service;

    private final static int EXPIRY_MODE_ANDROID_SDK_DEREGISTER = 0;

    public TimerExpiryTask(CoreServiceManager service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public void expired() {
        // The mode given at construction fixes the action; only mode 0 is the de-register path.
        switch (this.mode) {
            case EXPIRY_MODE_ANDROID_SDK_DEREGISTER: {
                // Still going away with a client when the de-register timer runs out: clean up
                if (service.coreGoingAway && service.coreClient != null) {
                    Debugger.w("ESCMan", "De-register timer expired. Cleanup.");
                    service.finishServiceShutdown();
                }
                break;
            }
            default: {
                // Any other mode undoes the main screen turn on
                service.undoMainScreenTurnOn();
                break;
            }
        }
    }
}
