/*
 * Adds count, drop, error and byte counters to the inherited traffic statistics.
 */
package app.signaling;

public final class RxStats extends TrafficStats {
    public int count = 0;
    public int drops = 0;
    public int errors = 0;
    public int bytes2 = 0;
}
