/*
 * DpadMessageListFragmentMembersInjector for DpadMessageListFragment: inject casts its argument to
 * DpadMessageListFragment, so any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

public final class DpadMessageListFragmentInjector5 implements DpadMessageListFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadMessageListFragment fragment = (DpadMessageListFragment) instance;
        throw null;
    }
}
