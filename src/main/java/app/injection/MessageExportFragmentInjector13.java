package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector13 implements TokenScope {
    public final AppComponent component;

    /**
     * The component supplies the view model factory that is read each time inject runs.
     */
    public MessageExportFragmentInjector13(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ((MessageExportFragment) instance).viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        throw null;
    }
}
