/*
 * Gives DpadExportFragment its ViewModelProvider.Factory: inject casts its argument and reads the
 * factory from the provider of the AppComponent stored at construction.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportInjector6 implements app.di.dpad.DpadExportMembersInjection {
    public final AppComponent appComponent;

    public DpadExportInjector6(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object object) {
        // An argument that is not a DpadExportFragment throws ClassCastException here, before the
        // provider is read.
        DpadExportFragment dpadExportFragment = (DpadExportFragment)object;
        dpadExportFragment.viewModelFactory = (ViewModelProvider.Factory)this.appComponent.viewModelFactoryProvider.get();
    }
}
