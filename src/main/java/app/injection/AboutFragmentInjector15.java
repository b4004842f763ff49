/*
 * Members injector for AboutFragment under GroupScope; inject casts its argument to that fragment
 * type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;
import app.di.members.GroupScope;

public final class AboutFragmentInjector15 implements GroupScope {
  @Override
  public void inject(Object obj) {
    AboutFragment instance = (AboutFragment) obj;
    throw null;
  }
}
