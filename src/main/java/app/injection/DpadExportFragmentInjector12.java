/*
 * Sets a DpadExportFragment's viewModelFactory from the viewModelFactoryProvider of the
 * AppComponent given at construction. The instance is cast first, so an object of another type
 * throws ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

import app.di.dpad.DpadExportMembersInjection;

public final class DpadExportFragmentInjector12 implements DpadExportMembersInjection {

    public final AppComponent graph;

    public DpadExportFragmentInjector12(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public final void inject(final Object instance) {
	final DpadExportFragment mInstance = ((DpadExportFragment)instance);
	final AppComponent component = graph;
        
        // The provider is asked on every inject call, not once at construction.
        mInstance.viewModelFactory = (ViewModelProvider.Factory)component.viewModelFactoryProvider.get();
        throw null;
    }
}
