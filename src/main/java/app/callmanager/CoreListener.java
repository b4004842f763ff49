/*
 * Holds the CoreManager given at construction and adds no methods to PlatformMarkerG.
 */
package app.callmanager;

import com.milalia.eptt.core.platform.PlatformMarkerG;

public final class CoreListener implements PlatformMarkerG {
    public final CoreManager manager;

    public CoreListener(CoreManager manager) {
        this.manager = manager;
    }
}
