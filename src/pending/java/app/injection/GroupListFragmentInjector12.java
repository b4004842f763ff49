/*
 * Implements DeviceScope for GroupListFragment: inject casts its target, then calls
 * registerProviders on the TabFragmentInjector4 delegate without using any result.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector12 implements DeviceScope {
    public final TabFragmentInjector4 delegate;

    public GroupListFragmentInjector12(AppComponent component, TabFragmentInjector4 delegate) {
        // The AppComponent argument is not stored; only the delegate is kept.
        this.delegate = delegate;
    }

    @Override
    public final void inject(Object instance) {
        GroupListFragment fragment = (GroupListFragment) instance;
        TabFragmentInjector4 injector = delegate;
        injector.registerProviders();
    throw null;
  }
}
