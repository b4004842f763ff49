package app.injection;

/**
 * A module instance handed to AppComponent; the selector tells apart the flavor modules that
 * share this class.
 */
public final class FlavorModule {

    public final int selector;

    public FlavorModule(int selector) {
        this.selector = selector;
    }
}
