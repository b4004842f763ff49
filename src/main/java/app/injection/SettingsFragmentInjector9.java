/*
 * Keeps the AppComponent passed in. inject casts its argument to SettingsFragment and assigns
 * configurationManager from configManagerProvider, read with get() at call time.
 */
package app.injection;

import app.di.members.ServiceScope;

import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector9 implements ServiceScope {

    public final AppComponent component;

    public SettingsFragmentInjector9(AppComponent appComponent) {
        component = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        SettingsFragment fragment = (SettingsFragment) instance;
        fragment.configurationManager = component.configManagerProvider.get();
        throw null;
    }
}
