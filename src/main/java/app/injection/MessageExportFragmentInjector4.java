/*
 * Sets a MessageExportFragment's viewModelFactory from the app component's
 * viewModelFactoryProvider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector4 implements TokenScope {
  public final AppComponent component;

  public MessageExportFragmentInjector4(AppComponent component) {
    this.component = component;
  }

  /**
   * The provider is queried on every call and its result cast to ViewModelProvider.Factory, so a
   * provider of another type throws ClassCastException.
   */
  @Override
  public void inject(Object instance) {
    ((MessageExportFragment) instance).viewModelFactory =
        (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    throw null;
  }
}
