/*
 * Immutable holder of one enabled flag; the two-argument constructor ignores its int.
 */
package app.compat;

public final class ToggleOption {
    public final boolean enabled;

    public ToggleOption(boolean enabled, int i) {
        this(enabled);
    }

    public ToggleOption(boolean enabled) {
        this.enabled = enabled;
    }
}
