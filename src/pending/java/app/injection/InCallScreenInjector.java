/*
 * CallScope members injector for InCallScreenFragment that keeps the TabFragmentInjector14 given
 * at construction; inject casts the target and then has it run buildFragmentMap.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenInjector implements CallScope {
    public final TabFragmentInjector14 dependency;

    public InCallScreenInjector(AppComponent appComponent, TabFragmentInjector14 dependency) {
        this.dependency = dependency;
    }

    @Override
    public final void inject(Object target) {
        InCallScreenFragment obj = (InCallScreenFragment) target;
        // Runs only after the cast, so a target of another type throws ClassCastException first.
        dependency.buildFragmentMap();
        throw null;
    }
}
