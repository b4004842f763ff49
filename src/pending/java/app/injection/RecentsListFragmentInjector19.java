/*
 * Injects a RecentsListFragment: after the cast, it calls buildFragmentMap on the
 * FragmentInjectorRegistry passed in as presenter.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector19 implements SessionScope {
    public final FragmentInjectorRegistry presenter;

    public RecentsListFragmentInjector19(AppComponent component, FragmentInjectorRegistry presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object fragment) {
        RecentsListFragment instance = ((RecentsListFragment) fragment);
        // Called on every inject; a null presenter makes this call throw NullPointerException.
        presenter.buildFragmentMap();
        throw null;
    }
}
