/*
 * Members injector for InCallScreenFragment. inject casts its argument, so a wrong type throws
 * ClassCastException before registerFragments runs on the FragmentRegistry supplied to the
 * constructor.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenInjector3 implements CallScope {
    public final FragmentRegistry inCallPresenter;

    public InCallScreenInjector3(AppComponent appComponent, FragmentRegistry fragmentRegistry) {
        this.inCallPresenter = fragmentRegistry;
    }

    @Override
    public void inject(Object obj) {
        InCallScreenFragment inCallScreenFragment = (InCallScreenFragment) obj;
        inCallPresenter.registerFragments();
        throw null;
    }
}
