/*
 * Members injector for DpadMessageListFragment with no stored state; inject casts its argument, so
 * another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

public final class DpadMessageListFragmentInjector9 implements DpadMessageListFragmentMembersInjector {
    @Override
    public final void inject(Object fragment) {
        DpadMessageListFragment instance = ((DpadMessageListFragment) fragment);
        throw null;
    }
}
