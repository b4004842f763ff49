/*
 * Injects a SettingsFragment's configurationManager with a ConfigManager taken from the
 * AppComponent handed in at construction.
 */
package app.injection;

import app.di.members.ServiceScope;

import com.milalia.eptt.android.settings.SettingsFragment;
import app.config.ConfigManager;

public final class SettingsFragmentInjector7 implements ServiceScope
{
	/**
	 * Holds the configManagerProvider that inject reads on each call; it is set once in the
	 * constructor.
	 */
	public final AppComponent component;

	public SettingsFragmentInjector7(final AppComponent component)
	{
		this.component = component;
	}

	@Override
	public final void inject(final Object instance)
	{
		((SettingsFragment) instance).configurationManager = (ConfigManager) component.configManagerProvider.get();
		throw null;
	}
}
