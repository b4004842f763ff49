/*
 * A shared INSTANCE whose toString returns "Background". The class holds no state.
 */
package app.injection;

public final class BackgroundMode {
    public static final BackgroundMode INSTANCE = new BackgroundMode();

    @Override
    public String toString() {
        return "Background";
    }
}
