package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

/**
 * Takes its ViewModel factory from the shared AppComponent passed in at construction.
 */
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
        // The factory is fetched from the provider on each injection.
        ViewModelProvider.Factory viewModelFactory = (ViewModelProvider.Factory) this.appComponent.viewModelFactoryProvider.get();
        // Assigned before the throw below, so the field is already set when the exception
        // propagates.
        fragment2.viewModelFactory = viewModelFactory;
        throw null;
    }
}
