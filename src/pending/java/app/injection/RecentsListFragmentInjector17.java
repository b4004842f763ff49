/*
 * Member injector for RecentsListFragment that casts its argument and then calls buildInjectorMap
 * on the TabFragmentInjectorMap delegate given to the constructor.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.RecentsListFragment}.
 */
public final class RecentsListFragmentInjector17 implements SessionScope {
  /**
   * Taken from the constructor's second argument and never reassigned.
   */
  private final TabFragmentInjectorMap delegate;

  public RecentsListFragmentInjector17(AppComponent component, TabFragmentInjectorMap delegate) {
    this.delegate = delegate;
  }

  @Override
  public void inject(Object instance) {
    RecentsListFragment typedInstance = (RecentsListFragment) instance;
    delegate.buildInjectorMap();
    throw null;
  }
}
