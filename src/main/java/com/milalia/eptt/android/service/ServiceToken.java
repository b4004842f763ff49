/*
 * A memberless marker type; AudioDeviceManager holds one of these in its pendingCallback field.
 */
package com.milalia.eptt.android.service;

public interface ServiceToken {

}
