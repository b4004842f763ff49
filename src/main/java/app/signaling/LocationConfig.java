/*
 * Immutable location settings: an enabled flag plus sample and report periods. The constructor
 * logs all three values before it stores them.
 */
package app.signaling;

import com.milalia.eptt.core.platform.DebugLog;

public final class LocationConfig {
    public final boolean enabled;
    public final int samplePeriod;
    public final int reportPeriod;

    public LocationConfig(int samplePeriod, int reportPeriod, boolean enabled) {
        DebugLog.debug1(8, "LCT", " new, enabled: " + enabled + ", samplePeriod:" + samplePeriod + " reportPeriod:" + reportPeriod);
        this.enabled = enabled;
        this.samplePeriod = samplePeriod;
        this.reportPeriod = reportPeriod;
    }
}
