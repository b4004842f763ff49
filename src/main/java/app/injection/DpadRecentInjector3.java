/*
 * Implements DpadRecentMembersInjection inject for DpadRecentFragment. Construction takes an
 * AppComponent, and inject begins with a cast, so any other object throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadRecentMembersInjection;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

public final class DpadRecentInjector3 implements DpadRecentMembersInjection {
    public DpadRecentInjector3(
            AppComponent appComponent
    ) {
    }

    @Override
    public void inject(Object fragment) {
        DpadRecentFragment fragment2 = (DpadRecentFragment) fragment;
        throw null;
    }
}
