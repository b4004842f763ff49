/*
 * Implements DpadPlayBackMembersInjection; inject casts its argument to DpadPlayBackFragment
 * first, so passing any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackMembersInjector implements DpadPlayBackMembersInjection {
    @Override
    public final void inject(Object o) {
        final DpadPlayBackFragment dpadPlayBackFragment = (DpadPlayBackFragment) o;
        throw null;
    }
}
