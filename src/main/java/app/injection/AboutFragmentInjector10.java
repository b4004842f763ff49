/*
 * GroupScope injector for AboutFragment: inject casts its argument, so other non-null types throw
 * ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector10 implements GroupScope {
  @Override
  public void inject(Object instance) {
    AboutFragment cast = (AboutFragment) instance;
    throw null;
  }
}
