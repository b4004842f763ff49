/*
 * Maps an int network type code to the short name used in log lines such as the SIGNAL_STRENGTH
 * event; codes 1 through 20 have names, and any other value, including 0 and negatives, gives
 * "UNKNOWN".
 */
package com.milalia.eptt.core.platform;

public interface NetworkTypeNames {
    /**
     * Static interface methods are not inherited, so callers write
     * NetworkTypeNames.networkTypeName even inside an implementing class.
     */
    public static String networkTypeName(int type) {
        switch (type) {
        case 1:
            return "WIFI";
        case 2:
            return "LTE";
        case 3:
            return "EVDO_B";
        case 4:
            return "HSPAP";
        case 5:
            return "HSDPA";
        case 6:
            return "HSPA";
        case 7:
            return "HSUPA";
        case 8:
            return "EVDO_0";
        case 9:
            return "EVDO_A";
        case 10:
            return "UMTS";
        case 11:
            return "EHRPD";
        case 12:
            return "1xRTT";
        case 13:
            return "EDGE";
        case 14:
            return "CDMA";
        case 15:
            return "GPRS";
        case 16:
            return "IDEN";
        case 17:
            return "WIMAX";
        case 18:
            return "BROADBAND";
        case 19:
            return "LTE_CA";
        case 20:
            return "SATELLITE";
        default:
            return "UNKNOWN";
        }
    }
}
