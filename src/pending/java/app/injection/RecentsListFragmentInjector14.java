/*
 * SessionScope injector for RecentsListFragment: inject casts the instance to RecentsListFragment,
 * then has the held TabFragmentInjector13 run registerFragmentProviders; a wrong type fails at the
 * cast before that call.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector14 implements SessionScope {
    public final TabFragmentInjector13 presenter;

    public RecentsListFragmentInjector14(AppComponent component, TabFragmentInjector13 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object instance) {
        RecentsListFragment fragment = (RecentsListFragment) instance;
        presenter.registerFragmentProviders();
        throw null;
    }
}
