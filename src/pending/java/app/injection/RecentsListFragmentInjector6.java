/*
 * Casts the argument to RecentsListFragment and then calls buildProviderMap on the
 * TabFragmentInjector5 kept from construction; an argument of another type fails at the cast
 * before the helper runs.
 */
package app.injection;

import com.milalia.eptt.android.fragment.RecentsListFragment;

import app.di.members.SessionScope;

public final class RecentsListFragmentInjector6 implements SessionScope {
    public final TabFragmentInjector5 helper;

    public RecentsListFragmentInjector6(AppComponent component, TabFragmentInjector5 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final RecentsListFragment self = (RecentsListFragment) instance;
        helper.buildProviderMap();
        throw null;
    }
}
