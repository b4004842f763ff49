/*
 * Wraps a FragmentProviderMap for ContactListFragment: inject casts its argument to
 * ContactListFragment, then calls dispatchingInjector on the stored map.
 */
package app.injection;

import app.di.members.ThreadScope;

import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListBoundInjector implements ThreadScope {
    public final FragmentProviderMap boundInjector;

    /**
     * appComponent is ignored, and only the FragmentProviderMap is kept.
     */
    public ContactListBoundInjector(AppComponent appComponent, FragmentProviderMap channelCache) {
        this.boundInjector = channelCache;
    }

    @Override
    public final void inject(Object object) {
        ContactListFragment contactListFragment = (ContactListFragment) object;
        // The cast runs first, so an argument of the wrong type throws ClassCastException before
        // dispatchingInjector is called.
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
