/*
 * Alternate injector for DpadRecentFragment: the constructor takes an AppComponent, and inject
 * casts the received Object to DpadRecentFragment, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentAltInjector implements DpadRecentMembersInjection {

    public DpadRecentAltInjector(final AppComponent component) {
    }

    @Override
    public void inject(final Object anObject) {
        DpadRecentFragment target = (DpadRecentFragment) anObject;
        throw null;
    }
}
