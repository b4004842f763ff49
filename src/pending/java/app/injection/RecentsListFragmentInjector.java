/*
 * Casts its argument to RecentsListFragment before calling buildInjectorMap on the held presenter;
 * because the cast comes first, a wrong type throws ClassCastException without reaching the
 * presenter.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

/**
 * Injector for RecentsListFragment that delegates to a MessageListPresenter.
 */
public final class RecentsListFragmentInjector implements SessionScope {
    public final MessageListPresenter presenter;

    public RecentsListFragmentInjector(AppComponent component, MessageListPresenter members) {
        this.presenter = members;
    }

    @Override
    public final void inject(final Object instance) {
        RecentsListFragment fragment = (RecentsListFragment) instance;
        presenter.buildInjectorMap();
        throw null;
    }
}
