/*
 * Fills three fields of a MessageExportFragment. The view model factory and dialog factory come
 * from providers on app, and the dispatching injector comes from
 * provider.buildViewModelFactories().
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;

import app.di.members.TokenScope;
import com.milalia.eptt.android.dialog.DialogFactory;

public final class MessageExportInjector14 implements TokenScope {
    public final AppComponent app;

    public final ActivityComponent provider;

    public MessageExportInjector14(AppComponent app, ActivityComponent provider) {
        this.app = app; this.provider = provider;
    }

    @Override
    public final void inject(Object fragment) {
        final MessageExportFragment fragmentTypeElement = (MessageExportFragment) fragment;
        // Each get() result is cast, so a provider yielding another type throws ClassCastException
        // here.
        fragmentTypeElement.viewModelFactory = ((ViewModelProvider.Factory) app.viewModelFactoryProvider.get());
        fragmentTypeElement.dispatchingAndroidInjector = provider.buildViewModelFactories();
        fragmentTypeElement.dialogFactory = ((DialogFactory) app.dialogFactoryProvider.get());
    }

}
