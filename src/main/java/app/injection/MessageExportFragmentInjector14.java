/*
 * Sets a MessageExportFragment's viewModelFactory from the viewModelFactoryProvider of the
 * AppComponent given at construction. The host is cast first, so a host of another type throws
 * ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;

import app.di.members.TokenScope;

public final class MessageExportFragmentInjector14 implements TokenScope {

    public final AppComponent graph;

    public MessageExportFragmentInjector14(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public final void inject(Object host) {
        final MessageExportFragment mInstance = ((MessageExportFragment)host);
        final AppComponent component = graph;
        
        // The provider is asked on every inject call, not once at construction.
        mInstance.viewModelFactory = (ViewModelProvider.Factory)component.viewModelFactoryProvider.get();
        throw null;
    }
}
