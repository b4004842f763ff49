/*
 * Fills DpadSettingsFragment's configurationManager from the AppComponent given to the
 * constructor: inject casts its target to the fragment, then calls the component's config-manager
 * provider on every call and casts the result to ConfigManager.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsFragmentInjector5 implements DpadSettingsMembersInjection {

    public final AppComponent component;

    public DpadSettingsFragmentInjector5(final AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        final DpadSettingsFragment subject = (DpadSettingsFragment) target;
        subject.configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}
