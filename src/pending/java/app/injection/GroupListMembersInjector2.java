/*
 * Keeps only the presenter passed to its constructor. inject casts the target to
 * GroupListFragment, calls presenter.dispatchingAndroidInjector(), then throws
 * NullPointerException through throw null.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListMembersInjector2 implements DeviceScope {
    @NonNull
    public final TabFragmentInjector7 presenter;

    public GroupListMembersInjector2(@NonNull AppComponent component, @NonNull TabFragmentInjector7 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inject(Object thisTarget) {
        GroupListFragment some = (com.milalia.eptt.android.fragment.GroupListFragment) thisTarget;
        // Runs only when the cast succeeds, since a wrong type throws ClassCastException first.
        presenter.dispatchingAndroidInjector();
        throw null;
    }
}
