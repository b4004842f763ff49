package app.ptt;

/**
 * Stand-in for the device vendor's SPCC PTT utility service (not available): it holds the PTT
 * control interface. The SPCC client stand-in never hands one out.
 */
public class PttUtilService {
    public Object service;
}
