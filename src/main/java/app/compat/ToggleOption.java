package app.compat;

public final class ToggleOption {
    public final boolean enabled;

    /**
     * The int argument is ignored; only the flag is kept.
     */
    public ToggleOption(boolean z, int i) {
        this(z);
    }

    public ToggleOption(boolean enabled) {
        this.enabled = enabled;
    }
}
