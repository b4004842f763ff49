/*
 * Casts the object given to inject to RecentsListFragment and calls registerFactories on the
 * stored FragmentFactoryMap, discarding any result. The constructor keeps only that helper, not
 * the AppComponent.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjectorStub implements SessionScope {
    public final FragmentFactoryMap helper;

    public RecentsListFragmentInjectorStub(AppComponent appComponent, FragmentFactoryMap fragmentFactoryMap) {
        this.helper = fragmentFactoryMap;
    }

    @Override
    public final void inject(Object object) {
        RecentsListFragment recentsListFragment = (RecentsListFragment)object;
        this.helper.registerFactories();
        throw null;
    }
}
