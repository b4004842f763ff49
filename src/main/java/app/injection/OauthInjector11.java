/*
 * Members injector behind ModelScope; inject casts the object it receives to OauthFragment.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector11 implements ModelScope {
   @Override
   public final void inject(final Object instance) {
      OauthFragment fragment = (OauthFragment)instance;
      throw null;
   }
}
