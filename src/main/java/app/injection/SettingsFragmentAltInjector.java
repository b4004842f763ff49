/*
 * Holds an AppComponent given at construction. In inject it casts the argument to SettingsFragment
 * and sets configurationManager from the component's configManagerProvider.
 */
package app.injection;

import app.di.members.ServiceScope;

import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentAltInjector implements ServiceScope {

    public final AppComponent component;

    public SettingsFragmentAltInjector(AppComponent appComponent) {
        component = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        SettingsFragment fragment = (SettingsFragment) instance;
        fragment.configurationManager = component.configManagerProvider.get();
        throw null;
    }
}
