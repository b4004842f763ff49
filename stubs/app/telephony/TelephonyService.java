package app.telephony;

/**
 * Stand-in for the device vendor's SPCC telephony service (not available): ending a circuit
 * switched call. The SPCC client stand-in never hands one out.
 */
public interface TelephonyService {
    boolean endCall();
}
