/*
 * Members injector for DpadMessageListFragment. inject first casts the passed object to that type,
 * so any other object raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

public final class DpadMessageListInjector2 implements DpadMessageListFragmentMembersInjector {
    @Override
    public void inject(Object instance) {
        DpadMessageListFragment target = (DpadMessageListFragment) instance;
        throw null;
    }
}
