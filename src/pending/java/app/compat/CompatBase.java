/*
 * Extends ColorResourceRefs with one static constant, defaultValue, set to 0 when the class loads.
 */
package app.compat;

import app.content.ColorResourceRefs;

public abstract class CompatBase extends ColorResourceRefs {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
