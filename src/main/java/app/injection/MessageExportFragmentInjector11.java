/*
 * Members injector for MessageExportFragment that sets the fragment's view model factory from the
 * AppComponent's provider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.fragment.MessageExportFragment;
import app.di.members.TokenScope;

public final class MessageExportFragmentInjector11 implements TokenScope {
  public final AppComponent component;

  public MessageExportFragmentInjector11(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public void inject(Object obj) {
    MessageExportFragment instance = (MessageExportFragment) obj;
    // Reached only after the cast succeeds; the provider is read anew on each inject call.
    instance.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    throw null;
  }
}
