/*
 * Implements DpadRecentMembersInjection for DpadRecentFragment; the constructor takes an
 * AppComponent but stores nothing, and inject casts its argument to DpadRecentFragment.
 */
package app.injection;

import app.di.dpad.DpadRecentMembersInjection;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

public final class DpadRecentFragmentInjector2 implements DpadRecentMembersInjection {

    public DpadRecentFragmentInjector2(AppComponent component) {
    }

    @Override
    public final void inject(Object instance) {
        DpadRecentFragment fragment = (DpadRecentFragment) instance;
    throw null;
  }
}
