/*
 * Sets a DpadExportFragment's viewModelFactory from the app component's viewModelFactoryProvider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportFragmentInjector5 implements DpadExportMembersInjection {
  public final AppComponent component;

  public DpadExportFragmentInjector5(AppComponent component) {
    this.component = component;
  }

  /**
   * The provider is queried on every call and its result cast to ViewModelProvider.Factory, so a
   * provider of another type throws ClassCastException.
   */
  @Override
  public void inject(Object instance) {
    ((DpadExportFragment) instance).viewModelFactory =
        (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    throw null;
  }
}
