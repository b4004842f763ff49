/*
 * CallScope injector for InCallScreenFragment: inject casts its argument, then calls
 * buildFragmentMap on the TabFragmentInjector10 kept from construction; a null presenters throws
 * NullPointerException.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector7 implements CallScope {
  public final TabFragmentInjector10 presenters;

  public InCallScreenFragmentInjector7(AppComponent component, TabFragmentInjector10 presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    InCallScreenFragment cast = (InCallScreenFragment) instance;
    presenters.buildFragmentMap();
    throw null;
  }
}
