package com.milalia.eptt.android.common;

/**
 * The EmergencyListener interface is used by classes where an emergency
 * initiate or terminate request has been detected.
 */
public interface EmergencyListener {

	/**
	 * Sent when an emergency terminate request is detected.
	 */
	void onEmergencyEnd();

	void onEmergencyStart();

}
