/*
 * Injector for SettingsFragment under ServiceScope that holds the AppComponent. inject casts its
 * argument and sets the fragment's configurationManager from the component's
 * configManagerProvider, cast to ConfigManager.
 */
package app.injection;

import app.di.members.ServiceScope;

public final class SettingsFragmentAltInjector2 implements ServiceScope {
    public final AppComponent appComponent;

    public SettingsFragmentAltInjector2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object arg) {
        com.milalia.eptt.android.settings.SettingsFragment fragment = (com.milalia.eptt.android.settings.SettingsFragment) arg;
        fragment.configurationManager = (app.config.ConfigManager) appComponent.configManagerProvider.get();
        throw null;
    }
}
