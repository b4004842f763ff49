package app.callmanager;

import com.milalia.eptt.core.platform.PlatformCallback;

/**
 * Platform callback bound to one CoreManager.
 */
public final class CoreListener implements PlatformCallback {
    public final CoreManager manager;

    public CoreListener(CoreManager manager) {
        this.manager = manager;
    }
}
