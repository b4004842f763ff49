/*
 * Members injector for DpadRecentFragment. Its constructor accepts an AppComponent but keeps
 * nothing, and inject casts the argument to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadRecentMembersInjection;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

public final class DpadRecentInjector6 implements DpadRecentMembersInjection {
    public DpadRecentInjector6(AppComponent component) {}

    @Override
    public void inject(Object instance) {
        DpadRecentFragment target = (DpadRecentFragment) instance;
        throw null;
    }
}
