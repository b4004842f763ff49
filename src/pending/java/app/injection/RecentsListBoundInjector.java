/*
 * Wraps an ActivityMapInjector for RecentsListFragment: inject casts its argument to
 * RecentsListFragment, then calls dispatchingInjector on the stored object.
 */
package app.injection;

import app.di.members.SessionScope;

import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListBoundInjector implements SessionScope {
    public final ActivityMapInjector boundInjector;

    /**
     * appComponent is ignored, and only the ActivityMapInjector is kept.
     */
    public RecentsListBoundInjector(AppComponent appComponent, ActivityMapInjector contactListController2) {
        this.boundInjector = contactListController2;
    }

    @Override
    public final void inject(Object object) {
        RecentsListFragment recentsListFragment = (RecentsListFragment)object;
        // The cast runs first, so an argument of the wrong type throws ClassCastException before
        // this call.
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
