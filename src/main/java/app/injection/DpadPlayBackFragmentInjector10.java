/*
 * Implements DpadPlayBackMembersInjection; inject casts its argument to DpadPlayBackFragment, so
 * any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackFragmentInjector10 implements DpadPlayBackMembersInjection {
    
    @Override
    public final void inject(Object instance) {
        DpadPlayBackFragment fragment = (DpadPlayBackFragment) instance;
    throw null;
  }
}
