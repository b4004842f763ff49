package app.injection;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

/**
 * The injector factory that the switching providers bind to abstract base activities, like
 * ViewPresenterFactory's base variants: the marker argument only picks the binding. Map keys are
 * exact classes, so no instance ever reaches it with one of those classes; it refuses any instance.
 */
public final class BackPressListener implements DpadPlayBackInjectorFactory {
    public final AppComponent component;

    public BackPressListener(AppComponent component) {
        this.component = component;
    }

    public BackPressListener(AppComponent component, Object marker) {
        this(component);
    }

    @Override
    public AndroidInjector create(Object instance) {
        throw new IllegalArgumentException("No injector is bound for " + instance);
    }
}
