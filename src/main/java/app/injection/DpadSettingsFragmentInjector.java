/*
 * Injects a DpadSettingsFragment; configurationManager, taken from the app component's
 * configManagerProvider, is the only field it sets.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsFragmentInjector implements app.di.dpad.DpadSettingsMembersInjection {
    /**
     * Final and set only by the constructor; read again on each inject call.
     */
    public final AppComponent component;

    public DpadSettingsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        // A non-DpadSettingsFragment argument throws ClassCastException before configurationManager
        // is set.
        final AppComponent appComponent = this.component;
        ((DpadSettingsFragment) obj).configurationManager = appComponent.configManagerProvider.get();
        throw null;
    }
}
