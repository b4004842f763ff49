/*
 * Sets a MessageExportFragment's viewModelFactory from the AppComponent's viewModelFactoryProvider
 * under TokenScope. The target cast happens before the provider is read, so a wrong-typed argument
 * fails first.
 */
package app.injection;

import app.di.members.TokenScope;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector3 implements TokenScope {
    public final AppComponent appComponent;

    public MessageExportFragmentInjector3(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object o) {
        ((MessageExportFragment) o).viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        throw null;
    }
}
