/*
 * Members injector behind BufferScope; inject casts the untyped instance it is given to
 * LegalNoticesFragment.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector12 implements BufferScope {
   @Override
   public final void inject(final Object instance) {
      LegalNoticesFragment fragment = (LegalNoticesFragment)instance;
      throw null;
   }
}
