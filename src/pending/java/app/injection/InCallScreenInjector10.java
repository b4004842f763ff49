/*
 * Casts the argument to InCallScreenFragment and asks the held PttActivityInjector for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

/**
 * Members injector for InCallScreenFragment, using the PttActivityInjector held in inCallState.
 */
public final class InCallScreenInjector10 implements CallScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final PttActivityInjector inCallState;

  public InCallScreenInjector10(app.injection.AppComponent component,
      PttActivityInjector inCallState) {
    this.inCallState = inCallState;
  }

  @Override
  public void inject(Object instance) {
    InCallScreenFragment fragment = (InCallScreenFragment) instance;
    inCallState.dispatchingAndroidInjector();
    throw null;
  }
}
