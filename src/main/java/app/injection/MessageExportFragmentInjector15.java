/*
 * Implements TokenScope for MessageExportFragment: inject casts the target and sets its
 * viewModelFactory from the component's appViewModelFactoryProvider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector15 implements TokenScope {
    public final AppComponent component;

    public MessageExportFragmentInjector15(AppComponent dependency) {
        this.component = dependency;
    }

    @Override
    public final void inject(Object target) {
        MessageExportFragment fragment = (MessageExportFragment) target;
        // The provided value is cast to ViewModelProvider.Factory, so a provider bound to another
        // type throws ClassCastException here.
        fragment.viewModelFactory = (ViewModelProvider.Factory) component.appViewModelFactoryProvider.get();
        throw null;
    }
}
