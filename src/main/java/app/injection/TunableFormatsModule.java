package app.injection;

/**
 * The tunables module instance handed to AppComponent, told apart by its selector.
 */
public final class TunableFormatsModule {

    public final int selector;

    public TunableFormatsModule(int selector) {
        this.selector = selector;
    }
}
