/*
 * A second CallScope injector for InCallScreenFragment, built around a FragmentInjectorMap3
 * instead; inject casts the target, then calls buildFragmentMap on that dependency.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenSecondaryInjector implements CallScope {
    public final FragmentInjectorMap3 dependency;

    public InCallScreenSecondaryInjector(AppComponent appComponent, FragmentInjectorMap3 tabFragmentInjectorMap) {
        dependency = tabFragmentInjectorMap;
    }

    @Override
    public final void inject(Object target) {
        InCallScreenFragment obj = (InCallScreenFragment) target;
        // The map step runs on the dependency stored at construction, anew on every inject call.
        dependency.buildFragmentMap();
        throw null;
    }
}
