/*
 * Casts the host to GroupListFragment, then calls registerFragments on the FragmentRegistry given
 * at construction. A host of another type throws ClassCastException before that call.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;

import app.di.members.DeviceScope;

public final class GroupListFragmentInjector11 implements DeviceScope {

    public final FragmentRegistry presenter;

    public GroupListFragmentInjector11(AppComponent component, FragmentRegistry presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final GroupListFragment mInstance = ((GroupListFragment)host);
        presenter.registerFragments();
        throw null;
    }
}
