/*
 * SessionScope injector for RecentsListFragment: inject casts its argument, then has the
 * TabFragmentInjector7 kept from construction assemble its class-to-provider map through
 * buildInjectorMap.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjectorB implements SessionScope {
  public final TabFragmentInjector7 presenters;

  public RecentsListFragmentInjectorB(AppComponent component, TabFragmentInjector7 presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    RecentsListFragment cast = (RecentsListFragment) instance;
    presenters.buildInjectorMap();
    throw null;
  }
}
