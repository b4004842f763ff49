/*
 * inject casts its target to DpadAudioPathFragment, so other types throw ClassCastException, and
 * then throws NullPointerException through throw null.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathMembersInjector implements DpadAudioPathFragmentMembersInjector {

    @Override
    public void inject(Object thisTarget) {
        DpadAudioPathFragment some = (DpadAudioPathFragment) thisTarget;
        throw null;
    }

}
