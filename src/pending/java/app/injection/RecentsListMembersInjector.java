/*
 * Keeps a FragmentInjectorMap; inject casts the given instance to RecentsListFragment and asks the
 * held map for its dispatching injector.
 */
package app.injection;

import com.milalia.eptt.android.fragment.RecentsListFragment;
import app.di.members.SessionScope;

public final class RecentsListMembersInjector implements SessionScope {
    public final FragmentInjectorMap injector;

    public RecentsListMembersInjector(AppComponent component, FragmentInjectorMap injector) {
        this.injector = injector;
    }

    @Override
    public void inject(Object instance) {
        RecentsListFragment target = (RecentsListFragment)instance;
        injector.dispatchingAndroidInjector();
        throw null;
    }
}
