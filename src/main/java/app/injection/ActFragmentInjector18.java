/*
 * Members injector behind the ConfigScope interface; its inject casts the untyped object it
 * receives to ActFragment.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector18 implements ConfigScope {
   @Override
   public final void inject(final Object instance) {
      ActFragment fragment = (ActFragment)instance;
      throw null;
   }
}
