/*
 * Injects a MessageExportFragment from the shared AppComponent; its one dependency,
 * viewModelFactory, comes from component.viewModelFactoryProvider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector18 implements TokenScope {
    public final AppComponent component;

    public MessageExportFragmentInjector18(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object fragment) {
        MessageExportFragment instance = ((MessageExportFragment) fragment);
        // The provider result is cast to ViewModelProvider.Factory, so a mismatched binding fails
        // here with ClassCastException.
        instance.viewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
        throw null;
    }
}
