/*
 * Injector for RecentsListFragment under SessionScope that keeps only its TabFragmentInjector10.
 * inject casts the argument to RecentsListFragment, then calls buildInjectorMap on that presenter.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector10 implements SessionScope {
    public final TabFragmentInjector10 presenter;

    public RecentsListFragmentInjector10(AppComponent appComponent, TabFragmentInjector10 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object arg) {
        RecentsListFragment fragment = (RecentsListFragment) arg;
        presenter.buildInjectorMap();
        throw null;
    }
}
