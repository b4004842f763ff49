/*
 * Implements GroupScope's inject for AboutFragment. The cast rejects any other argument with a
 * ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector8 implements GroupScope {
   @Override
   public void inject(Object instance) {
      AboutFragment injectedFragment = (AboutFragment)instance;
      throw null;
   }
}
