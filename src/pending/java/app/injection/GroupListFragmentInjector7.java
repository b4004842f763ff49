/*
 * Injector for GroupListFragment behind DeviceScope that keeps only its MessageListPresenter.
 * inject casts the argument to GroupListFragment, then asks that presenter to buildInjectorMap.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector7 implements DeviceScope {
    public final MessageListPresenter presenter;

    public GroupListFragmentInjector7(AppComponent appComponent, MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object arg) {
        GroupListFragment fragment = (GroupListFragment) arg;
        presenter.buildInjectorMap();
        throw null;
    }
}
