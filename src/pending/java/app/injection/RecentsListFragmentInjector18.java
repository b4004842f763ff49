/*
 * Implements SessionScope's inject for RecentsListFragment: casts the argument, then calls
 * buildInjectorMap on the ViewModelHolderFourth given to the constructor. A mismatched type fails
 * at the cast before that call.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector18 implements SessionScope {

    public final ViewModelHolderFourth presenter;

    public RecentsListFragmentInjector18(final AppComponent appComponent, final ViewModelHolderFourth fragmentInjectorImpl) {
        this.presenter = fragmentInjectorImpl;
    }

    @Override
    public void inject(Object obj) {
        RecentsListFragment fragment = (RecentsListFragment) obj;
        presenter.buildInjectorMap();
        throw null;
    }
}
