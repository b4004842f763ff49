/*
 * Members injector behind ActivityScope; inject casts the object it receives to PlayBackFragment.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackInjector12 implements ActivityScope {
   @Override
   public final void inject(final Object instance) {
      PlayBackFragment fragment = (PlayBackFragment)instance;
      throw null;
   }
}
