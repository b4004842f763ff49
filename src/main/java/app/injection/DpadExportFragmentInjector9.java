/*
 * Injects a DpadExportFragment with a single dependency: its view-model factory. The factory is
 * read from the AppComponent's viewModelFactoryProvider on each inject call and cast to
 * ViewModelProvider.Factory.
 */
package app.injection;

import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportFragmentInjector9 implements DpadExportMembersInjection {
    public final AppComponent appComponent;

    public DpadExportFragmentInjector9(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object arg) {
        DpadExportFragment dpadExportFragment = (DpadExportFragment) arg;
        dpadExportFragment.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
}
