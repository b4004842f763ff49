/*
 * Sets a DpadExportFragment's viewModelFactory from the AppComponent given at construction; inject
 * casts the argument, then reads viewModelFactoryProvider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.dpad.DpadExportMembersInjection;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;

public final class DpadExportFragmentInjector8 implements DpadExportMembersInjection {
  public final AppComponent component;

  public DpadExportFragmentInjector8(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    DpadExportFragment cast = (DpadExportFragment) instance;
    injectViewModelFactory(cast);
  }

  /**
   * get() is called on each inject and its result cast to ViewModelProvider.Factory.
   */
  private void injectViewModelFactory(DpadExportFragment instance) {
    instance.viewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
  }
}
