package app.di.members;

import app.injector.InstanceInjector;

/**
 * Marker interface; adds no members to AndroidInjector. Its injectors are the screens' instance injectors
 * their factories return.
 */
public interface CallScope extends InstanceInjector {
}
