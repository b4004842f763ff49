/*
 * Sets three fields on a MessageExportFragment from the AppComponent given at construction. The
 * view-model factory and the dialog factory come from providers, and the dispatching injector
 * comes from createInjectorFactory.
 */
package app.injection;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

/**
 * Injector for {@link MessageExportFragment} instances.
 */
public final class MessageExportInjector4 implements TokenScope {

    public final AppComponent component;

    public MessageExportInjector4(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final Object object) {
        final MessageExportFragment instance = (MessageExportFragment) object;

        final AppComponent component = this.component;
        instance.viewModelFactory = component.vmFactoryProvider.get();
        // Unlike the two fields around it, this one comes from a component method rather than from
        // a provider's get.
        instance.dispatchingAndroidInjector = component.createInjectorFactory();
        instance.dialogFactory = component.dialogFactoryProvider.get();
    }
}
