package app.signaling;

import com.milalia.eptt.core.common.LocationInfo;

/**
 * Counters shared by the receive and transmit stats, plus an optional location.
 */
public abstract class TrafficStats {
    public LocationInfo location = null;
    public int packets = 0;
    public int bytes = 0;
    public int retries = 0;
    /** Window size reported with the counters. */
    public int window = 0;
}
