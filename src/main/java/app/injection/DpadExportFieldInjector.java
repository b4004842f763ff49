/*
 * Fills a DpadExportFragment's viewModelFactory field from the shared AppComponent that is handed
 * in at construction. DpadExportInjector creates this class when its variant is 0.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import app.di.dpad.DpadExportMembersInjection;

public final class DpadExportFieldInjector implements DpadExportMembersInjection {
    public final AppComponent component;

    public DpadExportFieldInjector(final AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final Object anObject) {
        DpadExportFragment target = (DpadExportFragment) anObject;
        // Each call asks the component's viewModelFactoryProvider for a value and casts it to
        // ViewModelProvider.Factory; a provider result of any other type fails here.
        target.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        throw null;
    }
}
