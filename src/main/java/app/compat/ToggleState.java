/*
 * Immutable holder of one enabled flag; the two-argument constructor ignores its int.
 */
package app.compat;

public final class ToggleState {
    public final boolean enabled;

    public ToggleState(boolean enabled, int i) {
        this(enabled);
    }

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
