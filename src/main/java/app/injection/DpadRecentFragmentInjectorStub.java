/*
 * Casts the object given to inject to DpadRecentFragment and sets nothing on it; the constructor
 * discards the AppComponent it receives.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentFragmentInjectorStub implements DpadRecentMembersInjection {

    public DpadRecentFragmentInjectorStub(AppComponent appComponent) {
        return;
    }

    @Override
    public final void inject(Object object) {
        DpadRecentFragment dpadRecentFragment = (DpadRecentFragment)object;
        throw null;
    }
}
