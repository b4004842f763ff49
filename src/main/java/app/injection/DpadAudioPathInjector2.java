/*
 * Implements the members-injector interface for DpadAudioPathFragment. inject takes a plain Object
 * and casts it, so any other target type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathInjector2 implements DpadAudioPathFragmentMembersInjector {
    @Override
    public final void inject(Object target) {
      DpadAudioPathFragment fragment = (DpadAudioPathFragment) target;
      throw null;
    }
}
