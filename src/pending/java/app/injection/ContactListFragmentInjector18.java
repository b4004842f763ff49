/*
 * Implements ThreadScope for ContactListFragment: inject casts its target, then calls
 * buildFragmentMap on the FragmentInjectorRegistry delegate without using any result.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector18 implements ThreadScope {
    public final FragmentInjectorRegistry delegate;

    public ContactListFragmentInjector18(AppComponent component, FragmentInjectorRegistry delegate) {
        // The AppComponent argument is not stored; only the delegate is kept.
        this.delegate = delegate;
    }

    @Override
    public final void inject(Object instance) {
        ContactListFragment fragment = (ContactListFragment) instance;
        FragmentInjectorRegistry injector = delegate;
        injector.buildFragmentMap();
    throw null;
  }
}
