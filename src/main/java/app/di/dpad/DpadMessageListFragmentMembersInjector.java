package app.di.dpad;

import dagger.android.AndroidInjector;

/**
 * Injector type of a D-pad screen, named by its factories and injectors; adds no members to
 * AndroidInjector.
 */
public interface DpadMessageListFragmentMembersInjector extends AndroidInjector {
}
