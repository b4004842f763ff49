/*
 * Implements ProcessScope for ChannelListFragment: inject casts its target, then calls buildMap on
 * the InjectorFactoryMap delegate without using any result.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector15 implements ProcessScope {
    public final InjectorFactoryMap delegate;

    public ChannelListFragmentInjector15(AppComponent component, InjectorFactoryMap delegate) {
        // The AppComponent argument is not stored; only the delegate is kept.
        this.delegate = delegate;
    }

    @Override
    public final void inject(Object instance) {
        ChannelListFragment fragment = (ChannelListFragment) instance;
        InjectorFactoryMap injector = delegate;
        injector.buildMap();
    throw null;
  }
}
