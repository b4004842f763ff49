/*
 * Members injector for RecentsListFragment. inject casts its argument first, so a wrong type
 * throws ClassCastException before createFragmentMap runs on the FragmentInjectorMap3 passed at
 * construction.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListHolderInjector implements SessionScope {
    public final FragmentInjectorMap3 recentsHolder;

    public RecentsListHolderInjector(AppComponent appComponent, FragmentInjectorMap3 fragmentInjectorMap3) {
        this.recentsHolder = fragmentInjectorMap3;
    }

    @Override
    public void inject(Object obj) {
        RecentsListFragment recentsListFragment = (RecentsListFragment) obj;
        recentsHolder.createFragmentMap();
        throw null;
    }
}
