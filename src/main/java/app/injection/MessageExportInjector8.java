/*
 * Fills a MessageExportFragment's view-model factory, child injector map and dialog factory, in
 * that order, from the AppComponent given at construction, on each inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector8 implements TokenScope {
    public final AppComponent component;

    public MessageExportInjector8(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        MessageExportFragment instance = (MessageExportFragment) obj;

        instance.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        // The injector map is built by a component method rather than a provider, so the component
        // is the only collaborator this class needs.
        instance.dispatchingAndroidInjector = component.createInjectorFactory();
        instance.dialogFactory = component.dialogFactoryProvider.get();
    }
}
