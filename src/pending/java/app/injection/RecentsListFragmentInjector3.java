/*
 * Injects RecentsListFragment by casting the target and then calling buildFragmentMap on the
 * TabFragmentInjector2 helper supplied at construction.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector3 implements SessionScope {

    public final TabFragmentInjector2 helper;

    public RecentsListFragmentInjector3(final AppComponent component, final TabFragmentInjector2 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object target) {
        final RecentsListFragment subject = (RecentsListFragment) target;
        // The helper is called after the cast on every inject, so a wrong target type fails before
        // the helper is used.
        this.helper.buildFragmentMap();
        throw null;
    }

}
