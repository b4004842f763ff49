/*
 * Provides a TokenScope injector for MessageExportFragment; it keeps only the AppComponent and
 * reads from it afresh on each inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjectorAlt implements TokenScope {
    public final AppComponent component;

    public MessageExportInjectorAlt(
	AppComponent component
    ) {
	this.component = component;
    }

    /**
     * Sets the view model factory, the dispatching injector and the dialog factory from the
     * component.
     */
    @Override
    public void inject(Object instance) {
        MessageExportFragment frag = (MessageExportFragment) instance;
        // A provider result that is not a ViewModelProvider.Factory throws ClassCastException
        // here, before the other two fields are set.
        frag.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        frag.dispatchingAndroidInjector = component.createInjectorFactory();
        frag.dialogFactory = component.dialogFactoryProvider.get();
    }
}
