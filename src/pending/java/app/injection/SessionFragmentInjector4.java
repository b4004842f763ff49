/*
 * SessionScope inject that casts its argument to RecentsListFragment, then calls registerFragments
 * on the stored FragmentRegistry.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class SessionFragmentInjector4 implements SessionScope {
  public final FragmentRegistry dependency;

  public SessionFragmentInjector4(AppComponent component, FragmentRegistry dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    RecentsListFragment target = (RecentsListFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.registerFragments();
    throw null;
  }
}
