/*
 * Members injector for DpadRecentFragment whose constructor takes an AppComponent; inject casts
 * its argument, so another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadRecentMembersInjection;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

public final class DpadRecentFragmentInjector4 implements DpadRecentMembersInjection {
    public DpadRecentFragmentInjector4(AppComponent component) { }

    @Override
    public final void inject(Object fragment) {
        DpadRecentFragment instance = ((DpadRecentFragment) fragment);
        throw null;
    }
}
