/*
 * Implements DpadMessageListFragmentMembersInjection for DpadMessageListFragment; inject starts by
 * casting its argument, so other types throw ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

public final class DpadMessageListFragmentInjector7 implements DpadMessageListFragmentMembersInjector {
    
    @Override
    public final void inject(Object instance) {
        DpadMessageListFragment fragment = (DpadMessageListFragment) instance;
    throw null;
  }
}
