/*
 * Implements the inject method of DpadAudioPathFragmentMembersInjector for a
 * DpadAudioPathFragment; the cast throws ClassCastException for any non-null argument of another
 * type.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathInjector implements DpadAudioPathFragmentMembersInjector {
    @Override
    public void inject(final Object o) {
        final DpadAudioPathFragment dpadAudioPathFragment = (DpadAudioPathFragment) o;
        throw null;
    }
}
