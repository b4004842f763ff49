/*
 * Implements DpadAudioPathFragmentMembersInjector by casting the argument to DpadAudioPathFragment
 * and then throwing NullPointerException. No member of the fragment is assigned.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

/**
 * Injector for {@link DpadAudioPathFragment} instances.
 */
public final class DpadAudioPathInjector3 implements DpadAudioPathFragmentMembersInjector {

    @Override
    public void inject(final Object object) {
        final DpadAudioPathFragment instance = (DpadAudioPathFragment) object;
        throw null;
    }
}
