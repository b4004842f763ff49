/*
 * Implements TokenScope for MessageExportFragment around a stored AppComponent; inject casts its
 * argument and sets that fragment's viewModelFactory from the component's
 * viewModelFactoryProvider, cast to ViewModelProvider.Factory.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector10 implements TokenScope {

    public final AppComponent component;

    public MessageExportFragmentInjector10(AppComponent root) {
        this.component = root;
    }

    @Override
    public final void inject(Object instance) {
        ((MessageExportFragment) instance).viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        throw null;
    }

}
