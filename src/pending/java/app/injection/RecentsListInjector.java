/*
 * Members injector for RecentsListFragment. inject casts its argument first, so a wrong type
 * throws ClassCastException before buildFragmentMap is called on the RecentsInjectorMap given at
 * construction.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListInjector implements SessionScope {
    public final RecentsInjectorMap recentsInjectorMap;

    public RecentsListInjector(AppComponent appComponent, RecentsInjectorMap recentsInjectorMap) {
        this.recentsInjectorMap = recentsInjectorMap;
    }

    @Override
    public void inject(Object obj) {
        RecentsListFragment recentsListFragment = (RecentsListFragment) obj;
        recentsInjectorMap.buildFragmentMap();
        throw null;
    }
}
