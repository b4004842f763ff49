/*
 * Sets the viewModelFactory field of a MessageExportFragment from the AppComponent's
 * viewModelFactoryProvider and touches no other field.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjectorAlt implements TokenScope {
    public final AppComponent component;

    public MessageExportFragmentInjectorAlt(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object fragment) {
        MessageExportFragment instance = ((MessageExportFragment) fragment);
        // The get() result is cast to ViewModelProvider.Factory, so a provider bound to another
        // type raises ClassCastException here.
        instance.viewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
    }
}
