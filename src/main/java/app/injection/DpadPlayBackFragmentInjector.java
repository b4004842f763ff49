/*
 * Implements DpadPlayBackMembersInjection for DpadPlayBackFragment; inject casts its argument, so
 * a non-null object of another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackFragmentInjector implements DpadPlayBackMembersInjection {
    @Override
    public final void inject(Object obj) {
        DpadPlayBackFragment fragment = (DpadPlayBackFragment) obj;
        throw null;
    }
}
