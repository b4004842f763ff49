/*
 * Members injector for DpadRecentFragment through DpadRecentMembersInjection. It is created from
 * an AppComponent, and inject first casts the received object to DpadRecentFragment.
 */
package app.injection;

import app.di.dpad.DpadRecentMembersInjection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

public final class DpadRecentFragmentInjector7
        implements DpadRecentMembersInjection {

    public DpadRecentFragmentInjector7(AppComponent appComponent) {
    }

    @Override
    public final void inject(Object obj) {
        DpadRecentFragment fragment = (DpadRecentFragment) obj;
        throw null;
    }
}
