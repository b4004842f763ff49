/*
 * Implements ActivityScope's inject for PlayBackFragment; the argument is cast first, so any other
 * type raises ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjector2 implements ActivityScope {
  @Override
  public void inject(Object instance) {
    PlayBackFragment target = (PlayBackFragment) instance;
    throw null;
  }
}
