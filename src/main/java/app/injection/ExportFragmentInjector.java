/*
 * Gives a DpadExportFragment its viewModelFactory from the component's viewModelFactoryProvider,
 * and that assignment is the whole of inject. The cast runs before the provider call, so a wrong
 * type throws without touching the provider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import app.di.dpad.DpadExportMembersInjection;

public final class ExportFragmentInjector implements DpadExportMembersInjection {
    public final AppComponent component;

    public ExportFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ((DpadExportFragment) instance).viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    }
}
