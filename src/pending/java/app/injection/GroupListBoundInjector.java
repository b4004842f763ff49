/*
 * Wraps a TabFragmentInjector14 for GroupListFragment: inject casts its argument to
 * GroupListFragment, then calls dispatchingInjector on the stored object.
 */
package app.injection;

import app.di.members.DeviceScope;

import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListBoundInjector implements DeviceScope {
    public final TabFragmentInjector14 boundInjector;

    /**
     * appComponent is ignored, and only the TabFragmentInjector14 is kept.
     */
    public GroupListBoundInjector(AppComponent appComponent, TabFragmentInjector14 channelsDependency) {
        this.boundInjector = channelsDependency;
    }

    @Override
    public final void inject(Object object) {
        GroupListFragment groupListFragment = (GroupListFragment)object;
        // The cast runs first, so an argument of the wrong type throws ClassCastException before
        // this call.
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
