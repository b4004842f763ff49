/*
 * Sets a DpadExportFragment's viewModelFactory, dispatchingAndroidInjector, dialogFactory and
 * softKeyState from the AppComponent kept at construction, reading each provider again on every
 * inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportInjector2 implements DpadExportMembersInjection {
    public final AppComponent appComponent;

    public DpadExportInjector2(
            AppComponent appComponent
    ) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object fragment) {
        DpadExportFragment fragment2 = (DpadExportFragment) fragment;
        ViewModelProvider.Factory viewModelFactory = (ViewModelProvider.Factory) this.appComponent.viewModelFactoryProvider.get();
        fragment2.viewModelFactory = viewModelFactory;
        // This field comes from calling createInjectorFactory on the component rather than from a
        // provider get.
        fragment2.dispatchingAndroidInjector = this.appComponent.createInjectorFactory();
        fragment2.dialogFactory = this.appComponent.dialogFactoryProvider.get();
        fragment2.softKeyState = this.appComponent.softKeyStateHolderProvider.get();
    }
}
