/*
 * Plain mutable holder for receive-side voice quality figures, each public int starting at zero.
 */
package com.milalia.eptt.core.common;

public class VoiceQualityRxReport {

    public int networkType = 0;
    public int signalStrength = 0;
    public int packetCount = 0;
    public int dropCount = 0;
    public int valid = 0;
    public int avgDelay = 0;
    public int maxDelay = 0;
}
