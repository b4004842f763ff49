/*
 * Abstract base that sets the purpose-built and multi-mic-source flags and adds two flags, false
 * by default, for subclasses to set.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import com.milalia.eptt.android.common.tunable.PlatformTunables;

public abstract class Sonim extends PlatformTunables {

    public boolean hasEndKey = false;
    public boolean hasSecureFileApi = false;

    public Sonim() {
        isPurposeBuiltPttDevice = true;
        hasMutliMicSource = true;
    }
}
