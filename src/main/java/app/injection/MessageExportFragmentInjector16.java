/*
 * Casts the given object to MessageExportFragment and sets its viewModelFactory from the
 * component's viewModelFactoryProvider.
 */
package app.injection;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.MessageExportFragment}.
 */
public final class MessageExportFragmentInjector16 implements TokenScope {
  /**
   * Source of the viewModelFactory binding, fixed at construction.
   */
  private final AppComponent component;

  public MessageExportFragmentInjector16(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    ((MessageExportFragment) instance).viewModelFactory = this.component.viewModelFactoryProvider.get();
    throw null;
  }
}
