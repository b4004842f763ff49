/*
 * A singleton-style marker whose toString returns Init; INSTANCE holds one shared instance.
 */
package app.injection;

public final class InitState {
    public static final InitState INSTANCE = new InitState();

    @Override
    public final String toString() {
        return "Init";
    }
}
