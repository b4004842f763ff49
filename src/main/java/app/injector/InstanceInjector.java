package app.injector;

import dagger.android.AndroidInjector;

/**
 * Injector type of a screen, named by its factories and injectors; adds no members to
 * AndroidInjector.
 */
public interface InstanceInjector extends AndroidInjector {
}
