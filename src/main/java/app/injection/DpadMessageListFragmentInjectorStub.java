/*
 * Casts the object handed to inject to DpadMessageListFragment, so passing any other type raises
 * ClassCastException; the method assigns no field on the fragment at all.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import app.di.dpad.DpadMessageListFragmentMembersInjector;

public final class DpadMessageListFragmentInjectorStub implements DpadMessageListFragmentMembersInjector {

    @Override
    public final void inject(Object object) {
        DpadMessageListFragment dpadMessageListFragment = (DpadMessageListFragment)object;
        throw null;
    }
}
