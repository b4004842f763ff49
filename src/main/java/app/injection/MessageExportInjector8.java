package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

/**
 * Injector for MessageExportFragment, backed by the app component's providers.
 */
public final class MessageExportInjector8 implements TokenScope {
    public final AppComponent component;

    public MessageExportInjector8(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        MessageExportFragment instance = (MessageExportFragment) obj;

        // The view model factory is the only field set before the method ends by throwing.
        instance.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        throw null;
    }
}
