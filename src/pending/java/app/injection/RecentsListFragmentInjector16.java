/*
 * Implements SessionScope for RecentsListFragment: inject casts its target, then calls
 * registerSubsetProviders on the TabFragmentPartialInjector delegate without using any result.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector16 implements SessionScope {
    public final TabFragmentPartialInjector delegate;

    public RecentsListFragmentInjector16(AppComponent component, TabFragmentPartialInjector delegate) {
        // The AppComponent argument is not stored; only the delegate is kept.
        this.delegate = delegate;
    }

    @Override
    public final void inject(Object instance) {
        RecentsListFragment fragment = (RecentsListFragment) instance;
        TabFragmentPartialInjector injector = delegate;
        injector.registerSubsetProviders();
    throw null;
  }
}
