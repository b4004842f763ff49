package app.injection;

import com.milalia.eptt.android.settings.SettingsFragment;
import app.config.ConfigManager;
import di.SettingsFragmentSubcomponent;

public final class SettingsFragmentInjector7 implements SettingsFragmentSubcomponent
{
	public final AppComponent component;

	public SettingsFragmentInjector7(final AppComponent component)
	{
		this.component = component;
	}

	@Override
	public final void inject(final Object instance)
	{
		((SettingsFragment) instance).configManager = (ConfigManager) component.configManagerProvider.get();
		// The config manager is already assigned when this throws, so the fragment keeps that
		// field even though inject completes abruptly.
		throw null;
	}
}
