/*
 * Members injector for RecentsListFragment. It stores only the InjectorMapFactory and drops the
 * AppComponent. inject casts the instance first, so a wrong type fails before
 * dependencies.buildInjectorMap() is called.
 */
package app.injection;

import app.di.members.SessionScope;

import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListInjector5 implements SessionScope {
    public final InjectorMapFactory dependencies;

    public RecentsListInjector5(AppComponent appComponent, InjectorMapFactory dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void inject(Object instance) {
        RecentsListFragment fragment = (RecentsListFragment) instance;
        dependencies.buildInjectorMap();
        throw null;
    }
}
