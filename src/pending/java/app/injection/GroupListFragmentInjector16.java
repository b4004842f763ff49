/*
 * Implements the DeviceScope inject hook for GroupListFragment. It keeps the TabFragmentInjector11
 * passed to its constructor, and on each inject it casts the argument, then calls
 * dispatchingAndroidInjector on that object.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;
import app.di.members.DeviceScope;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class GroupListFragmentInjector16 implements DeviceScope {
    public final TabFragmentInjector11 presenter;

    public GroupListFragmentInjector16(AppComponent component, TabFragmentInjector11 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object instance) {
        GroupListFragment target = (GroupListFragment) instance;
        // Reached only when the cast above succeeds, so a wrong type never triggers this call.
        presenter.dispatchingAndroidInjector();
        throw null;
    }
}
