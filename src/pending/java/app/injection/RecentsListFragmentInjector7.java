/*
 * SessionScope injector for RecentsListFragment: inject casts its argument, then calls
 * recentsListPresenterProvider on the TabFragmentMembersInjector2 stored at construction; a null
 * presenters throws NullPointerException.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector7 implements SessionScope {
  public final TabFragmentMembersInjector2 presenters;

  public RecentsListFragmentInjector7(AppComponent component, TabFragmentMembersInjector2 presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    RecentsListFragment cast = (RecentsListFragment) instance;
    presenters.recentsListPresenterProvider();
    throw null;
  }
}
