/*
 * Fills three fields of a MessageExportFragment. The view model factory and the dialog factory
 * come from AppComponent providers, and the dispatching injector map comes from the
 * ActivityInjector. The view model factory is requested first, before the injector map is built.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageExportFragment;

import app.di.members.TokenScope;

public final class MessageExportInjector5 implements TokenScope {
    public final AppComponent component;
    public final ActivityInjector provider;

    public MessageExportInjector5(AppComponent component, ActivityInjector provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final void inject(Object instance) {
        MessageExportFragment injectee = (MessageExportFragment) instance;
        injectee.viewModelFactory = component.viewModelFactoryProvider.get();
        injectee.dispatchingAndroidInjector = provider.buildInjectorMap();
        injectee.dialogFactory = component.dialogFactoryProvider.get();
    }
}
