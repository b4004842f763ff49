/*
 * TokenScope inject implementation that sets a MessageExportFragment's viewModelFactory from the
 * component's viewModelFactoryProvider. The cast is evaluated before the provider call, so a wrong
 * argument type throws ClassCastException first.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector implements TokenScope {
    public final AppComponent component;

    public MessageExportFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ((MessageExportFragment) instance).viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        throw null;
    }
}
