/*
 * Injector for DpadExportFragment built around an AppComponent: inject casts its argument, then
 * fills the fragment's viewModelFactory from the component's viewModelFactoryProvider.
 */
package app.injection;

import app.di.dpad.DpadExportMembersInjection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportFragmentInjector2 implements DpadExportMembersInjection {
  public final AppComponent component;

  public DpadExportFragmentInjector2(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    // A wrong argument type fails here with ClassCastException, before the field is touched.
    DpadExportFragment instance = ((DpadExportFragment) object);
    instance.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    throw null;
  }
}
