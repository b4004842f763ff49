/*
 * Wraps a TabFragmentInjector13 for InCallScreenFragment: inject casts its argument to
 * InCallScreenFragment, then calls dispatchingInjector on the stored object.
 */
package app.injection;

import app.di.members.CallScope;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenAltBoundInjector implements CallScope {
    public final TabFragmentInjector13 boundInjector;

    /**
     * appComponent is ignored, and only the TabFragmentInjector13 is kept.
     */
    public InCallScreenAltBoundInjector(AppComponent appComponent, TabFragmentInjector13 groupMembersCacheB) {
        this.boundInjector = groupMembersCacheB;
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
