package app.injection;

import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

/**
 * Injector for {@link DpadSettingsFragment} instances.
 */
public final class DpadSettingsInjector4 implements DpadSettingsMembersInjection {

    public final AppComponent component;

    public DpadSettingsInjector4(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final Object object) {
        // The cast comes first, so a wrong type fails before configManager is assigned.
        final DpadSettingsFragment instance = (DpadSettingsFragment) object;

        final AppComponent component = this.component;
        // configManager is set before the throw, so it stays assigned after inject fails.
        instance.configurationManager = component.configManagerProvider.get();
        // This always throws a NullPointerException, so inject never returns normally.
        throw null;
    }
}
