/*
 * Dagger injector factory for DpadSettingsFragment. create checks the target and returns a new
 * SettingsInjector2 built from the stored AppComponent.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

import dagger.android.AndroidInjector;

public final class DpadSettingsInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent app;

    public DpadSettingsInjectorFactory(AppComponent app) {
        this.app = app;
    }

    @Override
    public AndroidInjector create(Object target) {
        DpadSettingsFragment fragment = (DpadSettingsFragment) target;
        // Null check: a null target passes the cast but throws NullPointerException here.
        fragment.getClass();
        return new SettingsInjector2(app);
    }
}
