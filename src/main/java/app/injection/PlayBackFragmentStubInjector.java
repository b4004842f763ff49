/*
 * Member injector for PlayBackFragment under the same ActivityScope interface as
 * PlayBackFragmentInjector9; inject first casts its argument to PlayBackFragment.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.PlayBackFragment}.
 */
public final class PlayBackFragmentStubInjector implements ActivityScope {
  @Override
  public void inject(Object instance) {
    PlayBackFragment typedInstance = (PlayBackFragment) instance;
    throw null;
  }
}
