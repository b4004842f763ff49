/*
 * Abstract base whose subclasses decide whether they handle an EmergencyCall.
 */
package com.milalia.eptt.android.service;

public abstract class AudioPlayer {

    public abstract boolean handleCall(EmergencyCall call);

}
