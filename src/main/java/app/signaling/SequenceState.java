/*
 * Mutable holder for receive and transmit sequence arrays and a start time.
 */
package app.signaling;

public final class SequenceState {
    public int[] rxSeq;
    public int[] txSeq;
    public long startTime;
}
