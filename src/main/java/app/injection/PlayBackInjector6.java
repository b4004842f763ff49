package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

/**
 * Member injector for PlayBackFragment; it holds no state.
 */
public final class PlayBackInjector6 implements ActivityScope {
  @Override
  public final void inject(Object fragment) {
    this.injectPlayBack((PlayBackFragment) fragment);
  }

  private void injectPlayBack(PlayBackFragment fragment) {
    throw null;
  }
}
