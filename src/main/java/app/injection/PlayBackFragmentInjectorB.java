/*
 * ActivityScope injector for PlayBackFragment: inject casts the argument first, so other non-null
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjectorB implements ActivityScope {
  @Override
  public void inject(Object instance) {
    PlayBackFragment cast = (PlayBackFragment) instance;
    throw null;
  }
}
