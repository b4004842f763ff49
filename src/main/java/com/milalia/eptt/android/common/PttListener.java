package com.milalia.eptt.android.common;

/**
 * The PttListener interface receives callbacks when a ptt-down or ptt-up event has been detected.
 */
public interface PttListener {

	/**
	 * Each down should be followed by an up, so a press is never left open.
	 */
	void onPttDown();

	void onPttUp();

}
