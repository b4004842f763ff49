/*
 * Injector for DpadRecentFragment: inject only casts its argument, so any other fragment type
 * raises ClassCastException; no fields are assigned.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

import app.di.dpad.DpadRecentMembersInjection;

public final class RecentInjector implements DpadRecentMembersInjection {
    public RecentInjector(AppComponent app) {
    }

    @Override
    public final void inject(Object fragment) {
        final DpadRecentFragment fragmentTypeElement = (DpadRecentFragment) fragment;
        throw null;
    }
}
