/*
 * Members injector for PlayBackFragment under ActivityScope; inject casts its argument to
 * PlayBackFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjector7 implements ActivityScope {
   @Override
   public final void inject(Object instance) {
      PlayBackFragment fragment = (PlayBackFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
