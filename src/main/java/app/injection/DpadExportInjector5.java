/*
 * Members injector for DpadExportFragment. It sets only viewModelFactory, reading the
 * AppComponent's provider on each inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

import app.di.dpad.DpadExportMembersInjection;

public final class DpadExportInjector5 implements DpadExportMembersInjection {
    public final AppComponent app;

    public DpadExportInjector5(AppComponent app) {
        this.app = app;
    }

    @Override
    public void inject(Object instance) {
        // A wrong argument type throws ClassCastException here, before the field is set.
        DpadExportFragment fragment = (DpadExportFragment) instance;
        fragment.viewModelFactory = (ViewModelProvider.Factory) app.viewModelFactoryProvider.get();
    }
}
