/*
 * Casts the argument to ContactListFragment, calls createViewModelMap on the TabFragmentInjector8
 * delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

/**
 * Injector for {@link ContactListFragment} instances.
 */
public final class ContactListInjector5 implements ThreadScope {

    public final TabFragmentInjector8 delegate;

    public ContactListInjector5(AppComponent component, TabFragmentInjector8 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final ContactListFragment instance = (ContactListFragment) object;
        // An exception raised by the delegate surfaces here, before the throw below is reached.
        delegate.createViewModelMap();
        throw null;
    }
}
