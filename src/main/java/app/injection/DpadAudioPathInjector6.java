/*
 * Members injector behind DpadAudioPathFragmentMembersInjector; inject casts the untyped instance
 * it receives to DpadAudioPathFragment.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathInjector6 implements DpadAudioPathFragmentMembersInjector {
   @Override
   public final void inject(final Object instance) {
      DpadAudioPathFragment fragment = (DpadAudioPathFragment)instance;
      throw null;
   }
}
