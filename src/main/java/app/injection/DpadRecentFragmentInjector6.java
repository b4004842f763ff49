/*
 * Implements DpadRecentMembersInjection for DpadRecentFragment and is constructed from an
 * AppComponent.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import app.di.dpad.DpadRecentMembersInjection;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadRecentFragmentInjector6 implements DpadRecentMembersInjection {
    public DpadRecentFragmentInjector6(AppComponent component) {
    }

    @Override
    public final void inject(Object instance) {
        // The cast checks the runtime type: a null instance passes, and anything other than a
        // DpadRecentFragment throws ClassCastException.
        DpadRecentFragment target = (DpadRecentFragment) instance;
        throw null;
    }
}
