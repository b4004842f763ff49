package com.milalia.eptt.core.common;

/**
 * Timings of the auto-call tester: the delay before the first call, the voice bursts in each
 * call, the floor hold per burst, the floor idle time between bursts and the delay between calls.
 */
public final class AutoCallTesterConfig {
    public int startupDelay;
    public int burstsPerCall;
    public int recordTimeout;
    public int interBurstDelay;
    public int interCallTimeout;
}
