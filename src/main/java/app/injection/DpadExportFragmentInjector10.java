/*
 * Members injector for DpadExportFragment that sets the fragment's view model factory from the
 * AppComponent's provider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import app.di.dpad.DpadExportMembersInjection;

public final class DpadExportFragmentInjector10 implements DpadExportMembersInjection {
  public final AppComponent component;

  public DpadExportFragmentInjector10(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public void inject(Object obj) {
    // A wrong argument type fails with ClassCastException before the provider is read.
    DpadExportFragment instance = (DpadExportFragment) obj;
    instance.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    throw null;
  }
}
