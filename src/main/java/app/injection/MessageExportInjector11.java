/*
 * Fills a MessageExportFragment's viewModelFactory field. The value comes from the AppComponent's
 * viewModelFactoryProvider and is cast to ViewModelProvider.Factory. A non-MessageExportFragment
 * argument throws ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector11 implements TokenScope {
    public final AppComponent component;

    public MessageExportInjector11(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        Object target = instance;
        ((MessageExportFragment) target).viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    }
}
