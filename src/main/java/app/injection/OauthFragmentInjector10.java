/*
 * Members injector for OauthFragment under ModelScope; inject casts its argument to OauthFragment,
 * so any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector10 implements ModelScope {
   @Override
   public final void inject(Object instance) {
      OauthFragment fragment = (OauthFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
