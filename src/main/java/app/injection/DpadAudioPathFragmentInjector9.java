/*
 * Member injector for DpadAudioPathFragment under the DpadAudioPathFragmentMembersInjector
 * interface; inject begins by casting its argument to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment}.
 */
public final class DpadAudioPathFragmentInjector9 implements DpadAudioPathFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadAudioPathFragment typedInstance = (DpadAudioPathFragment) instance;
    throw null;
  }
}
