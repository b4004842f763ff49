/*
 * Second ActivityScope members injector for PlayBackFragment; inject casts its argument to
 * PlayBackFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentSecondaryInjector2 implements ActivityScope {
   @Override
   public final void inject(Object instance) {
      PlayBackFragment fragment = (PlayBackFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
