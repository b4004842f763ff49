package app.injection;

import com.milalia.eptt.android.settings.SettingsFragment;
import members.SettingsScope;

/**
 * Members injector for SettingsFragment with the same wiring as SettingsFragmentInjector9.
 */
public final class SettingsFragmentAltInjector implements SettingsScope {

    public final AppComponent component;

    public SettingsFragmentAltInjector(AppComponent appComponent) {
        component = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        SettingsFragment fragment = (SettingsFragment) instance;
        // The configuration manager comes from its provider on each inject call.
        fragment.configurationManager = component.configManager.get();
        throw null;
    }
}
