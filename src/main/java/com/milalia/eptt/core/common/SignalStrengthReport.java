/*
 * Captures one signal strength sample (time, network type, strength) with optional location data
 * and writes it as a SIGNAL_STRENGTH event line through DebugLog. The second constructor copies an
 * earlier report while swapping in new location data, and keeps the old location when none is
 * given. Location is kept as the validity bit mask plus integer latitude and longitude in
 * millionths of a degree. It is printed only when both the latitude and the longitude bits are
 * set.
 */
package com.milalia.eptt.core.common;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SignalStrengthReport {

    private static final int MICRODEGREES_PER_DEGREE = 1000000;

    public final long timestamp;
    public final int networkType;
    public final int signalStrength;
    public final int valid;
    public final int latitude;
    public final int longitude;

    public SignalStrengthReport(long timestamp,
            int networkType,
            int signalStrength,
            LocationInfo locationInfo) {
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.signalStrength = signalStrength;
        // A null location leaves valid at 0, so outputEvent prints the line without a LOCATION
        // part.
        if (locationInfo != null) {
            this.valid = locationInfo.valid;
            this.latitude = locationInfo.latitude;
            this.longitude = locationInfo.longitude;
        } else {
            this.valid = 0;
            this.latitude = 0;
            this.longitude = 0;
        }
    }

    public SignalStrengthReport(SignalStrengthReport ssr, LocationInfo locationInfo) {
        this.timestamp = ssr.timestamp;
        this.networkType = ssr.networkType;
        this.signalStrength = ssr.signalStrength;
        if (locationInfo != null) {
            this.valid = locationInfo.valid;
            this.latitude = locationInfo.latitude;
            this.longitude = locationInfo.longitude;
        } else {
            this.valid = ssr.valid;
            this.latitude = ssr.latitude;
            this.longitude = ssr.longitude;
        }
    }

    /**
     * Prints the 24-hour time of day in the JVM default time zone; the date part of timestamp is
     * dropped.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public void outputEvent() {
        if (((valid & LocationInfo.IS_VALID_LATITUDE) == LocationInfo.IS_VALID_LATITUDE)
                && ((valid & LocationInfo.IS_VALID_LONGITUDE) == LocationInfo.IS_VALID_LONGITUDE)) {
            // Integer division truncates toward zero, so -33500000 gives -33 degrees and a
            // remainder of -500000, printed as -33.500000; for -500000 the degrees are 0, which is
            // why the minus sign is taken from the raw value.
            int latitudeDegrees = latitude / MICRODEGREES_PER_DEGREE;
            // abs keeps the fraction digits unsigned, since the sign is printed separately from
            // the raw value.
            int latitudeMicrodegrees = Math.abs(latitude - (latitudeDegrees * MICRODEGREES_PER_DEGREE));
            int longitudeDegrees = longitude / MICRODEGREES_PER_DEGREE;
            int longitudeMicrodegrees = Math.abs(longitude - (longitudeDegrees * MICRODEGREES_PER_DEGREE));

            DebugLog.event("SIGNAL_STRENGTH TIME=%s NETWORK=%s SS=%d LOCATION=%s%d.%06d, %s%d.%06d",
                    timeFormat.format(new Date(timestamp)),
                    NetworkTypeNames.networkTypeName(networkType),
                    signalStrength,
                    latitude < 0 ? "-" : "", Math.abs(latitudeDegrees), latitudeMicrodegrees,
                    longitude < 0 ? "-" : "", Math.abs(longitudeDegrees), longitudeMicrodegrees);
        } else {
            DebugLog.event("SIGNAL_STRENGTH TIME=%s NETWORK=%s SS=%d",
                    timeFormat.format(new Date(timestamp)),
                    NetworkTypeNames.networkTypeName(networkType),
                    signalStrength);
        }
    }
}
