/*
 * Implements CallScope's inject for InCallScreenFragment: casts the argument, then calls
 * buildFragmentMap on the FragmentInjectorRegistry given to the constructor. A mismatched type
 * fails at the cast before that call.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector14 implements CallScope {

    public final FragmentInjectorRegistry presenter;

    public InCallScreenFragmentInjector14(AppComponent appComponent, FragmentInjectorRegistry fragmentInjectorMemberBinder) {
        this.presenter = fragmentInjectorMemberBinder;
    }

    @Override
    public void inject(Object obj) {
        InCallScreenFragment fragment = (InCallScreenFragment) obj;
        presenter.buildFragmentMap();
        throw null;
    }
}
