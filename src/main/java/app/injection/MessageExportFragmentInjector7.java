/*
 * Sets a MessageExportFragment's viewModelFactory from the AppComponent held since construction;
 * inject casts its argument, then reads viewModelFactoryProvider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportFragmentInjector7 implements TokenScope {
  public final AppComponent component;

  public MessageExportFragmentInjector7(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    MessageExportFragment cast = (MessageExportFragment) instance;
    injectViewModelFactory(cast);
    throw null;
  }

  /**
   * get() is called on each inject and its result cast to ViewModelProvider.Factory.
   */
  private void injectViewModelFactory(MessageExportFragment instance) {
    instance.viewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
  }
}
