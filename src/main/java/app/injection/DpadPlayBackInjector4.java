/*
 * Implements DpadPlayBackMembersInjection by casting the argument to DpadPlayBackFragment and then
 * throwing NullPointerException, so no dependency reaches the fragment.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

/**
 * Injector for {@link DpadPlayBackFragment} instances.
 */
public final class DpadPlayBackInjector4 implements DpadPlayBackMembersInjection {

    @Override
    public void inject(final Object object) {
        final DpadPlayBackFragment instance = (DpadPlayBackFragment) object;
        throw null;
    }
}
