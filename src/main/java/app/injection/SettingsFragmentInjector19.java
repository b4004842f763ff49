/*
 * Gives a SettingsFragment its configuration manager, fetched from the stored AppComponent's
 * configManagerProvider on each inject call. The cast on the target is evaluated before the
 * right-hand side, so a wrong type fails before the provider is touched.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector19 implements ServiceScope {
	public final AppComponent component;

	public SettingsFragmentInjector19(AppComponent component) {
		this.component = component;
	}

	@Override // app.di.members.ServiceScope
	public void inject(Object raw) {
		((SettingsFragment) raw).configurationManager = (ConfigManager) component.configManagerProvider.get();
		throw null;
	}
}
