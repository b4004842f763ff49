package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import app.dpadinjection.DpadPlayBackFragmentMembersInjector;

/**
 * Members injector for DpadPlayBackFragment.
 */
public final class DpadPlayBackFragmentInjector8 implements DpadPlayBackFragmentMembersInjector {
  @Override
  public void a(Object obj) {
    // Rejects any other type at the cast.
    DpadPlayBackFragment instance = (DpadPlayBackFragment) obj;
    throw null;
  }
}
