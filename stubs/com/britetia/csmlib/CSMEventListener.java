package com.britetia.csmlib;

import com.britetia.spccservice.aidl.ICSMEventListener;
import com.britetia.spccservice.aidl.RSMInfo;

/**
 * Stand-in for the Sonim CSM client library's event listener base (the library is not available):
 * a binder stub for the CSM service's events whose handlers do nothing unless overridden.
 */
public class CSMEventListener extends ICSMEventListener.Stub {
    @Override
    public void onCSMChannelChanged(int channel) {
    }

    @Override
    public void onCSMChannelOff() {
    }

    @Override
    public void onCSMChannelOn() {
    }

    @Override
    public void onCSMConnected(RSMInfo info) {
    }

    @Override
    public void onCSMDisconnected() {
    }

    @Override
    public void onCSMVolumeChanged(int volume) {
    }
}
