/*
 * Injector for DpadRecentFragment. The constructor stores nothing, and inject casts its target, so
 * another type throws ClassCastException, then throws NullPointerException through throw null.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.dpad.DpadRecentMembersInjection;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

public final class DpadRecentMembersInjector implements DpadRecentMembersInjection {

    public DpadRecentMembersInjector(@NonNull AppComponent component) {
    }

    @Override
    public void inject(Object thisTarget) {
        DpadRecentFragment some = (com.milalia.eptt.android.dpad.recent.DpadRecentFragment) thisTarget;
        throw null;
    }
}
