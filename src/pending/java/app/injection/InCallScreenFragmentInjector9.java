/*
 * Injector for InCallScreenFragment behind CallScope whose only field is the
 * TabFragmentPartialInjector from its constructor. inject casts the argument to
 * InCallScreenFragment and calls buildInjectorMap on that presenter.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector9 implements CallScope {
    public final TabFragmentPartialInjector presenter;

    public InCallScreenFragmentInjector9(AppComponent appComponent, TabFragmentPartialInjector presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object arg) {
        InCallScreenFragment fragment = (InCallScreenFragment) arg;
        presenter.buildInjectorMap();
        throw null;
    }
}
