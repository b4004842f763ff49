/*
 * Holds an AppComponent. On inject, it casts the object to MessageExportFragment and sets the
 * fragment's viewModelFactory from the component's view-model factory provider.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageExportFragment;
import app.di.members.TokenScope;

public final class MessageExportFragmentInjector20 implements TokenScope {
  /**
   * Set once by the constructor and read on each inject call.
   */
  public final AppComponent component;

  public MessageExportFragmentInjector20(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    // A wrong argument type fails here with ClassCastException, before viewModelFactory is
    // assigned.
    MessageExportFragment target = (MessageExportFragment) instance;
    target.viewModelFactory = component.viewModelFactoryProvider.get();
    throw null;
  }
}
