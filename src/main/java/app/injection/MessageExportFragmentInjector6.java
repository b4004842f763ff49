/*
 * Casts the argument to MessageExportFragment and sets its viewModelFactory from the component's
 * viewModelFactoryProvider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;

import app.di.members.TokenScope;

public final class MessageExportFragmentInjector6 implements TokenScope {
    public final AppComponent component;

    public MessageExportFragmentInjector6(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final MessageExportFragment self = (MessageExportFragment) instance;
        // The provider's value is cast to ViewModelProvider.Factory, so any other type throws
        // ClassCastException before the assignment.
        self.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        throw null;
    }
}
