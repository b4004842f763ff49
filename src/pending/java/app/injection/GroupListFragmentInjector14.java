/*
 * Injects a GroupListFragment: it casts the argument, then calls registerActivities on the
 * ActivityMapInjector stored as presenter.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector14 implements DeviceScope {
    public final ActivityMapInjector presenter;

    public GroupListFragmentInjector14(AppComponent component, ActivityMapInjector presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object fragment) {
        GroupListFragment instance = ((GroupListFragment) fragment);
        // Runs on every inject call; a null presenter makes inject fail with NullPointerException
        // here.
        presenter.registerActivities();
        throw null;
    }
}
