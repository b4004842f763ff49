package com.britetia.csmlib;

import android.content.Context;

/**
 * Stand-in for the Sonim CSM client library's service provider (the library is not available). No
 * CSM service runs on this host: the provider never connects, tells its listener so, and has no
 * manager to hand out.
 */
public class CSMServiceProvider {
    private CSMServiceProvider() {
    }

    public static CSMServiceProvider get(Context context, ICSMServiceConnectionListener listener) {
        CSMServiceProvider provider = new CSMServiceProvider();
        if (listener != null) {
            listener.onServiceConnectionResult(false);
        }
        return provider;
    }

    public boolean isServiceConnected() {
        return false;
    }

    public CSMManager get(Context context) {
        return null;
    }

    public void close() {
    }
}
