/*
 * Fills a DpadExportFragment's view-model factory, dispatching injector, dialog factory and
 * soft-key state, in that order, each time inject runs. The values come from the shared
 * component's providers and from the ActivityInjector's buildInjectorMap.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

import app.di.dpad.DpadExportMembersInjection;
import app.messaging.SoftKeyStateHolder;

public final class DpadExportFragmentInjector7 implements DpadExportMembersInjection {
    public final AppComponent component;
    public final ActivityInjector helper;

    public DpadExportFragmentInjector7(AppComponent component, ActivityInjector helper) {
        this.component = component;
        this.helper = helper;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final DpadExportFragment self = (DpadExportFragment) instance;
        // The provider result is cast, so a provider that yields another type throws
        // ClassCastException before any later field is set.
        self.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        self.dispatchingAndroidInjector = helper.buildInjectorMap();
        self.dialogFactory = component.dialogFactoryProvider.get();
        self.softKeyState = (SoftKeyStateHolder) component.softKeyStateHolderProvider.get();
    }
}
