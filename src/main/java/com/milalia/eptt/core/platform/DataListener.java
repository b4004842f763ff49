package com.milalia.eptt.core.platform;

/**
 * Listener for received bytes and status changes.
 */
public interface DataListener {
    /**
     * Called when data is received.
     *
     * @param data Data received in the form of a byte array.
     */
    public void onBytes(byte[] data);

    /**
     * Called when a status change occurs.
     */
    public void onStatus(int event, int id, String eventInfo);
}
