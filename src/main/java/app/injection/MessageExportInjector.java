/*
 * Members injector for MessageExportFragment. inject casts its argument, so a wrong type throws
 * ClassCastException. It then assigns viewModelFactory from the stored AppComponent's
 * viewModelFactoryProvider, cast to ViewModelProvider.Factory, and sets no other field.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector implements TokenScope {
    public final AppComponent appComponent;

    public MessageExportInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object obj) {
        MessageExportFragment messageExportFragment = (MessageExportFragment) obj;
        messageExportFragment.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
}
