/*
 * Sets a DpadExportFragment's viewModelFactory from the AppComponent given at construction. inject
 * casts its Object target, so a target of another type throws ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportInjector4 implements DpadExportMembersInjection {
    public final AppComponent component;

    public DpadExportInjector4(AppComponent component) {
      this.component = component;
    }

    @Override
    public final void inject(Object target) {
      ((DpadExportFragment) target).viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    }
}
