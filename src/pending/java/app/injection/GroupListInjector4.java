/*
 * Injector for GroupListFragment that keeps the ViewModelHolderFourth passed to the constructor.
 * inject casts its argument, so other non-null types throw ClassCastException, and then calls
 * buildInjectorMap on that holder.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector4 implements DeviceScope {
    public final ViewModelHolderFourth groups;

    public GroupListInjector4(final AppComponent appComponent, final ViewModelHolderFourth groups) {
        this.groups = groups;
    }

    @Override
    public void inject(final Object o) {
        final GroupListFragment groupListFragment = (GroupListFragment) o;
        this.groups.buildInjectorMap();
        throw null;
    }
}
