package app.di.members;

import injector.AndroidInjector;

/**
 * Marker interface; adds no members to AndroidInjector.
 */
public interface RequestScope extends AndroidInjector {
}
