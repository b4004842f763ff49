/*
 * Implements DpadMessageListFragmentMembersInjector for DpadMessageListFragment. Because inject
 * takes a plain Object and casts it, a wrong type shows up as ClassCastException only at runtime.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import app.di.dpad.DpadMessageListFragmentMembersInjector;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadMessageListFragmentInjector11 implements DpadMessageListFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadMessageListFragment target = (DpadMessageListFragment) instance;
        throw null;
    }
}
