/*
 * Implements DpadRecentMembersInjection; inject casts its argument to DpadRecentFragment, so an
 * object of another type fails that cast.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentInjector2 implements DpadRecentMembersInjection {

    @Override
    public final void inject(Object obj) {
        DpadRecentFragment instance = (DpadRecentFragment) obj;
        throw null;
    }

    public DpadRecentInjector2(AppComponent component) {
    }
}
