/*
 * Injects a MessageExportFragment under TokenScope with one dependency, its view-model factory.
 * That factory is fetched from the AppComponent's viewModelFactoryProvider on every inject call
 * and cast to ViewModelProvider.Factory.
 */
package app.injection;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector9 implements TokenScope {
    public final AppComponent appComponent;

    public MessageExportFragmentInjector9(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object arg) {
        MessageExportFragment messageExportFragment = (MessageExportFragment) arg;
        messageExportFragment.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
}
