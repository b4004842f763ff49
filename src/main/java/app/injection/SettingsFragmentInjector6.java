package app.injection;

import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

/**
 * Injector for {@link SettingsFragment} instances.
 */
public final class SettingsFragmentInjector6 implements ServiceScope {

    public final AppComponent component;

    public SettingsFragmentInjector6(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final Object object) {
        // The cast comes first, so a wrong type fails before configManager is assigned.
        final SettingsFragment instance = (SettingsFragment) object;

        final AppComponent component = this.component;
        // configManager is set before the throw, so it stays assigned after inject fails.
        instance.configurationManager = component.configManagerProvider.get();
        // This always throws a NullPointerException, so inject never returns normally.
        throw null;
    }
}
