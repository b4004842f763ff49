/*
 * Stores only the ActivityProviderMap2 helper. inject casts the argument to RecentsListFragment,
 * then has the helper fill its provider map through buildComponentMap.
 */
package app.injection;

import com.milalia.eptt.android.fragment.RecentsListFragment;
import app.di.members.SessionScope;

public final class RecentsListInjector4 implements SessionScope {

    public final ActivityProviderMap2 helper;

    public RecentsListInjector4(AppComponent appComponent, ActivityProviderMap2 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        RecentsListFragment fragment = (RecentsListFragment) instance;
        helper.buildComponentMap();
        throw null;
    }
}
