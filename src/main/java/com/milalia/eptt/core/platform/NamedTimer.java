package com.milalia.eptt.core.platform;

/**
 * Base class for timers; toString returns the name so timers can be identified in logs.
 */
public abstract class NamedTimer {
    protected String name = "Timer";

    public NamedTimer() {
    }

    // the int argument only selects the fixed "UpdateSelectedTxTimer" name
    public NamedTimer(int kind) {
        name = "UpdateSelectedTxTimer";
    }

    public abstract void expired();

    @Override
    public String toString() {
        return name;
    }
}
