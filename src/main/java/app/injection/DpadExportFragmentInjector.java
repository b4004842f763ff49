package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

/**
 * Member injector for DpadExportFragment that uses the app component's viewModelFactoryProvider.
 */
public final class DpadExportFragmentInjector implements app.di.dpad.DpadExportMembersInjection {
    public final AppComponent component;

    public DpadExportFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        // A non-DpadExportFragment argument throws ClassCastException before viewModelFactory is set.
        final AppComponent appComponent = this.component;
        ((DpadExportFragment) obj).viewModelFactory = appComponent.viewModelFactoryProvider.get();
        throw null;
    }
}
