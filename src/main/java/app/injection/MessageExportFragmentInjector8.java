/*
 * Provides a TokenScope injector for MessageExportFragment that fills the fragment's view model
 * factory from a shared AppComponent.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector8 implements TokenScope {
    public final AppComponent component;

    public MessageExportFragmentInjector8(AppComponent component) {
	this.component = component;
    }
    @Override
    public void inject(Object instance) {
        MessageExportFragment frag = (MessageExportFragment) instance;
        // The provider result is cast to ViewModelProvider.Factory, so a provider yielding another
        // type throws ClassCastException here.
        frag.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        throw null;
    } 
}
