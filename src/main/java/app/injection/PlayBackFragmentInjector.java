/*
 * Member injector for PlayBackFragment; inject casts the given object to that fragment, throwing
 * ClassCastException for anything else.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjector implements ActivityScope {
  @Override
  public void inject(Object object) {
    PlayBackFragment instance = ((PlayBackFragment) object);
    throw null;
  }
}
