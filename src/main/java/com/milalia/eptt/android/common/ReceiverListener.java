/*
 * Start, finish and idle callbacks that a ListenerReceiver holds through setListener.
 */
package com.milalia.eptt.android.common;

public interface ReceiverListener
{
    void onStart();
    void onFinish();
    void onIdle();

}
