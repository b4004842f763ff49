/*
 * Sets DpadExportFragment's viewModelFactory from the AppComponent kept at construction. Each
 * inject call casts its argument, reads viewModelFactoryProvider, casts the result to
 * ViewModelProvider.Factory and stores it on the fragment.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportFragmentInjector3 implements DpadExportMembersInjection { public final AppComponent component;
    public DpadExportFragmentInjector3(AppComponent component){ this.component = component;} @Override public final void inject(Object o) { ((DpadExportFragment) o).viewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get(); throw null;} }
