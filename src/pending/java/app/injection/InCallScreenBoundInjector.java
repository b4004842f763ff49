/*
 * Wraps a ComponentFactoryMap for InCallScreenFragment: inject casts its argument to
 * InCallScreenFragment, then calls dispatchingInjector on the stored map.
 */
package app.injection;

import app.di.members.CallScope;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenBoundInjector implements CallScope {
    public final ComponentFactoryMap boundInjector;

    /**
     * appComponent is ignored, and only the ComponentFactoryMap is kept.
     */
    public InCallScreenBoundInjector(AppComponent appComponent, ComponentFactoryMap groupMembersCache) {
        this.boundInjector = groupMembersCache;
    }

    @Override
    public final void inject(Object object) {
        InCallScreenFragment inCallScreenFragment = (InCallScreenFragment)object;
        // The cast runs first, so an argument of the wrong type throws ClassCastException before
        // this call.
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
