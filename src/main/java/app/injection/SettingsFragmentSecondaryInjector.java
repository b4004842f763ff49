/*
 * Another ServiceScope implementation for SettingsFragment: inject casts the argument and fills
 * configurationManager with a fresh get from the AppComponent's configManagerProvider. Other
 * argument types fail at the cast.
 */
package app.injection;

import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentSecondaryInjector implements ServiceScope {

    public final AppComponent component;

    public SettingsFragmentSecondaryInjector(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public void inject(Object obj) {
        SettingsFragment fragment = (SettingsFragment) obj;
        fragment.configurationManager = component.configManagerProvider.get();
        throw null;
    }
}
