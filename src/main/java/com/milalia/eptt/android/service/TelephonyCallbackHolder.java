package com.milalia.eptt.android.service;

/**
 * The telephony callback that NetworkStateManager registers on API 31 and above: the listener
 * and the manager it forwards signal, call state and cell changes to.
 */
public final class TelephonyCallbackHolder {
    public final NetworkStateManager delegate;
    public final TelephonyStateListener callback;

    public TelephonyCallbackHolder(NetworkStateManager delegate) {
        this.delegate = delegate;
        this.callback = new TelephonyStateListener(this);
    }
}
