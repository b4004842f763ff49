/*
 * Members injector for RecentsListFragment. It stores the InjectorRegistry it receives and ignores
 * the AppComponent argument. inject casts the target, then calls populateFactoryMap on that
 * registry.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListInjector7 implements SessionScope {
    public final InjectorRegistry listPresenter;

    public RecentsListInjector7(AppComponent injectorRegistry, InjectorRegistry listPresenter) {
        this.listPresenter = listPresenter;
    }

    @Override
    public void inject(Object instance) {
        RecentsListFragment target = (RecentsListFragment) instance;
        listPresenter.populateFactoryMap();
        throw null;
    }
}
