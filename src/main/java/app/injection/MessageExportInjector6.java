/*
 * Injects MessageExportFragment's viewModelFactory from the AppComponent's
 * viewModelFactoryProvider. A non-MessageExportFragment argument fails the cast with
 * ClassCastException before the field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageExportFragment;
import app.di.members.TokenScope;

public final class MessageExportInjector6 implements TokenScope {

    public final AppComponent component;

    public MessageExportInjector6(AppComponent appComponent) {
        component = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        MessageExportFragment fragment = (MessageExportFragment) instance;
        fragment.viewModelFactory = component.viewModelFactoryProvider.get();
    }
}
