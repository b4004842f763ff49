/*
 * Implements GroupScope's inject for AboutFragment; the argument is cast first, so any other type
 * raises ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector7 implements GroupScope {
  @Override
  public void inject(Object instance) {
    AboutFragment target = (AboutFragment) instance;
    throw null;
  }
}
