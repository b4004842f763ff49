package app.carrier;

/**
 * The last uplink-carrier report of the network quality check: the carrier count the server
 * answered with, the quality level drawn from it (0 unknown, 1 none, 2 some, 3 good) and when it
 * was set.
 */
public final class CarrierStatus {
    public static int ulCarriers;
    public static int quality;
    public static long updatedAt;

    private CarrierStatus() {
    }
}
