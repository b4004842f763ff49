package com.britetia.csmlib;

import android.os.RemoteException;

import com.britetia.spccservice.aidl.ICSMServiceInterface;

/**
 * Stand-in for the Sonim CSM client library's manager (the library is not available): the calls
 * the app makes, passed to the CSM service interface; a failed call reads as disconnected.
 */
public class CSMManager {
    private final ICSMServiceInterface service;

    public CSMManager(ICSMServiceInterface service) {
        this.service = service;
    }

    public boolean registerCSMEventListener(CSMEventListener listener) {
        try {
            return service.registerCSMEventListener(String.valueOf(listener.hashCode()), listener);
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean isCSMConnected() {
        try {
            return service.isCSMConnected();
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean isCSMSwitchedOn() {
        try {
            return service.isCSMSwitchedOn();
        } catch (RemoteException e) {
            return false;
        }
    }

    public int getCurrentChannel() {
        try {
            return service.getCurrentChannel();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public boolean setAudioEnabled(boolean enabled) {
        try {
            return service.setAudioEnabled(enabled);
        } catch (RemoteException e) {
            return false;
        }
    }

    public int getTotalAvailableChannels() {
        try {
            return service.getTotalAvailableChannels();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public String getRSMModelID() {
        try {
            return service.getRSMModelID();
        } catch (RemoteException e) {
            return null;
        }
    }
}
