/*
 * Members injector for DpadMessageListFragment that holds no fields. Its inject casts the Object
 * argument to that fragment type, so mismatched objects fail with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

public final class DpadMessageListFragmentInjector implements DpadMessageListFragmentMembersInjector {
    public DpadMessageListFragmentInjector() {
    }

    @Override
    public final void inject(Object arg) {
        DpadMessageListFragment fragment = (DpadMessageListFragment) arg;
        throw null;
    }
}
