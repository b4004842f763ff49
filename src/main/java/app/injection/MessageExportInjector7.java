/*
 * Members injector for MessageExportFragment. It sets only viewModelFactory, reading the
 * AppComponent's provider on each inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.TokenScope;

import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector7 implements TokenScope {
    public final AppComponent app;

    public MessageExportInjector7(AppComponent app) {
        this.app = app;
    }

    @Override
    public void inject(Object instance) {
        // An argument that is not a MessageExportFragment throws ClassCastException here, before
        // the field is set.
        MessageExportFragment fragment = (MessageExportFragment) instance;
        fragment.viewModelFactory = (ViewModelProvider.Factory) app.viewModelFactoryProvider.get();
    }
}
