package com.britetia.csmlib;

/**
 * Stand-in for the Sonim CSM client library's connection callback (the library is not available):
 * told whether the CSM service connection came up.
 */
public interface ICSMServiceConnectionListener {
    void onServiceConnectionResult(boolean connected);
}
