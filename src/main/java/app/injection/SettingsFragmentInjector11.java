/*
 * Provides a ServiceScope injector for SettingsFragment that fills configurationManager from a
 * shared AppComponent.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector11 implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjector11(
	    AppComponent component
    ) {
	this.component = component;
    }

    @Override
    public void inject(Object instance) {
        SettingsFragment frag = (SettingsFragment) instance;
	// The cast to ConfigManager throws ClassCastException if the provider yields another type; a
	// fresh get() is made on each inject call.
	frag.configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }

}
