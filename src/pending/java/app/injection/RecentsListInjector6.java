/*
 * Casts the argument to RecentsListFragment and asks the held TabFragmentBasicInjector for its
 * dispatching injector; the AppComponent constructor argument is not stored.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

/**
 * Members injector for RecentsListFragment, backed by the TabFragmentBasicInjector given at construction.
 */
public final class RecentsListInjector6 implements SessionScope {
  /**
   * The only reference kept from construction; inject reads nothing else.
   */
  public final TabFragmentBasicInjector recentsCache;

  public RecentsListInjector6(app.injection.AppComponent component,
      TabFragmentBasicInjector recentsCache) {
    this.recentsCache = recentsCache;
  }

  @Override
  public void inject(Object instance) {
    RecentsListFragment fragment = (RecentsListFragment) instance;
    recentsCache.dispatchingAndroidInjector();
    throw null;
  }
}
