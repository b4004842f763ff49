package app.spccutil;

/**
 * Stand-in for the device vendor's SPCC utility service (not available): the device serial number.
 * The SPCC client stand-in never hands one out.
 */
public interface UtilService {
    String readSerial();
}
