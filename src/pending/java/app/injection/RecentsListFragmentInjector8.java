/*
 * Injector for RecentsListFragment that keeps a TabFragmentInjector8 as its host. On inject it
 * casts the instance, then asks the host to create its view model map.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector8 implements SessionScope {
    public final TabFragmentInjector8 host;

    public RecentsListFragmentInjector8(AppComponent _appComponent, TabFragmentInjector8 _viewModelHolderThird) {
        this.host = _viewModelHolderThird;
    }

    @Override
    public final void inject(Object instance) {
        // The cast comes first, so a wrongly typed argument fails before the host is called.
        RecentsListFragment fragment = (RecentsListFragment) instance;
        this.host.createViewModelMap();
        throw null;
    }
}
