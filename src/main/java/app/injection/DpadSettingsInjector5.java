/*
 * Members injector for DpadSettingsFragment that holds only the AppComponent. inject casts its
 * argument and sets configurationManager from the config manager provider, which is the only field
 * it assigns.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

import app.di.dpad.DpadSettingsMembersInjection;

public final class DpadSettingsInjector5 implements DpadSettingsMembersInjection {
    public final AppComponent component;

    public DpadSettingsInjector5(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        DpadSettingsFragment target = (DpadSettingsFragment) instance;
        target.configurationManager = component.configManagerProvider.get();
        throw null;
    }
}
