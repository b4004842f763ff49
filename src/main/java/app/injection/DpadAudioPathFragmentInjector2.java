/*
 * Member injector for DpadAudioPathFragment that casts its argument to that fragment type; a
 * non-null object of any other type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathFragmentInjector2 implements DpadAudioPathFragmentMembersInjector {

    @Override
    public final void inject(Object o) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) o;
        throw null;
    }
}
