/*
 * Assigns a DpadExportFragment's viewModelFactory from the viewModelFactoryProvider of the
 * AppComponent given at construction. The target cast runs before the provider is read, so a
 * wrong-typed argument fails without touching the provider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import app.di.dpad.DpadExportMembersInjection;

public final class DpadExportFragmentInjector4 implements DpadExportMembersInjection {
    public final AppComponent appComponent;

    public DpadExportFragmentInjector4(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object o) {
        ((DpadExportFragment) o).viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        throw null;
    }
}
