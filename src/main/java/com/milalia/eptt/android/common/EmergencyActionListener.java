package com.milalia.eptt.android.common;

/**
 * The EmergencyActionListener interface is used by HardwareButtons that include
 * an emergency action to alert interested classes of related events.
 */
public interface EmergencyActionListener {

}
