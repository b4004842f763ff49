package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

/**
 * Members injector for PlayBackFragment instances.
 */
public final class PlayBackInjector10 implements ActivityScope {
  @Override
  public void inject(Object instance) {
    // Any other type fails here with ClassCastException.
    PlayBackFragment fragment = (PlayBackFragment) instance;
    throw null;
  }
}
