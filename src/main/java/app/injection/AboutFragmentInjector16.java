/*
 * Members injector for AboutFragment registered under GroupScope; inject casts its argument to
 * AboutFragment, so any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector16 implements GroupScope {
   @Override
   public final void inject(Object instance) {
      AboutFragment fragment = (AboutFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
