/*
 * Members injector bound to GroupScope; inject casts its argument to AboutFragment, so any other
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentHandler implements GroupScope {
  @Override
  public final void inject(Object obj1) {
    AboutFragment obj = (AboutFragment) obj1;
    throw null;
  }
}
