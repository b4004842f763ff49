/*
 * Gives a MessageExportFragment its view-model factory. inject casts its argument, so other
 * non-null types throw ClassCastException, then stores the ViewModelProvider.Factory from the kept
 * AppComponent's provider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;
import app.di.members.TokenScope;

public final class MessageExportInjector12 implements TokenScope
{
    public final AppComponent component;

    public MessageExportInjector12(AppComponent provider)
    {
        component = provider;
    }

    @Override
    public final void inject(Object fragment)
    {
        ((MessageExportFragment)fragment).viewModelFactory = (ViewModelProvider.Factory)component.viewModelFactoryProvider.get();
    }
}
