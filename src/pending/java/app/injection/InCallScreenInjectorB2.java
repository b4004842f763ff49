/*
 * Casts the argument to InCallScreenFragment and asks the held ActivityProviderMap for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

/**
 * Members injector for InCallScreenFragment, backed by the ActivityProviderMap given at construction.
 */
public final class InCallScreenInjectorB2 implements CallScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final ActivityProviderMap inCallCache;

  public InCallScreenInjectorB2(app.injection.AppComponent component,
      ActivityProviderMap inCallCache) {
    this.inCallCache = inCallCache;
  }

  @Override
  public void inject(Object instance) {
    InCallScreenFragment fragment = (InCallScreenFragment) instance;
    inCallCache.dispatchingAndroidInjector();
    throw null;
  }
}
