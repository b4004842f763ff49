/*
 * Members injector for ChannelListFragment that carries a FragmentInjectorMap2. inject casts the
 * argument to ChannelListFragment, which throws ClassCastException for other types, and then calls
 * registerMappings on the stored map.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListAltInjector implements ProcessScope {

    public final FragmentInjectorMap2 store;

    public ChannelListAltInjector(final AppComponent component, final FragmentInjectorMap2 store) {
        this.store = store;
    }

    @Override
    public void inject(final Object anObject) {
        ChannelListFragment target = (ChannelListFragment) anObject;
        // Runs on every inject call, not once per instance, so whatever registerMappings does
        // happens again on each injection.
        store.registerMappings();
        throw null;
    }
}
