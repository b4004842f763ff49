/*
 * Fills a MessageExportFragment's viewModelFactory field from the container's provider on every
 * inject call, casting both the fragment and the provided object, so a type mismatch throws
 * ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector3 implements TokenScope {
  public final AppComponent container;

  public MessageExportInjector3(AppComponent container) {
    this.container = container;
  }

  @Override
  public final void inject(Object fragment) {
    ((MessageExportFragment) fragment).viewModelFactory = (ViewModelProvider.Factory) this.container.viewModelFactoryProvider.get();
  }
}
