package app.injection;

import com.milalia.eptt.android.settings.SettingsFragment;
import app.di.members.ServiceScope;

/**
 * Members injector for SettingsFragment. It uses only the application component.
 */
public final class SettingsMembersInjector implements ServiceScope {
    public final AppComponent appComponent;

    public SettingsMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        injectSettingsFragment((SettingsFragment) instance);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        // This field is assigned from the application component, so a fragment that goes through here
        // ends up with configurationManager set.
        instance.configurationManager = appComponent.configManagerProvider.get();
        return instance;
    }
}
