/*
 * Singleton marker value, shared through INSTANCE, whose toString yields the label Foreground.
 */
package app.injection;

public final class ForegroundState {
    public static final ForegroundState INSTANCE = new ForegroundState();

    @Override
    public final String toString() {
        return "Foreground";
    }
}
