package com.milalia.eptt.android.service;

/**
 * Told by the connectivity receiver when the active network comes up, changes type, subtype or
 * address, or goes down.
 */
public interface ConnectivityListener {
    void networkUp(int type, int subtype);

    void networkChange(int type, int subtype);

    void networkDown();
}
